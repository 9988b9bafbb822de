/*
 * Stand-in for the Facebook Audience Network ad service: an ad that loads and is released.
 */
package com.facebook.ads;

public interface Ad {
	void loadAd();

	void destroy();
}
