/*
 * Builds a square collage screen from three photo slots, each a SandboxView inside a CustomLayout
 * given a list of points scaled to the screen width, stacked over a background ImageView that
 * buttons or a random mix fill with a color or pattern drawable. Adding a photo runs two activity
 * results in turn: the gallery pick is copied into one temp file, that file is handed to
 * CropImage, and the cropped file is decoded into a new SandboxView for the slot recorded in
 * isPhoto1. Sharing snapshots the root layout to a bitmap, and SaveThread writes it as a JPEG into
 * a ViMag folder off the UI thread, asks the media scanner to index it, then opens a share chooser
 * or shows a toast.
 */
package com.cs.woodframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One onClick handles every view registered with this listener and dispatches on the view id.
 */
public class StyleThree01_04 extends Activity implements View.OnClickListener {
	/**
	 * height and width are the screen size in pixels; heights and widths are the collage size,
	 * both equal to the screen width, and iStroke is widths / 38.
	 */
	private int height, width, heights, widths, iStroke;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView  picOne, picTwo, save, share, addPhoto1,
			addPhoto2, addPhoto3,txtMix;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout f1, f2, f3, lsave;
	private ImageView imgFrame, imgMid;
	/**
	 * Point lists for the three slots, in the same order as f1, f2 and f3.
	 */
	private List<Point> l, l2, l3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Slot (1, 2 or 3) that the next cropped image replaces; set by the add-photo buttons and read
	 * when the crop result arrives.
	 */
	private int isPhoto1 = 1;
	/**
	 * Shared with SaveThread, which creates and shows it in its constructor and dismisses it in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;
	private TextView txtCloseStyle, txtShowStyle;
	/**
	 * Request codes that onActivityResult switches on to tell the pick, camera and crop results
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * The one temp file used as the gallery copy target, the crop input and the file decoded after
	 * cropping, so each new pick overwrites the last.
	 */
	private File mFileTemp;

