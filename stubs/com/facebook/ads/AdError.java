/*
 * Stand-in for the Facebook Audience Network ad service: the error a failed ad reports. The
 * stand-in never fails, so none is made.
 */
package com.facebook.ads;

public class AdError {
}
