/*
 * Stand-in for the Facebook Audience Network ad service: a full-screen ad. loadAd() reports a
 * load to the listener at once; show() opens nothing and reports it displayed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadAd() {
		if (listener != null)
			listener.onAdLoaded(this);
	}

	public boolean show() {
		if (listener != null)
			listener.onInterstitialDisplayed(this);
		return true;
	}

	@Override
	public void destroy() {
	}
}
