/*
 * Builds a three-photo collage screen: a background image (imgMid) sits under three clipped photo
 * frames inside the square root layout lsave, and buttons change the background, pick photos or
 * share the result. Picking a photo runs a chain of activities. The gallery result is copied into
 * the temp file mFileTemp, the crop activity is started on that file, and the cropped bitmap is
 * decoded from the same file into the frame named by isPhoto1. Sharing renders lsave into a
 * bitmap, and SaveThread writes it as a JPEG in the background, asks the media scanner to index
 * it, then opens a share chooser. ChoosePattern sets the background from a palette and Mix sets it
 * at random, both drawing on the same thirty colors and twenty-eight patterns.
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

public class StyleThree01_09 extends Activity implements View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, to tell the
	 * gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Temp file shared by the whole pick-and-crop chain: the picked image is copied here, the crop
	 * activity is pointed at it, and the cropped bitmap is decoded back from it.
	 */
	private File mFileTemp;
	/**
	 * Root of the collage; what it contains is exactly what getBitmapFromView renders for sharing.
	 */
	private FrameLayout lsave;
	private int width, height;
	/**
	 * Which frame (1, 2 or 3) the next crop result goes to. The add-photo buttons set it before
	 * opening the gallery, and onActivityResult reads it.
	 */
	private int isPhoto1 = 1;
	private int iStroke;
	private int heights, widths;
	private TextView picOne, picTwo;
	private TextView addPhoto1, addPhoto2, share, save, txtCloseStyle,
			txtShowStyle, addPhoto3, txtMix;
	private View vPhoto1, vPhoto2, vPhoto3;
	private ImageView imgFrame, imgMid;
	private FrameLayout photoFrameOne, photoFrameTwo, photoFrameThree;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Each list holds the points, in pixels of lsave, that are handed to one frame's CustomLayout.
	 */
	private List<Point> clipPointsOne, clipPointsTwo, clipPointsThree;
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

		// width and height are the display size in pixels, and only width is used below to size
		// the collage.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout; any other parent throws
		// ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both sides come out equal to the screen width, so the collage is a square. On a
		// 1080-pixel-wide screen heights and widths are both 1080, and iStroke is 1080 / 38 = 28
		// after integer division.
		heights = (width * 12) / 12;
		widths = (width * 5) / 5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes on external storage when it is mounted, otherwise in the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// createFromAsset throws a RuntimeException if the asset cannot be loaded, so the font
		// must ship in assets.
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

		// Points are fractions of the collage size, truncated to int. For a size of 1080, 0.94
		// gives 1015 and 0.50 gives 540. This list holds the top-left, top-right and left-middle
		// points, then repeats the first two.
		clipPointsOne = new ArrayList<Point>();
		clipPointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		clipPointsOne.add(new Point((int) (widths * 0.94f),
				(int) (heights * 0.02f)));
		clipPointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.50f)));

		clipPointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		clipPointsOne.add(new Point((int) (widths * 0.94f),
				(int) (heights * 0.02f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// Each frame starts with a demo bitmap wrapped in a SandboxView as its only child; a
		// cropped photo later replaces it.
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrameOne = new CustomLayout(this, clipPointsOne, Color.WHITE,
				0);
		photoFrameOne.addView(vPhoto1);

		// Frame two's six points: top-right, the left edge at 52% height, bottom-left,
		// bottom-middle, then the top-right and left-edge points again.
		clipPointsTwo = new ArrayList<Point>();
		clipPointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		clipPointsTwo.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.52f)));
		clipPointsTwo.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));

		clipPointsTwo.add(new Point((int) (widths * 0.5f),
				(int) (heights * 0.98f)));
		clipPointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		clipPointsTwo.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.52f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrameTwo = new CustomLayout(this, clipPointsTwo, Color.WHITE,
				0);
		photoFrameTwo.addView(vPhoto2);

		// Frame three's points sit on the right side: (98%, 6%), (98%, 98%) and (52%, 98%), then
		// the first two again. The x factors are double literals, and the int cast truncates them
		// the same way.
		clipPointsThree = new ArrayList<Point>();
		clipPointsThree.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.06f)));
		clipPointsThree.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.98f)));
		clipPointsThree.add(new Point((int) (widths * 0.52),
				(int) (heights * 0.98f)));

		clipPointsThree.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.06f)));
		clipPointsThree.add(new Point((int) (widths * 0.98),
				(int) (heights * 0.98f)));

		// Frame three starts with the same demo drawable as frame one, decoded into its own
		// bitmap.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrameThree = new CustomLayout(this, clipPointsThree,
				Color.WHITE, 0);
		photoFrameThree.addView(vPhoto3);

		// FrameLayout draws children in the order they are added. The background therefore goes
		// first, and frame three, added last, is drawn over frames two and one. removeAllViews
		// clears whatever the layout inflated into lsave before the collage is assembled.
		imgMid.setImageResource(R.drawable.color_02);
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrameTwo);
		lsave.addView(photoFrameOne);
		lsave.addView(photoFrameThree);
	}

	/**
	 * Math.random() is below 1, so i lies in 0 to count_style - 1. For example, 0.5 × 58 gives 29,
	 * which selects color_30. Indexes 0–29 select color_01 to color_30 and 30–57 select pattern_01
	 * to pattern_28, the same order ChoosePattern uses. j is drawn from count2 and only written to
	 * the log with i.
	 */
	public void Mix(int count_style, int count2) {
		int i = (int) (Math.random() * count_style);
		int j = (int) (Math.random() * count2);

		Log.d("MIX", "" + i + " " + j);
		switch (i) {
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

		// An index of 58 or more, possible only with a larger count_style, leaves the background
		// unchanged.
		default:
			break;
		}
	}

	/**
	 * Sets the background from a palette view's id. c1–c15 give color_01 to color_15, p1–p15 give
	 * color_16 to color_30, and p16–p43 give pattern_01 to pattern_28. Any other id leaves the
	 * background as it is.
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

	/*******************************************************************
	 * 
	 * onClick To Customize
	 ********************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		// The frame panel and the style panel are shown one at a time: opening either one hides
		// the other.
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_mix_style_three:
			// 30 colors plus 28 patterns gives 58 background choices, matching the 58 cases in
			// Mix.
			int count_style = 30 + 28;
			int count_pattern = 47;
			Mix(count_style, count_pattern);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		// Each slot button enables only its own frame's view and disables the other two.
		// getChildAt(0) relies on each frame holding exactly one child. onCreate and
		// onActivityResult keep this by removing all views before adding a new one.
		case R.id.add_photo_1:
			photoFrameOne.getChildAt(0).setEnabled(true);
			photoFrameTwo.getChildAt(0).setEnabled(false);
			photoFrameThree.getChildAt(0).setEnabled(false);

			// isPhoto1 must be set before the gallery opens, because the crop result arrives later
			// and only this field tells onActivityResult which frame to fill.
			isPhoto1 = 1;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// These extras go with the gallery pick. The 3:4 crop aspect is set again in
			// startCropImage, on the intent the crop activity receives.
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			photoFrameOne.getChildAt(0).setEnabled(false);
			photoFrameTwo.getChildAt(0).setEnabled(true);
			photoFrameThree.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;

		// Selects frame one without picking a new photo, and plays the scale1 animation on it to
		// mark it.
		case R.id.photo_1:
			photoFrameOne.getChildAt(0).setEnabled(true);
			photoFrameTwo.getChildAt(0).setEnabled(false);
			photoFrameThree.getChildAt(0).setEnabled(false);

			Animation animPhoto1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrameOne.startAnimation(animPhoto1);
			break;

		case R.id.photo2:
			photoFrameOne.getChildAt(0).setEnabled(false);
			photoFrameTwo.getChildAt(0).setEnabled(true);
			photoFrameThree.getChildAt(0).setEnabled(false);

			Animation animPhoto2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrameTwo.startAnimation(animPhoto2);
			break;

		case R.id.txt_add_photo3:
			photoFrameOne.getChildAt(0).setEnabled(false);
			photoFrameTwo.getChildAt(0).setEnabled(false);
			photoFrameThree.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;

		// Selects frame three and animates it, the same steps the photo_1 and photo2 buttons take
		// for their own frames.
		case R.id.save:
			photoFrameOne.getChildAt(0).setEnabled(false);
			photoFrameTwo.getChildAt(0).setEnabled(false);
			photoFrameThree.getChildAt(0).setEnabled(true);

			Animation animPhoto3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrameThree.startAnimation(animPhoto3);
			break;

		// The view is rendered here on the UI thread; only the JPEG encoding and file write move
		// to SaveThread.
		case R.id.share:
			Bitmap bitmap = getBitmapFromView(lsave);
			SaveThread spl = new SaveThread(bitmap, true);
			spl.execute();
			break;
		}
	}

	/**
	 * Runs savePhoto off the UI thread. The constructor shows the progress dialog, so the task
	 * must be built on the UI thread, as onClick does; onPostExecute dismisses the dialog. The
	 * saved path travels from doInBackground to onPostExecute through linkSave, not through the
	 * task's result type.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Stays empty until doInBackground stores savePhoto's result, and stays empty when the
		 * save fails.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmapSave, boolean isShare) {
			bitmap = bitmapSave;
			share = isShare;
			savingProcessing = new ProgressDialog(StyleThree01_09.this);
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
			// An empty linkSave means savePhoto failed. The toast branch runs both when sharing
			// was not requested and when the save failed, and tells which.
			if (!linkSave.equals("") && share) {
				// This local Intent shadows the boolean field share from here on; the condition
				// above already read the field.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				share.putExtra(android.content.Intent.EXTRA_TEXT,
						"Here is the share content body");
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			} else {
				Toast.makeText(StyleThree01_09.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Progress dialog of the current SaveThread, created in its constructor and dismissed in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped, leaving every frame as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// Copies the picked image's content stream into mFileTemp, so the crop activity works
			// on a plain file path, then starts the crop. If any step throws, the error is logged
			// and no crop starts.
			try {
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e2) {
					Log.e("<>", "Error while creating temp file", e2);
				}
			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:

			// Starts the crop on mFileTemp as it is, with no copy step.
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			// A null path leaves the frames unchanged and returns before super.onActivityResult is
			// called.
			if (path == null) {
				return;
			}

			if (isPhoto1 == 1) {
				// The bitmap is read back from mFileTemp, the path the crop was started on, not
				// from the returned path. The frame's old view is removed and a new SandboxView
				// wraps the new bitmap.
				String pathPhoto = mFileTemp.getPath();
				bPhoto1 = BitmapFactory.decodeFile(pathPhoto);
				View vPhotoOneCropped = new SandboxView(getBaseContext(),
						bPhoto1);

				photoFrameOne.removeAllViews();
				photoFrameOne.addView(vPhotoOneCropped);

			} else if (isPhoto1 == 2) {
				String pathPhoto = mFileTemp.getPath();
				bPhoto2 = BitmapFactory.decodeFile(pathPhoto);
				View vPhotoTwoCropped = new SandboxView(getBaseContext(),
						bPhoto2);

				photoFrameTwo.removeAllViews();
				photoFrameTwo.addView(vPhotoTwoCropped);
			} else if (isPhoto1 == 3) {
				String pathPhoto = mFileTemp.getPath();
				bPhoto3 = BitmapFactory.decodeFile(pathPhoto);
				View vPhotoThreeCropped = new SandboxView(getBaseContext(),
						bPhoto3);

				photoFrameThree.removeAllViews();
				photoFrameThree.addView(vPhotoThreeCropped);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop activity on mFileTemp with SCALE set and a 3:4 aspect ratio. Its result
	 * returns under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Reads in 1024-byte chunks until read returns -1. Each pass writes only the bytesRead
		// that were filled, so a short last read is not padded. Empty input writes nothing.
		// Neither stream is closed here; the caller owns both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/*************************************************************
	 * 
	 * Save Photo
	 **************************************************************/

	public String savePhoto(Bitmap b) {
		File dirImages = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir's result is ignored. If the folder is missing and cannot be made, opening the file
		// below throws and the method returns "".
		dirImages.mkdir();
		Bitmap bmp = b;
		FileOutputStream fos = null;
		Calendar now = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String temp = fromInt(now.get(Calendar.MONTH))
				+ fromInt(now.get(Calendar.DATE))
				+ fromInt(now.get(Calendar.YEAR))
				+ fromInt(now.get(Calendar.HOUR_OF_DAY))
				+ fromInt(now.get(Calendar.MINUTE))
				+ fromInt(now.get(Calendar.SECOND));

		// For month index 2, day 5, hour 14, minute 7 and second 9, the parts are 02, 05, the
		// four-digit year, 14, 07 and 09, joined with no separators before ".jpg".
		File file = new File(dirImages, temp.toString() + ".jpg");
		try {
			fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
			// scan, so the scanner sees the complete file. If compress, flush or close throws, the
			// stack trace is printed and "" is returned.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			scanPhoto(file.toString());

			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Left-pads one-digit values with a zero: 7 becomes "07", while 12 and a four-digit year pass
	 * through unchanged.
	 */
	public String fromInt(int num) {
		return num < 10 ? "0" + num : String.valueOf(num);
	}

	/**
	 * Kept in a field because the callback below uses it after connect returns. Each scanPhoto
	 * call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connecting is asynchronous: connect returns at once, the scan is requested in
	 * onMediaScannerConnected, and the connection is closed in onScanCompleted. A null MIME type
	 * leaves the scanner to infer the type from the file extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_09.this,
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

	// Renders the view, including its background, into a new bitmap
	public static Bitmap getBitmapFromView(View view) {
		// createBitmap throws IllegalArgumentException when the view's width or height is 0, as
		// before layout, so this must run after the view is laid out. The bitmap has the view's
		// size in pixels.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		// Draws the view and its children over the background already on the canvas.
		view.draw(canvas);
		return returnedBitmap;
	}
}
