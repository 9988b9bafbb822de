/*
 * Builds a square photo collage on top of a background image and saves or shares it as a JPEG.
 * onCreate sizes the root frame to the screen width, places three photo frames built from point
 * lists and demo bitmaps, and stacks them over the background ImageView. Clicks go through
 * onClick: the photo buttons enable one frame's child view and disable the others, and the add
 * buttons record the target slot in isPhoto1 before a gallery pick. The picked image is copied
 * into mFileTemp, cropped, and then decoded from mFileTemp into that frame. Save and share render
 * the root frame to a bitmap, and a SaveThread writes it to storage, asks the media scanner to
 * index it, and then shows a toast or opens a share chooser.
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

public class StyleThree01_40 extends Activity implements
		View.OnClickListener {
	/**
	 * The gallery copy and the crop step both use this one file, so each new pick overwrites the
	 * previous temporary image.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private TextView picOne;
	private TextView picTwo, addPhoto3;
	private TextView addPhoto1, addPhoto2;
	private TextView share;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private TextView save;
	private TextView txtMix;
	private File mFileTemp;
	/**
	 * onActivityResult switches on these codes to decide which step of the pick, copy and crop
	 * chain has just finished.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * The bitmap shown in each frame; a crop result replaces the bitmap for the slot chosen by
	 * isPhoto1.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Pixel coordinates inside the square root frame, computed in onCreate as fractions of widths
	 * and heights.
	 */
	private List<Point> clipPoints1;
	private List<Point> clipPoints2;
	private List<Point> clipPoints3;
	MediaScannerConnection msConn;
	private FrameLayout lsave,photoFrame1,photoFrame2,photoFrame3;

	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	private ImageView imgFrame, imgMid;


	/**
	 * width and height are the screen size in pixels; widths and heights are the root frame's
	 * size. With integer math, width*12/12 and width*5/5 both equal width, so the frame is square.
	 */
	private int width, height, heights, widths;
	/**
	 * A border thickness derived from the frame width, for example 1080 / 38 = 28 with integer
	 * division.
	 */
	private int iStroke;

	/**
	 * Slot that receives the next cropped image: 1 for frame 1, 2 for frame 2, 3 for frame 3. It
	 * starts at 1.
	 */
	private int isPhoto1 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);

		// lsave is the view that getBitmapFromView renders when the user saves or shares.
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
		// The cast requires lsave's parent to be a LinearLayout, or a ClassCastException is
		// thrown. width and height are written into this params object before the first layout
		// pass.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Example: a 1080 px wide screen gives widths = heights = 1080 and iStroke = 28.
		heights = width*12/12;
		widths = width*5/5;
		iStroke = widths / 38;

		params.width = widths;
		params.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// External storage is used when it is mounted; otherwise the file goes to the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(
					Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// createFromAsset throws if the asset is missing, which would stop onCreate before any
		// frame is built.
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

		// At 1080 px these corners are (21,21), (1058,21), (1058,1058) and (21,1058), since
		// 1080*0.02f = 21.6 and 1080*0.98f = 1058.4 are truncated. The result is an inset
		// full-frame rectangle.
		clipPoints1 = new ArrayList<Point>();
		clipPoints1.add(new Point((int) (widths*0.02f), (int)(heights*0.02f)));
		clipPoints1.add(new Point((int) (widths*0.98f), (int)(heights*0.02f)));
		clipPoints1.add(new Point((int) (widths*0.98f), (int)(heights*0.98f)));
		clipPoints1.add(new Point((int) (widths*0.02f), (int)(heights*0.98f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// The SandboxView is the frame's only child, which onClick later reaches with
		// getChildAt(0).
		vPhoto1 = new SandboxView(this, bPhoto1);

		photoFrame1 = new CustomLayout(this, clipPoints1,
				Color.WHITE, 0);
		photoFrame1.addView(vPhoto1);

		// Top-right region: at 1080 px, x runs from 648 to 1058 and y from 21 to 432. The first
		// two points appear again at the end of the list.
		clipPoints2 = new ArrayList<Point>();
		clipPoints2.add(new Point((int) (widths*0.6f), (int)(heights*0.02f)));
		clipPoints2.add(new Point((int) (widths*0.98f), (int)(heights*0.02f)));
		clipPoints2.add(new Point((int) (widths*0.98f), (int)(heights*0.4f)));
		clipPoints2.add(new Point((int) (widths*0.6f), (int)(heights*0.4f)));
		clipPoints2.add(new Point((int) (widths*0.6f), (int)(heights*0.02f)));
		clipPoints2.add(new Point((int) (widths*0.98f), (int)(heights*0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		// A 28 px iStroke gives (int)(28 * 1.2f) = 33 for this frame; frames 1 and 3 pass 0.
		photoFrame2 = new CustomLayout(this, clipPoints2,
				Color.WHITE, (int)(iStroke*1.2f));
		photoFrame2.addView(vPhoto2);

		// A single point, which at 1080 px is (21, 550), since 1080*0.51f = 550.8 is truncated.
		clipPoints3 = new ArrayList<Point>();
		clipPoints3.add(new Point((int) (widths*0.02), (int)(heights*0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		photoFrame3 = new CustomLayout(this, clipPoints3,
				Color.WHITE, 0);
		photoFrame3.addView(vPhoto3);


		// The starting background is the same image that Mix chooses for color 1.
		imgMid.setImageResource(R.drawable.color_02);

		// removeAllViews drops the inflated children so that only these four remain. FrameLayout
		// draws later children over earlier ones, so the background is at the bottom and frame 3
		// is on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
	}
	/**
	 * Math.random() is in [0,1), so truncating random*max gives 0 to max-1. With 58 from onClick,
	 * color covers 0 to 57, and every value has a case: 0 to 29 give color_01 to color_30, and 30
	 * to 57 give pattern_01 to pattern_28. For example, 0.6*58 = 34.8 becomes 34, which gives
	 * pattern_05. A larger max can produce values with no case, and those leave the image
	 * unchanged. Both drawn numbers are logged.
	 */
	public void Mix(int valueMaxColor,int valueMaxPattern){
		int color = (int)(Math.random()*valueMaxColor);
		int pattern = (int)(Math.random()*valueMaxPattern);
		Log.d("MIX",""+color+" "+pattern);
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
		}
	}

	/**
	 * Maps a clicked swatch id to a background: c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id leaves
	 * imgMid unchanged.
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
	 * Dispatches every click registered with this listener. Each frame-selection branch enables
	 * exactly one frame's child and disables the other two.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// getChildAt(0) relies on each frame holding exactly one child. onCreate and
			// onActivityResult both keep this by adding a single view after clearing the frame.
			case R.id.photo_1: {
				photoFrame1.getChildAt(0).setEnabled(true);
				photoFrame2.getChildAt(0).setEnabled(false);
				photoFrame3.getChildAt(0).setEnabled(false);
				Animation anim2 = AnimationUtils.loadAnimation(this,R.anim.scale1);
				photoFrame1.startAnimation(anim2);
				break;
			}
			// isPhoto1 must be set before the pick starts, because the crop result, two activities
			// later, reads it to choose the destination frame. The 3:4 ratio is requested again
			// when the crop screen is opened.
			case R.id.add_photo_1: {
				photoFrame1.getChildAt(0).setEnabled(true);
				photoFrame2.getChildAt(0).setEnabled(false);
				photoFrame3.getChildAt(0).setEnabled(false);
				isPhoto1=1;
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.putExtra("aspectX", 3);
				intent.putExtra("aspectY", 4);
				intent.putExtra("outputX", 1200);
				intent.putExtra("outputY", 1800);
				startActivityForResult(intent, REQUEST_CODE_GALLERY);
				break;
			}
			case R.id.photo2: {
				photoFrame2.getChildAt(0).setEnabled(true);
				photoFrame1.getChildAt(0).setEnabled(false);
				photoFrame3.getChildAt(0).setEnabled(false);
				Animation anim2 = AnimationUtils.loadAnimation(this,R.anim.scale1);
				photoFrame2.startAnimation(anim2);
				break;
			}
			case R.id.add_photo_2: {
				photoFrame2.getChildAt(0).setEnabled(true);
				photoFrame1.getChildAt(0).setEnabled(false);
				photoFrame3.getChildAt(0).setEnabled(false);
				isPhoto1=2;
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.putExtra("aspectX", 3);
				intent.putExtra("aspectY", 4);
				intent.putExtra("outputX", 1200);
				intent.putExtra("outputY", 1800);
				startActivityForResult(intent, REQUEST_CODE_GALLERY);
				break;
			}
			// Opens the URI held in a string resource with ACTION_VIEW. startActivity throws
			// ActivityNotFoundException if no app handles it.
			case R.id.txt_add_photo3:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getString(R.string.app_add)));
				startActivity(intent);
				break;
			// The view is drawn into a bitmap here on the UI thread; only compressing and writing
			// the file run in the background task. The same flow with true as the second argument
			// shares the file after saving it.
			case R.id.save:
				Bitmap bitmap = getBitmapFromView(lsave);
				new SaveThread(bitmap,false).execute();
				break;
			case R.id.share:
				Bitmap bitmap2 = getBitmapFromView(lsave);
				new SaveThread(bitmap2,true).execute();
				break;
			case R.id.txt_mix_style_three:
				Mix(58,47);
				break;
			// The frame panel and the style panel are shown one at a time: opening either one
			// hides the other.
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
		}
	}

	/**
	 * Any result other than RESULT_OK, such as a cancelled pick, returns at once, so
	 * super.onActivityResult is not reached in that case either.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
			case REQUEST_CODE_GALLERY:

				// The picked content is copied to mFileTemp so the crop screen can work on a plain
				// file path. Any failure, including a null data intent, is logged and the crop
				// step does not start.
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
			// Goes straight to cropping with whatever image mFileTemp currently holds.
			case REQUEST_CODE_TAKE_PICTURE:
				startCropImage();
				break;
			case REQUEST_CODE_CROP_IMAGE:
				// A crop result without an "image-path" extra is ignored. When the extra is
				// present, the image is decoded from mFileTemp rather than from that path.
				String path = data.getStringExtra("image-path");
				if (path == null) {

					return;
				}
				// The old child is removed before the new SandboxView is added, so the frame keeps
				// the single child that onClick reaches with getChildAt(0).
				if (isPhoto1 == 1) {
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v1 = new SandboxView(getBaseContext(), bPhoto1);
					photoFrame1.removeAllViews();
					photoFrame1.addView(v1);
				} else if (isPhoto1 == 2) {
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v2 = new SandboxView(getBaseContext(), bPhoto2);
					photoFrame2.removeAllViews();
					photoFrame2.addView(v2);
				} else if (isPhoto1 == 3) {
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					View v2 = new SandboxView(getBaseContext(), bPhoto3);
					photoFrame3.removeAllViews();
					photoFrame3.addView(v2);
				}

				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Passes the temp file path, scaling and a 3:4 aspect to CropImage. Its result returns with
	 * REQUEST_CODE_CROP_IMAGE.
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
	 * Copy data from one stream to another
	 *
	 * @param input
	 *            input stream
	 * @param output
	 *            output stream
	 * @throws IOException
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in 1 KB chunks until read returns -1. Only bytesRead bytes are written each time,
		// so the last partial chunk is not padded. An empty input writes nothing. Neither stream
		// is closed here; the caller closes them.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on the SaveThread's background thread. The result of mkdir is not checked; if the
	 * folder cannot be created, opening the output stream fails and the catch block returns "".
	 * The returned path, or "" on any exception, is what onPostExecute tests.
	 */
	public String savePhoto(Bitmap bmp) {
		File destination = new File(Environment.getExternalStorageDirectory(),"ViMag");
		destination.mkdir();

		Calendar now = Calendar.getInstance();

		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DATE);
		int year = now.get(Calendar.YEAR);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		int second = now.get(Calendar.SECOND);
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		StringBuilder myname = new StringBuilder().append(fromInt(month))
				.append(fromInt(day)).append(fromInt(year)).append(fromInt(hour))
				.append(fromInt(minute)).append(fromInt(second));

		File imgFile = new File(destination,
				myname.toString() + ".jpg");

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(imgFile);
			// Quality 100 is the highest JPEG setting that compress accepts, which is in the range
			// 0 to 100.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is requested before the path is returned so that gallery apps can list the
			// new file.
			scanPhoto(imgFile.toString());
			return imgFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}


	/**
	 * Pads values 0 to 9 with a leading zero, so 7 gives "07" and 12 gives "12". A negative value
	 * would give "0-1", but Calendar fields used here are never negative.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The connection is kept in msConn because both callbacks use it. connect() returns
	 * immediately; the file is scanned once onMediaScannerConnected is called, and the connection
	 * is closed in onScanCompleted.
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
	 * The constructor runs on the thread that creates the task, here the UI thread, and shows the
	 * progress dialog. doInBackground saves the bitmap, and onPostExecute runs back on the UI
	 * thread to dismiss the dialog and report the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share ;
		/**
		 * Holds the path returned by savePhoto; "" means the save failed.
		 */
		private String linkSave = "";
		public SaveThread(Bitmap bitmap,boolean share){
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(
					StyleThree01_40.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			linkSave = savePhoto(bitmap);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// A share chooser opens only when sharing was requested and the save returned a path.
			// Otherwise a toast reports whether the photo was saved.
			if(linkSave.equals(""))
			{
				Toast.makeText(StyleThree01_40.this,"Photo could not be saved", Toast.LENGTH_LONG).show();
			}
			else if(!share)
			{
				Toast.makeText(StyleThree01_40.this,"Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
			else
			{
				// This local intent shadows the share field inside the block. The saved JPEG is
				// attached as a file URI and offered through a chooser.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the share content body");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			}
		}
	}
	/**
	 * Assigned by each SaveThread constructor and dismissed in that task's onPostExecute.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Creates an ARGB_8888 bitmap the size of the view, which takes 4 bytes per pixel, so
	 * 1080x1080 uses 4,665,600 bytes. createBitmap throws if the view has not been laid out and
	 * its width or height is 0. The background is drawn first; without one, the transparent fill
	 * leaves the new bitmap unchanged. view.draw then paints the view and all its children over
	 * it.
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
