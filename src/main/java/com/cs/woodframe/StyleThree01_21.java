/*
 * Builds a square collage screen from three photo slots stacked over a background image. Users can
 * replace each slot's photo through a gallery pick and crop, change the background by tapping or
 * at random, and export the composed view as a JPEG that can be shared. onCreate sizes the root to
 * the screen width, builds three point lists scaled to that square and wraps a SandboxView for
 * each demo bitmap in a CustomLayout. onActivityResult then carries a picked image through
 * mFileTemp into the crop screen and back into the slot named by isPhoto1. The share button
 * renders lsave to a bitmap that SaveThread writes to storage off the main thread.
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
 * Handles its own clicks: onCreate registers this activity as the listener on every button it
 * looks up, and onClick tells them apart by view id.
 */
public class StyleThree01_21 extends Activity implements View.OnClickListener {

	/**
	 * imgMid is the bottom layer of lsave; Mix and ChoosePattern change only its drawable and
	 * never touch the photo layers.
	 */
	private ImageView imgFrame, imgMid;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * The three request codes let onActivityResult tell results apart; a gallery result leads on
	 * to a crop request, whose result fills a slot.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * One scratch file is shared by the gallery copy, the crop screen and the decode after
	 * cropping, so every new pick overwrites the previous one.
	 */
	private File mFileTemp;
	private FrameLayout lsave;
	private int iStroke;
	/**
	 * heights and widths are the sides of the square collage and both equal the screen width; the
	 * clip point lists are measured in this square.
	 */
	private int height, width, heights, widths;
	private TextView save, txtCloseStyle,
			txtShowStyle, addPhoto1, addPhoto2, picOne, picTwo, share,
			addPhoto3, txtMix;
	private List<Point> clipPoints1;
	private Bitmap bPhoto1;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout layoutPhoto1, layoutPhoto2, layoutPhoto3;
	/**
	 * Holds which slot (1, 2 or 3) the next crop result goes into; it is set before the gallery
	 * opens and read only when the crop result arrives, because the gallery and crop results come
	 * back as separate calls.
	 */
	private int isPhoto1 = 1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private List<Point> clipPoints2;
	private List<Point> clipPoints3;
	private RelativeLayout layoutFrame, layoutStyle;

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

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout; the params are changed in place
		// here, before the first layout pass sizes the view.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both sides come from the screen width, so the collage is square; on a 1080-pixel-wide
		// screen heights and widths are both 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// Integer division: with widths 1080, iStroke is 1080 / 38 = 28.
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The scratch file goes on external storage when it is mounted and into the app's private
		// files directory otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");

		addPhoto1.setTypeface(typeface);
		addPhoto2.setTypeface(typeface);
		save.setTypeface(typeface);
		share.setTypeface(typeface);
		picOne.setTypeface(typeface);
		picTwo.setTypeface(typeface);
		addPhoto3.setTypeface(typeface);
		txtCloseStyle.setTypeface(typeface);
		txtShowStyle.setTypeface(typeface);
		txtMix.setTypeface(typeface);

