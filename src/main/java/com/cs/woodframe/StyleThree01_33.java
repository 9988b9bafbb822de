/*
 * An Android activity that builds a photo collage: a background image (imgMid) sits under panel
 * layouts, each holding a picture view, all inside the root layout lsave. Tapping an add-photo
 * button records the target panel in isPhoto1 and opens a gallery picker. onActivityResult copies
 * the picked image into mFileTemp, sends it to CropImage, and on return decodes mFileTemp into the
 * recorded panel. Background buttons and a random mix swap imgMid's drawable. Save and share
 * render lsave to a bitmap on the UI thread, then SaveThread writes it as a JPEG on a worker
 * thread and either shares it or shows a toast.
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
 * Acts as the click listener for every view registered in onCreate; onClick dispatches on the view
 * id.
 */
public class StyleThree01_33 extends Activity implements View.OnClickListener {

	/**
	 * One temporary file reused by every pick-and-crop round trip: the picked image is copied
	 * here, its path is handed to the crop screen, and the crop result is decoded from this same
	 * path.
	 */
	private File mFileTemp;
	/**
	 * These request codes let onActivityResult tell the gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Panels that onClick toggles; showing one of them hides the other.
	 */
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle,
			txtMix;
	private TextView save, share;
	private TextView picOne, picTwo;
	/**
	 * width and height are the screen size in pixels; widths and heights are the collage size;
	 * iStroke is widths / 38, e.g. 1080 / 38 = 28 with integer division.
	 */
	int width, height, heights, widths, iStroke;

	// Photos and their views
	private FrameLayout frame1, frame2, frame3, lsave;
	private View vPhoto1, vPhoto2, vPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private List<Point> points1, points2, points3;

	private ImageView imgFrame, imgMid;

	private TextView addPhoto1, addPhoto2, addPhoto3;

