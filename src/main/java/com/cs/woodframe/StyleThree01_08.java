/*
 * Builds a square collage from three photo slots, each a SandboxView inside a CustomLayout shaped
 * by a list of points, laid over a background ImageView. Tapping an add button remembers the slot
 * in isPhoto1 and opens the gallery. The result is copied into mFileTemp and cropped with
 * CropImage, and the cropped file is decoded into that slot. The background comes from a palette
 * tap or a random pick. Share draws the root layout into a bitmap, writes it as a JPEG on a
 * background thread, registers it with the media scanner and opens a share chooser.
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
 * Serves as the click listener for every button registered in onCreate, and onClick dispatches on
 * the view id.
 */
public class StyleThree01_08 extends Activity implements View.OnClickListener {
	/**
	 * The three request codes let onActivityResult tell a gallery pick, a camera result and a crop
	 * result apart when they come back.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private TextView share;
	private TextView save;
	ProgressDialog savingProcessing;
	private TextView addPhoto1;
	private TextView addPhoto3;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView txtMix;
	private int width;
	private int height;
	private TextView addPhoto2;
	MediaScannerConnection msConn;
	private FrameLayout photoFrame1;
	private FrameLayout photoFrame2;
	private List<Point> framePoints1;
	private List<Point> framePoints2;
	private FrameLayout photoFrame3;
	private List<Point> framePoints3;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	/**
	 * widths and heights are the pixel size of the square canvas, and every frame polygon is
	 * computed as a fraction of them.
	 */
	private int widths;
	private int heights;
	private FrameLayout lsave;
	/**
	 * One shared scratch file: the gallery copy is written here, the crop activity is pointed at
	 * it, and the finished slot image is decoded from it.
	 */
	private File mFileTemp;
	/**
	 * The stroke is one thirty-eighth of the canvas width, for example 1080 / 38 = 28 with integer
	 * division.
	 */
	private int iStroke;
	private TextView picOne;
	private TextView picTwo;
	private ImageView imgMid;
	private ImageView imgFrame;
	/**
	 * Remembers which slot (1, 2 or 3) the current pick-and-crop round trip is filling, because
	 * the crop result carries no slot number.
	 */
	private int isPhoto1 = 1;

