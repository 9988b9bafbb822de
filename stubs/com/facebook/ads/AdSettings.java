/*
 * Stand-in for the Facebook Audience Network ad service: settings of the ad requests. The
 * stand-in sends no request, so a test device changes nothing.
 */
package com.facebook.ads;

public class AdSettings {
	/**
	 * Does nothing here; Audience Network registers the hash so that device gets test ads.
	 */
	public static void addTestDevice(String deviceHash) {
	}
}