		// khoi tao clip path
		clipPoints1 = new ArrayList<Point>();
		// Each point is a fraction of the square truncated to an int; with a 1080 side, 0.02 gives
		// 21, 0.2 gives 216, 0.4 gives 432, 0.5 gives 540 and 0.98 gives 1058.
		clipPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		clipPoints1.add(new Point((int) (widths * 0.2f),
				(int) (heights * 0.02f)));
		clipPoints1.add(new Point((int) (widths * 0.4f), (int) (heights * 0.5f)));
		clipPoints1.add(new Point((int) (widths * 0.2f),
				(int) (heights * 0.98f)));
		clipPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));
		clipPoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		clipPoints1.add(new Point((int) (widths * 0.2f),
				(int) (heights * 0.02f)));

		// Slots 1 and 3 both start with demo_one and slot 2 with demo_two; picking a photo later
		// replaces these bitmaps.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each CustomLayout gets its point list, Color.WHITE and 0, and holds exactly one
		// SandboxView; onClick relies on that single child through getChildAt(0).
		layoutPhoto1 = new CustomLayout(this, clipPoints1, Color.WHITE, 0);
		layoutPhoto1.addView(vPhoto1);
		// tao lop 2
		clipPoints2 = new ArrayList<Point>();
		// With a 1080 side the second slot's points are (237,21), (453,529), (1058,421),
		// (1058,21), then the first point again and (453,540).
		clipPoints2.add(new Point((int) (widths * 0.22f),
				(int) (heights * 0.02f)));
		clipPoints2.add(new Point((int) (widths * 0.42f),
				(int) (heights * 0.49f)));
		clipPoints2
				.add(new Point((int) (widths * 0.98f), (int) (heights * 0.39f)));
		clipPoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		clipPoints2.add(new Point((int) (widths * 0.22f),
				(int) (heights * 0.02f)));
		clipPoints2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.5f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		layoutPhoto2 = new CustomLayout(this, clipPoints2, Color.WHITE, 0);
		layoutPhoto2.addView(vPhoto2);

		// tao lop 3
		clipPoints3 = new ArrayList<Point>();
		// These x factors are double rather than float, but truncation gives the same pixels: 1080
		// × 0.22 = 237.6 becomes 237, and 1080 × 0.51 gives a y of 550.
		clipPoints3.add(new Point((int) (widths * 0.22), (int) (heights * 0.98f)));
		clipPoints3
				.add(new Point((int) (widths * 0.42), (int) (heights * 0.51f)));
		clipPoints3.add(new Point((int) (widths * 0.98), (int) (heights * 0.41f)));
		clipPoints3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		layoutPhoto3 = new CustomLayout(this, clipPoints3, Color.WHITE, 0);
		layoutPhoto3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		// Clearing lsave first means imgMid, if it was inflated inside lsave, is detached before
		// being added back, since adding a view that still has a parent throws.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		// A FrameLayout draws later children on top, so slot 3 covers slot 1, which covers slot 2,
		// and all three cover the background in imgMid.
		lsave.addView(layoutPhoto2);
		lsave.addView(layoutPhoto1);
		lsave.addView(layoutPhoto3);
	}

	// random pattern
	// from: number of backgrounds to pick from, to: only used for logging
	public void Mix(int from, int to) {
		// Math.random() is in [0, 1), so with from = 58 whichitem ranges over 0..57; for example
		// 0.52 × 58 = 30.16 truncates to 30, which selects pattern_01.
		int whichitem = ((int) (Math.random() * from));

		int whichpattern = ((int) (Math.random() * to));
		Log.d("MIX", whichitem + " " + whichpattern);
		// choose pattern
		switch (whichitem) {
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

	// choose pattern
	public void ChoosePattern(View view) {
		// Maps the tapped view's id onto the same 58 drawables that Mix uses, so manual and random
		// choices share one set: the first fifteen ids give color_01 to color_15, and the rest
		// continue through color_30 and pattern_01 to pattern_28; any other id leaves the
		// background as it was.
		switch (view.getId()) {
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
		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {
		Intent i;
		switch (view.getId()) {
		case R.id.txt_style:
			// The style panel and the frame panel are shown one at a time: opening either hides
			// the other.
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);

			break;
		case R.id.txt_mix_style_three:
			// Passing 58 lets the random index reach every case in Mix's switch, from 0 through
			// 57.
			Mix(58, 47);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.save:
			// Here only slot 3's child is enabled and slot 3 plays the scale1 animation; writing
			// to storage happens in the share case.
			layoutPhoto1.getChildAt(0).setEnabled(false);
			layoutPhoto2.getChildAt(0).setEnabled(false);
			layoutPhoto3.getChildAt(0).setEnabled(true);
			Animation am = AnimationUtils
					.loadAnimation(StyleThree01_21.this, R.anim.scale1);
			layoutPhoto3.startAnimation(am);
			break;
		case R.id.share:
			// lsave is rendered on the UI thread before the task starts, because getBitmapFromView
			// draws the views; the SaveThread constructor shows the progress dialog at once.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;

		case R.id.photo_1:
			// Each slot button enables exactly one of the three children and disables the other
			// two, then plays scale1 on the chosen layout.
			layoutPhoto1.getChildAt(0).setEnabled(true);
			layoutPhoto2.getChildAt(0).setEnabled(false);
			layoutPhoto3.getChildAt(0).setEnabled(false);

			Animation scaleAnim = AnimationUtils
					.loadAnimation(StyleThree01_21.this, R.anim.scale1);
			layoutPhoto1.startAnimation(scaleAnim);
			break;
		case R.id.photo2:
			layoutPhoto1.getChildAt(0).setEnabled(false);
			layoutPhoto2.getChildAt(0).setEnabled(true);
			layoutPhoto3.getChildAt(0).setEnabled(false);
			Animation anim = AnimationUtils
					.loadAnimation(StyleThree01_21.this, R.anim.scale1);
			layoutPhoto2.startAnimation(anim);
			break;

		case R.id.add_photo_1:
			layoutPhoto1.getChildAt(0).setEnabled(true);
			layoutPhoto2.getChildAt(0).setEnabled(false);
			layoutPhoto3.getChildAt(0).setEnabled(false);
			// The slot number must be stored before the gallery opens, because the crop result
			// reads isPhoto1 only after two separate activity returns.
			isPhoto1 = 1;
			i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras request a 3:4 aspect and 1200 × 1800 output; startCropImage passes the
			// same 3:4 aspect to the crop screen.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			layoutPhoto1.getChildAt(0).setEnabled(false);
			layoutPhoto2.getChildAt(0).setEnabled(true);
			layoutPhoto3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			layoutPhoto1.getChildAt(0).setEnabled(false);
			layoutPhoto2.getChildAt(0).setEnabled(false);
			layoutPhoto3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// Cancelled or failed results return here, so the super call at the end is reached only
		// for RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content is copied byte for byte into mFileTemp. Any failure here,
				// including a missing result intent, is caught and logged, and the crop screen is
				// then not started.
				InputStream inputStream = getContentResolver()
						.openInputStream(imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// The crop screen starts only after both streams are closed, so it reads the
				// complete copy in mFileTemp.
				startCropImage();

			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e2) {
					Log.e("<>", "Error while creating temp file", e2);
				}
			}

			break;

		// This path skips the copy and crops whatever mFileTemp already holds.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// A null image-path ends the call without touching any slot; otherwise the bitmap is
			// decoded from mFileTemp, the same path startCropImage handed to the crop screen.
			String path = imageReturnedIntent
					.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			// Removing before adding keeps exactly one child per slot layout. If isPhoto1 holds
			// any other value, no slot changes.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView photoView = new SandboxView(getBaseContext(), bPhoto1);
				layoutPhoto1.removeAllViews();
				layoutPhoto1.addView(photoView);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView photoView = new SandboxView(getBaseContext(), bPhoto2);
				layoutPhoto2.removeAllViews();
				layoutPhoto2.addView(photoView);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView photoView = new SandboxView(getBaseContext(), bPhoto3);
				layoutPhoto3.removeAllViews();
				layoutPhoto3.addView(photoView);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Sends mFileTemp's path to CropImage with scaling on and a 3:4 aspect; the result comes back
	 * to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Saves one bitmap in the background and then either shows a toast or opens a share chooser,
	 * depending on the share flag and whether saving succeeded.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * Starts empty, and savePhoto returns an empty string on failure, so an empty linkSave
		 * after the work means nothing was saved.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		/**
		 * The constructor runs on the thread that creates the task, which is the UI thread in
		 * onClick, so the dialog appears before the work begins; it is kept in the outer field
		 * savingProcessing, which onPostExecute dismisses.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_21.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The JPEG compression and file write run on the worker thread, which keeps them off
			// the UI thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty linkSave or share = false both lead to a toast that tells which. Only a saved file with
			// share = true opens the chooser.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree01_21.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				// The chooser offers the saved JPEG as a file Uri built from the path that
				// savePhoto returned.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));

				StyleThree01_21.this.startActivity(Intent.createChooser(
						sharingIntent, "Share via"));
			}
		}

	}

	/**
	 * Shared between SaveThread's constructor, which creates and shows the dialog, and
	 * onPostExecute, which dismisses it.
	 */
	ProgressDialog savingProcessing;

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Reads up to 1024 bytes at a time and writes only the bytes actually read; a 2500-byte
		// input is written as 1024, 1024 and 452 bytes. Neither stream is closed here, so the
		// caller must close both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	public String savePhoto(Bitmap newBackground) {
		// mkdir's result is not checked; if the folder exists the call does nothing, and if it
		// cannot be created the FileOutputStream below fails and the method returns "".
		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		folder.mkdir();
		Calendar c = Calendar.getInstance();

		StringBuffer strBuff = new StringBuffer();
		// Calendar.MONTH starts at 0, so January contributes "00".
		strBuff.append(fromInt(c.get(Calendar.MONTH)));
		strBuff.append(fromInt(c.get(Calendar.DATE)));
		strBuff.append(fromInt(c.get(Calendar.YEAR)));
		strBuff.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
		strBuff.append(fromInt(c.get(Calendar.MINUTE)));
		strBuff.append(fromInt(c.get(Calendar.SECOND)));
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String fileName = strBuff.toString();
		File f = new File(folder, fileName.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(f);
			// Encodes as JPEG at quality 100, the highest setting; the format stores no alpha
			// channel.
			newBackground.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan starts only after the stream is closed, so the scanner sees the finished
			// file; the full path returned here is what the share intent uses.
			scanPhoto(f.toString());
			return f.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads to at least two digits: 7 becomes "07", 12 stays "12", and a four-digit year passes
	 * through unchanged.
	 */
	public String fromInt(int val) {
		StringBuffer valStr = new StringBuffer();

		valStr.append(val < 10 ? "0" : "").append(val);
		return valStr.toString();
	}

	/**
	 * Kept as a field because the anonymous callbacks below reach the connection through it, and
	 * they run after scanPhoto has returned.
	 */
	MediaScannerConnection msConn;

	public void scanPhoto(final String imageFileName) {
		// connect() is asynchronous: the scan is requested only in onMediaScannerConnected, and
		// the connection is closed in onScanCompleted.
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						// A null MIME type lets the scanner infer the type from the .jpg
						// extension.
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					@Override
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();

	}

	// create bitmap from view and returns it
	public static Bitmap getBitmapFromView(View view) {

		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// lsave must already be laid out, because Bitmap.createBitmap throws for a zero width or
		// height. The background is drawn first so that view.draw paints the children over it, and
		// clearing a new ARGB_8888 bitmap to transparent leaves it fully transparent.
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then clear the canvas to
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
