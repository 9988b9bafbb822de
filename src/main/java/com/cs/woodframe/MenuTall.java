/*
 * Sets up the app's menu: onCreate records the default display's width and height in the static
 * fields Pr.width, Pr.heigh and ListAd.CAMERA_WIDTH, makes this activity the click listener of all
 * four text views and gives them the typeface from the font.ttf asset. onClick then chooses the
 * screen to start from the id of the tapped view. Until this onCreate has run, those static fields
 * hold Java's default of 0.
 */
package com.cs.woodframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.renronex.AllBanerActivity;
import com.renronex.AllProductsActivity;

/**
 * The app's main menu and its start. It stores the screen size for the screens that read it
 * statically, then opens each screen from its text button.
 */
public class MenuTall extends Activity implements View.OnClickListener {
	private TextView txtFrames;
	private TextView txtMagazine;
	private TextView txtFreeApps;
	private TextView txtCollection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tall);
		Display display = getWindowManager().getDefaultDisplay();
		Pr.width = display.getWidth();
		Pr.heigh = display.getHeight();
		// ListAd.CAMERA_WIDTH gets the same width as Pr.width; it is a different field from
		// ChoiceFrameActivityStyle.CAMERA_WIDTH, which that activity sets for itself.
		ListAd.CAMERA_WIDTH = display.getWidth();
		txtFrames = (TextView) findViewById(R.id.txt_frames);
		txtFrames.setOnClickListener(this);
		txtMagazine = (TextView) findViewById(R.id.txt_magazine);
		txtMagazine.setOnClickListener(this);
		txtFreeApps = (TextView) findViewById(R.id.txt_free_apps);
		txtFreeApps.setOnClickListener(this);
		txtCollection = (TextView) findViewById(R.id.txt_collection);
		txtCollection.setOnClickListener(this);
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtFrames.setTypeface(typeFace);
		txtMagazine.setTypeface(typeFace);
		txtFreeApps.setTypeface(typeFace);
		txtCollection.setTypeface(typeFace);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_frames:
			startActivity(new Intent(this, ChoiceFrameActivity.class));
			break;
		case R.id.txt_magazine:
			startActivity(new Intent(this, ChoiceFrameActivityStyle.class));
			break;
		case R.id.txt_free_apps:
			startActivity(new Intent(this, AllProductsActivity.class));
			break;
		case R.id.txt_collection:
			startActivity(new Intent(this, AllBanerActivity.class));
			break;
		// A view id outside the four cases starts nothing.
		default:
			break;
		}
	}
}
