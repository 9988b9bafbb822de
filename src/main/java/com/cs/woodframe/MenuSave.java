/*
 * Menu screen with two styled text buttons, a top banner and an interstitial that is shown as soon
 * as it finishes loading. The first button opens the app's store page, and the second closes this
 * screen. onCreate starts both ad loads, and onDestroy releases both ads.
 */
package com.cs.woodframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MenuSave extends Activity implements View.OnClickListener,
		 InterstitialAdListener {
	private TextView txtStyle1;
	private TextView txtStyle2;
	private InterstitialAd interstitialAd;
	AdView ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_save);
		txtStyle1 = (TextView) findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);
		txtStyle2 = (TextView) findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);
		// Both buttons share one typeface, read from font.ttf in the app's assets.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtStyle1.setTypeface(typeFace);
		txtStyle2.setTypeface(typeFace);
		FrameLayout layout = (FrameLayout) findViewById(R.id.layoutAds);
		ads = new AdView(MenuSave.this, "YOUR_MENU_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.TOP;
		ads.setLayoutParams(layoutParams);
		layout.addView(ads);
		ads.loadAd();
		loadInterstitialAd();
	}

	@Override
	protected void onDestroy() {

		if (ads != null) {
			ads.destroy();
		}
		// The interstitial exists only after loadInterstitialAd has run, hence the null check.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this,
				"YOUR_MENU_PLACEMENT_ID");
		// This activity is the listener, so onAdLoaded and the other callbacks below refer to this
		// interstitial only; the banner has no listener set.
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	@Override
	public void onAdClicked(Ad arg0) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shows the interstitial as soon as it loads. onError does nothing, so a failed load
		// simply means no interstitial appears.
		interstitialAd.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_style1:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// ACTION_VIEW with a web URL lets the system pick a handler, such as the store app or
			// a browser.
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=com.cs.woodframe"));
			startActivity(intent);
			break;
		case R.id.txt_style2:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad arg0) {

	}

}