	/**
	 * Binds the views, sizes the collage to the screen width, builds the three slots with demo
	 * images and stacks them over the background.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);

		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);

		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;

		// The cast requires layout_root's parent to be a LinearLayout; changing the params here,
		// before the first layout pass, makes that pass use the new size.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// The multipliers cancel, so the collage is a square whose side is the screen width; on a
		// 1080-pixel-wide screen it is 1080 x 1080 and iStroke is 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		layoutParams.width = widths;
		layoutParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// "mounted" is the value Environment reports when external storage is readable and
		// writable; otherwise the temp file falls back to the app's internal files directory.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// The font comes from the app's assets and is applied to every button label so they all
		// match.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		save.setTypeface(font);
		share.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		addPhoto3.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		
		// Frame 1

		l = new ArrayList<Point>();
		// Slot 1 is the top-right triangle: the top edge from near the left to near the right,
		// then down to the bottom-right corner; the later points repeat these corners. With a 1080
		// side, 0.03F, 0.98F and 0.97F give x 32 and 1058 and y 21 and 1047 after truncation.
		l.add(new Point((int) (widths * 0.03F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.97F)));
		l.add(new Point((int) (widths * 0.03F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.03F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each slot gets its point list, white and 0; the SandboxView added next is the slot's
		// only child, which getChildAt(0) relies on later.
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		// Frame 2
		l2 = new ArrayList<Point>();
		// Slot 2 is the left triangle, with its base along the left edge and its apex at the
		// centre (0.5, 0.51); on a 1080 side the apex is (540, 550).
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.03F)));
		l2.add(new Point((int) (widths * 0.5F), (int) (heights * 0.51F)));
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.97F)));
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.03F)));
		l2.add(new Point((int) (widths * 0.5F), (int) (heights * 0.51F)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		// Frame 3
		l3 = new ArrayList<Point>();
		// Slot 3 is the bottom triangle, with its apex just below the centre at (0.51, 0.523) and
		// its base along the bottom edge at 0.98 of the height.
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.523F)));
		l3.add(new Point((int) (widths * 0.97), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.03), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.51), (int) (heights * 0.523F)));
		l3.add(new Point((int) (widths * 0.97), (int) (heights * 0.98F)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		// The background starts as color_02 until a pattern button or a mix changes it.
		imgMid.setImageResource(R.drawable.color_02);
		// Clearing layout_root detaches imgMid from its inflated parent so it can be added again;
		// addView on a view that still has a parent throws.
		lsave.removeAllViews();
		lsave.addView(imgMid);		
		// Children added later draw on top, so the stack from bottom to top is the background,
		// slot 2, slot 1, slot 3.
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}
	
	/**
	 * Sets the background to a random drawable: choice is uniform in 0 to i - 1, while extra, in 0
	 * to j - 1, is only logged.
	 */
	public void Mix(int i,int j){
		int choice=(int) (Math.random() * i);
		int extra=(int) (Math.random() * j);
		Log.d("MIX", choice + " " + extra);
		// Cases 0 to 29 give color_01 to color_30 and cases 30 to 57 give pattern_01 to
		// pattern_28; with i = 58 every value hits a case, for example Math.random() = 0.5 gives
		// 29 and color_30, and a larger i could yield a value with no case, which leaves the
		// background unchanged.
		switch(choice){
		case 0:
			
			 imgMid.setImageResource(R.drawable.color_01);				
			 break;
		case 1:
			 imgMid.setImageResource(R.drawable.color_02);				
			 break;
		case 2:
			 imgMid.setImageResource(R.drawable.color_03);				
			 break;
		case 3:
			 imgMid.setImageResource(R.drawable.color_04);				
			 break;
		case 4:
		   imgMid.setImageResource(R.drawable.color_05);				
		   break;
		case 5:
		       imgMid.setImageResource(R.drawable.color_06);				
		       break;
		case 6:
			 imgMid.setImageResource(R.drawable.color_07);				
			 break;
		case 7:
			 imgMid.setImageResource(R.drawable.color_08);				
			 break;
		case 8:
			 imgMid.setImageResource(R.drawable.color_09);				
			 break;
		case 9:
			 imgMid.setImageResource(R.drawable.color_10);				
			 break;
		case 10:
			 imgMid.setImageResource(R.drawable.color_11);				
			 break;
		case 11:
			 imgMid.setImageResource(R.drawable.color_12);				
			 break;
		case 12:
			 imgMid.setImageResource(R.drawable.color_13);				
			 break;
		case 13:
			 imgMid.setImageResource(R.drawable.color_14);				
			 break;
		case 14:
			 imgMid.setImageResource(R.drawable.color_15);				
			 break;
		case 15:
		      imgMid.setImageResource(R.drawable.color_16);				
		      break;
		case 16:
		      imgMid.setImageResource(R.drawable.color_17);				
		      break;
		case 17:
			     imgMid.setImageResource(R.drawable.color_18);				
			     break;     
		case 18:
			 imgMid.setImageResource(R.drawable.color_19);				
			 break;
		case 19:
			 imgMid.setImageResource(R.drawable.color_20);				
			 break;
		case 20:
			 imgMid.setImageResource(R.drawable.color_21);				
			 break;
		case 21:
			 imgMid.setImageResource(R.drawable.color_22);				
			 break;  
		case 22:
			 imgMid.setImageResource(R.drawable.color_23);				
			 break;  
		case 23:
			 imgMid.setImageResource(R.drawable.color_24);				
			 break;  
		case 24:
			 imgMid.setImageResource(R.drawable.color_25);				
			 break;  
		case 25:
			 imgMid.setImageResource(R.drawable.color_26);				
			 break;  
		case 26:
			 imgMid.setImageResource(R.drawable.color_27);				
			 break;  
		case 27:
			 imgMid.setImageResource(R.drawable.color_28);				
			 break;  
		case 28:
			 imgMid.setImageResource(R.drawable.color_29);				
			 break;  
		case 29:
			 imgMid.setImageResource(R.drawable.color_30);				
			 break; 
		case 30:
			 imgMid.setImageResource(R.drawable.pattern_01);				
			 break; 
		case 31:
			 imgMid.setImageResource(R.drawable.pattern_02);				
			 break; 
		case 32:
			 imgMid.setImageResource(R.drawable.pattern_03);				
			 break; 
		case 33:
			 imgMid.setImageResource(R.drawable.pattern_04);				
			 break; 
		case 34:
			 imgMid.setImageResource(R.drawable.pattern_05);				
			 break; 
		case 35:
			 imgMid.setImageResource(R.drawable.pattern_06);				
			 break; 
		case 36:
			 imgMid.setImageResource(R.drawable.pattern_07);				
			 break; 
		case 37:
			 imgMid.setImageResource(R.drawable.pattern_08);				
			 break; 
		case 38:
			 imgMid.setImageResource(R.drawable.pattern_09);				
			 break; 
		case 39:
			 imgMid.setImageResource(R.drawable.pattern_10);				
			 break; 
		case 40:
			 imgMid.setImageResource(R.drawable.pattern_11);				
			 break; 
		case 41:
			 imgMid.setImageResource(R.drawable.pattern_12);				
			 break; 
		case 42:
			 imgMid.setImageResource(R.drawable.pattern_13);				
			 break; 
		case 43:
			 imgMid.setImageResource(R.drawable.pattern_14);				
			 break; 
		case 44:
			 imgMid.setImageResource(R.drawable.pattern_15);				
			 break; 
		case 45:
			 imgMid.setImageResource(R.drawable.pattern_16);				
			 break; 
		case 46:
			 imgMid.setImageResource(R.drawable.pattern_17);				
			 break; 
		case 47:
			 imgMid.setImageResource(R.drawable.pattern_18);				
			 break; 
		case 48:
			 imgMid.setImageResource(R.drawable.pattern_19);				
			 break; 
		case 49:
			 imgMid.setImageResource(R.drawable.pattern_20);				
			 break; 
		case 50:
			 imgMid.setImageResource(R.drawable.pattern_21);				
			 break; 
		case 51:
			 imgMid.setImageResource(R.drawable.pattern_22);				
			 break; 
		case 52:
			 imgMid.setImageResource(R.drawable.pattern_23);				
			 break; 
		case 53:
			 imgMid.setImageResource(R.drawable.pattern_24);				
			 break; 
		case 54:
			 imgMid.setImageResource(R.drawable.pattern_25);				
			 break; 
		case 55:
			 imgMid.setImageResource(R.drawable.pattern_26);				
			 break; 
		case 56:
			 imgMid.setImageResource(R.drawable.pattern_27);				
			 break; 
		case 57:
			 imgMid.setImageResource(R.drawable.pattern_28);				
			 break;  
		}
	}