	/**
	 * Panel that receives the next crop result: onClick sets 1 or 2 before starting the picker,
	 * because the result only arrives later in onActivityResult.
	 */
	private int isPhoto1 = 1;
	/**
	 * Shared with SaveThread, whose constructor replaces it with a new dialog on every save or
	 * share.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Finds and wires the views, sizes the collage to the screen width, picks where the temp file
	 * lives, builds the three panels from fractional corner points with demo bitmaps, and rebuilds
	 * lsave's children in drawing order.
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

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout; any other parent type makes it
		// throw ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Multiplying before dividing keeps integer results exact, so heights and widths both
		// equal the screen width and the collage is square, e.g. 1080 × 1080 on a 1080-pixel-wide
		// screen.
		heights = width * 12 / 12;

		widths = width * 5 / 5;
		iStroke = widths / 38;
		// This changes the existing params object, so the new size applies when lsave is first
		// laid out.
		layoutParams.width = widths;
		layoutParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp photo goes to external storage when it is mounted and to the app's private
		// files directory otherwise.
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Apply the custom font to the controls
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

		// frame 1
		points1 = new ArrayList<Point>();
		// Corners as fractions of the square; with widths = heights = 1000 they are (20,20),
		// (600,20), (400,980), (20,980), then (20,20) again, repeating the first point.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.4f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The SandboxView added next becomes child 0 of this panel, which onClick reaches through
		// getChildAt(0).
		frame1 = new CustomLayout(StyleThree01_33.this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// frame 2
		points2 = new ArrayList<Point>();
		// With a 1000-pixel square these give (420,20), (980,20), (980,980), (420,980) and
		// (620,20).
		points2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.98f)));
		points2.add(new Point((int) (widths * 0.62f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(StyleThree01_33.this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		// frame3
		points3 = new ArrayList<Point>();
		// With a 1000-pixel square this single point is (20,510).
		points3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(StyleThree01_33.this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);

		// add view
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);

	}

	/**
	 * Math.random() * max truncated to int is uniform over 0 to max − 1; with max = 58, a random
	 * value of 0.5 gives 29, which selects color_30. mPattern is computed from max2 and written
	 * only to the log.
	 */
	public void Mix(int max, int max2) {

		int mButton = (int) (Math.random() * max);
		int mPattern = (int) (Math.random() * max2);
		Log.d("MIX", mButton + " " + mPattern);

		// Indexes 0–29 select color_01 to color_30 and 30–57 select pattern_01 to pattern_28; any
		// other index matches no case and leaves the background unchanged.
		switch (mButton) {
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
	 * Maps the clicked view's id to a background: c1–c15 give color_01–color_15, p1–p15 give
	 * color_16–color_30, and p16–p43 give pattern_01–pattern_28. An unmatched id leaves imgMid
	 * unchanged.
	 */
	public void ChoosePattern(View view) {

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
		}
	}

	/**
	 * Each add-photo or photo button enables the chosen panel's child view and disables the other
	 * two before doing its own work.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.add_photo_1:
			
			// getChildAt(0) would return null for an empty panel; each panel keeps one child
			// because onCreate adds one and onActivityResult replaces it right after clearing.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent galleryIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras go to whichever app handles ACTION_PICK; the 3:4 crop applied here is
			// set separately in startCropImage.
			galleryIntent.putExtra("aspectX",3);
			galleryIntent.putExtra("aspectY",4);
			galleryIntent.putExtra("outputX", 1200);
			galleryIntent.putExtra("outputY", 1800);
			startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(a);
			break;
			
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent galleryIntent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			galleryIntent2.putExtra("aspectX",3);
			galleryIntent2.putExtra("aspectY",4);
			galleryIntent2.putExtra("outputX", 1200);
			galleryIntent2.putExtra("outputY", 1800);
			startActivityForResult(galleryIntent2, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation a2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(a2);
			break;
			
		// Opens the string resource app_add as a URI in a viewing app; it neither sets isPhoto1
		// nor starts a picker.
		case R.id.txt_add_photo3:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.app_add)));
			startActivity(browserIntent);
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
		case R.id.txt_mix_style_three:
			// 58 matches the 58 cases (0–57) in Mix.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.save:
			// The view is drawn into a bitmap here on the UI thread; only compressing and writing
			// the file go to the background task.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, false).execute();
			break;
		case R.id.share:
			Bitmap bitmap2 = getBitmapFromView(lsave);
			new SaveThread(bitmap2, true).execute();
			break;

		}

	}

	/**
	 * Any result other than RESULT_OK, such as a cancelled pick, returns at once and skips the
	 * super call at the end.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// data.getData() or a failed open throws into the catch below, which logs the
				// error and does not start the crop.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				// The streams are closed only after a full copy succeeds; the crop screen then
				// works on mFileTemp.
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

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// Only the presence of the returned path is checked; the bitmap itself is decoded from
			// mFileTemp.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {

				// decodeFile returns null when the file cannot be decoded, and that null is passed
				// on to the new view.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// This local shadows the field, so the field vPhoto1 still refers to the view
				// created in onCreate.
				SandboxView vPhoto1;

				vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();

				frame1.addView(vPhoto1);
			} else if (isPhoto1 == 2) {

				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2;

				vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();

				frame2.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3;

				vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();

				frame3.addView(vPhoto3);
			}
			break;
		}

		// Reached only for RESULT_OK, because of the early return above.
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Start crop image activity for the temporary photo file.
	 */
	private void startCropImage() {

		// The crop screen gets the temp file path, scaling, and a 3:4 aspect; its result returns
		// under REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X,3);
		intent.putExtra(CropImage.ASPECT_Y,4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * 
	 * 
	 * Copy data from a source stream to destination stream.
	 * 
	 * 
	 * 
	 * @param inputStream
	 * 
	 *            Source stream.
	 * 
	 * @param outputStream
	 * 
	 *            Destination stream.
	 * 
	 * @throws IOException
	 * 
	 *             In case of any exception.
	 */

	public static void copyStream(InputStream inputStream,
			OutputStream outputStream) throws IOException {
		// Reads up to 1024 bytes per pass and writes only the count read, stopping at -1. A
		// 2500-byte stream takes writes of 1024, 1024 and 452. Neither stream is flushed or closed
		// here; the caller does that.
		final int bufferSize = 1024;

		byte[] buffer = new byte[bufferSize];

		while (true) {
			final int count = inputStream.read(buffer);
			if (count == -1) {
				break;
			}

			outputStream.write(buffer, 0, count);
		}
	}

	// save and share
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * If true, onPostExecute offers the saved file to a share chooser instead of showing a
		 * toast.
		 */
		private boolean share;
		/**
		 * Holds savePhoto's result; the empty string, both initially and on failure, means no file
		 * was written.
		 */
		private String linkSave = "";
		Bitmap bitmap;

		/**
		 * The constructor runs on the calling thread, so the progress dialog is shown before
		 * execute() starts the worker.
		 */
		public SaveThread(Bitmap bitmap, boolean b) {
			this.bitmap = bitmap;
			this.share = b;

			savingProcessing = new ProgressDialog(StyleThree01_33.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs off the UI thread; the compression and file write happen here.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so dismissing the dialog and starting
			// activities here is allowed.
			savingProcessing.dismiss();
			// Sharing happens only when a file was written. Otherwise a toast tells whether
			// the save succeeded without sharing or failed.
			if (!linkSave.equals("") && share) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

				sendIntent
						.putExtra(Intent.EXTRA_TEXT,
								"Here is the share content body");
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_33.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Creates the folder if needed, names the file from the current time, writes the bitmap as
	 * JPEG, asks the media scanner to index it, and returns the full path, or "" on any exception.
	 */
	public String savePhoto(Bitmap bitmap) {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir returns false when the folder already exists, and that result is not checked; a
		// real failure shows up when the stream is opened below.
		folder.mkdir();

		// For example, MONTH 2, DATE 5 and HOUR_OF_DAY 14 give the pieces "02", "05" and "14".
		java.util.Calendar cal = java.util.Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String date = fromInt(cal.get(Calendar.MONTH))
				+ fromInt(cal.get(Calendar.DATE))
				+ fromInt(cal.get(Calendar.YEAR))
				+ fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE))
				+ fromInt(cal.get(Calendar.SECOND));
		File file = new File(folder, date.toString() + ".jpg");

		try {
			FileOutputStream fOutputStream = new FileOutputStream(file);

			// Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);

			fOutputStream.flush();
			fOutputStream.close();

			// The scan is requested after the stream is closed, so the scanner sees the complete
			// file.
			scanPhoto(file.toString());

			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Adds a leading zero to values below 10: 7 becomes "07" and 12 stays "12".
	 */
	public String fromInt(int val) {

		return val < 10 ? "0" + val : String.valueOf(val);
	}

	// Let the media scanner index the saved photo
	MediaScannerConnection msConn;

	/**
	 * connect() is asynchronous: scanFile is called only once onMediaScannerConnected fires, and
	 * the connection is closed in onScanCompleted. The null MIME type lets the scanner infer the
	 * type from the extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_33.this,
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

	// Render the view into a bitmap
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(returnedBitmap);
		// The background drawable, if there is one, is painted first so the view's content is
		// drawn over it.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);

		return returnedBitmap;
	}
}
