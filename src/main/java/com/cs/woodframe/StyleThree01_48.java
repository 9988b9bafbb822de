/*
 * Builds a photo collage screen: two photos in layers shaped by point lists, a third layer, and an
 * overlay image, all stacked in the square frame lsave. onCreate sizes lsave through initSize,
 * then builds the point lists, layers and demo photos. The user picks a gallery image for one
 * layer; onActivityResult copies it into the shared temp file, sends it to the crop screen, then
 * decodes the cropped file into a new SandboxView for the layer chosen by isPhoto1. Overlay
 * drawables are swapped by ChoosePattern or Mix. Saving snapshots lsave, writes the JPEG on a
 * background task, scans it, then shows a toast or opens a share chooser.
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

/**
 * One onClick handler serves every view registered in onCreate and tells them apart by view id.
 */
public class StyleThree01_48 extends Activity implements View.OnClickListener {
	/**
	 * Gallery copy, crop and decode all use this one file, so each new pick overwrites the
	 * previous image.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Request codes let onActivityResult tell results apart; a take-picture result goes straight
	 * to cropping.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private TextView picOne;
	private TextView picTwo;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView txtMix;
	/**
	 * Chooses the layer for the next cropped image: 1 is layerOne, 2 is layerTwo, 3 is layerThree.
	 * The add-photo clicks set it before the picker opens.
	 */
	private int isPhoto1 = 1;
	private File mFileTemp;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout layerOne, layerTwo, layerThree;
	private FrameLayout lsave;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Screen size in pixels, filled by initSize.
	 */
	private int width, height;
	private List<Point> pointsOne, pointsTwo, pointsThree;
	
	/**
	 * Pixel size of lsave, set by initSize; the point lists scale by these. iStroke is widths /
	 * 38, e.g. 1080 / 38 = 28.
	 */
	private int heights, widths, iStroke;
	
