/*
 * Stand-in for the Facebook Audience Network ad service: a banner's size in dp; a width of -1
 * fills the parent.
 */
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_320_50 = new AdSize(320, 50);
	public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
