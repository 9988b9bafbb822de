/*
 * Builds a square collage screen: a background image with three photo frames stacked over it. The
 * user can restyle the background, swap photos in, and save or share the composed picture.
 * Replacing a photo is a chain of activity results: the gallery pick is copied into mFileTemp,
 * then cropped by CropImage, then decoded from mFileTemp into the frame that isPhoto1 names.
 * ChoosePattern and Mix change only imgMid's drawable. Saving renders lsave to a bitmap on the UI
 * thread, and SaveThread writes the JPEG off that thread and then shows a toast or opens a share
 * chooser.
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
 * Registers itself as the click listener on its buttons in onCreate, so a single onClick
 * dispatches by view id.
 */
public class StyleThree01_35 extends Activity implements View.OnClickListener {
	/**
	 * Root container that is both the on-screen collage and the view rendered into a bitmap for
	 * save and share.
	 */
	private FrameLayout lsave;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Screen size in pixels from the default display; of the two, only width feeds the collage
	 * layout.
	 */
	private int width, height;
	/**
	 * Collage side lengths; both equal width (width*12/12 and width*5/5), so the container is a
	 * square as wide as the screen.
	 */
	private int heights, widths;
	private int iStroke;
	/**
	 * Background layer at the bottom of lsave; Mix and ChoosePattern only swap its drawable.
	 */
	private ImageView imgFrame, imgMid;
	private TextView addPhoto1, addPhoto2, addPhoto3;
	private TextView picOne, picTwo;
	private TextView save, share, txtCloseStyle, txtShowStyle;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Single scratch file shared by the gallery copy, the crop step and the decode in
	 * onActivityResult; each new pick overwrites it.
	 */
	private File mFileTemp;
	/**
	 * Which frame the next cropped image replaces: 1 for frame1, 2 for frame2, 3 for frame3. The
	 * add-photo buttons set it before the gallery opens, and onActivityResult reads it when the
	 * crop result arrives.
	 */
	private int isPhoto1 = 1;
	/**
	 * Kept as a field because the scanner callbacks in scanPhoto refer to it after connect has
	 * returned.
	 */
	MediaScannerConnection msConn;
	/** Container **/
	private FrameLayout frame1, frame2, frame3;
	/** Photo frames **/
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Each photo view is added as its frame's first child, the index onClick enables and disables.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Corner lists handed to CustomLayout for each frame, in pixels relative to the square
	 * container.
	 */
	private List<Point> points1, points2, points3;
	private TextView txtMix;
	/**
	 * Shared by all SaveThread instances; each new one replaces this reference before showing its
	 * own dialog.
	 */
	ProgressDialog  savingProcessing;
	
