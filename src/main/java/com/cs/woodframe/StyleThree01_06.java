/*
 * Builds a three-photo collage screen: a background image fills a square canvas and three photo
 * views sit over it, each given a slanted outline. Pressing an add button records the target slot
 * in isPhoto1 and opens the gallery. The chosen image is copied into one temp file, which is sent
 * to CropImage; on the crop result that file is decoded into a new view for the recorded slot. The
 * background drawable is set from a swatch handler or picked at random by Mix. Share renders the
 * canvas to a bitmap, writes it as a JPEG on a background task, has the media scanner index it,
 * and opens a share chooser.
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

public class StyleThree01_06 extends Activity implements View.OnClickListener {
	/**
	 * Set to one thirty-eighth of the canvas side in onCreate, for example 1080 / 38 = 28 px.
	 */
	private int iStroke;
	private TextView save;
	private FrameLayout lsave;
	/**
	 * Raw display size in pixels, read once in onCreate.
	 */
	private int width;
	private int height;
	private TextView share;
	MediaScannerConnection msConn;
	/**
	 * Current bitmap for each slot: a demo drawable at first, then the decoded crop result for
	 * that slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Each frame holds exactly one child view, and onClick relies on this when it calls
	 * getChildAt(0); onActivityResult keeps it true by removing all views before adding the new
	 * one.
	 */
	private FrameLayout framePhoto1, framePhoto2, framePhoto3;
	private TextView addPhoto1, addPhoto2, addPhoto3;
	ProgressDialog savingProcessing;
	private TextView picOne, picTwo;
	/**
	 * Canvas size: both equal the screen width, because width * 12 / 12 and width * 5 / 5 reduce
	 * to width, so the canvas is square.
	 */
	private int heights;
	private int widths;
	private ImageView imgFrame;
	private RelativeLayout layoutFrame;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private RelativeLayout layoutStyle;
	private ImageView imgMid;
	private TextView txtMix;
	/**
	 * Outline corners for the three frames, as pixel coordinates inside the square canvas; they
	 * are built once in onCreate from widths and heights.
	 */
	private List<Point> outlinePoints3;
	private List<Point> outlinePoints2;
	private List<Point> outlinePoints1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid= (ImageView) findViewById(R.id.imgFrame);

		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		
		
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		
		txtMix=(TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics mertrcs = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mertrcs);
		height = mertrcs.heightPixels;
		width = mertrcs.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout. Changing this params object in
		// onCreate takes effect in the first layout pass.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;

		params.width = widths;
		params.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes to external storage when it is mounted and to the app's files
		// directory otherwise. The same file is reused for every pick, so each new pick overwrites
		// the last one.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// set font
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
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
		// Six points, where the last two repeat the first two. On a 1080 px wide screen they come
		// to (21,21), (1058,21), (1058,594), (21,378), so the lower edge slopes down from 378 on
		// the left to 594 on the right.
		outlinePoints1 = new ArrayList<>();
		outlinePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		outlinePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		outlinePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.55f)));

		outlinePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.35f)));
		outlinePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));

		outlinePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		// Each slot starts with a demo drawable; slots 1 and 3 both use demo_one.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		framePhoto1 = new CustomLayout(this, outlinePoints1, -1, 0);
		framePhoto1.addView(vPhoto1);
		
		// photo 2 

		
		outlinePoints2 = new ArrayList<>();
		// On a 1080 px screen: (21,399), (594,518), (378,1058), (21,1058), then the first two
		// points again. This region sits below the first region's sloped edge, and its right side
		// slants inward toward the bottom.
		outlinePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.37f)));
		outlinePoints2.add(new Point((int) (widths * 0.55f),
				(int) (heights * 0.48f)));

		outlinePoints2.add(new Point((int) (widths * 0.35f),
				(int) (heights * 0.98f)));

		outlinePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));
		outlinePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.37f)));

		outlinePoints2.add(new Point((int) (widths * 0.55f),
				(int) (heights * 0.48f)));

		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		framePhoto2 = new CustomLayout(this, outlinePoints2, -1, 0);
		framePhoto2.addView(vPhoto2);

		// photo 3 
		
		outlinePoints3 = new ArrayList<>();
		// The x factors here are double literals, but the int cast truncates them in the same way.
		// On a 1080 px screen: (615,521), (1058,615), (1058,1058), (399,1058), then the first two
		// points again.
		outlinePoints3.add(new Point((int) (widths * 0.57),
				(int) (heights * 0.483f)));
		outlinePoints3.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.570f)));

		outlinePoints3.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.98f)));

		outlinePoints3.add(new Point((int) (widths * 0.37),
				(int) (heights * 0.98f)));
		outlinePoints3.add(new Point((int) (widths * 0.57),
				(int) (heights * 0.483f)));

		outlinePoints3.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.570f)));

		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		framePhoto3 = new CustomLayout(this, outlinePoints3, -1, 0);
		framePhoto3.addView(vPhoto3);
		
