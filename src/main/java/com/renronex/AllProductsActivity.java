/*
 * Builds a screen with a yellow header, a grid of app icons with captions, a loading frame and a
 * bottom bar, all sized as fractions of Pr.width and Pr.heigh. Rows come from the static
 * LoadInforAds.adsList. When that list already holds entries, the icon paths and names feed a
 * LazyAdapter right away. Otherwise the list is reset and a LoadInforAds task is started with the
 * grid, the loading frame and a still-null adapter. Tapping a cell opens that row's Play Store
 * page and runs UpdateThongKe with the row's link and "1"; Back closes the screen and SKIP starts
 * MenuTall.
 */
package com.renronex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.woodframe.MenuTall;
import com.cs.woodframe.Pr;
import com.cs.woodframe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AllProductsActivity extends Activity {
	/**
	 * Loading overlay; it shares the grid's layout box.
	 */
	FrameLayout layoutLoad;

	GridView lv;

	/**
	 * Set only when cached rows exist; otherwise the null value is passed to LoadInforAds.
	 */
	LazyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_products);
		
		// Get grid view
		lv = (GridView) findViewById(R.id.grid);
		// The handler reads adsList at tap time rather than at creation, so it indexes whatever
		// the list holds when the tap happens.
		OnItemClickListener listener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Taps made while the list is null or empty are ignored.
				if (LoadInforAds.adsList == null
						|| LoadInforAds.adsList.size() == 0) {

				} else {
					try {
						// position indexes adsList directly, which lines up because the adapter
						// arrays below are built from the same list in order.
						String link = "https://play.google.com/store/apps/details?id="
								+ LoadInforAds.adsList.get(position).get(
										"link");
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(link));
						startActivity(intent);
						// Reached only if startActivity did not throw; on failure the toast
						// replaces both the page and this call.
						new UpdateThongKe(LoadInforAds.adsList.get(position).get("link"),"1").execute();
					} catch (Exception e) {
						Toast.makeText(AllProductsActivity.this,"Can't open Google Play", Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		lv.setOnItemClickListener(listener);
		// Grid is 92% of Pr.heigh tall, starting under the 6% header; with Pr.heigh 1000 it runs
		// from 60 to 980.
		FrameLayout.LayoutParams gvParams = new FrameLayout.LayoutParams( 
				(int) (Pr.width), (int) ((Pr.heigh)*0.92)); 
		gvParams.topMargin = (int)((Pr.heigh)*0.06); 
		gvParams.leftMargin = 0; 
		lv.setLayoutParams(gvParams); 
		
		// Gaps between cells are 1% of Pr.heigh in both directions; for example, 10 px when
		// Pr.heigh is 1000.
		lv.setVerticalSpacing((int)((Pr.heigh)*0.01));
		lv.setHorizontalSpacing((int)((Pr.heigh)*0.01));
		lv.setBackgroundColor(Color.parseColor("#eeeeee"));

		FrameLayout frameRoot = (FrameLayout) findViewById(R.id.frameRoot);
		// Forces the root to exactly Pr.width by Pr.heigh, overriding the layout file.
		frameRoot.getLayoutParams().height = (int) (Pr.heigh);
		frameRoot.getLayoutParams().width = (int) (Pr.width);
		FrameLayout layoutHead = new FrameLayout(this);
		
		LayoutParams txAppNameParams = new LayoutParams( 
				(int) (Pr.width), (int) ((Pr.heigh)*0.06)); 
		txAppNameParams.topMargin = (int)((Pr.heigh)*0.0); 
		txAppNameParams.leftMargin = 0; 
		layoutHead.setLayoutParams(txAppNameParams); 
		
		layoutHead.setBackgroundColor(Color.parseColor("#f3b60c"));
		frameRoot.addView(layoutHead);
		
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER;
		TextView txNameApp = new TextView(this);
		txNameApp.setText("GET IT NOW FOR FREE");
		txNameApp.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txNameApp.setLayoutParams(params1);
		txNameApp.setTextColor(Color.WHITE);
		layoutHead.addView(txNameApp);
		
		lv.setVisibility(GridView.INVISIBLE);
		layoutLoad = (FrameLayout) findViewById(R.id.frame_loading);
		// Reuses the grid's params object, so the loading frame occupies the same box; changing
		// gvParams later would move both views.
		layoutLoad.setLayoutParams(gvParams);
		ImageView img = (ImageView) findViewById(R.id.load_icon);
		img.getLayoutParams().width = (int) ((Pr.width) * 0.3);
		img.getLayoutParams().height = (int) ((Pr.width) * 0.3);

		// Two turns per 4000 ms cycle, about the icon's centre, repeating without end.
		Animation anim = new RotateAnimation(0.0f, 720.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		anim.setDuration(4000);
		anim.setRepeatCount(Animation.INFINITE);
		img.setAnimation(anim);
		
		FrameLayout layoutBottom = new FrameLayout(this);		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( 
				(int) (Pr.width), (int) ((Pr.heigh)*0.1)); 
		// The bar fills the last 10% of Pr.heigh; with Pr.heigh 1000 it covers 900 to 1000.
		params.topMargin = (int)((Pr.heigh)*0.9); 
		params.leftMargin = 0; 
		layoutBottom.setLayoutParams(params); 
		layoutBottom.setBackgroundColor(Color.parseColor("#f3b60c"));
		frameRoot.addView(layoutBottom);
		
		TextView txExit = new TextView(this);
		FrameLayout.LayoutParams exitParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		exitParams.gravity = Gravity.CENTER_VERTICAL;
		// Vertically centred in the bar and inset a tenth of Pr.width from the left.
		exitParams.leftMargin = (int)((Pr.width) * (0.1));
		txExit.setText("Exit");
		txExit.setLayoutParams(exitParams);
		txExit.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txExit.setTextColor(Color.WHITE);
		
		TextView txSkip = new TextView(this);
		FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		skipParams.gravity = Gravity.CENTER;
		
		txSkip.setText("SKIP");
		txSkip.setLayoutParams(skipParams);
		txSkip.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txSkip.setTextColor(Color.WHITE);
		layoutBottom.addView(txSkip);
		
		TextView txBack = new TextView(this);
		FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		
		// Mirrors the Exit inset: right-aligned, a tenth of Pr.width from the right edge.
		backParams.rightMargin = (int)((Pr.width) * (0.1));
		
		txBack.setText("Back");
		txBack.setLayoutParams(backParams);
		txBack.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txBack.setTextColor(Color.WHITE);
		layoutBottom.addView(txBack);
		
		txBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		txExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});		
		
		txSkip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This activity is not finished, so it stays on the back stack under MenuTall.
				Intent a = new Intent(getApplicationContext(), MenuTall.class);
				startActivity(a);
			}
		});
		
		// Cached rows from an earlier load are reused without fetching again.
		if (LoadInforAds.adsList != null
				&& LoadInforAds.adsList.size() != 0) {
			lv.setVisibility(GridView.VISIBLE);
			layoutLoad.setVisibility(FrameLayout.INVISIBLE);
			// Stops the spinner by clearing the animation on the icon itself.
			img.clearAnimation();
			String[] link = new String[LoadInforAds.adsList.size()];
			String[] name = new String[LoadInforAds.adsList.size()];
			for (int i = 0; i < LoadInforAds.adsList.size(); i++) {
				// Appends each row's image value to a fixed icon path; a missing key adds the text
				// null.
				link[i] = "http://ads-host.example/tai_android_icons/icons/" + LoadInforAds.adsList.get(i).get("image");
				name[i] = LoadInforAds.adsList.get(i).get("name");
			}
			// Cells are 32% of Pr.width wide and 1.31 times that tall; width 720 gives 230 by 301,
			// because the height is computed from the unrounded 230.4.
			adapter = new LazyAdapter(this, link, name,(int)((Pr.width)*0.32),(int)(((Pr.width)*0.32*1.31)));
			lv.setAdapter(adapter);
		} else {
			// Reset to an empty list before the task starts, so the task never receives null.
			LoadInforAds.adsList = new ArrayList<HashMap<String, String>>();
			new LoadInforAds(this, lv, layoutLoad, true, adapter).execute();
		}

	}
}