	/**
	 * Wires views and listeners, sizes the container, chooses where mFileTemp lives, then builds
	 * the three frames with demo bitmaps and stacks them over the background in lsave.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);
		lsave = (FrameLayout)findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		save=(TextView) findViewById(R.id.save);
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
		txtCloseStyle=(TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout; the params are changed in place
		// here, before the first layout pass.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		// For a 1080-pixel-wide screen this is 1080/38 = 28 by integer division.
		iStroke = widths/38;
		param.width = widths;
		param.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share=(TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// folder stores temporary images
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// External storage is used only when it is mounted; otherwise the file goes to the
			// app's private files directory.
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// SET TYPE FACE FOR BUTTON AND TEXT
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
		
		/** ADJUST SIZE AND POSITITON FOR FRAME EDIT 01 **/
		points1 = new ArrayList<Point>();
		// Frame 1 spans the top. For a 1080 side its corners are (21,21), (1058,21), (1058,432)
		// and (21,540), because the int cast truncates 21.6 to 21 and 1058.4 to 1058. Its lower
		// edge therefore slopes upward from left to right.
		points1.add(new Point((int)(widths * 0.02f), (int)(heights * 0.02f)));
		points1.add(new Point((int)(widths * 0.98f), (int)(heights * 0.02f)));
		points1.add(new Point((int)(widths * 0.98f), (int)(heights * 0.4f)));
		points1.add(new Point((int)(widths * 0.02f), (int)(heights * 0.5f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_35.this, bPhoto1);
		frame1 = new CustomLayout(this, points1, -1, 0);
		frame1.addView(vPhoto1);
		
		points2 = new ArrayList<Point>();
		// Frame 2 repeats that slope 2% lower. For a 1080 side its corners are (21,561),
		// (1058,453), (1058,1058) and (21,1058), which leaves a 21-pixel band under frame 1's
		// lower edge.
		points2.add(new Point((int)(widths * 0.02f), (int)(heights * 0.52f)));
		points2.add(new Point((int)(widths * 0.98f), (int)(heights * 0.42f)));
		points2.add(new Point((int)(widths * 0.98f), (int)(heights * 0.98f)));
		points2.add(new Point((int)(widths * 0.02f), (int)(heights * 0.98f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_35.this, bPhoto2);
		frame2 = new CustomLayout(this, points2, -1, 0);
		frame2.addView(vPhoto2);

		/** ADJUST SIZE AND POSITITON FOR FRAME EDIT 03 **/
		points3 = new ArrayList<Point>();
		// Frame 3 is given a single corner point, unlike the four given to each of the other
		// frames.
		points3.add(new Point((int)(widths * 0.02), (int)(heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_35.this, bPhoto3);
		frame3 = new CustomLayout(this, points3, -1, 0);
		frame3.addView(vPhoto3);		
		/** SET BACKGROUND **/
		imgMid.setImageResource(R.drawable.color_02);
		// Clearing first detaches imgMid if it was already a child of lsave; addView throws
		// IllegalStateException for a view that still has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		/** ADD PHOTO FRAME **/
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);
	}
	
	
	/**
	 * Math.random() lies in [0,1), so a falls in 0..color-1. With onClick's Mix(58,47), a draw of
	 * 0.5 gives 29, which selects color_30. The switch covers 0 through 57: 0-29 map to
	 * color_01-color_30 and 30-57 to pattern_01-pattern_28. A value with no case leaves the
	 * background as it was.
	 */
	public void Mix(int color, int pattern) {
		int a = (int) (Math.random() * color);
		int b = (int) (Math.random() * pattern);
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
	 * Maps a swatch view's id to a background. c1-c15 give color_01-color_15, p1-p15 give
	 * color_16-color_30, and p16-p43 give pattern_01-pattern_28. Any other id leaves imgMid
	 * unchanged.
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
	 * Dispatches on the clicked view's id. The add-photo and photo cases enable only the chosen
	 * frame's child at index 0 and disable the other two. This relies on each frame keeping its
	 * photo view at index 0, which onActivityResult preserves by replacing rather than appending.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// The container is drawn into the bitmap here on the UI thread; only the file write
			// happens in SaveThread.
			Bitmap bitmap1 = getBitmapFromView(lsave);
			new SaveThread(bitmap1,false).execute();
			break;
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Must be set before the gallery opens, because it is read only when the crop result
			// comes back later.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			// The picked image returns to onActivityResult under REQUEST_CODE_GALLERY, which
			// copies it to mFileTemp and starts cropping.
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;
		
		case R.id.txt_add_photo3:
			Intent intentadd = new Intent(Intent.ACTION_VIEW);
			// Opens the address held in the app_add string resource in whatever app handles
			// ACTION_VIEW; no photo slot changes.
			intentadd.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(intentadd);
			break;
		// Only selects frame2 and plays the scale1 animation on it. isPhoto1 keeps its value, so
		// the next crop still goes to the frame last chosen through an add-photo button.
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation newBlend = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame2.startAnimation(newBlend);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation newBlend1 = AnimationUtils.loadAnimation(this,R.anim.scale1);
			frame1.startAnimation(newBlend1);
			break;
		case R.id.share:
			Bitmap bitmap2 = getBitmapFromView(lsave);
			new SaveThread(bitmap2,true).execute();
			break;
		
	
		case R.id.txt_mix_style_three:
			// 58 matches the 58 cases, 0 through 57, in Mix's switch.
			Mix(58,47);
			break;	
		case R.id.txt_style:
			// Showing the style panel hides the frame panel, and the txt_frame case does the
			// reverse, so neither case leaves both panels visible.
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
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
		
		}
	}

	/**
	 * Any result other than RESULT_OK returns before the switch and before super is called, so a
	 * cancelled pick or crop changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode != RESULT_OK) {

			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// data.getData() sits inside the try, so a null data intent or a failed open is
				// caught and logged, and no crop starts.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// The output is closed before cropping begins, so the crop activity sees the whole
				// copied file.
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			// Nothing is copied in this case; the photo is expected to be in mFileTemp already.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path only decides whether to go on; the bitmap itself is decoded from
			// mFileTemp, the same path startCropImage sent.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			// isPhoto1 routes the image; for example, 2 replaces frame2's child. Removing before
			// adding keeps exactly one child per frame at index 0, the view onClick toggles.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView view1 = new SandboxView(getBaseContext(),
						bPhoto1);
				frame1.removeAllViews();
				frame1.addView(view1);
			} else if (isPhoto1 == 2){
				bPhoto2 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView view2 = new SandboxView(getBaseContext(),
						bPhoto2);
				frame2.removeAllViews();
				frame2.addView(view2);
			}
			else if (isPhoto1 == 3){
				bPhoto3 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView view3 = new SandboxView(getBaseContext(),
						bPhoto3);
				frame3.removeAllViews();
				frame3.addView(view3);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches the library's CropImage on mFileTemp with scaling on and a 3:4 aspect; its result
	 * arrives as REQUEST_CODE_CROP_IMAGE.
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
	 * Copies until read returns -1, writing only bytesRead bytes each pass so that leftover buffer
	 * bytes from a short read are never written. A 2500-byte stream takes reads of 1024, 1024 and
	 * 452. Neither stream is closed or flushed here; the caller owns both.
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
	 * Called from SaveThread.doInBackground, off the UI thread. Writes the bitmap as a quality-100
	 * JPEG into ViMag on external storage, asks the media scanner to index it and returns its
	 * path. On any exception it returns "", which onPostExecute treats as failure.
	 */
	public String savePhoto(Bitmap bitmap) {

		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir returns false when the folder already exists, and its result is not checked. It
		// creates only the last directory, so the storage root must already exist.
		folder.mkdir();

		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		Calendar date = Calendar.getInstance();
		int IMONTH = date.get(Calendar.MONTH);
		int IDATE = date.get(Calendar.DATE);
		int IYEAR = date.get(Calendar.YEAR);
		int IHOUR = date.get(Calendar.HOUR_OF_DAY);
		int IMIN = date.get(Calendar.MINUTE);
		int ISEC = date.get(Calendar.SECOND);

		StringBuilder nameFile = new StringBuilder();
		nameFile.append(fromInt(IMONTH));
		nameFile.append(fromInt(IDATE));
		nameFile.append(fromInt(IYEAR));
		nameFile.append(fromInt(IHOUR));
		nameFile.append(fromInt(IMIN));
		nameFile.append(fromInt(ISEC));

		File image = new File(folder, nameFile.toString() + ".jpg");

		try {
			FileOutputStream outputStream = new FileOutputStream(image);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
			scanPhoto(image.toString());
			return image.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}
	/**
	 * Pads values below 10 with one leading zero and passes the rest through unchanged: 7 gives
	 * "07", and 12 gives "12".
	 */
	public String fromInt(int val) {

		return val < 10 ? "0" + val : String.valueOf(val);

	}
	/**
	 * Connecting is asynchronous. The scan is requested only in onMediaScannerConnected, and the
	 * connection is released in onScanCompleted once that file is done.
	 */
	public void scanPhoto(final String imageFileName) {

		msConn = new MediaScannerConnection(this,new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility","connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility","scan completed");
					}
				});
		msConn.connect();
	}
	/**
	 * The view must already be laid out, since Bitmap.createBitmap throws IllegalArgumentException
	 * for a zero width or height. An ARGB_8888 bitmap costs 4 bytes per pixel, so a 1080 by 1080
	 * container takes 4,665,600 bytes. The background is painted first, then view.draw paints the
	 * view and its children over it.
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

	/**
	 * Holds one rendered bitmap and a share flag; linkSave carries savePhoto's result from the
	 * background thread to onPostExecute.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		private String linkSave="";
		/**
		 * The constructor runs on the caller's thread, so the progress dialog is already showing
		 * when execute starts the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share){
			this.bitmap=bitmap;
			this.share=share;
			savingProcessing = new ProgressDialog(StyleThree01_35.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		
		
		@Override
		protected Void doInBackground(Void... arg0) {
			
			// Any failure inside savePhoto arrives here as "" rather than as an exception.
			linkSave=savePhoto(bitmap);
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The share sheet opens only when a path was returned and sharing was requested. An
			// empty path shows a failure toast, and a plain save shows the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_35.this, "Photo could not be saved",Toast.LENGTH_LONG).show();
			}
			else if (!share) {
				
				Toast.makeText(StyleThree01_35.this, "Photo is saved to ViMag folder",Toast.LENGTH_LONG).show();
			}
			else{
				Intent shareIn = new Intent(Intent.ACTION_SEND);
				shareIn.setType("image/*");
				shareIn.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				shareIn.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				shareIn.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(shareIn, "Share via"));
			}
		}
		
	}
}