	private TextView txtCloseStyle, txtShowStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_02);
		
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame =  (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		
		// Must run after lsave is looked up, because it reads lsave's layout params, and before
		// the point lists are built. Otherwise widths and heights are still 0 and every point
		// falls on the origin.
		initSize();

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		// The temp file goes on external storage when it is mounted, and in app-private storage
		// otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		
		// Corners are fractions of widths and heights. With widths = heights = 1080 they are
		// (0,21), (864,21), (453,1058) and (0,1058), because the int casts truncate 21.6, 453.6
		// and 1058.4.
		pointsOne = new ArrayList<Point>();
		pointsOne.add(new Point((int) (widths * 0), (int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.8f), (int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.42f), (int) (heights * 0.98f)));
		pointsOne.add(new Point((int) (widths * 0), (int) (heights * 0.98f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		
		layerOne = new CustomLayout(this, pointsOne, Color.WHITE, 0);
		layerOne.addView(vPhoto1);
		
		// This shape shares the slanted edge of pointsOne, from 0.8 of the width at the top to
		// 0.42 at the bottom. At 1080 its corners are (864,0), (1080,0), (1080,1080) and
		// (453,1080).
		pointsTwo = new ArrayList<Point>();
		pointsTwo.add(new Point((int) (widths * 0.80f), (int) (heights * 0)));
		pointsTwo.add(new Point((int) (widths * 1.0f), (int) (heights * 0)));
		pointsTwo.add(new Point((int) (widths * 1.0f), (int) (heights * 1f)));
		pointsTwo.add(new Point((int) (widths * 0.42f), (int) (heights * 1f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		
		// iStroke * 0f is always 0, so all three layers get 0 as their last argument.
		layerTwo = new CustomLayout(this, pointsTwo, Color.WHITE, (int)(iStroke * 0f));
		layerTwo.addView(vPhoto2);
		
		// This list holds a single point, (21, 550) when widths = heights = 1080.
		pointsThree = new ArrayList<Point>();
		pointsThree.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		
		layerThree = new CustomLayout(this, pointsThree, Color.WHITE, 0);
		layerThree.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.style01);
		// lsave is emptied and refilled in this order. In a FrameLayout later children draw on
		// top, so imgMid, added last, covers the three photo layers.
		lsave.removeAllViews();
		lsave.addView(layerOne);
		lsave.addView(layerTwo);
		lsave.addView(layerThree);
		lsave.addView(imgMid);
	}
	/**
	 * Draws color as a random int in [0, colors); pattern is only logged. Values 0 to 29 pick
	 * color_01 to color_30, 30 to 57 pick pattern_01 to pattern_28, and 58 or more leave the
	 * overlay unchanged. For example Mix(58, n) with Math.random() = 0.6 gives 34.8, truncated to
	 * 34, which is pattern_05.
	 */
	public void Mix(int colors, int pats){
		int color = (int) (Math.random() * colors);
		int pattern = (int) (Math.random() * pats);
		Log.d("MIX", color + " " + pattern);
		switch (color) {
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
	 * Both sizes come from the screen width: width * 12 / 12 and width * 5 / 5 equal width. lsave
	 * therefore becomes a square, e.g. 1080x1080 on a 1080x1920 screen. The cast needs lsave's
	 * parent to be a LinearLayout. The params are changed in place during onCreate, before the
	 * first layout pass, so they take effect without a setLayoutParams call.
	 */
	@SuppressWarnings("deprecation")
	private void initSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		heights = width * 12/12;
		widths = width * 5/5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;
	}


	/**
	 * Maps the clicked view's id to an overlay drawable: c1 to c15 give color_01 to color_15, p1
	 * to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id
	 * leaves imgMid as it is.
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
		default:
			break;
		}
	}

	/**
	 * Unknown ids reach the default branch and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_photo_1:		
			// getChildAt(0) relies on each layer holding exactly one child. onCreate and
			// onActivityResult keep that by calling removeAllViews before addView. Only the target
			// layer's photo view stays enabled.
			layerOne.getChildAt(0).setEnabled(true);
			layerTwo.getChildAt(0).setEnabled(false);
			layerThree.getChildAt(0).setEnabled(false);
			// Set before the picker opens, so the crop result later lands in layerOne.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			// The picked image comes back to onActivityResult under REQUEST_CODE_GALLERY.
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			layerOne.getChildAt(0).setEnabled(false);
			layerTwo.getChildAt(0).setEnabled(true);
			layerThree.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo_1:
			layerOne.getChildAt(0).setEnabled(true);
			layerTwo.getChildAt(0).setEnabled(false);
			layerThree.getChildAt(0).setEnabled(false);
			// Makes layer one's photo the active one and plays the scale1 animation on the whole
			// layer; no picker opens.
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			layerOne.startAnimation(anim);
			break;
		case R.id.photo2:
			layerOne.getChildAt(0).setEnabled(false);
			layerTwo.getChildAt(0).setEnabled(true);
			layerThree.getChildAt(0).setEnabled(false);
			Animation anim1 = AnimationUtils
					.loadAnimation(this, R.anim.scale1);
			layerTwo.startAnimation(anim1);
			break;
		case R.id.save:
			// The snapshot is drawn here on the UI thread; only the JPEG write runs in the
			// background task.
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
			break;
		case R.id.share:
			Bitmap bs = getBitmapFromView(lsave);
			new SaveThread(bs, true).execute();
			break;
		case R.id.txt_add_photo3:
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			// Opens the address held in the app_add string resource with whatever app handles
			// ACTION_VIEW.
			viewIntent.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(viewIntent);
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
		case R.id.txt_style:
			// The false/true flag decides whether the share chooser follows the save.
			Bitmap bs1 = getBitmapFromView(lsave);
			new SaveThread(bs1, true).execute();
			break;
		case R.id.txt_mix_style_three:
			Bitmap bs2 = getBitmapFromView(lsave);
			new SaveThread(bs2, false).execute();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return before super.onActivityResult is called.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content is copied into mFileTemp and then cropped. Any exception,
				// such as null data or an unreadable URI, is only logged, and cropping does not
				// start.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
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
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The crop screen was given mFileTemp's path, so the image is decoded from mFileTemp.
			// A null IMAGE_PATH extra ends handling early.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Each result builds a fresh SandboxView from getBaseContext and replaces the
				// layer's only child.
				SandboxView v0 = new SandboxView(getBaseContext(), bPhoto1);
				layerOne.removeAllViews();
				layerOne.addView(v0);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v1 = new SandboxView(getBaseContext(), bPhoto2);
				layerTwo.removeAllViews();
				layerTwo.addView(v1);
			}  else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v2 = new SandboxView(getBaseContext(), bPhoto3);
				layerThree.removeAllViews();
				layerThree.addView(v2);
			}
			break;
		}

		// Reached only for RESULT_OK results.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Crops the image in mFileTemp to a 3:4 aspect with scaling on, and returns under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. A 2500-byte input is written as 1024, 1024
	 * and 452 bytes. Neither stream is closed here; the caller closes both.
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
	 * Runs inside SaveThread.doInBackground. Writes the bitmap into a ViMag folder under external
	 * storage and returns the file's path, or "" if any exception occurs; SaveThread checks for
	 * that "". The result of mkdir is ignored, so a folder that already exists is fine.
	 */
	public String savePhoto(Bitmap bitmap) {
		File dir = new File(
				android.os.Environment.getExternalStorageDirectory(),
				"ViMag");
		dir.mkdir();
		// create date time for picture
		Calendar c = Calendar.getInstance();
		StringBuffer time = new StringBuffer();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		time.append(fromInt(c.get(Calendar.MONTH)));
		time.append(fromInt(c.get(Calendar.DATE)));
		time.append(fromInt(c.get(Calendar.YEAR)));
		time.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
		time.append(fromInt(c.get(Calendar.MINUTE)));
		time.append(fromInt(c.get(Calendar.SECOND)));
		// generate file
		File file = new File(dir, new StringBuffer().append(time.toString())
				.append(".jpg").toString());
		// save file
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// The scan runs after the stream is closed, so the media scanner sees the complete
			// file.
			scanPhoto(file.toString());
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads values below 10 with a leading zero: 7 becomes "07", and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept as a field so the anonymous client's callbacks can reach the connection; each scanPhoto
	 * call replaces it.
	 */
	MediaScannerConnection msConn;
	/**
	 * Scanning takes a chain of callbacks: connect, then onMediaScannerConnected calls scanFile,
	 * then onScanCompleted disconnects.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_48.this,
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
	 * The constructor runs on the calling thread and shows the progress dialog. doInBackground
	 * writes the file, and onPostExecute, back on the UI thread, dismisses the dialog and reports
	 * or shares.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>{

		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts as "", the same value savePhoto returns on failure.
		 */
		private String linkSave = "";
		
		
		public SaveThread(Bitmap b, boolean shared) {
			bitmap = b;
			share = shared;
			savingProcessing = new ProgressDialog(StyleThree01_48.this);            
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
			// A failed save gives an empty linkSave, which shows a failure toast instead of
			// opening the share chooser.
			if(linkSave.equals("") || !share){
				Toast.makeText(StyleThree01_48.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}else {
				// Shares the saved JPEG by its file URI through a system chooser, with a fixed
				// subject and body text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				Uri screenshotUri = Uri.fromFile(new File(linkSave));
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		}
		
	}
	
	/**
	 * Each SaveThread constructor assigns a new dialog here, and that task's onPostExecute
	 * dismisses whatever this field holds.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Draws the view's current appearance into a new ARGB_8888 bitmap of the view's size, at 4
	 * bytes per pixel; a 1080x1080 frame takes 4,665,600 bytes. A view not yet laid out has width
	 * or height 0, and createBitmap then throws IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then fill the canvas
			// with transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

}
