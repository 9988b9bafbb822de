/*
 * Shows a one-column grid of banner images under a red header with a back icon, with every size
 * taken as a fraction of Pr.width and Pr.heigh. onCreate calls initGallery first, so the grid
 * field lv exists and has its tap handler before anything else uses it. It then builds the header
 * and a spinning loading frame. If the static LoadBanerAds.adsList already holds rows, their
 * banner file names and names become arrays for a BanerAdapter at once. Otherwise the list is
 * reset to empty and a LoadBanerAds task is started with the grid, the loading frame and the
 * adapter.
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

import com.cs.woodframe.Pr;
import com.cs.woodframe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AllBanerActivity extends Activity {
	/**
	 * Loading overlay; it is hidden when cached rows exist, otherwise it is passed to
	 * LoadBanerAds.
	 */
	FrameLayout layoutLoad;
	/**
	 * Assigned only in initGallery, which must run before onCreate reads it.
	 */
	GridView lv;
	/**
	 * Stays null unless adsList had rows at creation, so the fetch path hands LoadBanerAds a null
	 * adapter.
	 */
	BanerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_products);
		// Must come before lv.setVisibility below, because lv is assigned only inside initGallery.
		initGallery();
		
		// Box for the loading frame: full width, 84% of Pr.heigh, below the 6% header; with
		// Pr.heigh 1000 it is 840 tall at top margin 60.
		FrameLayout.LayoutParams params00 = new FrameLayout.LayoutParams((int) (Pr.width), (int) ((Pr.heigh)*0.84));
		params00.topMargin = (int) ((Pr.heigh) * 0.06);
		params00.leftMargin = 0;
		
		FrameLayout frameRoot = (FrameLayout)findViewById(R.id.frameRoot);
		// Forces the root to exactly Pr.width by Pr.heigh, overriding whatever the layout file
		// sets.
		frameRoot.getLayoutParams().height = (int) (Pr.heigh);
		frameRoot.getLayoutParams().width = (int) (Pr.width);
		
		FrameLayout layoutHead = new FrameLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (Pr.width), (int) ((Pr.heigh)*0.06));
		params.topMargin = (int) ((Pr.heigh) * 0.0);
		params.leftMargin = 0;
		layoutHead.setLayoutParams(params);
		layoutHead.setBackgroundColor(Color.parseColor("#ef5959"));
		frameRoot.addView(layoutHead);
		
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER;
		TextView txNameApp = new TextView(this);
		txNameApp.setText("OUR COLLECTION");
		txNameApp.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txNameApp.setLayoutParams(params1);
		txNameApp.setTextColor(Color.WHITE);
		layoutHead.addView(txNameApp);
		
		ImageView imageBack = new ImageView(this);
		imageBack.setBackgroundResource(R.drawable.icon_back);
		// Square icon a tenth of Pr.width on each side; with no gravity set it sits at the
		// header's top-left.
		imageBack.setLayoutParams(new FrameLayout.LayoutParams((int) (Pr.width * 0.1),(int) (Pr.width * 0.1)));
		layoutHead.addView(imageBack);
		
		imageBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Kept hidden until rows are available, so only the loading frame shows.
		lv.setVisibility(GridView.INVISIBLE);
		layoutLoad = (FrameLayout)findViewById(R.id.frame_loading);
		layoutLoad.setLayoutParams(params00);
		ImageView img = (ImageView)findViewById(R.id.load_icon);
		img.getLayoutParams().width = (int)((Pr.width)*0.3);
		img.getLayoutParams().height = (int)((Pr.width)*0.3);
		
		// One full turn every 2000 ms about the icon's centre, repeating without end.
		Animation anim = new RotateAnimation(0.0f, 360.0f , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);	
        anim.setDuration(2000);
        anim.setRepeatCount(Animation.INFINITE);
        img.setAnimation(anim);
        
        // Rows cached by an earlier load are reused without fetching again; a null or empty list
        // starts a fresh fetch.
        if(LoadBanerAds.adsList != null && LoadBanerAds.adsList.size() != 0){
        	lv.setVisibility(GridView.VISIBLE);
    		layoutLoad.setVisibility(FrameLayout.INVISIBLE);
    		layoutLoad.clearAnimation();
    		String []link = new String [LoadBanerAds.adsList.size()];
        	String []name = new String [LoadBanerAds.adsList.size()];
        	for(int i = 0;i<LoadBanerAds.adsList.size();i++){
                // Appends each row's baner value to a fixed image path; a row without that key
                // adds the text null.
                link[i] = "http://ads-host.example/android_ads/image/baner/" + LoadBanerAds.adsList.get(i).get("baner");
        		name[i] = LoadBanerAds.adsList.get(i).get("name");
        	}
        	// Cells fill the width at a 1.226 width-to-height ratio; for example, width 720 gives
        	// a height of 587 after the int cast.
        	adapter = new BanerAdapter(this,link,name,(int)(Pr.width),(int)(((Pr.width))/1.226));
    		lv.setAdapter(adapter);
        }else{
        	// Reset to an empty list before the task starts, so the task is never given a null
        	// list; adapter is still null here.
        	LoadBanerAds.adsList = new ArrayList<HashMap<String, String>>();
    		new LoadBanerAds(this,lv,layoutLoad,true,adapter).execute();
        }
	}
	
	public void initGallery(){
		lv = (GridView) findViewById(R.id.grid);
		lv.setBackgroundColor(Color.parseColor("#282828"));
		// Top and bottom padding of Pr.heigh/120; for example, 8 px when Pr.heigh is 1000.
		lv.setPadding(0, (int)((Pr.heigh)/120.0f), 0, (int)((Pr.heigh)/120.0f));
		// The grid takes the 94% below the 6% header and so reaches the bottom of the root.
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams((int)((Pr.width) * (1.0f)),(int)((Pr.heigh)*0.94));
		params1.topMargin = (int)((Pr.heigh)*0.06);
		lv.setLayoutParams(params1);
		lv.setNumColumns(1);
		lv.setVerticalSpacing((int)((Pr.heigh)/100.0f));	
		OnItemClickListener listener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps made before any rows exist do nothing.
				if(LoadBanerAds.adsList == null || LoadBanerAds.adsList.size() == 0){
					
				}else{
					try{
						// position indexes adsList directly, which matches the cell only because
						// the adapter arrays were built from this list in the same order.
						String link = "https://play.google.com/store/apps/details?id=" + LoadBanerAds.adsList.get(position).get("link");
						Intent intent = new Intent(Intent.ACTION_VIEW);
					    intent.setData(Uri.parse(link));
					    startActivity(intent);
					    // Runs only if startActivity returned; if it throws, the catch shows the
					    // toast and this call is skipped.
					    new UpdateThongKe(LoadBanerAds.adsList.get(position).get("link"),"2").execute();
					}catch(Exception e){
						Toast.makeText(AllBanerActivity.this, "Can't open Google Play", Toast.LENGTH_SHORT).show();
					}
				}		
			}
		};
		lv.setOnItemClickListener(listener);
	}
	
	public void getRandomPicturePath(GridView gv){
		new LoadBanerAds(this,gv,layoutLoad,true,adapter);
	}
}
