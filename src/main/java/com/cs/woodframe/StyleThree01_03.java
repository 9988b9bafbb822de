/*
 * Builds a square collage of three photos over a chosen or random background, lets the user
 * replace each photo through a gallery pick and a crop step, and saves the rendered collage as a
 * JPEG to share. onCreate sizes the square from the screen width, cuts it into three rectangular
 * regions and stacks them above the background image. A photo button records the target region in
 * isPhoto1 and starts a pick; onActivityResult copies the picked image into mFileTemp, sends it
 * through CropImage, then decodes the cropped file into the recorded region. Share renders the
 * square to a bitmap, and SaveThread writes it, registers it with the media scanner and opens a
 * share chooser.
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

public class StyleThree01_03 extends Activity implements View.OnClickListener {
	/**
	 * Name of the shared working file. Each pick overwrites it, the crop step is pointed at it,
	 * and the crop result is decoded from it.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * The pick intents in onClick pass the literal 1, which equals this value, so picked images
	 * are handled by the gallery branch of onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Set once in onCreate. It lives on external storage when that is mounted and in the app's
	 * private files directory otherwise.
	 */
	private File mFileTemp;

	/**
	 * Corners of the three photo regions in pixels, inside a square whose side is widths by
	 * heights.
	 */
	private List<Point> outlinePoints1, outlinePoints2, outlinePoints3;

	private FrameLayout photoFrame1, photoFrame2, photoFrame3, lsave;
	private ImageView imgFrame;
	private View vPhoto1, vPhoto2, vPhoto3;
	private TextView addPhoto1, addPhoto2, picOne, picTwo, share;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private ImageView imgMid;
	/**
	 * Raw screen size in pixels, read from the default display in onCreate.
	 */
	private int height;
	private int width;
	/**
	 * Side lengths of the collage square. Both come out equal to the screen width.
	 */
	private int heights;
	private int widths;
	private int iStroke;
	/**
	 * Region that the next crop result goes into: 1, 2 or 3. It is set just before a pick starts
	 * and read in the crop branch of onActivityResult; any other value drops the result.
	 */
	private int isPhoto1 = 1;
	/**
	 * Replaced on each scanPhoto call. The scanner callbacks read it, so it must still hold that
	 * call's connection when they run.
	 */
	MediaScannerConnection msConn;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle, txtMix;
	/**
	 * Shared by SaveThread: its constructor creates and shows the dialog, and onPostExecute
	 * dismisses it.
	 */
	ProgressDialog savingProcessing;
	private TextView save, addPhoto3;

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

		// The cast needs layout_root to sit inside a LinearLayout; any other parent throws
		// ClassCastException. The params are edited in place during onCreate, before the first
		// layout pass reads them.
		LinearLayout.LayoutParams rParam = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both factors reduce to 1, so the square's side equals the screen width. With a 1080 px
		// wide screen, heights = 1080, widths = 1080 and iStroke = 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		rParam.width = widths;
		rParam.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The fallback keeps mFileTemp usable when external storage is not mounted.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// createFromAsset throws a RuntimeException if the asset cannot be loaded, which would
		// stop onCreate here.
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
		// photo frame 1

		outlinePoints1 = new ArrayList<Point>();
		// Region 1 is the left column, x from 2% to 50% and y from 2% to 98% of the square. On a
		// 1080 px square, 1080 * 0.02f = 21.6 truncates to 21 and 1080 * 0.98f = 1058.4 to 1058,
		// so the corners are (21,21), (540,21), (540,1058) and (21,1058).
		outlinePoints1
				.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		outlinePoints1
				.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		outlinePoints1
				.add(new Point((int) (widths * 0.5f), (int) (heights * 0.98f)));
		outlinePoints1
				.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		// The last two points repeat the first two, so the list holds six points for four corners.
		// The other two regions follow the same pattern.
		outlinePoints1
				.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		outlinePoints1
				.add(new Point((int) (widths * 0.5f), (int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// The region starts with a bundled demo image. onActivityResult later replaces this child
		// with a view of the cropped photo.
		vPhoto1 = new SandboxView(StyleThree01_03.this, bPhoto1);
		photoFrame1 = new CustomLayout(StyleThree01_03.this, outlinePoints1, -1,
				0);
		photoFrame1.addView(vPhoto1);

		// photo frame 2

		outlinePoints2 = new ArrayList<Point>();
		// Region 2 is the upper right cell, x from 52% to 98% and y from 2% to 50%. On 1080 px
		// that is (561,21) to (1058,540), leaving a gap of about 21 px from region 1.
		outlinePoints2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
		outlinePoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		outlinePoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.50f)));
		outlinePoints2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.50f)));
		outlinePoints2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
		outlinePoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_03.this, bPhoto2);
		photoFrame2 = new CustomLayout(StyleThree01_03.this, outlinePoints2, -1,
				0);
		photoFrame2.addView(vPhoto2);

		// photo frame 3

		outlinePoints3 = new ArrayList<Point>();
		// Region 3 is the lower right cell, y from 52% to 98%. Its x factors are double literals,
		// but on 1080 px they truncate to the same 561 and 1058 as region 2.
		outlinePoints3
				.add(new Point((int) (widths * 0.52), (int) (heights * 0.52f)));
		outlinePoints3
				.add(new Point((int) (widths * 0.98), (int) (heights * 0.52f)));
		outlinePoints3
				.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
		outlinePoints3
				.add(new Point((int) (widths * 0.52), (int) (heights * 0.98f)));
		outlinePoints3
				.add(new Point((int) (widths * 0.52), (int) (heights * 0.52f)));
		outlinePoints3
				.add(new Point((int) (widths * 0.98), (int) (heights * 0.52f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_03.this, bPhoto3);
		photoFrame3 = new CustomLayout(StyleThree01_03.this, outlinePoints3, -1,
				0);
		photoFrame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);

		// imgMid must end up without a parent before it is re-added, or addView throws
		// IllegalStateException. Clearing lsave detaches it if the layout placed it there. Views
		// added later draw on top, so the background goes first and the three regions cover it.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);

	}

	/**
	 * Replaces the background with a random drawable. The indices follow the same order as
	 * ChoosePattern: 0 to 29 give color_01 to color_30, and 30 to 57 give pattern_01 to
	 * pattern_28.
	 */
	public void Mix(int countBkg, int countFrame) {

		// Math.random() returns a value in [0, 1), so mybg runs from 0 to countBkg - 1. With
		// countBkg = 58, a draw of 0.5 gives 29, which selects color_30. An index with no case
		// leaves the background unchanged.
		int mybg = (int) (Math.random() * countBkg);

		int myfr = (int) (Math.random() * countFrame);
		Log.d("MIX", mybg + " " + myfr);
		switch (mybg) {
		case 0: {
			imgMid.setImageResource(R.drawable.color_01);
			break;
		}
		case 1: {
			imgMid.setImageResource(R.drawable.color_02);
			break;
		}
		case 2: {
			imgMid.setImageResource(R.drawable.color_03);
			break;
		}
		case 3: {
			imgMid.setImageResource(R.drawable.color_04);
			break;
		}
		case 4: {
			imgMid.setImageResource(R.drawable.color_05);
			break;
		}
		case 5: {
			imgMid.setImageResource(R.drawable.color_06);
			break;
		}
		case 6: {
			imgMid.setImageResource(R.drawable.color_07);
			break;
		}
		case 7: {
			imgMid.setImageResource(R.drawable.color_08);
			break;
		}
		case 8: {
			imgMid.setImageResource(R.drawable.color_09);
			break;
		}
		case 9: {
			imgMid.setImageResource(R.drawable.color_10);
			break;
		}
		case 10: {
			imgMid.setImageResource(R.drawable.color_11);
			break;
		}
		case 11: {
			imgMid.setImageResource(R.drawable.color_12);
			break;
		}
		case 12: {
			imgMid.setImageResource(R.drawable.color_13);
			break;
		}
		case 13: {
			imgMid.setImageResource(R.drawable.color_14);
			break;
		}
		case 14: {
			imgMid.setImageResource(R.drawable.color_15);
			break;
		}
		case 15: {
			imgMid.setImageResource(R.drawable.color_16);
			break;
		}
		case 16: {
			imgMid.setImageResource(R.drawable.color_17);
			break;
		}
		case 17: {
			imgMid.setImageResource(R.drawable.color_18);
			break;
		}
		case 18: {
			imgMid.setImageResource(R.drawable.color_19);
			break;
		}
		case 19: {
			imgMid.setImageResource(R.drawable.color_20);
			break;
		}
		case 20: {
			imgMid.setImageResource(R.drawable.color_21);
			break;
		}
		case 21: {
			imgMid.setImageResource(R.drawable.color_22);
			break;
		}
		case 22: {
			imgMid.setImageResource(R.drawable.color_23);
			break;
		}
		case 23: {
			imgMid.setImageResource(R.drawable.color_24);
			break;
		}
		case 24: {
			imgMid.setImageResource(R.drawable.color_25);
			break;
		}
		case 25: {
			imgMid.setImageResource(R.drawable.color_26);
			break;
		}
		case 26: {
			imgMid.setImageResource(R.drawable.color_27);
			break;
		}
		case 27: {
			imgMid.setImageResource(R.drawable.color_28);
			break;
		}
		case 28: {
			imgMid.setImageResource(R.drawable.color_29);
			break;
		}
		case 29: {
			imgMid.setImageResource(R.drawable.color_30);
			break;
		}
		case 30: {
			imgMid.setImageResource(R.drawable.pattern_01);
			break;
		}
		case 31: {
			imgMid.setImageResource(R.drawable.pattern_02);
			break;
		}
		case 32: {
			imgMid.setImageResource(R.drawable.pattern_03);
			break;
		}
		case 33: {
			imgMid.setImageResource(R.drawable.pattern_04);
			break;
		}
		case 34: {
			imgMid.setImageResource(R.drawable.pattern_05);
			break;
		}
		case 35: {
			imgMid.setImageResource(R.drawable.pattern_06);
			break;
		}
		case 36: {
			imgMid.setImageResource(R.drawable.pattern_07);
			break;
		}
		case 37: {
			imgMid.setImageResource(R.drawable.pattern_08);
			break;
		}
		case 38: {
			imgMid.setImageResource(R.drawable.pattern_09);
			break;
		}
		case 39: {
			imgMid.setImageResource(R.drawable.pattern_10);
			break;
		}
		case 40: {
			imgMid.setImageResource(R.drawable.pattern_11);
			break;
		}
		case 41: {
			imgMid.setImageResource(R.drawable.pattern_12);
			break;
		}
		case 42: {
			imgMid.setImageResource(R.drawable.pattern_13);
			break;
		}
		case 43: {
			imgMid.setImageResource(R.drawable.pattern_14);
			break;
		}
		case 44: {
			imgMid.setImageResource(R.drawable.pattern_15);
			break;
		}
		case 45: {
			imgMid.setImageResource(R.drawable.pattern_16);
			break;
		}
		case 46: {
			imgMid.setImageResource(R.drawable.pattern_17);
			break;
		}
		case 47: {
			imgMid.setImageResource(R.drawable.pattern_18);
			break;
		}
		case 48: {
			imgMid.setImageResource(R.drawable.pattern_19);
			break;
		}
		case 49: {
			imgMid.setImageResource(R.drawable.pattern_20);
			break;
		}
		case 50: {
			imgMid.setImageResource(R.drawable.pattern_21);
			break;
		}
		case 51: {
			imgMid.setImageResource(R.drawable.pattern_22);
			break;
		}
		case 52: {
			imgMid.setImageResource(R.drawable.pattern_23);
			break;
		}
		case 53: {
			imgMid.setImageResource(R.drawable.pattern_24);
			break;
		}
		case 54: {
			imgMid.setImageResource(R.drawable.pattern_25);
			break;
		}
		case 55: {
			imgMid.setImageResource(R.drawable.pattern_26);
			break;
		}
		case 56: {
			imgMid.setImageResource(R.drawable.pattern_27);
			break;
		}
		case 57: {
			imgMid.setImageResource(R.drawable.pattern_28);
			break;
		}

		}
		
	}

	/**
	 * Maps the tapped swatch's id to a background drawable and shows it in imgMid. An id with no
	 * case does nothing.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
		case R.id.c1: {
			imgMid.setImageResource(R.drawable.color_01);
			break;
		}
		case R.id.c2: {
			imgMid.setImageResource(R.drawable.color_02);
			break;

		}
		case R.id.c3: {
			imgMid.setImageResource(R.drawable.color_03);
			break;

		}
		case R.id.c4: {
			imgMid.setImageResource(R.drawable.color_04);
			break;

		}
		case R.id.c5: {
			imgMid.setImageResource(R.drawable.color_05);
			break;

		}
		case R.id.c6: {
			imgMid.setImageResource(R.drawable.color_06);
			break;

		}
		case R.id.c7: {
			imgMid.setImageResource(R.drawable.color_07);
			break;

		}
		case R.id.c8: {
			imgMid.setImageResource(R.drawable.color_08);
			break;

		}
		case R.id.c9: {
			imgMid.setImageResource(R.drawable.color_09);
			break;

		}
		case R.id.c10: {
			imgMid.setImageResource(R.drawable.color_10);
			break;

		}
		case R.id.c11: {
			imgMid.setImageResource(R.drawable.color_11);
			break;

		}
		case R.id.c12: {
			imgMid.setImageResource(R.drawable.color_12);
			break;

		}
		case R.id.c13: {
			imgMid.setImageResource(R.drawable.color_13);
			break;

		}
		case R.id.c14: {
			imgMid.setImageResource(R.drawable.color_14);
			break;

		}
		case R.id.c15: {
			imgMid.setImageResource(R.drawable.color_15);
			break;

		}
		// The p ids are offset from the drawable names: p1 to p15 select color_16 to color_30.
		case R.id.p1: {
			imgMid.setImageResource(R.drawable.color_16);
			break;

		}
		case R.id.p2: {
			imgMid.setImageResource(R.drawable.color_17);
			break;

		}
		case R.id.p3: {
			imgMid.setImageResource(R.drawable.color_18);
			break;

		}
		case R.id.p4: {
			imgMid.setImageResource(R.drawable.color_19);
			break;

		}
		case R.id.p5: {
			imgMid.setImageResource(R.drawable.color_20);
			break;

		}
		case R.id.p6: {
			imgMid.setImageResource(R.drawable.color_21);
			break;

		}
		case R.id.p7: {
			imgMid.setImageResource(R.drawable.color_22);
			break;

		}
		case R.id.p8: {
			imgMid.setImageResource(R.drawable.color_23);
			break;

		}
		case R.id.p9: {
			imgMid.setImageResource(R.drawable.color_24);
			break;

		}
		case R.id.p10: {
			imgMid.setImageResource(R.drawable.color_25);
			break;

		}
		case R.id.p11: {
			imgMid.setImageResource(R.drawable.color_26);
			break;

		}
		case R.id.p12: {
			imgMid.setImageResource(R.drawable.color_27);
			break;

		}
		case R.id.p13: {
			imgMid.setImageResource(R.drawable.color_28);
			break;

		}
		case R.id.p14: {
			imgMid.setImageResource(R.drawable.color_29);
			break;

		}
		case R.id.p15: {
			imgMid.setImageResource(R.drawable.color_30);
			break;

		}
		// From here on, pN selects pattern_(N - 15): p16 is pattern_01 and p43 is pattern_28.
		case R.id.p16: {
			imgMid.setImageResource(R.drawable.pattern_01);
			break;

		}
		case R.id.p17: {
			imgMid.setImageResource(R.drawable.pattern_02);
			break;

		}
		case R.id.p18: {
			imgMid.setImageResource(R.drawable.pattern_03);
			break;

		}
		case R.id.p19: {
			imgMid.setImageResource(R.drawable.pattern_04);
			break;

		}
		case R.id.p20: {
			imgMid.setImageResource(R.drawable.pattern_05);
			break;

		}
		case R.id.p21: {
			imgMid.setImageResource(R.drawable.pattern_06);
			break;

		}
		case R.id.p22: {
			imgMid.setImageResource(R.drawable.pattern_07);
			break;

		}
		case R.id.p23: {
			imgMid.setImageResource(R.drawable.pattern_08);
			break;

		}
		case R.id.p24: {
			imgMid.setImageResource(R.drawable.pattern_09);
			break;

		}
		case R.id.p25: {
			imgMid.setImageResource(R.drawable.pattern_10);
			break;

		}
		case R.id.p26: {
			imgMid.setImageResource(R.drawable.pattern_11);
			break;

		}
		case R.id.p27: {
			imgMid.setImageResource(R.drawable.pattern_12);
			break;

		}
		case R.id.p28: {
			imgMid.setImageResource(R.drawable.pattern_13);
			break;

		}
		case R.id.p29: {
			imgMid.setImageResource(R.drawable.pattern_14);
			break;

		}
		case R.id.p30: {
			imgMid.setImageResource(R.drawable.pattern_15);
			break;

		}
		case R.id.p31: {
			imgMid.setImageResource(R.drawable.pattern_16);
			break;

		}
		case R.id.p32: {
			imgMid.setImageResource(R.drawable.pattern_17);
			break;

		}
		case R.id.p33: {
			imgMid.setImageResource(R.drawable.pattern_18);
			break;

		}
		case R.id.p34: {
			imgMid.setImageResource(R.drawable.pattern_19);
			break;

		}
		case R.id.p35: {
			imgMid.setImageResource(R.drawable.pattern_20);
			break;

		}
		case R.id.p36: {
			imgMid.setImageResource(R.drawable.pattern_21);
			break;

		}
		case R.id.p37: {
			imgMid.setImageResource(R.drawable.pattern_22);
			break;

		}
		case R.id.p38: {
			imgMid.setImageResource(R.drawable.pattern_23);
			break;

		}
		case R.id.p39: {
			imgMid.setImageResource(R.drawable.pattern_24);
			break;

		}
		case R.id.p40: {
			imgMid.setImageResource(R.drawable.pattern_25);
			break;

		}
		case R.id.p41: {
			imgMid.setImageResource(R.drawable.pattern_26);
			break;

		}
		case R.id.p42: {
			imgMid.setImageResource(R.drawable.pattern_27);
			break;

		}
		case R.id.p43: {
			imgMid.setImageResource(R.drawable.pattern_28);
			break;

		}

		}
	}

	/**
	 * Routes every button registered in onCreate. A photo button enables only the first child of
	 * its own region and disables the first children of the other two, so one region at a time is
	 * enabled.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.txt_style: {
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		}
		case R.id.txt_close_pattern: {
			layoutStyle.setVisibility(View.GONE);
			break;
		}
		// 58 matches the background cases 0 to 57 in Mix.
		case R.id.txt_mix_style_three: {
			Mix(58, 47);
			break;
		}
		// Despite the view id, this branch writes no file. It enables region 3's photo view,
		// disables the other two and plays the scale1 animation on region 3.
		case R.id.save: {

			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame3.startAnimation(anim);
			break;

		}

		// The capture runs on the UI thread, before SaveThread starts, so the bitmap shows the
		// collage as it is at the moment of the tap.
		case R.id.share: {
			Bitmap waterMarkBit = getBitmapFromView(lsave);
			new SaveThread(waterMarkBit, true).execute();
			break;
		}
		// isPhoto1 is set before the pick starts so the later crop result can be routed to region
		// 1.
		case R.id.add_photo_1: {
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras travel with the pick intent. Whether they take effect depends on the
			// app that answers ACTION_PICK; the crop step sets its own aspect.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, 1);
			break;

		}
		case R.id.add_photo_2: {
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.txt_add_photo3: {
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, 1);
			break;
		}
		// Selects region 1 without picking a new photo and plays the scale animation on it to show
		// which region is active.
		case R.id.photo_1: {
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame1.startAnimation(anim);
			break;

		}
		case R.id.photo2: {
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame2.startAnimation(anim);
			break;
		}
		case R.id.txt_frame: {
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		}
		case R.id.txt_close_layout: {
			layoutFrame.setVisibility(View.GONE);
			break;
		}

		}

	}

	/**
	 * Handles a pick in two stages. The gallery branch copies the picked image into mFileTemp and
	 * starts CropImage. The crop branch then decodes mFileTemp into the region chosen by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed result returns before the switch, so isPhoto1 and the regions stay
		// unchanged.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked URI is copied into mFileTemp because the crop step receives a file
				// path, not a content URI. If anything here throws, the error is logged and no
				// crop starts.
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

		// startCropImage gives CropImage the path of mFileTemp, and this branch reads that same
		// file. The returned path is checked only for null.
		case REQUEST_CODE_CROP_IMAGE:

			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			// Each branch builds a new SandboxView from the decoded bitmap and makes it the
			// region's only child. onClick reaches this view through getChildAt(0).
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// This local shadows the field, so the field vPhoto1 keeps pointing at the demo
				// view. Code that needs the current view should go through
				// photoFrame1.getChildAt(0).
				SandboxView vPhoto1 = new SandboxView(
						StyleThree01_03.this.getBaseContext(), bPhoto1);
				photoFrame1.removeAllViews();
				photoFrame1.addView(vPhoto1);

			} else if (isPhoto1 == 2) {

				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(
						StyleThree01_03.this.getBaseContext(), bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(vPhoto2);

			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(
						StyleThree01_03.this.getBaseContext(), bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(vPhoto3);

			}

			break;
		}

		// Reached only when nothing returned earlier, such as a crop result with a null path.
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Passes mFileTemp's path to CropImage with a 3:4 aspect and scaling on. The result comes back
	 * to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_03.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream. It flushes and closes
	 * neither stream; the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		// Only the count read is written, so a short final read, such as 300 bytes, writes exactly
		// 300.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on SaveThread's background thread. It returns the absolute path of the written JPEG, or
	 * "" when the write fails; SaveThread uses "" as its failure signal.
	 */
	public String savePhoto(Bitmap bmp) {
		File appDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir creates only the last level. Its result is ignored, so an existing folder is fine
		// and a failed mkdir shows up as an exception when the file is opened.
		appDir.mkdir();
		Calendar cal = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String timeStamp = "" + fromInt(cal.get(Calendar.MONTH))
				+ fromInt(cal.get(Calendar.DAY_OF_MONTH))
				+ fromInt(cal.get(Calendar.YEAR))
				+ fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE))
				+ fromInt(cal.get(Calendar.SECOND));

		File file = new File(appDir, timeStamp.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 100. The file is handed to the media scanner only after the stream
			// is closed, so the scan sees the finished file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(file.toString());
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads to two digits: 5 gives "05" and 12 gives "12". Values of 10 or more pass through
	 * unchanged, so a four-digit year stays four digits.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Makes the saved file visible to other apps. scanFile is only called once the connection is
	 * up, and the connection is dropped when the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						// The null MIME type leaves the scanner to infer the type from the file.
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
	 * Renders a laid-out view, background first and then its children, into a new ARGB_8888 bitmap
	 * at four bytes per pixel. A 1080 by 1080 collage needs 1,166,400 pixels, about 4.67 MB. A
	 * view that has not been laid out has zero size, and createBitmap throws
	 * IllegalArgumentException for it.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas
			// with transparent
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Saves a bitmap off the UI thread and then either opens a share chooser or shows a toast. The
	 * caller creates it on the UI thread and calls execute() once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		/**
		 * The dialog is shown from the constructor, on the caller's thread, so it is already
		 * visible when the background work starts.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(StyleThree01_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Runs on a worker thread. linkSave holds the saved path, or "" when saving failed.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs back on the UI thread, where dismissing the dialog and starting activities are
		 * allowed. A failed save always ends in a toast. A successful save opens the chooser when
		 * share is true and shows the saved message otherwise.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent
						.putExtra(Intent.EXTRA_TEXT,
								"Here is the share content body");
				// The shared file is attached by file URI through Uri.fromFile, built from the
				// path savePhoto returned.
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_03.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
