/*
 * Builds a square collage screen from three photo slots, each a view wrapped in a CustomLayout
 * given a polygon of points scaled to the collage side, stacked over a background image inside
 * lsave. Picking a gallery image copies it into the shared temp file, sends that file through the
 * crop activity, then rebuilds the slot named by isPhoto1 from the cropped file. Other buttons
 * enable one slot's view and animate it, swap the background by view id or at random, or render
 * lsave to a bitmap that a background task writes as JPEG and can hand to a share chooser. The
 * three request codes chain in order: gallery result, copy, crop request, decode.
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

public class StyleThree01_22 extends Activity implements View.OnClickListener {

	/**
	 * Panel switched by onClick: txt_frame shows it and hides layoutStyle, txt_style does the
	 * reverse, and txt_close_layout hides it.
	 */
	private RelativeLayout layoutFrame;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the gallery
	 * and take-picture codes both lead into a crop request with the third code.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Set once in onCreate, on external storage when it is mounted and in the app's files
	 * directory otherwise. The gallery copy writes this same path, the crop activity receives it,
	 * and the crop result is decoded from it, so only one pick can be in progress at a time.
	 */
	private File mFileTemp;

	/**
	 * Root of the collage: its size is set in onCreate, it holds the background and all three
	 * slots, and it is the view rendered to a bitmap for sharing.
	 */
	private FrameLayout lsave;
	private ImageView imgFrame;
	private RelativeLayout layoutStyle;
	private TextView addPhoto1, addPhoto2, save, share, picOne, picTwo,
			addPhoto3, txtCloseStyle, txtShowStyle, txtMix;
	/**
	 * Screen width in pixels; widths and heights are both derived from it in onCreate.
	 */
	private int width;
	private int widths;
	private int heights;
	private int height;
	private int iStroke;
	/**
	 * Slot number, 1 to 3, that the next crop result is written into; each add-photo button sets
	 * it before starting the gallery request, and it starts at 1.
	 */
	private int isPhoto1 = 1;

	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	/**
	 * Polygon corners for the three slots, in pixels relative to the collage, filled once in
	 * onCreate.
	 */
	private List<Point> outlinePoints1, outlinePoints2, outlinePoints3;

	/**
	 * Each slot holds exactly one child at index 0; onClick enables or disables that child, and
	 * onActivityResult replaces it while keeping it the only child.
	 */
	private FrameLayout framePhoto1, framePhoto2, framePhoto3;
	/**
	 * Bottom layer of the collage, whose image Mix and ChoosePattern replace.
	 */
	private ImageView imgMid;

	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Assigned by each scanPhoto call and read back inside that call's own callbacks.
	 */
	MediaScannerConnection msConn;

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

		// The cast requires lsave's parent to be a LinearLayout; the params object is changed in
		// place before the first layout pass, so the new size takes effect when the screen is
		// first laid out.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both expressions reduce to the screen width, so the collage is a square as wide as the
		// screen; a 1080-pixel-wide screen gives 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// Integer division, e.g. 1080 / 38 = 28.
		iStroke = widths / 38;
		layoutParams.width = widths;
		layoutParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// temp file for picked images
		String state = Environment.getExternalStorageState();

		// Falls back to internal storage when external storage is not mounted, so a temp path
		// always exists.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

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
		// Slot 1 covers the left side, with a right edge bent at mid height. With a side of 1080
		// the corners are (21,21), (216,21), (432,540), (216,1058) and (21,1058), since 1080 ×
		// 0.02 = 21.6 truncates to 21; the list then repeats its first two points.
		outlinePoints1 = new ArrayList<Point>();

		outlinePoints1.add(new Point((int) (widths * 0.02f), (int) (heights
				* 0.02f)));
		outlinePoints1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));
		outlinePoints1.add(new Point((int) (widths * 0.4f), (int) (heights * 0.5f)));
		outlinePoints1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.98f)));
		outlinePoints1
				.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		outlinePoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		outlinePoints1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));

		// Each slot starts with a demo drawable until the user picks a photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_22.this, bPhoto1);
		// The slot's outline is handed to CustomLayout together with the view that shows the
		// bitmap.
		framePhoto1 = new CustomLayout(this, outlinePoints1, -1, 0);
		framePhoto1.addView(vPhoto1);

		// Slot 2 covers the upper right, from (0.22, 0.02) down to (0.42, 0.49) and out to (0.98,
		// 0.6). Its left edge runs 0.02 of the side to the right of slot 1's, so a narrow strip
		// lies between them.
		outlinePoints2 = new ArrayList<Point>();

		outlinePoints2.add(new Point((int) (widths * 0.22f), (int) (heights
				* 0.02f)));
		outlinePoints2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.49f)));
		outlinePoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.6f)));
		outlinePoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		outlinePoints2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
		outlinePoints2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.5f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_22.this, bPhoto2);
		framePhoto2 = new CustomLayout(this, outlinePoints2, -1, 0);
		framePhoto2.addView(vPhoto2);

		// Slot 3 covers the lower right and has four corners with no repeat. Its top edge, (0.42,
		// 0.51) to (0.98, 0.62), sits 0.02 of the side below slot 2's bottom edge; with a side of
		// 1080 the corners are (237,1058), (453,550), (1058,669) and (1058,1058).
		outlinePoints3 = new ArrayList<Point>();

		outlinePoints3.add(new Point((int) (widths * 0.22), (int) (heights * 0.98f)));
		outlinePoints3.add(new Point((int) (widths * 0.42), (int) (heights * 0.51f)));
		outlinePoints3.add(new Point((int) (widths * 0.98), (int) (heights * 0.62f)));
		outlinePoints3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_22.this, bPhoto3);
		framePhoto3 = new CustomLayout(this, outlinePoints3, -1, 0);
		framePhoto3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		// Order of addView sets the drawing order, because later children of a FrameLayout draw
		// over earlier ones: the background first, then slot 2, slot 1, and slot 3 on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(framePhoto2);
		lsave.addView(framePhoto1);

		lsave.addView(framePhoto3);
	}

	/**
	 * Math.random() is in [0, 1), so numberPattern is uniform over 0 to i-1; e.g. 0.6 × 58 = 34.8
	 * truncates to 34 and selects pattern_05. Values 0–29 map to color_01–color_30 and 30–57 to
	 * pattern_01–pattern_28, so with i = 58 every value hits a case, while a larger i can fall to
	 * default and leave the background unchanged.
	 */
	public void Mix(int i, int y) {
		int numberPattern = (int) (Math.random() * i);
		int typePattern = (int) (Math.random() * y);

		Log.d("MIX", numberPattern + " " + typePattern);

		switch (numberPattern) {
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
	 * Maps c1–c15 to color_01–color_15, p1–p15 to color_16–color_30, and p16–p43 to
	 * pattern_01–pattern_28, so p20 gives pattern_05. An id that matches none of them leaves the
	 * background as it was.
	 */
	public void ChoosePattern(View v) {
		int id = v.getId();
		switch (id) {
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

		default:
			switch (id) {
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
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// The first argument, 58, equals the number of cases Mix handles, so every random draw
			// changes the background.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		// Only slot 1's view is left enabled, and isPhoto1 is set before the pick so the later
		// crop result goes into slot 1. The aspect and output extras travel on the pick intent,
		// while the crop request sets its own 3:4 aspect in startCropImage.
		case R.id.add_photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;
			Intent intentpic2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intentpic2.putExtra("aspectX", 3);
			intentpic2.putExtra("aspectY", 4);
			intentpic2.putExtra("outputX", 1200);
			intentpic2.putExtra("outputY", 1800);

			startActivityForResult(intentpic2, REQUEST_CODE_GALLERY);

			break;
		// Selects slot 1 without picking an image and plays the scale1 animation on it.
		case R.id.photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation load = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto1.startAnimation(load);

			break;

		case R.id.add_photo_2:

			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;

			Intent intentpic1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentpic1.putExtra("aspectX", 3);
			intentpic1.putExtra("aspectY", 4);
			intentpic1.putExtra("outputX", 1200);
			intentpic1.putExtra("outputY", 1800);
			startActivityForResult(intentpic1, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:

			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);

			Animation load2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto2.startAnimation(load2);

			break;
		// The view is drawn into a bitmap here on the UI thread; only the file writing runs in the
		// background task, with share set to true.
		case R.id.share:

			Bitmap b = getBitmapFromView(lsave);
			SaveThread thread = new SaveThread(b, true);
			thread.execute();

			break;
		// The view with id save selects slot 3 and animates it, just as photo_1 and photo2 do for
		// the first two slots.
		case R.id.save:

			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);

			Animation load3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto3.startAnimation(load3);

			break;
		case R.id.txt_add_photo3:

			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);
			
			isPhoto1 = 3;

			Intent intentpic3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentpic3.putExtra("aspectX", 3);
			intentpic3.putExtra("aspectY", 4);
			intentpic3.putExtra("outputX", 1200);
			intentpic3.putExtra("outputY", 1800);
			startActivityForResult(intentpic3, REQUEST_CODE_GALLERY);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns before any handling and also skips the super call
		// at the end.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// The picked content is copied into mFileTemp so the crop activity can work on a file
			// path. If opening or copying throws, the error is logged and no crop is started, so
			// the slot keeps its current image.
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

				Log.e("<>", "Error while creating temp file", e);
			}

			break;

		// Goes straight to cropping whatever mFileTemp holds.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		// A missing image-path extra ends handling here. Otherwise the returned path only allows
		// the update to proceed; the bitmap itself is decoded from mFileTemp.
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// removeAllViews before addView keeps the new view as the single child at index 0,
			// which the enable and disable calls in onClick depend on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);

				framePhoto1.removeAllViews();
				framePhoto1.addView(vPhoto1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);

				framePhoto2.removeAllViews();
				framePhoto2.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);

				framePhoto3.removeAllViews();
				framePhoto3.addView(vPhoto3);
			}

			break;

		default:
			break;
		}

		// Reached only when the result was OK and no early return happened in the crop case.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the temp file path to the crop activity with a fixed 3:4 aspect and asks for the
	 * result under the crop request code.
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
	 * Copies in 1024-byte chunks until read returns -1; empty input writes nothing. Neither stream
	 * is closed here, so the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Progress dialog shared through this field, replaced by each SaveThread constructor and
	 * dismissed in onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * The constructor runs on the caller's thread and shows the dialog at once, so it is built on
	 * the UI thread in onClick. doInBackground writes the file, and onPostExecute runs back on the
	 * UI thread to report the result or share it.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays empty until savePhoto returns; an empty value after the save means the file was
		 * not written.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share = false;

		public SaveThread(Bitmap b, boolean share) {
			bitmap = b;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_22.this);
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
			// An empty linkSave is how savePhoto reports failure. A failed save shows its own
			// toast, and a successful save without share shows the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_22.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (share == false) {
				Toast.makeText(StyleThree01_22.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();

			} else {

				final Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				emailIntent.setType("image/*");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Here is the share content body");
				File file = new File(linkSave);
				Uri uri = Uri.fromFile(file);
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(emailIntent, "Share via"));

			}
		}

	}

	/**
	 * Writes the bitmap as a JPEG into a ViMag folder on external storage and returns its path, or
	 * an empty string if any step throws. The result of mkdir is not checked; if the folder is
	 * missing, opening the stream throws and the empty string is returned.
	 */
	public String savePhoto(Bitmap bmp) {

		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		FileOutputStream out = null;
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
		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
			// scan so the media scanner reads the complete file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads to at least two digits: fromInt(7) gives "07" and fromInt(12) gives "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() returns at once. The scan starts in onMediaScannerConnected, and the connection is
	 * closed in onScanCompleted once the file has been indexed.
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
	 * Renders the view at its current laid-out size, so it must run after layout, since
	 * createBitmap rejects a width or height of zero. ARGB_8888 uses 4 bytes per pixel, so a 1080
	 * by 1080 collage needs 4,665,600 bytes. The background drawable is drawn first when present;
	 * otherwise the canvas is left transparent.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
		view.draw(canvas);
		return returnedBitmap;
	}
}
