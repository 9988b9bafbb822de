/*
 * Builds a photo-frame screen: a background image (imgMid) sits under three FrameLayouts whose
 * point lists are sized from the screen width, and each FrameLayout holds a SandboxView showing a
 * photo. Buttons choose which photo view is enabled, or start a gallery pick that is copied into
 * the shared temp file mFileTemp and then cropped; the crop result decodes that same file into the
 * frame chosen by isPhoto1. Mix and ChoosePattern swap the background drawable. Save and share
 * draw lsave into a bitmap and pass it to SaveThread, which writes a JPEG off the UI thread, asks
 * the media scanner to index it, then shows a message or a share chooser.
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
 * The activity is the single OnClickListener for its buttons, and onClick dispatches on the
 * clicked view's id.
 */
public class StyleThree01_34 extends Activity implements View.OnClickListener {

	/**
	 * File for temporary storing the cropped photo
	 */
	private File mFileTemp;
	/**
	 * One fixed name means every gallery pick overwrites the same temp file, which is then both
	 * the crop input and the source decoded after cropping.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * onActivityResult uses these codes to tell which started activity is answering;
	 * startCropImage always uses REQUEST_CODE_CROP_IMAGE.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private FrameLayout frame1, frame2, frame3;
	private List<Point> photoPoints1, photoPoints2, photoPoints3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Selects the frame that receives the next cropped photo: onActivityResult fills frame1 for 1,
	 * frame2 for 2 and frame3 for 3. The add-photo buttons set it to 1 or 2 before opening the
	 * gallery.
	 */
	private int isPhoto1 = 1;
	private TextView picOne, picTwo;
	/**
	 * height and width hold the raw screen size in pixels; widths and heights hold the size given
	 * to lsave, and the point lists are scaled from them.
	 */
	private int height, width, heights, widths, iStroke;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	private TextView txtMix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);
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

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		// The cast only works while lsave's parent in the layout is a LinearLayout. Changing width
		// and height on this params object takes effect at the next layout pass.
		LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both values equal the screen width, so the frame is square. On a 1080-pixel-wide screen,
		// heights = widths = 1080 and iStroke = 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		flParams.width = widths;
		flParams.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// With external storage mounted, the temp file goes to the storage root; otherwise it goes
		// to the app's private files directory, so a gallery pick can still be copied.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			/**
			 * The method getExternalStorageDirectory() returns the
			 * absolute path to the directory on the primary shared/external
			 * storage device where the application can place persistent
			 * files it owns
			 */
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			/**
			 * getFilesDir() returns the absolute path to the directory on the
			 * filesystem where files created with openFileOutput(String, int)
			 * are stored.
			 */
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(typeFace);
		addPhoto2.setTypeface(typeFace);
		save.setTypeface(typeFace);
		share.setTypeface(typeFace);
		picOne.setTypeface(typeFace);
		picTwo.setTypeface(typeFace);
		addPhoto3.setTypeface(typeFace);
		txtCloseStyle.setTypeface(typeFace);
		txtShowStyle.setTypeface(typeFace);
		txtMix.setTypeface(typeFace);
		// The points are fractions of the square frame, truncated to ints. At 1080 pixels this
		// list is (21,21), (1058,21), (1058,540), (21,432), so its lower edge slopes from 540 on
		// the right down to 432 on the left.
		photoPoints1 = new ArrayList<Point>();
		photoPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		photoPoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		photoPoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.5f)));
		photoPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.4f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// Each photo is a SandboxView built from a demo bitmap and wrapped in a CustomLayout that
		// gets the point list and white colour; onActivityResult later replaces that view.
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, photoPoints1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		photoPoints2 = new ArrayList<Point>();
		// The second list starts just below the first: at 1080 pixels it is (21,453), (1058,561),
		// (1058,1058), (21,1058). Its top edge follows the slope of frame1's lower edge, about 21
		// pixels lower.
		photoPoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.42f)));
		photoPoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.52f)));
		photoPoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		photoPoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, photoPoints2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		photoPoints3 = new ArrayList<Point>();
		// frame3 gets a list with a single point, (21, 550) at 1080 pixels.
		photoPoints3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, photoPoints3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		// If imgMid is a child of lsave in the inflated layout, removing all children first
		// detaches it, so the addView below does not hit a view that already has a parent.
		lsave.removeAllViews();
		// Set color layout
		lsave.addView(imgMid);
		// Draw photo layout
		lsave.addView(frame2);
		// A FrameLayout draws later children over earlier ones, so the background is at the
		// bottom, then frame2, frame1 and frame3.
		lsave.addView(frame1);
		lsave.addView(frame3);
	}

	/**
	 * These fields are declared after onCreate but are still instance fields, and onCreate assigns
	 * all of them before any click can reach onClick.
	 */
	private TextView save, share, addPhoto1, addPhoto2, addPhoto3;
	private FrameLayout lsave;

	/**
	 * Only iRlColor selects the drawable; iRlPattern is only logged. iColor is the exclusive upper
	 * bound of the random index.
	 */
	public void Mix(int iColor, int iPattern) {
		// Math.random() is in [0, 1), so the index lies in 0 to iColor - 1. With iColor = 58, a
		// draw of 0.6 gives (int) 34.8 = 34, which selects pattern_05.
		int iRlColor = (int) (Math.random() * iColor);
		int iRlPattern = (int) (Math.random() * iPattern);
		Log.d("MIX", iRlColor + " " + iRlPattern);
		// Indices 0-29 pick a color, 30-57 pick a pattern
		switch (iRlColor) {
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
		default:
			break;
		}
	}

	/**
	 * The (View) signature is the one Android requires for a handler named in a layout's onClick
	 * attribute. Ids c1 to c15 map to color_01 to color_15, and unknown ids leave the background
	 * unchanged.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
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

		// The p ids continue the colour list: p1 to p15 give color_16 to color_30.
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
		// From p16 on, the ids map to the patterns, p16 to pattern_01 through p43 to pattern_28,
		// giving 58 choices in all across the c and p ids.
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
		Animation myanim;
		switch (v.getId()) {
		// The frame panel and the style panel are shown one at a time; opening either sets the
		// other to GONE.
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.photo_1:
			// getChildAt(0) relies on each frame holding exactly one child, the photo view.
			// onActivityResult keeps that true by clearing a frame before adding the new view.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			myanim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(myanim);
			break;
		case R.id.photo2:
			frame2.getChildAt(0).setEnabled(true);
			frame1.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			myanim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(myanim);
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Setting isPhoto1 before the pick tells the later crop result to go into frame1.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The aspect and output extras travel with the ACTION_PICK request; the crop step
			// itself uses the 3:4 aspect set again in startCropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			// Opens the URI stored in the app_add string resource in whatever app handles
			// ACTION_VIEW; frame3 is not changed here.
			Intent iLinkApp = new Intent(Intent.ACTION_VIEW);
			iLinkApp.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(iLinkApp);
			break;
		case R.id.save:
			// The capture runs on the UI thread because it draws the live view hierarchy; only the
			// file writing is moved to SaveThread. Save and share differ only in the boolean flag.
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
			break;
		case R.id.share:
			Bitmap b1 = getBitmapFromView(lsave);
			new SaveThread(b1, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// 58 makes the random index cover cases 0 to 57 in Mix, all 30 colours and 28
			// patterns.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Shared with SaveThread: each new SaveThread assigns it, so onPostExecute dismisses whichever
	 * dialog was created last.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Runs savePhoto on a worker thread, then reports on the UI thread. The share flag decides
	 * whether success ends in a toast or in a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		public SaveThread(Bitmap b, boolean share) {
			this.bitmap = b;
			this.share = share;
			// The constructor runs on the thread that creates the task, here the UI thread inside
			// onClick, so the dialog can be shown before execute() starts the background work.
			savingProcessing = new ProgressDialog(StyleThree01_34.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// savePhoto returns the written file's path, or the empty string if any exception
			// occurred; onPostExecute branches on that value.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();

			// An empty path means the save threw, and a failure message is shown in that case.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_34.this,
						"Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(StyleThree01_34.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {

				// The chooser lets the user pick the receiving app; EXTRA_STREAM carries the saved
				// JPEG as a file URI built from the returned path.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");

				// Add data to the intent, the receiving app will decide what to
				// do
				// with it.
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				File file = new File(linkSave);
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns here without calling super.onActivityResult; only
		// the three handled codes, and any others, reach the super call below.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content URI is copied into mFileTemp, because the crop activity is
				// given a file path rather than a URI.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// Cropping starts only after both streams are closed without error; any exception
				// is logged, and that pick ends without a crop.
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception c) {
					Log.e("<>", "Error while creating temp file", c);
				}
			}
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the photo is then decoded from
			// mFileTemp, which the crop activity was told to use as its image path.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto1);
				// Clearing the frame before adding keeps the new SandboxView at child index 0,
				// where the photo_1, photo2 and add-photo buttons look for it.
				frame1.removeAllViews();
				frame1.addView(vPhoto);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(vPhoto);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(vPhoto);
			}
			break;

		}

		// Reached for every OK result, including the crop case when a path was returned.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Start the cropping image activity
	 */
	private void startCropImage() {

		// Passes mFileTemp as the image path with scaling on and a 3:4 aspect; the result comes
		// back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(StyleThree01_34.this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in chunks of up to 1024 bytes, writing only the bytesRead actually filled, until
		// read returns -1 at end of stream. Neither stream is closed here; the caller closes both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Called from SaveThread's worker thread. It returns the absolute path of the written JPEG, or
	 * the empty string if creating, writing or closing the file throws.
	 */
	public String savePhoto(Bitmap bmp) {

		File appDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// The return value of mkdir is ignored; if the folder already exists, saving continues
		// into it.
		appDir.mkdir();
		Calendar cal = Calendar.getInstance();

		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String photoName = fromInt(cal.get(Calendar.MONTH))
				+ fromInt(cal.get(Calendar.DATE))
				+ fromInt(cal.get(Calendar.YEAR))
				+ fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE))
				+ fromInt(cal.get(Calendar.SECOND));

		File file = new File(appDir, photoName.toString() + ".jpg");

		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality, and the whole ARGB bitmap is encoded as it
			// was captured from lsave.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

			// The scan is only requested once the stream is flushed and closed, so the scanner
			// reads the complete file.
			scanPhoto(file.toString());
			return file.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The empty string is the failure signal that onPostExecute checks.
		return "";

	}

	/**
	 * Kept as a field because the anonymous client below must reach the connection from its
	 * callbacks.
	 */
	MediaScannerConnection msConn;

	/**
	 * Pads single-digit values with a leading zero: 7 becomes "07", 12 stays "12", and a
	 * four-digit year passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The client callbacks read msConn, which is assigned before connect() is called, so the field
	 * is set by the time onMediaScannerConnected runs.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_34.this,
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
		// connect() returns at once; the scan request and the disconnect happen later in the
		// client callbacks.
		msConn.connect();
	}

	// create bitmap screen capture
	public static Bitmap getBitmapFromView(View v) {
		// The view must already be laid out: Bitmap.createBitmap throws for a zero width or
		// height. The background drawable is drawn first when present, otherwise the canvas is
		// filled with transparent.
		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = v.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		// v.draw paints the view and all its children, here the background image and the three
		// photo frames in their stacking order.
		v.draw(canvas);
		return returnedBitmap;
	}	
}
