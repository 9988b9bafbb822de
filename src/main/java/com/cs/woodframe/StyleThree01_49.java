/*
 * Activity that builds a square collage from photo frames stacked in lsave, with an overlay image
 * drawn on top, and saves or shares the result. Each frame is a CustomLayout holding one
 * SandboxView over a bitmap. A demo drawable fills each frame until the user picks a gallery
 * image. Picking runs gallery pick, copy into mFileTemp, CropImage at 3:4, then decode into the
 * frame chosen by isPhoto1. Saving renders lsave to a bitmap on the UI thread, and SaveThread
 * writes a JPEG under the ViMag folder in the background, asks the media scanner to index it, then
 * opens a share chooser or shows a toast.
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

public class StyleThree01_49 extends Activity implements View.OnClickListener {
	private FrameLayout lsave;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Click targets: the add buttons start a gallery pick for one frame, the photo buttons select
	 * and animate a frame, and the close and style buttons hide panels or start a save.
	 */
	private TextView addPhoto1, addPhoto2, picOne, picTwo, txtMix, txtShowStyle,
			txtCloseStyle;
	/**
	 * Held in a field because the scanner callbacks in scanPhoto reach the connection through it.
	 */
	MediaScannerConnection msConn;
	/**
	 * Bitmap currently shown in each frame, replaced when a cropped image is decoded.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * isPhoto1 names the frame (1, 2 or 3) that the next cropped image goes to, and it must
	 * survive across the pick and crop results. widths and heights are the collage size in pixels;
	 * iStroke is widths/38.
	 */
	private int isPhoto1 = 1, width, height, heights, widths, iStroke;
	/**
	 * Created by each SaveThread and dismissed in its onPostExecute, so it is shared with the
	 * activity.
	 */
	ProgressDialog savingProcessing;
	private FrameLayout photoFrame1, photoFrame2, photoFrame3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Pixel vertices handed to each CustomLayout, computed from widths and heights in onCreate.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;
	/**
	 * Distinct request codes let onActivityResult tell the pick, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Single scratch file that every pick is copied into and CropImage reads; a new pick
	 * overwrites it.
	 */
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Builds the collage views, sizes them to the screen and fills each frame with a demo image.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.style_two_02);

		lsave = (FrameLayout) findViewById(R.id.layout_root);

		imgFrame = (ImageView) findViewById(R.id.img_fr);// Frame
		imgMid = (ImageView) findViewById(R.id.imgFrame);// Pattern

		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);

		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);// Đóng
																		// hình
																		// mẫu
		txtShowStyle = (TextView) findViewById(R.id.txt_style);// lưu và chia sẻ
																// mẫu

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// Screen metrics give the pixel width that sizes the whole collage.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		// The cast needs lsave's parent to be a LinearLayout; another parent type would throw
		// ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both expressions reduce to the screen width, so the collage is square. For example,
		// width 1080 gives widths = heights = 1080, and iStroke = 1080/38 = 28 by integer
		// division.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		layoutParams.width = widths;
		layoutParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// Uses external storage when it is mounted and app-private storage otherwise, so a pick
		// can still be copied without an SD card.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			this.mFileTemp = new File(
					Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			this.mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);

		txtCloseStyle.setTypeface(tf);

		txtShowStyle.setTypeface(tf);
		txtMix.setTypeface(tf);

		// Hinh 1
		framePoints1 = new ArrayList<Point>();
		// Frame 1 is a five-point polygon. At 1080×1080 it runs (0,0), (1080,0), (1080,270),
		// (378,1080), (0,1080).
		framePoints1.add(new Point((int) (widths * .0f), (int) (heights * .0f)));
		framePoints1
				.add(new Point((int) (widths * 1f), (int) (heights * .0f)));
		framePoints1.add(new Point((int) (widths * 1f), (int) (heights * .25f)));
		framePoints1.add(new Point((int) (widths * .35f), (int) (heights * 1f)));
		framePoints1.add(new Point((int) (widths * .0f), (int) (heights * 1f)));

		// A bundled demo bitmap keeps the frame filled until onActivityResult swaps in a cropped
		// photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto1 = new SandboxView(this, bPhoto1);

		// Arguments passed are the vertex list, white, and 0 for the last parameter.
		photoFrame1 = new CustomLayout(this, framePoints1, Color.WHITE, 0);

		photoFrame1.addView(vPhoto1);

		// Hinh 2
		framePoints2 = new ArrayList<Point>();
		// Frame 2 is the triangle (1080,270), (1080,1080), (378,1080) at 1080×1080. Its long side
		// is the diagonal edge of frame 1, so the two frames share that cut.
		framePoints2.add(new Point((int) (widths * 1f), (int) (heights * .25f)));
		framePoints2.add(new Point((int) (widths * 1f), (int) (heights * 1f)));
		framePoints2.add(new Point((int) (widths * .35f), (int) (heights * 1f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);

		vPhoto2 = new SandboxView(this, bPhoto2);

		// iStroke * 0f is 0, so this frame gets the same last argument as the other two.
		photoFrame2 = new CustomLayout(this, framePoints2, Color.WHITE,
				(int) (iStroke * 0f));

		photoFrame2.addView(vPhoto2);

		// Hinh 3
		framePoints3 = new ArrayList<Point>();
		// Frame 3 gets a single point; widths * .02 is a double, so 1080 gives (21, 550) after
		// truncation.
		framePoints3.add(new Point((int) (widths * .02), (int) (heights * .51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto3 = new SandboxView(this, bPhoto3);

		photoFrame3 = new CustomLayout(this, framePoints3, Color.WHITE, 0);

		photoFrame3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.style02);
		// Clears any children inflated from the layout before the frames are added in drawing
		// order.
		lsave.removeAllViews();
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
		// Added last, so FrameLayout draws the overlay above all three photo frames.
		lsave.addView(imgMid);

	}

	/**
	 * Draws a random index in 0..mIX-1 by truncating Math.random() * mIX and shows the matching
	 * overlay. Indexes 0–29 map to color_01–color_30 and 30–57 to pattern_01–pattern_28. For
	 * example, mIX = 58 and a draw of 0.5 give 29, which shows color_30. An index above 57 matches
	 * no case and leaves imgMid unchanged.
	 */
	public void Mix(int mIX, int mix) {
		int bat = (int) (Math.random() * mIX);
		int ghep = (int) (Math.random() * mix);
		Log.d("MIX", bat + " " + ghep);

		switch (bat) {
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

	// Ma mau: Mau sac
	public void ChoosePattern(View v) {
		// Keyed on the clicked view's id: c1–c15 show color_01–color_15, p1–p15 show
		// color_16–color_30, and p16–p43 show pattern_01–pattern_28. Any other id leaves the
		// overlay as it is.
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
	 * Dispatches every registered click by view id. Frame selection, gallery picks, panel
	 * visibility and saves all go through this switch.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Only the chosen frame's SandboxView stays enabled. isPhoto1 is set before the pick
		// because onActivityResult reads it only after the crop returns.
		case R.id.add_photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;

			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The 3:4 ratio matches the ratio startCropImage passes to CropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			startActivityForResult(intent, REQUEST_CODE_GALLERY);

			break;
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;

			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);

			startActivityForResult(intent1, REQUEST_CODE_GALLERY);

			break;
		// Selects frame 2 the same way add_photo_2 does, but plays the scale1 animation instead of
		// starting a pick; isPhoto1 is left unchanged.
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);

			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame2.startAnimation(animation1);

			break;
		case R.id.photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			photoFrame1.startAnimation(animation);

			break;
		case R.id.txt_add_photo3:

			Intent intentVi = new Intent(Intent.ACTION_VIEW);
			intentVi.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(intentVi);

			break;

		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		// The bitmap is captured here on the UI thread, because drawing a view belongs there; only
		// the file write runs in SaveThread. The second argument chooses sharing (true) or a toast
		// only (false).
		case R.id.share:

			Bitmap bitmap1 = getBitmapFromView(lsave);
			new SaveThread(bitmap1, true).execute();
			break;

		case R.id.save:

			Bitmap bitmap2 = getBitmapFromView(lsave);
			new SaveThread(bitmap2, false).execute();

			break;

		case R.id.txt_style:

			Bitmap bitmap3 = getBitmapFromView(lsave);
			new SaveThread(bitmap3, true).execute();
			break;

		// This button saves without sharing, the same as R.id.save.
		case R.id.txt_mix_style_three:

			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, false).execute();
			break;

		default:
			break;
		}

	}

	/**
	 * Chains the pick, optional camera and crop steps, then installs the cropped image into the
	 * frame named by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop returns here, so the frames and mFileTemp keep their current
		// contents.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content URI is copied into mFileTemp so CropImage can work from a
				// plain file path. Both streams are closed here because copyStream leaves them
				// open.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Cropping starts only after the copy has finished; any failure is logged and the
				// crop is skipped.
				startCropImage();

			} catch (Exception e) {

				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}

			break;

		// Goes straight to cropping whatever is already in mFileTemp, with no copy step.
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;

		// The returned path is only checked for null. The bitmap is decoded from mFileTemp, the
		// same path startCropImage gave CropImage.
		case REQUEST_CODE_CROP_IMAGE:

			String path = data.getStringExtra(CropImage.IMAGE_PATH);

			if (path == null) {

				return;
			}

			// A fresh SandboxView replaces the frame's only child, which keeps getChildAt(0) in
			// onClick pointing at the current view.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto1);

				photoFrame1.removeAllViews();
				photoFrame1.addView(view);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto2);

				photoFrame2.removeAllViews();
				photoFrame2.addView(view);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto3);

				photoFrame3.removeAllViews();
				photoFrame3.addView(view);
			}

			break;
		}

		// Reached only for a successful result that did not return early on a null crop path.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on mFileTemp with scaling on and a 3:4 aspect ratio; the result comes back
	 * under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1 at end of stream. Only the bytesRead count
	 * of each chunk is written, so a short final read adds no stale bytes. Neither stream is
	 * closed.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);

		}
	}

	// Luu
	public String savePhoto(final Bitmap finalBitmap) {
		// Stays empty when writing fails; SaveThread treats the empty result as a failed save.
		String fileUrl = "";
		File file = new File(Environment.getExternalStorageDirectory(), "ViMag");

		// mkdir creates the ViMag folder on first use and simply returns false once it exists.
		file.mkdir();

		Calendar c = Calendar.getInstance();

		StringBuilder sb = new StringBuilder();
		// The name is month, day, year, hour, minute and second run together, each padded by
		// fromInt. Calendar.MONTH is zero-based, so the first month becomes "00". Two saves within
		// the same second get the same name, and the second write replaces the first file.
		sb.append(this.fromInt(c.get(Calendar.MONTH))).append(this.fromInt(c
				.get(Calendar.DATE)))

		.append(this.fromInt(c.get(Calendar.YEAR))).append(this.fromInt(c
				.get(Calendar.HOUR_OF_DAY)))

		.append(this.fromInt(c.get(Calendar.MINUTE))).append(this.fromInt(c
				.get(Calendar.SECOND)))

		;

		File outFile = new File(file, sb.toString() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(outFile);
			// Quality 100 is the highest JPEG setting.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is requested only after the stream is closed, so the scanner sees the
			// finished file.
			this.scanPhoto(outFile.toString());
			fileUrl = outFile.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileUrl;
	}

	/**
	 * Pads values below 10 to two digits: 7 becomes "07", while 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Asks the media scanner to index the saved file: connect is asynchronous, the scan starts in
	 * onMediaScannerConnected, and the connection is released in onScanCompleted.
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

		// msConn is already assigned before connecting, so the callbacks find the connection
		// through the field.
		msConn.connect();

	}

	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current size: first the background
	 * drawable if it has one, then the view itself. A view not laid out yet has width or height 0,
	 * and createBitmap throws IllegalArgumentException for that.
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
			// does not have background drawable, then fill the canvas with
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		}
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Shows a progress dialog when constructed, writes the bitmap via savePhoto off the UI thread,
	 * then on the UI thread either opens a share chooser or shows a toast.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * Receives savePhoto's result in doInBackground and is read in onPostExecute; empty means
		 * the save failed.
		 */
		private String linkSave = "";
		private boolean share;
		Bitmap bitmap;

		public SaveThread(Bitmap mContent, boolean share) {
			super();
			this.bitmap = mContent;
			this.share = share;

			// The dialog is created and shown in the constructor, which runs on the calling UI
			// thread before execute().
			savingProcessing = new ProgressDialog(StyleThree01_49.this);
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

			// Sharing happens only when the save succeeded and share is true. Otherwise the toast
			// reports a failure when the path is empty, even for a share request, and reports
			// success otherwise.
			if (!linkSave.equals("") && share) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				intent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				intent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(intent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_49.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}

	}
}
