/*
 * Lays out a square collage of three photo slots over a background image, lets the user fill each
 * slot from the gallery through a crop step, change the background, and save or share the result.
 * onCreate sizes the square to the screen width, builds a point list for each slot and wraps a
 * SandboxView in a CustomLayout for it, then stacks the three over imgMid. Adding a photo records
 * the slot in isPhoto1, copies the picked image into mFileTemp and starts CropImage. When the crop
 * returns, mFileTemp is decoded into a new view for that slot. Sharing renders the container to a
 * bitmap, and SaveThread writes it as a JPEG off the UI thread, then opens a share chooser or
 * shows a toast.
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

public class StyleThree01_15 extends Activity implements View.OnClickListener {

	private RelativeLayout  layoutFrame, layoutStyle;
	private TextView addPhoto1, addPhoto2, save, share, picTwo, picOne, addPhoto3, txtCloseStyle, txtShowStyle,
	 txtMix;
	
	/**
	 * Replaced on each scanPhoto call; the scanner callbacks reach the connection through this
	 * field, not through a local copy.
	 */
	MediaScannerConnection msConn;	
	/**
	 * heights and widths are the side of the square collage in pixels, both set from the screen
	 * width in onCreate.
	 */
	private int height, width, iStroke ,heights,widths;
	
	private FrameLayout lsave;
	 
	private ImageView imgFrame, imgMid;
	
	/**
	 * The three slot containers, one per photo; each holds exactly one child view at index 0,
	 * which onClick enables or disables.
	 */
	private FrameLayout f1, f2, f3;
	/**
	 * Corner lists for the three slots, in pixels inside the square, each handed to the
	 * CustomLayout of the matching slot.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * Bitmaps shown in the slots: demo images at first, replaced by the decoded crop result when
	 * the user picks a photo.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Slot that the next crop result goes to: 1, 2 or 3, set before the gallery is opened and read
	 * in onActivityResult.
	 */
	private int isPhoto1 = 1;
	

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
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		height = outMetrics.heightPixels;
		width = outMetrics.widthPixels;
		// The cast assumes lsave sits inside a LinearLayout; changing the parent type in the
		// layout file would throw ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both sides equal the screen width, so the collage is a square as wide as the display; on
		// a 1080-pixel-wide screen heights = widths = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		
		// The params object is changed in place during onCreate, before the first layout pass, so
		// the new size takes effect without a requestLayout call.
		params.width = widths;
		params.height = heights;
		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file lives in external storage when it is mounted and in the app's private
		// files directory otherwise; the gallery copy and the crop step both use this path.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"font.ttf");

		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		save.setTypeface(tf);
		share.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
		addPhoto3.setTypeface(tf);
		txtCloseStyle.setTypeface(tf);
		txtShowStyle.setTypeface(tf);

		txtMix.setTypeface(tf);
		
		// Points are fractions of the square side cut toward zero by the int cast; with a side of
		// 1080, 0.02 gives 21 and 0.60 gives 648, so the first three points mark the top-left
		// corner region. Later entries repeat points already in the list.
		points1 = new ArrayList<Point>();
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.60f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.60f)));
		
		
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.60f), (int) (heights * 0.02f)));
		
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.60f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.60f), (int) (heights * 0.02f)));
		
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points1, -1, 0);
		f1.addView(vPhoto1);
		// The second slot covers the lower-left region, from (0.02, 0.62) up to (0.32, 0.32) and
		// down to the bottom edge at 0.98 of the side.
		points2 = new ArrayList<Point>();
		
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.62f)));
		points2.add(new Point((int) (widths * 0.32f), (int) (heights * 0.32f)));
		points2.add(new Point((int) (widths * 0.967f), (int) (heights * 0.98f)));
		
		
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.62f)));
		
		points2.add(new Point((int) (widths * 0.32f), (int) (heights * 0.32f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, -1, 0);
		f2.addView(vPhoto2);
		// The third slot covers the upper-right region, from (0.335, 0.305) to the top edge and
		// down the right edge to 0.967 of the side; these fractions are double literals, which the
		// int cast truncates the same way.
		points3 = new ArrayList<Point>();
		points3.add(new Point((int) (widths * 0.335), (int) (heights * 0.305f)));
		points3.add(new Point((int) (widths * 0.62), (int) (heights * 0.02f)));
		points3.add(new Point((int) (widths * 0.98), (int) (heights * 0.02f)));
		
		
		points3.add(new Point((int) (widths * 0.98), (int) (heights * 0.967f)));
		
		points3.add(new Point((int) (widths * 0.335), (int) (heights * 0.305f)));
		points3.add(new Point((int) (widths * 0.62), (int) (heights * 0.02f)));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);
				
		
			imgMid.setImageResource(R.drawable.color_02);
		
		// removeAllViews detaches every child inflated into lsave, including imgMid if it lives
		// there, because addView throws when a view already has a parent.
		lsave.removeAllViews();
		// Children are drawn in the order added, so imgMid is the background, f2 sits above it,
		// then f1, and f3 is drawn last on top.
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}
	

	
	/**
	 * Picks a random background: c is uniform in 0 to a-1, and each value from 0 to 57 selects one
	 * drawable, 0 to 29 the color images and 30 to 57 the pattern images. With a = 58 and
	 * Math.random() returning 0.5, c = 29 and color_30 is shown; a value above 57 would match no
	 * case and leave imgMid unchanged.
	 */
	public void Mix(int a, int b){
		int c;
		c = (int) (Math.random()*a);
		int d = (int) (Math.random()*b);
		Log.d("MIX", c + " " + d);
		switch (c) {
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
	 * Maps the id of the tapped view to a background drawable: c1 to c15 give color_01 to
	 * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
	 * Any other id leaves imgMid unchanged.
	 */
	public void ChoosePattern(View v){
		int i = v.getId();
		switch (i) {
		case R.id.c1:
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

		}
	}
	
	@Override
	public void onClick(View v) {
		
		
		// Each selection case enables the child of exactly one slot and disables the other two;
		// the code relies on every slot always holding a child at index 0.
		int id = v.getId();
		switch (id) {
		case R.id.share:
			
			// The container is captured on the UI thread before the task starts, so the background
			// thread only compresses and writes a finished bitmap.
			Bitmap bTemp = getBitmapFromView(lsave);
			//sharefunction
			new SaveThread(bTemp, true).execute();			
			
			break;
			
		case R.id.save: // selects and highlights the third photo
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation1);
			break;
		
			
		case R.id.photo_1:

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

			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			
			f2.startAnimation(animation2);
			break;
	
			
		// Each add-photo case first sets isPhoto1, because the crop result arrives later in
		// onActivityResult and is routed to a slot by that value alone.
		case R.id.add_photo_1:
			
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
			Intent in = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			in.putExtra("aspectX", 3);
			in.putExtra("aspectY", 4);
			in.putExtra("outputX", 1200);
			in.putExtra("outputY", 1800);
			startActivityForResult(in, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent it = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			it.putExtra("aspectX", 3);
			it.putExtra("aspectY", 4);
			it.putExtra("outputX", 1200);
			it.putExtra("outputY", 1800);
			startActivityForResult(it, REQUEST_CODE_GALLERY);
			break;
		
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
	
		// 58 matches the number of cases in Mix, so every random value selects a drawable.
		case R.id.txt_mix_style_three:
			Mix(58,47
					);
			break;
		}

	}

	

	/**
	 * onActivityResult and startCropImage use the literals 0x1 and 0x3, which equal these
	 * constants; changing a constant here would not change those branches.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any cancelled or failed result returns here without calling super and leaves the slots
		// as they were.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 0x1:
			try {
				// The picked image is copied into mFileTemp so that the crop step can work on a
				// file path instead of a content URI; cropping starts only if the copy succeeds.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				StyleThree01_15.copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				// A failed copy is only logged, so no crop starts and the slot keeps its current
				// photo.
				try {
					Log.e("<>", "Error while creating temp file", e);

				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}

			break;
		case 0x2:

			startCropImage();
			break;
		case 0x3:
			// The returned path is only checked for null; the image is decoded from mFileTemp, so
			// the crop step is expected to write its result back to the same file it was given.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// The slot's old view is removed before the new one is added, keeping each frame at
			// one child so getChildAt(0) in onClick refers to the new photo.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View y = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(y);
			}else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View y = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(y);
			}else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View y = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(y);
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Passes the temp file path with a 3:4 aspect ratio and scaling on; the result comes back to
	 * onActivityResult under request code 0x3.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, 0x3);
	}

	

	/**
	 * Copy the input stream into the output stream
	 * 
	 * @param input
	 *            The input stream
	 * @param output
	 *            The output stream
	 * @throws IOException
	 *             If there is an error reading or writing
	 */

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Reads up to 1024 bytes at a time until read returns -1 and writes only the bytes read; a
		// 2500-byte stream is written as 1024, 1024 and 452. Neither stream is closed here, so the
		// caller must close both.
		byte[] buffer = new byte[1024];

		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * The constructor runs on the creating thread and shows the progress dialog there,
	 * doInBackground saves the bitmap on a worker thread, and onPostExecute runs on the UI thread
	 * to dismiss the dialog and report the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Starts empty and holds the saved file path after doInBackground; savePhoto returns an
		 * empty string on failure, so emptiness is the failure signal.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;
		public SaveThread(Bitmap bmap, boolean share){
			bitmap = bmap;
			this.share = share;
			// The dialog is stored in the outer activity's field, so a second task started before
			// the first finishes replaces the reference the first task later dismisses.
			savingProcessing = new ProgressDialog(StyleThree01_15.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty linkSave means savePhoto failed. In that case a failure toast is shown, and
			// a plain save shows the "saved" toast.
			if (!linkSave.equals("") && share){
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Subject Here");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the share content body");
				sharingIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}else if (!linkSave.equals("")){
				Toast.makeText(StyleThree01_15.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(StyleThree01_15.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}

	}
	
	/**
	 * Progress dialog shared with SaveThread, created in its constructor and dismissed in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;
	
	/**
	 * Writes the bitmap as a JPEG at quality 100 into a ViMag folder under external storage, asks
	 * the media scanner to index it, and returns the file path; any exception is printed and an
	 * empty string is returned instead.
	 */
	public	String savePhoto(Bitmap bmp){
		
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"ViMag"); 

		// The result of mkdir is ignored; if the folder already exists it returns false and saving
		// carries on.
		imageFileFolder.mkdir(); 
		Calendar c = Calendar.getInstance(); 
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String date = fromInt(c.get(Calendar.MONTH))
		           + fromInt(c.get(Calendar.DAY_OF_MONTH)) 
		           + fromInt(c.get(Calendar.YEAR)) 
		           + fromInt(c.get(Calendar.HOUR_OF_DAY)) 
		           + fromInt(c.get(Calendar.MINUTE))
		           + fromInt(c.get(Calendar.SECOND));

		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg"); 
					
		FileOutputStream out = null; 
		try { 

			out = new FileOutputStream(imageFileName); 
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out); 

			out.flush(); 
			out.close(); 
		
			// Scanning makes the new file show up in media queries; the path is returned without
			// waiting for the scan to finish.
			scanPhoto(imageFileName.toString()); 

			return imageFileName.toString();	 
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
			
			
		} 
		return ""; 


	}

	/**
	 * Values are zero-padded to two digits, so 5 becomes "05".
	 */
	public String fromInt(int val) { 
		// Values of 10 or more are returned unchanged, so a four-digit year stays four digits and
		// 12 stays "12".
		return val < 10 ? "0" + val : String.valueOf(val); 
	}

	
	
	/**
	 * Connecting is asynchronous: the scan request is sent once the connection is established, and
	 * the connection is closed after the scanner reports completion.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");

					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}
	
	/**
	 * Draws the view into a new ARGB_8888 bitmap of its current size, background first and then
	 * the view itself; the view must already be laid out, because Bitmap.createBitmap throws when
	 * width or height is zero.
	 */
	public static Bitmap getBitmapFromView(View view) {
	    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(returnedBitmap);
	    Drawable bgDrawable =view.getBackground();
	    if (bgDrawable!=null) 
	        bgDrawable.draw(canvas);
	    else 
	        canvas.drawColor(Color.TRANSPARENT);
	    view.draw(canvas);
	    return returnedBitmap;
	}
	
	
}