// color_02 is the starting background, and it matches case 1 of Mix and id c2 of ChoosePattern.
imgMid.setImageResource(R.drawable.color_02);
		// Clears whatever the layout file put in lsave. imgMid must have no parent after this, or
		// addView would throw IllegalStateException.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		
		// A FrameLayout draws its children in the order they are added. So the background goes
		// first at the bottom, then frame 2, then frame 1, and frame 3 is drawn on top.
		lsave.addView(framePhoto2);
		lsave.addView(framePhoto1);
		
		lsave.addView(framePhoto3);
		
	}

	/**
	 * Picks a background at random. Math.random() is in [0,1), so truncating it times count gives
	 * 0 to count - 1. With count 58, every value from 0 to 57 has a case: 0–29 set
	 * color_01–color_30 and 30–57 set pattern_01–pattern_28. A larger count would let some draws
	 * leave the image unchanged. n is only written to the log.
	 */
	public void Mix(int count, int count2) {
		int m = (int) (Math.random() * count);
		int n = (int) (Math.random() * count2);
		Log.d("MIX", m + " " + n);
		switch (m) {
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
	 * Maps the id of the tapped view to a background. c1–c15 set color_01–color_15, p1–p15 set
	 * color_16–color_30, and p16–p43 set pattern_01–pattern_28; for example, p20 gives pattern_05.
	 * Any other id leaves the image as it is.
	 */
	public void ChoosePattern(View x) {
		switch (x.getId()) {
		case R.id.c1:
			imgMid.setImageResource(R.drawable.color_01);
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

		
		case R.id.p1:
			imgMid.setImageResource(R.drawable.color_16);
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

		case R.id.p2:
			imgMid.setImageResource(R.drawable.color_17);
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

		case R.id.p3:
			imgMid.setImageResource(R.drawable.color_18);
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

		case R.id.p4:
			imgMid.setImageResource(R.drawable.color_19);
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
		}
	}

	/**
	 * Shared handoff between gallery copy, crop and decode; its path is chosen in onCreate.
	 */
	private File mFileTemp;
	/**
	 * Slot (1, 2 or 3) that the next crop result is loaded into. It is set only by the three
	 * add-photo cases and read in the crop branch of onActivityResult.
	 */
	private int isPhoto1 = 1;

	@Override
	public void onClick(View v) {
		// Most cases enable the child view of exactly one frame and disable the other two, so only
		// one photo view is enabled at a time.
		switch (v.getId()) {
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.add_photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			// Must be set before the picker starts, since the crop result arrives later and uses
			// this value to choose the frame.
			isPhoto1 = 1;
			// The aspect and output extras ask the picker for a 3:4 image at 1200 x 1800. The crop
			// step sets its own 3:4 aspect anyway.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);

			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			startActivityForResult(intent, REQUEST_CODE_GALLERY);

			break;

		case R.id.add_photo_2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);

			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);

			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;

		// Selects slot 2 without opening the picker and plays the scale1 animation on its frame.
		// The photo_1 case does the same for slot 1.
		case R.id.photo2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation in2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto2.startAnimation(in2);

			break;

		case R.id.photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			Animation in1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto1.startAnimation(in1);

			break;

		// The view with id save selects slot 3 and plays the animation on it; it writes no file.
		// Writing happens in the share case.
		case R.id.save:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);
			Animation in3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto3.startAnimation(in3);
			break;

		// Renders lsave as it is now drawn, so it must already be laid out with a nonzero size.
		// Passing true makes SaveThread open the share chooser after the file is written.
		case R.id.share:
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;

		case R.id.txt_add_photo3:

			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);
			// Slot 3 follows the same pick-copy-crop path as slots 1 and 2.
			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);

			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);

			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		
		case R.id.txt_style:

			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);

			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_mix_style_three:
			// 58 matches the number of cases in Mix; the second argument only reaches the log.
			Mix(58, 47);
			break;

		default:
			break;
		}
	}

	/**
	 * Handles both steps of a pick. A gallery result is copied into mFileTemp and sent to
	 * CropImage, and the crop result is decoded into the slot that isPhoto1 names.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed result returns here, before the superclass is called.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into the temp file so that CropImage gets a plain file
				// path. Both streams are closed only when the copy finishes.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Runs only if the copy succeeded. If any exception happens earlier, it is logged
				// and no crop screen opens.
				startCropImage();

			} catch (Exception e) {

				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}

			}

			break;

		// Crops mFileTemp directly, so whatever started this request must have written the picture
		// to that file already.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:

			// A null path means the crop returned no image, and the slot keeps its current view.
			// The image itself is read from mFileTemp, not from this path.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// A new SandboxView replaces the frame's only child. The local variable shadows the
			// field of the same name, so that field still refers to the first view.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto1 = new SandboxView(getBaseContext(),
						bPhoto1);
				framePhoto1.removeAllViews();
				framePhoto1.addView(vPhoto1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(),
						bPhoto2);
				framePhoto2.removeAllViews();
				framePhoto2.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(),
						bPhoto3);
				framePhoto3.removeAllViews();
				framePhoto3.addView(vPhoto3);
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the temp file's path to CropImage with scaling on and a 3:4 aspect. The result comes
	 * back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Distinct request codes let onActivityResult tell the gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes actually
	 * read in each pass. It closes neither stream; the caller must close them.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// Save into images folder
	public String savePhoto(Bitmap bmp) {
		// Files go into a ViMag folder at the root of external storage. mkdir returns false when
		// the folder already exists, and that result is ignored.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE)) + fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG quality setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is requested only after the stream is flushed and closed, so the scanner
			// reads the finished file.
			scanPhoto(imageFileName.toString());
			out = null;

			// Returns the absolute file path on success. Any exception is printed and leads to the
			// empty string below, which SaveThread treats as a failed save.
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads values below 10 with one leading zero, for example 5 gives "05" and 42 gives "42".
	 * Negative values would also get the prefix.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The scan runs in this order: connect, then onMediaScannerConnected requests the scan, then
	 * onScanCompleted disconnects. The callbacks reach the connection through the msConn field, so
	 * it must be assigned before connect is called.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_06.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						// A null MIME type lets the scanner work out the type from the file
						// extension.
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility", "connection established");

					}

					@Override
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	// save picture
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts as an empty string rather than null, so the equals checks in onPostExecute also
		 * work when doInBackground did not set it.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		/**
		 * Runs on the caller's thread, normally the UI thread, so the progress dialog is shown
		 * before the background work starts. It replaces the activity's savingProcessing dialog.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_06.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Disk writes happen here, off the UI thread; the result goes to onPostExecute through
			// linkSave.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so the dialog can be dismissed and a toast or
			// chooser shown here.
			savingProcessing.dismiss();
			// An empty path or share == false leads to a toast that tells which. Only a real path with share ==
			// true opens the chooser.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree01_06.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to ViMag folder" ,
						Toast.LENGTH_LONG).show();
			} else {
				// The stream extra is a file URI built from the saved path; the subject and text
				// are fixed strings.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			}
		}
	}

	/**
	 * Width and height come from the view's last layout, and Bitmap.createBitmap throws
	 * IllegalArgumentException if either is zero. The view must therefore be laid out before this
	 * is called.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then clear the canvas
			// to transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

}