	/**
	 * Maps the id of the tapped swatch to a background drawable; an id with no case leaves the
	 * background unchanged.
	 */
	public void ChoosePattern(View v){
		switch (v.getId()) {
		// Color
		case R.id.c1:
			 // c1 to c15 select color_01 to color_15.
			 imgMid.setImageResource(R.drawable.color_01);				
			 break;
		case R.id.c2:
			 imgMid.setImageResource(R.drawable.color_02);		
			 break;
		case R.id.c3:
			 imgMid.setImageResource(R.drawable.color_03);							
			 break;
		case R.id.c4:
			 imgMid.setImageResource(R.drawable.color_04);							
			 break;
		case R.id.c5:
			 imgMid.setImageResource(R.drawable.color_05);							
			 break;
		case R.id.c6:
			 imgMid.setImageResource(R.drawable.color_06);							
			 break;
		case R.id.c7:
			 imgMid.setImageResource(R.drawable.color_07);							
			 break;
		case R.id.c8:
			 imgMid.setImageResource(R.drawable.color_08);							
			 break;
		case R.id.c9:
			 imgMid.setImageResource(R.drawable.color_09);							
			 break;
		case R.id.c10:
			 imgMid.setImageResource(R.drawable.color_10);							
			 break;
		case R.id.c11:
			 imgMid.setImageResource(R.drawable.color_11);							
			 break;
		case R.id.c12:
			 imgMid.setImageResource(R.drawable.color_12);							
			 break;
		case R.id.c13:
			 imgMid.setImageResource(R.drawable.color_13);							
			 break;
		case R.id.c14:
			 imgMid.setImageResource(R.drawable.color_14);							
			 break;
		case R.id.c15:
			 imgMid.setImageResource(R.drawable.color_15);							
			 break;
		// p1 to p15 continue the colors, selecting color_16 to color_30.
		case R.id.p1:
			 imgMid.setImageResource(R.drawable.color_16);							
			 break;
		case R.id.p2:
			 imgMid.setImageResource(R.drawable.color_17);							
			 break;
		case R.id.p3:
		      imgMid.setImageResource(R.drawable.color_18);							
		      break;
		case R.id.p4:
		  imgMid.setImageResource(R.drawable.color_19);							
		  break;
		case R.id.p5:
		  imgMid.setImageResource(R.drawable.color_20);							
		  break;
		case R.id.p6:
			 imgMid.setImageResource(R.drawable.color_21);							
			 break;
		case R.id.p7:
			 imgMid.setImageResource(R.drawable.color_22);							
			 break;
		case R.id.p8:
			 imgMid.setImageResource(R.drawable.color_23);							
			 break;
		case R.id.p9:
			 imgMid.setImageResource(R.drawable.color_24);							
			 break;
		case R.id.p10:
			 imgMid.setImageResource(R.drawable.color_25);							
			 break;
		case R.id.p11:
			 imgMid.setImageResource(R.drawable.color_26);							
			 break;
		case R.id.p12:
			 imgMid.setImageResource(R.drawable.color_27);							
			 break;
		case R.id.p13:
			 imgMid.setImageResource(R.drawable.color_28);							
			 break;
		case R.id.p14:
			 imgMid.setImageResource(R.drawable.color_29);							
			 break;
		case R.id.p15:
			 imgMid.setImageResource(R.drawable.color_30);							
			 break;
		// From p16 on the ids select patterns, so p16 to p43 give pattern_01 to pattern_28.
		case R.id.p16:
			 imgMid.setImageResource(R.drawable.pattern_01);							
			 break;
		case R.id.p17:
			 imgMid.setImageResource(R.drawable.pattern_02);							
			 break;
		case R.id.p18:
			 imgMid.setImageResource(R.drawable.pattern_03);							
			 break;
		case R.id.p19:
			 imgMid.setImageResource(R.drawable.pattern_04);							
			 break;
		case R.id.p20:
			 imgMid.setImageResource(R.drawable.pattern_05);							
			 break;
		case R.id.p21:
			 imgMid.setImageResource(R.drawable.pattern_06);							
			 break;
		case R.id.p22:
			 imgMid.setImageResource(R.drawable.pattern_07);							
			 break;
		case R.id.p23:
			 imgMid.setImageResource(R.drawable.pattern_08);							
			 break;
		case R.id.p24:
			 imgMid.setImageResource(R.drawable.pattern_09);							
			 break;
		case R.id.p25:
			 imgMid.setImageResource(R.drawable.pattern_10);							
			 break;
		case R.id.p26:
			 imgMid.setImageResource(R.drawable.pattern_11);							
			 break;
		case R.id.p27:
			 imgMid.setImageResource(R.drawable.pattern_12);							
			 break;
		case R.id.p28:
			 imgMid.setImageResource(R.drawable.pattern_13);							
			 break;
		case R.id.p29:
			 imgMid.setImageResource(R.drawable.pattern_14);							
			 break;
		case R.id.p30:
			 imgMid.setImageResource(R.drawable.pattern_15);							
			 break;
		case R.id.p31:
		   imgMid.setImageResource(R.drawable.pattern_16);							
		   break;
		case R.id.p32:
			 imgMid.setImageResource(R.drawable.pattern_17);							
			 break;
		case R.id.p33:
			 imgMid.setImageResource(R.drawable.pattern_18);							
			 break;
		case R.id.p34:
			 imgMid.setImageResource(R.drawable.pattern_19);							
			 break;
		case R.id.p35:
			 imgMid.setImageResource(R.drawable.pattern_20);							
			 break;
		case R.id.p36:
			 imgMid.setImageResource(R.drawable.pattern_21);							
			 break;
		case R.id.p37:
			 imgMid.setImageResource(R.drawable.pattern_22);							
			 break;
		case R.id.p38:
			 imgMid.setImageResource(R.drawable.pattern_23);							
			 break;
		case R.id.p39:
			 imgMid.setImageResource(R.drawable.pattern_24);							
			 break;
		case R.id.p40:
			 imgMid.setImageResource(R.drawable.pattern_25);							
			 break;
		case R.id.p41:
			 imgMid.setImageResource(R.drawable.pattern_26);							
			 break;
		case R.id.p42:
			 imgMid.setImageResource(R.drawable.pattern_27);							
			 break;
		case R.id.p43:
			 imgMid.setImageResource(R.drawable.pattern_28);							
			 break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.share:
			// The snapshot is taken on the UI thread, before SaveThread starts, so later edits to
			// the layout do not reach the saved image.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;
		case R.id.photo_1:
			// Enables the SandboxView of the chosen slot and disables the other two, then plays
			// scale1 on that slot so it is visible which one was chosen.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(animation);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation);
			break;
		
		// The view with id save selects slot 3 here; it does not save anything.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation);
			break;

		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Recorded before leaving the activity so that the crop result, two activity results
			// later, replaces slot 1.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Aspect and output-size extras ride on the ACTION_PICK intent; cropping to 3:4
			// happens afterwards in startCropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Showing the style panel hides the frame panel, so at most one of the two is visible
		// after this button.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the number of cases in Mix, so every draw changes the background.
			Mix(58,  47);
			break;
		default:
			break;
		}
	}