	/**
	 * Looks up and wires the views, sizes the canvas from the screen width, picks the temp file
	 * location, sets the font, builds the three shaped slots with demo images, then stacks them
	 * over the background.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(StyleThree01_08.this);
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
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout; setting width and height here
		// takes effect because the first layout pass has not run yet.
		LinearLayout.LayoutParams rleParam = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both sides come from the screen width, so the canvas is square: on a 1080-pixel-wide
		// screen, heights = 1080 * 12 / 12 = 1080 and widths = 1080 * 5 / 5 = 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		rleParam.width = widths;
		rleParam.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// Uses external storage when it is mounted, and otherwise the app's private files
		// directory, so a temp file path exists in either case.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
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

		// The top slot's corners are fractions of the canvas, cast down to int. On a 1080 square,
		// 0.02 gives 21, 0.98 gives 1058, 0.35 gives 378, and the lower point at (0.565, 0.465)
		// becomes (610, 502).
		framePoints1 = new ArrayList<Point>();
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.35f)));
		framePoints1.add(new Point((int) (widths * 0.565f),
				(int) (heights * 0.465f)));
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.35f)));
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Use list of points to create frame layout.
		photoFrame1 = new CustomLayout(this, framePoints1,

		-1, 0);
		photoFrame1.addView(vPhoto1);

		// The lower-left slot runs from y 0.37 to 0.98 and x 0.02 to 0.55. On a 1080 square that
		// is (21, 399), (594, 518), (594, 1058) and (21, 1058).
		framePoints2 = new ArrayList<Point>();
		framePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.37f)));
		framePoints2.add(new Point((int) (widths * 0.55f),
				(int) (heights * 0.48f)));
		framePoints2.add(new Point((int) (widths * 0.55f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.37f)));
		framePoints2.add(new Point((int) (widths * 0.55f),
				(int) (heights * 0.48f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		// Use list of points to create frame layout.
		photoFrame2 = new CustomLayout(this, framePoints2,

		-1, 0);
		photoFrame2.addView(vPhoto2);
		// The lower-right slot mirrors the second one from x 0.57 to 0.98. On a 1080 square its
		// slanted top edge runs from (615, 521) to (1058, 399).
		framePoints3 = new ArrayList<Point>();
		framePoints3
				.add(new Point((int) (widths * 0.57), (int) (heights * 0.483f)));
		framePoints3
				.add(new Point((int) (widths * 0.98), (int) (heights * 0.37f)));
		framePoints3
				.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
		framePoints3
				.add(new Point((int) (widths * 0.57), (int) (heights * 0.98f)));
		framePoints3
				.add(new Point((int) (widths * 0.57), (int) (heights * 0.483f)));
		framePoints3
				.add(new Point((int) (widths * 0.98), (int) (heights * 0.37f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		// Use list of points to create frame layout.
		photoFrame3 = new CustomLayout(this, framePoints3,

		-1, 0);
		photoFrame3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// Clearing the layout leaves these four as its only children. They draw in the order
		// added, so the background is at the bottom and the third slot is on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame3);
	}

	/**
	 * Picks a random index in [0, iColor) with Math.random. With the 58 passed from onClick,
	 * indices 0–29 choose color_01–color_30 and 30–57 choose pattern_01–pattern_28, so every draw
	 * sets an image. An index of 58 or above would match no case and leave the background
	 * unchanged.
	 */
	public void Mix(int iColor, int iPat) {
		int a = (int) (Math.random() * iColor);
		int b = (int) (Math.random() * iPat);
		Log.d("MIX", a + " " + b);
		switch (a) {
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
	 * Maps palette view ids to the same drawables Mix uses: c1–c15 give color_01–color_15, p1–p15
	 * give color_16–color_30, and p16–p43 give pattern_01–pattern_28. Any other id changes
	 * nothing.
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

	/**
	 * Each slot action enables only the chosen slot's first child and disables the other two.
	 * getChildAt(0) relies on every frame holding exactly one child, which onCreate and
	 * onActivityResult both keep.
	 */
	@Override
	public void onClick(View v) {
		Animation mMyAnimation;
		switch (v.getId()) {
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			// Stored before the gallery opens, because the slot number is needed only after two
			// later results arrive.
			isPhoto1 = 2;
			Intent intents = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intents.putExtra("aspectX", 3);
			intents.putExtra("aspectY", 4);
			intents.putExtra("outputX", 1200);
			intents.putExtra("outputY", 1800);
			startActivityForResult(intents, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent intent11 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent11.putExtra("aspectX", 3);
			intent11.putExtra("aspectY", 4);
			intent11.putExtra("outputX", 1200);
			intent11.putExtra("outputY", 1800);
			startActivityForResult(intent11, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			mMyAnimation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame1.startAnimation(mMyAnimation);
			break;
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			mMyAnimation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame2.startAnimation(mMyAnimation);
			break;

		// The layout is drawn into a bitmap here on the UI thread, so the background task only
		// compresses and writes the pixels.
		case R.id.share:

			final Bitmap saveBitmap = getBitmapFromView(lsave);
			new SaveThread(saveBitmap, true).execute();

			break;

		// This case selects the third slot and plays the scale animation on it.
		case R.id.save:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(true);
			mMyAnimation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame3.startAnimation(mMyAnimation);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(RelativeLayout.VISIBLE);
			layoutStyle.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(RelativeLayout.VISIBLE);
			layoutFrame.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(RelativeLayout.GONE);

			break;
		// 58 covers all the cases in Mix, so every random index selects a drawable.
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
		}
	}

	/**
	 * A cancelled or failed result returns at once and skips the call to super. Otherwise gallery
	 * results go to the crop step, and crop results fill the slot named by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// The picked content URI is copied byte for byte into mFileTemp so the crop activity
			// can work on a plain file path. If opening or copying throws, the error is logged and
			// no crop starts.
			try {
				InputStream inputStream = getContentResolver().openInputStream(
						intent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}

			}
			break;
		// Starts the crop on whatever mFileTemp currently holds, with no copy step.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A crop result without an image-path extra is ignored. The decode below reads
			// mFileTemp, because that is the path startCropImage handed to the crop activity.
			String path = intent.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				// The old view is removed before the new SandboxView is added, so the frame keeps
				// exactly one child for onClick's getChildAt(0).
				photoFrame1.removeAllViews();
				photoFrame1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(v);
			}

			break;

		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Opens the CropImage activity on mFileTemp with a 3:4 aspect ratio, and its result comes back
	 * under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_08.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. An empty input writes nothing, and neither
	 * stream is closed here, so the caller owns both.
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
	 * The constructor runs on the calling thread and shows the progress dialog. savePhoto runs in
	 * the background, and onPostExecute dismisses the dialog on the UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * An empty string means the save failed: it stays empty if savePhoto throws, and a
		 * successful save replaces it with the absolute file path.
		 */
		private String linkSave = "";
		Bitmap bitmap;
		private boolean share;

		public SaveThread(Bitmap bm, boolean s) {
			bitmap = bm;
			share = s;
			savingProcessing = new ProgressDialog(StyleThree01_08.this);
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
			// The share sheet opens only when sharing was requested and the file was written. In
			// every other case a toast tells whether the photo was saved.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				Uri screenshotUri = Uri.fromFile(new File(linkSave));
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_08.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	/**
	 * Writes the bitmap as a full-quality JPEG into a folder on external storage and asks the
	 * media scanner to index it. It returns the file path, or "" on any exception. mkdir's result
	 * is ignored, so an existing folder is reused.
	 */
	public String savePhoto(Bitmap photo1) {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		folder.mkdir();
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String mMonth = fromInt(c.get(Calendar.MONTH));
		// fromInt pads single digits, so a day of 7 becomes "07" and an hour of 14 stays "14",
		// keeping each field a fixed width in the name.
		String mDate = fromInt(c.get(Calendar.DAY_OF_MONTH));
		String mYear = fromInt(c.get(Calendar.YEAR));
		String hh = fromInt(c.get(Calendar.HOUR_OF_DAY));
		String mm = fromInt(c.get(Calendar.MINUTE));
		String ss = fromInt(c.get(Calendar.SECOND));
		String fileName = mMonth + mDate + mYear + hh + mm + ss;
		File photo = new File(folder, fileName.toString() + ".jpg");
		try {

			FileOutputStream fo = new FileOutputStream(photo);
			photo1.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			fo.flush();
			fo.close();

			// The scan is requested only after the stream is flushed and closed, so the scanner
			// sees the complete file.
			scanPhoto(photo.toString());
			return photo.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Adds a leading zero below 10: 3 gives "03" and 10 gives "10".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * MediaScannerConnection connects asynchronously, so the scan is issued from
	 * onMediaScannerConnected and the connection is closed in onScanCompleted. msConn is assigned
	 * before connect() so both callbacks can reach it.
	 */
	public void scanPhoto(final String imageFileName) {

		msConn = new MediaScannerConnection(StyleThree01_08.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {

						msConn.scanFile(imageFileName, null);
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
					}
				});
		msConn.connect();
	}

	/**
	 * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. A view with zero
	 * width or height makes Bitmap.createBitmap throw, so this must run after layout.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view

		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// Without a background drawable the canvas is filled with transparent, so areas the view
		// leaves unpainted stay transparent in the result.
		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas with
			// transparent color
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
}
