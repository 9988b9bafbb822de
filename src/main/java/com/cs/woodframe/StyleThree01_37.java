/*
 * Builds a photo-collage screen in which a background image lies under three frame layouts, each
 * holding one SandboxView made from a bitmap. Adding a photo is a chain of activity round trips:
 * the gallery result is copied into mFileTemp, handed to CropImage, and the cropped file is
 * decoded into whichever frame isPhoto1 names. The background is swapped either at random by Mix
 * or by a tapped swatch in ChoosePattern, both from the same 58 drawables. Saving or sharing
 * renders the root layout into a bitmap, writes it as a JPEG on a background thread through
 * SaveThread and registers it with the media scanner. SaveThread then shows a toast or opens a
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

public class StyleThree01_37 extends Activity implements View.OnClickListener {

	/**
	 * Root container that is sized in onCreate, holds the background and the frames, and is the
	 * view captured into a bitmap on save or share.
	 */
	private FrameLayout lsave;

	private TextView picOne, picTwo, addPhoto1, addPhoto2, addPhoto3, save,
			share, txtMix, txtShowStyle, txtCloseStyle;

	/**
	 * The bitmaps shown in the three frames; each is replaced when a cropped photo arrives for
	 * that frame.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;

	private FrameLayout photoFrame1, photoFrame2, photoFrame3;

	/**
	 * Corner points, in pixels of the square root container, that define each frame's area.
	 */
	private List<Point> framePoints1, framePoints2, framePoints3;

	/**
	 * isPhoto1 records which frame (1, 2 or 3) the next crop result goes to, and it must be set
	 * before the gallery is opened because the result arrives in a later callback. iStroke is the
	 * border unit derived from the container width.
	 */
	private int isPhoto1 = 1, iStroke, height, width, heights, widths;

	/**
	 * Request codes that onActivityResult switches on to tell gallery, camera and crop results
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1, REQUEST_CODE_TAKE_PICTURE = 0x2,
			REQUEST_CODE_CROP_IMAGE = 0x3;

	private ImageView imgFrame, imgMid;

	private View vPhoto1, vPhoto2, vPhoto3;

	MediaScannerConnection msConn;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Single scratch file shared by the gallery copy, the crop step and the final decode, so only
	 * one photo can be in flight at a time.
	 */
	private File mFileTemp;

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

		// The cast requires that the parent of layout_root is a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams mPr = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both expressions reduce to the screen width, so the container is square. With a
		// 1080-pixel-wide screen both are 1080.
		heights = (width * 12) / 12;
		widths = (width * 5) / 5;

		// Integer division; for a width of 1080 this gives 28, and photoFrame2 below then gets a
		// border of (int)(28 × 1.2) = 33.
		iStroke = (widths / 38);
		mPr.width = widths;
		mPr.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Uses the external storage root when it is mounted, and otherwise falls back to the app's
		// private files directory.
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

		// A rectangle inset 2% on every side. For 1080 × 1080 the corners are (21,21), (1058,21),
		// (1058,1058) and (21,1058), because 21.6 and 1058.4 are truncated by the int casts.
		framePoints1 = new ArrayList<>();
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));

		// Each frame starts with a bundled demo bitmap, so getChildAt(0) in onClick always finds a
		// view even before the user adds a photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, framePoints1, Color.WHITE, 0);
		photoFrame1.addView(vPhoto1);

		// Lower-left box spanning x 2%–40% and y 60%–98%. For 1080 pixels that is (21,648) to
		// (432,1058). It is drawn with the thicker border, over photoFrame1.
		framePoints2 = new ArrayList<>();
		framePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.6f)));
		framePoints2.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.6f)));
		framePoints2.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, framePoints2, Color.WHITE,
				(int) (iStroke * 1.2f));
		photoFrame2.addView(vPhoto2);
		
		framePoints3 = new ArrayList<>();
		framePoints3.add(new Point((int) (widths * 0.02),
				(int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, framePoints3, Color.WHITE, 0);
		photoFrame3.addView(vPhoto3);

		
		imgMid.setImageResource(R.drawable.color_02);
		
		// Views in a FrameLayout are drawn in the order they are added, so imgMid is added first
		// to sit underneath and the photo frames are stacked above it.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
		

	}

	/**
	 * Picks a random background. (int)(Math.random() * style) falls in 0 to style−1, and onClick
	 * passes 58, which covers exactly cases 0–57. Those cases run through the 30 color drawables
	 * and then the 28 patterns, so a roll of 30 gives pattern_01. A larger style value would land
	 * in default and leave the image unchanged.
	 */
	public void Mix(int style, int color) {
		int g1 = (int) (Math.random() * style);
		int g2 = (int) (Math.random() * color);
		Log.d("MIX", g1 + " " + g2);
		switch (g1) {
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
	 * Maps a swatch view's id to a background. c1–c15 give color_01–color_15, p1–p15 give
	 * color_16–color_30, and p16–p43 give pattern_01–pattern_28, the same 58 drawables that Mix
	 * draws from. Any other id leaves the background as it is.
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

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view. Views that never had this listener attached
		// never arrive here.
		switch (v.getId()) {
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		// 58 matches the number of background cases in Mix.
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
		// Only the tapped frame's child is enabled and the other two are disabled. The scale
		// animation then highlights the chosen frame.
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			
			Animation a1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame2.startAnimation(a1);
			break;
		case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			
			Animation a = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame1.startAnimation(a);
			break;
		case R.id.share:
			// Save the photo, then share it
			Bitmap bitmapShare = getBitmapFromView(lsave);
			// The capture happens on the UI thread here, before the task starts. Only the file
			// write runs in the background.
			SaveThread ob = new SaveThread(bitmapShare, true);
			ob.execute();
			break;
		case R.id.save:
			// Save the photo only
			Bitmap bitmap = getBitmapFromView(lsave);
			SaveThread ob1 = new SaveThread(bitmap, false);
			ob1.execute();
			break;
		case R.id.txt_add_photo3:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(i);
			break;
		// Enables only the first frame's view and sets isPhoto1 so the crop result later lands in
		// frame 1. The gallery result comes back under REQUEST_CODE_GALLERY.
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent.putExtra("aspectX", 3).putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200).putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent2.putExtra("aspectX", 3).putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200).putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results return early, before the shared scratch file or any frame is
		// touched.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into mFileTemp so that CropImage can be given a plain
				// file path. Any exception is logged and the crop step is skipped.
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
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// CropImage was given mFileTemp's path in startCropImage, and the bitmap below is
			// decoded from that same file rather than from the returned path. The returned path is
			// only checked for null.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}

			// Each branch swaps the frame's single child for a new view, which keeps the rule that
			// each frame holds exactly one child, as getChildAt(0) in onClick expects.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto1 = new SandboxView(this.getBaseContext(),
						bPhoto1);
				photoFrame1.removeAllViews();
				photoFrame1.addView(vPhoto1);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(this.getBaseContext(),
						bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(vPhoto2);

			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(this.getBaseContext(),
						bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(vPhoto3);
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop screen on the scratch file with a 3:4 aspect ratio and scaling turned on. Its
	 * result arrives under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 3).putExtra(CropImage.ASPECT_Y, 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns −1. For a 2500-byte input that is three writes
	 * of 1024, 1024 and 452 bytes. Neither stream is closed here, so the caller must close both.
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
	 * Runs on SaveThread's background thread. It creates only the single ViMag directory under the
	 * external root and ignores mkdir's result.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		FileOutputStream out = null;

		Calendar c = Calendar.getInstance();
		// The parts are joined as fixed-width, zero-padded fields, and MONTH is zero-based. A
		// same-second save overwrites the earlier file.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer = stringBuffer.append(date);
		// The name has 14 digits, for example month index 2 and day 5 give the leading "0205".
		File imageFileName = new File(imageFileFolder, stringBuffer.toString()
				+ ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// On success it returns the absolute file path. Any exception is printed and "" is
			// returned, and SaveThread treats "" as the failure signal.
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads one-digit values to two characters: 7 gives "07" and 12 gives "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	@SuppressWarnings("deprecation")
	public void scanPhoto(final String imageFileName) {
		// The client callbacks read msConn, so the field has to be assigned before connect() is
		// called. The scan starts once the connection is up, and the connection is closed when the
		// scan completes.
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
	 * Shared with SaveThread, which creates and shows it in its constructor and dismisses it in
	 * onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Writes a captured bitmap to storage off the UI thread. It then either confirms the save or
	 * opens a share chooser for the file, depending on share.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		private String linkSave = "";

		/**
		 * Shows the progress dialog at construction, so it must be built on the UI thread, as
		 * onClick does.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_37.this);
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

			// A failed save ("") shows an error message and does not share.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_37.this,
						"Photo could not be saved",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (!share) {
				Toast.makeText(StyleThree01_37.this,
						"Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
				return;
			}
			// This local Intent named share hides the boolean field share from here to the end of
			// the method.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");

			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
			startActivity(Intent.createChooser(share, "Share via"));
		}

	}

	/**
	 * Sizes the bitmap to the view's current layout size. A view that has not been laid out yet
	 * has width or height 0, and createBitmap throws in that case. ARGB_8888 uses 4 bytes per
	 * pixel, so a 1080 × 1080 capture takes about 4.7 MB.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// The background is drawn first and the view's content on top of it. When there is no
		// background the canvas is left transparent.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(c);
		else
			c.drawColor(Color.TRANSPARENT);
		view.draw(c);
		return bitmap;
	}

}