	/**
	 * Carries the three-step photo flow: a gallery result starts cropping, a camera result starts
	 * cropping straight from the temp file, and a crop result replaces one slot's image.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns early, before super.onActivityResult, and leaves
		// every slot unchanged.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {
				// Copies the picked content into mFileTemp because the crop activity is given a
				// file path, not a content URI.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Cropping starts only after both streams close; any exception while copying is
				// logged and no crop starts.
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);

			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A missing image-path extra ends the flow without changing a slot.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {
				// The image is decoded from mFileTemp, the same path handed to the crop activity,
				// not from the returned extra.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(this.getBaseContext(), bPhoto1);
				// Removing the old child before adding keeps the new SandboxView at index 0, where
				// the enable and disable calls in onClick look for it.
				f1.removeAllViews();
				f1.addView(view);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(this.getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(view);

			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(this.getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(view);

			}
			break;
		}

		// Reached only by results that passed the early returns above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the temp file to CropImage with scaling on and a 3:4 aspect; its result returns under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time; a
	 * 2500-byte input goes out as 1024, 1024 and 452. Neither stream is closed here, so the caller
	 * must close both.
	 */
	public static void copyStream(InputStream inputStream,
			OutputStream fileOutputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = inputStream.read(buffer)) != -1) {
			fileOutputStream.write(buffer, 0, bytesRead);
		}
	}

	

	/**
	 * Writes the bitmap as a JPEG into ViMag on external storage and returns its path, or "" on
	 * any exception; SaveThread reads "" as failure.
	 */
	public String savePhoto(Bitmap b) {
		File dirFile = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir returns false when the folder already exists; the result is not checked, and a
		// missing folder surfaces as an exception when the file is opened.
		dirFile.mkdir();
		Calendar calendar = Calendar.getInstance();

		StringBuilder builder = new StringBuilder();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		builder.append(fromInt(calendar.get(calendar.MONTH)));
		builder.append(fromInt(calendar.get(calendar.DAY_OF_MONTH)));
		builder.append(fromInt(calendar.get(calendar.YEAR)));
		builder.append(fromInt(calendar.get(calendar.HOUR_OF_DAY)));
		builder.append(fromInt(calendar.get(calendar.MINUTE)));
		builder.append(fromInt(calendar.get(calendar.SECOND)));

		File savePhotofile = new File(dirFile, builder.toString() + ".jpg");
		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(savePhotofile);
			// Quality 100 is the highest JPEG quality Bitmap.compress accepts; the stream is
			// flushed and closed before scanning so the scanner sees the finished file.
			b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			scanPhoto(savePhotofile.toString());
			return savePhotofile.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Zero-pads values below 10 to two digits: 7 gives "07", 12 stays "12", and a four-digit year
	 * passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept as a field because the callbacks below reach the connection through it; each scanPhoto
	 * call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Asks the media scanner to index the saved file so it shows up in gallery apps; the
	 * connection is opened here, the scan starts once it connects and the connection closes when
	 * the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						// A null MIME type lets the scanner infer the type from the .jpg
						// extension.
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");

					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		// msConn is assigned before connect so the callbacks see the live connection.
		msConn.connect();
	}

	/**
	 * Saves a bitmap off the UI thread, then on the UI thread either opens a share chooser or
	 * reports the result in a toast.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share = false;

		public SaveThread(Bitmap b, boolean share) {
			this.bitmap = b;
			this.share = share;
			// Runs on the thread that creates the task, here the UI thread in onClick, so the
			// dialog shows before the background work begins.
			savingProcessing = new ProgressDialog(StyleThree01_04.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto, and the scanPhoto call inside it, run on the background thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so the dialog can be dismissed and UI started
			// here.
			savingProcessing.dismiss();
			// Sharing needs both a successful save and share == true. If the save fails, a
			// "could not be saved" toast is shown instead.
			if (!linkSave.equals("") && share) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The saved file is attached as a file URI so the receiving app can read the image
				// from its path.
				shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			} else if (!linkSave.equals(""))
				Toast.makeText(StyleThree01_04.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			else
				Toast.makeText(StyleThree01_04.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
		}
	}

	/**
	 * Renders the view's current contents into a new ARGB_8888 bitmap of the view's size, 4 bytes
	 * per pixel, so a 1080 x 1080 view takes 4,665,600 bytes. The view must already be laid out,
	 * since Bitmap.createBitmap rejects a width or height of 0.
	 */
	public static Bitmap getBitmapFromView(View view) {
		//Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		//Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		//Get the view's background
		Drawable bgDrawable =view.getBackground();
		// The background is painted first so the view's own drawing lands on top of it.
		if (bgDrawable!=null) 
			//has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else 
			//does not have background drawable, then fill the canvas with transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		//return the bitmap
		return returnedBitmap;
	}

}
