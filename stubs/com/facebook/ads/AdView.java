/*
 * Stand-in for the Facebook Audience Network ad service: a banner. It shows a plain labelled
 * placeholder of the banner's size once loaded, and goes to no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private final AdSize size;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.size = size;
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	public void loadAd() {
		float density = getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (size.height * density));
		setMinimumWidth(size.width > 0 ? (int) (size.width * density)
				: getResources().getDisplayMetrics().widthPixels);
		setText("Ad banner");
	}

	@Override
	public void destroy() {
	}
}
