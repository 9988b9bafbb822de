/*
 * Builds a square photo collage screen: a background image at the bottom, with three shaped photo
 * slots layered over it. Each slot is a CustomLayout holding one SandboxView of a bitmap. Taps in
 * onClick enable one slot's view, pick a gallery image for slot one or two, shuffle or set the
 * background, or snapshot the whole collage. A picked image goes from the gallery to a temp file
 * through copyStream, then to CropImage, then back to onActivityResult, where isPhoto1 decides
 * which slot's view is replaced. Save and share both render the collage to a bitmap on the UI
 * thread, then SaveThread writes it as a JPEG under ViMag, asks the media scanner to scan it, and
 * either reports the result or shares the file.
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
 * Handles its own taps as the OnClickListener of every button wired in onCreate.
 */
public class StyleThree01_47 extends Activity implements
		View.OnClickListener {
	/**
	 * Stroke unit, one thirty-eighth of the collage width. A 1080-pixel screen gives 1080 / 38 =
	 * 28 after integer division. Only f2's constructor reads it, multiplied by 0f.
	 */
	private int iStroke;
	MediaScannerConnection msConn;
	ProgressDialog savingProcessing;
	private ImageView imgFrame;
	private TextView save;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView picOne;
	private TextView picTwo;
	private TextView share;

	private TextView addPhoto3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes sent with startActivityForResult and matched in onActivityResult. Each must
	 * stay distinct so that every result reaches the right case.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private RelativeLayout layoutFrame;
	/**
	 * One temp file is shared by every pick: the gallery copy is written here, the cropper is
	 * pointed at it, and the crop result is decoded from it. A new pick overwrites the previous
	 * one.
	 */
	private File mFileTemp;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	/**
	 * Slot that the next crop result goes into: 1 for f1, 2 for f2, 3 for f3. It is set when a
	 * pick starts and read in onActivityResult once the crop returns.
	 */
	private int isPhoto1 = 1;
	private View vPhoto1;

	private View vPhoto2;
	private View vPhoto3;
	private FrameLayout lsave;
	/**
	 * Corner lists, in pixels of the collage, handed to each slot's CustomLayout.
	 */
	private List<Point> pointsOne;

	private List<Point> pointsTwo;
	private List<Point> pointsThree;

	/**
	 * Slot containers. Each holds one child, the SandboxView at index 0, which onClick enables or
	 * disables and onActivityResult replaces.
	 */
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;

	private TextView txtShowStyle;
	private TextView txtCloseStyle;
	private ImageView imgMid;
	private RelativeLayout layoutStyle;
	private TextView txtMix;

	/**
	 * Screen size in pixels, and the collage size derived from it in onCreate.
	 */
	private int height;
	private int width;
	private int heights;
	private int widths;

	/**
	 * Sizes the collage, wires the buttons, picks the temp file location, builds the three slots
	 * from their corner lists and stacks them over the background. The other methods use the views
	 * and slots set up here, so this must run first.
	 */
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
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast assumes lsave's parent is a LinearLayout; otherwise a ClassCastException ends
		// onCreate. The params object is changed in place below.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both factors cancel (12 / 12 and 5 / 5), so the collage is a square as wide as the
		// screen: a 1080-pixel-wide screen gives 1080 × 1080. The multiplication comes first, so
		// integer division loses nothing.
		heights = width * 12 / 12;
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
		// The temp file goes to the root of external storage when it is mounted, and to the app's
		// private files directory otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads font.ttf from assets once and applies it to every label.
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
		// Slot one is a pentagon: the square inset by 2%, with its bottom-right corner cut along a
		// diagonal from (98%, 38%) to (38%, 98%). At 1080 pixels the float products are truncated,
		// giving (21,21), (1058,21), (1058,410), (410,1058) and (21,1058).
		pointsOne = new ArrayList<Point>();
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.38f)));
		pointsOne.add(new Point((int) (widths * 0.38f),
				(int) (heights * 0.98f)));
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));

		// Slots start with bundled demo images, so the collage is filled before any pick.
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(StyleThree01_47.this, pointsOne, Color.WHITE,
				0);
		f1.addView(vPhoto1);
		// Slot two is the bottom-right triangle with corners (40%, 98%), (98%, 98%) and (98%,
		// 40%); the fourth and fifth points repeat the first two. Its diagonal has x + y = 138%
		// against 136% for slot one's cut, so a strip of background shows between the two.
		pointsTwo = new ArrayList<Point>();
		pointsTwo.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.98f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.4f)));
		pointsTwo.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.98f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		// The stroke argument works out to 0, because iStroke is multiplied by 0f.
		f2 = new CustomLayout(StyleThree01_47.this, pointsTwo, Color.WHITE,
				(int) (iStroke * 0f));
		f2.addView(vPhoto2);

		// Slot three is given a single point, at (2%, 51%) of the collage.
		pointsThree = new ArrayList<Point>();
		pointsThree.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(StyleThree01_47.this, pointsThree, Color.WHITE,
				0);
		f3.addView(vPhoto3);

		// The starting background is color_02, one of the images that Mix and ChoosePattern can
		// also set.
		imgMid.setImageResource(R.drawable.color_02);
		// Children are cleared and re-added in drawing order. imgMid goes first so it sits
		// beneath, then f1, f2 and f3, with each later slot drawn over the earlier ones where they
		// overlap.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);

	}

	// Picks a random background out of the first z colors and patterns
	public void Mix(int z, int n) {
		// p picks the background uniformly from 0 to z − 1. With Mix(58, 47), Math.random() = 0.6
		// gives (int) 34.8 = 34, which selects pattern_05. Cases 0–29 map to color_01–color_30 and
		// 30–57 to pattern_01–pattern_28, so a z above 58 can yield a p with no case, which leaves
		// the background unchanged.
		int p = (int) (Math.random() * z);
		// u is drawn from 0 to n − 1 but only goes to the log line below.
		int u = (int) (Math.random() * n);
		Log.d("MIX", p + " " + u);
		switch (p) {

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
	 * Sets the background from the id of the tapped swatch: c1–c15 map to color_01–color_15,
	 * p1–p15 to color_16–color_30, and p16–p43 to pattern_01–pattern_28. These are the same 58
	 * images Mix draws from. An id with no case leaves the background as it was.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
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

		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches taps by view id. txt_style and txt_frame each show their own panel and hide
		// the other one, so opening a panel leaves only that panel visible.
		switch (v.getId()) {
		case R.id.txt_mix_style_three:
			// 58 covers every case in Mix; the 47 only reaches its log line.
			Mix(58, 47);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.photo_1:

			// Enables the chosen slot's view and disables the other two. Child 0 is always the
			// slot's current SandboxView, because onActivityResult swaps it with removeAllViews
			// followed by addView. The scale1 animation then plays on that slot's container.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animaa = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animaa);
			break;
		case R.id.photo2:

			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation animaaa = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animaaa);
			break;
		case R.id.add_photo_1:

			// Same enable pattern as photo_1. isPhoto1 then records slot one, so onActivityResult
			// puts the cropped image there once the gallery and crop steps return.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// The gallery picker is started with aspect and output extras; the 3:4 crop itself is
			// requested later, in startCropImage.
			Intent open = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			open.putExtra("aspectX", 3);
			open.putExtra("aspectY", 4);
			open.putExtra("outputX", 1200);
			open.putExtra("outputY", 1800);
			startActivityForResult(open, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:

			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent opens = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			opens.putExtra("aspectX", 3);
			opens.putExtra("aspectY", 4);
			opens.putExtra("outputX", 1200);
			opens.putExtra("outputY", 1800);
			startActivityForResult(opens, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			Intent them = new Intent(Intent.ACTION_VIEW);
			// Opens the URI held in string resource app_add with whatever app handles ACTION_VIEW
			// for it; no result comes back.
			them.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(them);
			break;
		case R.id.save:
			// The snapshot is taken here on the UI thread, and only the file writing moves to
			// SaveThread.
			Bitmap bitmapx = getBitmapFromView(lsave);
			new SaveThread(bitmapx, false).execute();
			break;
		case R.id.share:
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return early, before super.onActivityResult is reached; crop
		// results with no path return early too.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content URI is copied byte for byte into mFileTemp, since the cropper
				// is given a file path. If opening or copying throws, including when data is null,
				// the error is logged and no crop starts, so the slot keeps its old image.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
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

		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the bitmap is decoded from mFileTemp,
			// the path that startCropImage gave the cropper.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			// isPhoto1 picks the slot. The old bitmap reference is dropped, the file is decoded
			// again, and the slot's only child is replaced, so getChildAt(0) in onClick reaches
			// the new view.
			if (isPhoto1 == 1) {
				bPhoto1 = null;
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView s = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(s);
			} else if (isPhoto1 == 2) {
				bPhoto2 = null;
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView b = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(b);
			} else if (isPhoto1 == 3) {
				bPhoto3 = null;
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView p = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(p);

			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches CropImage on the temp file with scaling on and a fixed 3:4 aspect; its result comes
	 * back under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only the bytesRead filled bytes on each pass. A
	 * 2500-byte stream read in full blocks is written as 1024, 1024 and 452. Neither stream is
	 * closed here, so callers must close both.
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
	 * Writes the bitmap as a quality-100 JPEG into ViMag under external storage, asks the media
	 * scanner to scan it, and returns its path. Any exception is printed and turns into an empty
	 * string, which SaveThread treats as failure. The result of mkdir is not checked, so an
	 * existing folder is simply reused.
	 */
	public String savePhoto(Bitmap b) {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard, "ViMag");
		dir.mkdir();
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
		String result = date.toString();
		File ok = new File(dir, result + ".jpg");
		try {
			FileOutputStream fOut = new FileOutputStream(ok);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
			String link = ok.toString();
			scanPhoto(link);
			return (ok.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads one-digit values with a leading zero: 7 becomes "07", 12 stays "12", and a four-digit
	 * year passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The sequence is connect, then scan once connected, then disconnect when the scan completes.
	 * The callbacks read msConn, so the field must be assigned before connect() is called. Each
	 * call replaces msConn with a new connection.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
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

	/**
	 * Runs savePhoto off the UI thread and reports the outcome afterwards. The constructor runs on
	 * the caller's thread and shows the progress dialog at once, keeping it in the activity's
	 * savingProcessing so onPostExecute can dismiss it. The share flag chooses between a toast and
	 * a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts empty and is set from savePhoto's return value; it stays empty when saving fails.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_47.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... nothings) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty path means the save failed. In that case a failure toast is shown even when
			// sharing was requested, so the chooser only opens for a file that exists.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree01_47.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				{
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("image/*");
					i.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
					i.putExtra(Intent.EXTRA_TEXT,
							"Here is the share content body");
					Uri uri = Uri.fromFile(new File(linkSave));
					if (uri != null)
						i.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(i, "Share via"));

				}
			}
		}
	}

	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current size, drawing the background
	 * first and then the view and its children over it. The view must already be laid out, because
	 * a zero width or height makes createBitmap throw. At four bytes per pixel, a 1080 × 1080
	 * collage takes 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

}
