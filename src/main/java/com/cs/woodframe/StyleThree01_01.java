/*
 * Builds a square collage screen with three photo slots over a swappable background image, lets
 * the user fill each slot from the gallery, and saves or shares the composed picture as a JPEG.
 * onCreate sizes the square from the screen width, puts each photo view inside a CustomLayout
 * built from a point list, and stacks the three over imgMid. Picking a photo stores the target
 * slot in isPhoto1, copies the gallery image into mFileTemp and sends that file to CropImage; when
 * cropping returns, the file is decoded into a new SandboxView for that slot. Mix and
 * ChoosePattern only swap imgMid's drawable. Sharing snapshots lsave and hands the bitmap to
 * SaveThread, which writes it on a worker thread and then shares it or shows a toast.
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
 * Registers itself as the click listener on the text buttons found in onCreate, so onClick
 * dispatches on the tapped view's id.
 */
public class StyleThree01_01 extends Activity implements View.OnClickListener {
	/**
	 * Pixel corners for slot 1 inside the square frame, handed to f1's CustomLayout.
	 */
	private List<Point> points1;
	private View vPhoto1;
	private FrameLayout f1;

	private List<Point> points2;
	private View vPhoto2;
	private FrameLayout f2;

	private List<Point> points3;
	private View vPhoto3;
	private FrameLayout f3;

	private TextView addPhoto1, addPhoto2, addPhoto3, txtMix, txtCloseStyle,
			txtShowStyle;
	private TextView picOne, picTwo, save, share;
	/**
	 * Bitmap currently shown in each slot; a demo drawable at first, replaced when a crop result
	 * for that slot arrives.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Request codes that onActivityResult switches on to tell gallery, camera and crop returns
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * One scratch file shared by all three slots: every pick overwrites it, so only one
	 * pick-and-crop round is tracked at a time, by isPhoto1.
	 */
	private File mFileTemp;

	/**
	 * height and width hold the screen size in pixels; heights and widths hold the frame size,
	 * which onCreate sets equal to the screen width.
	 */
	private int height;
	private int width;
	private int heights;
	private int widths;
	/**
	 * Slot number, 1 to 3, that the pending gallery pick and crop are for; read when the crop
	 * returns.
	 */
	private int isPhoto1 = 1;
	private ImageView imgMid, imgFrame;
	/**
	 * Square container whose drawing getBitmapFromView captures for saving and sharing.
	 */
	private FrameLayout lsave;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Set by scanPhoto before connecting, because its callbacks read this field.
	 */
	MediaScannerConnection msConn;
	private int iStroke;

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
		// The cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// width * 12 / 12 and width * 5 / 5 both equal width exactly, so the frame is a square as
		// wide as the screen, e.g. 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		// e.g. 1080 / 38 = 28 with integer division.
		iStroke = widths / 38;
		// The params object is changed in place with no setLayoutParams call, which works because
		// lsave has not been measured yet.
		layoutParams.width = widths;
		layoutParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		
		
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// The temp file goes to external storage when it is mounted, otherwise to the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads font.ttf from assets; createFromAsset fails if that asset is absent.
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
		points1 = new ArrayList<>();
		// Slot 1 is the rectangle x 2%–32%, y 33%–65% of the frame, with its first two corners
		// repeated at the end. For a 1080 frame the float products truncate to (21,356),
		// (345,356), (345,702), (21,702).
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.33f)));
		points1.add(new Point((int) (widths * 0.32f), (int) (heights * 0.33f)));
		points1.add(new Point((int) (widths * 0.32f), (int) (heights * 0.65f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.65f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.33f)));
		points1.add(new Point((int) (widths * 0.32f), (int) (heights * 0.33f)));

		// Slot 1 shows the demo_one drawable until the user picks a photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_01.this, bPhoto1);
		// The SandboxView becomes the frame's only child, which onClick reaches through
		// getChildAt(0).
		f1 = new CustomLayout(StyleThree01_01.this, points1, -1, 0);
		f1.addView(vPhoto1);

		points2 = new ArrayList<>();
		// Slot 2 spans x 33%–65%, e.g. 356 to 702 for 1080; its last two entries both repeat the
		// first corner rather than the first two corners.
		points2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.33f)));
		points2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.33f)));
		points2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.65f)));
		points2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.65f)));
		points2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.33f)));
		points2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.33f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_01.this, bPhoto2);
		f2 = new CustomLayout(StyleThree01_01.this, points2, -1, 0);
		f2.addView(vPhoto2);
		
		
		points3 = new ArrayList<>();
		// Slot 3 multiplies by double literals for x: 1080 * 0.66 = 712.8 truncates to 712 and
		// 1080 * 0.98 = 1058.4 to 1058.
		points3.add(new Point((int) (widths * 0.66 ), (int) (heights * 0.33f)));
		points3.add(new Point((int) (widths * 0.98 ), (int) (heights * 0.33f)));
		points3.add(new Point((int) (widths * 0.98 ), (int) (heights * 0.65f)));
		points3.add(new Point((int) (widths * 0.66 ), (int) (heights * 0.65f)));
		points3.add(new Point((int) (widths * 0.66 ), (int) (heights * 0.33f)));
		points3.add(new Point((int) (widths * 0.98 ), (int) (heights * 0.33f)));

		// Slot 3 starts with the same drawable as slot 1 but decoded into its own Bitmap.
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_01.this, bPhoto3);
		f3 = new CustomLayout(StyleThree01_01.this, points3, -1, 0);
		f3.addView(vPhoto3);
		
		imgMid.setImageResource(R.drawable.color_02);

		// Child order is drawing order: imgMid at the back, then f2, f1 and f3 on top. Clearing
		// first detaches imgMid if it was inflated inside lsave, since a view that still has a
		// parent cannot be added again.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		
	}

	/**
	 * Draws a uniform integer in [0, k) and shows the matching drawable: 0–29 give
	 * color_01..color_30, 30–57 give pattern_01..pattern_28. With k = 58, as onClick passes, every
	 * value hits a case; a value above 57 would leave imgMid unchanged. randomPattern, drawn from
	 * [0, x), is only logged. Example: Math.random() = 0.5 gives (int) 29.0 = 29, so color_30.
	 */
	public void Mix(int k, int x) {
		int random = (int) (Math.random() * k);
		int randomPattern = (int) (Math.random() * x);
		Log.d("MIX", random + " " + randomPattern);
		switch (random) {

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
	 * Sets imgMid by the tapped view's id: c1..c15 give color_01..color_15, p1..p15 give
	 * color_16..color_30, p16..p43 give pattern_01..pattern_28, the same 58 drawables Mix picks
	 * from. Any other id leaves imgMid as it is.
	 */
	public void ChoosePattern(View v) {
		int id = v.getId();
		switch (id) {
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			
			// Captured on the UI thread at lsave's current size; lsave must already be laid out,
			// since a zero width or height makes createBitmap throw. Only the file write runs in
			// SaveThread.
			Bitmap bitmap = getBitmapFromView(lsave);
			SaveThread sThread = this.new SaveThread(bitmap, true);
			sThread.execute();
			
			break;
		case R.id.add_photo_1:
			// Enables only slot 1's photo view. Index 0 is right because onCreate and
			// onActivityResult both leave each frame with exactly one child.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Remembers the target slot across the gallery and crop screens.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The 3:4 ratio actually applied comes from startCropImage, which sends it again to
			// CropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		// Selects slot 1 and plays the scale1 animation on f1 without opening the gallery; photo2
		// does the same for slot 2.
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation translate1;
			translate1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(translate1);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation translate2;
			translate2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(translate2);
			break;

		// This branch selects slot 3 the same way photo_1 and photo2 select slots 1 and 2; a file
		// is written only through the share branch.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation translate;
			translate = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(translate);
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the 58 cases 0–57 in Mix.
			Mix(58, 47);
			break;
		// txt_frame and txt_style each show their own panel and hide the other one.
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed return leaves every slot as it was and skips the super call at the
		// end.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY: /* image picked from the gallery */
			try {
				// Copies the picked content into mFileTemp so the crop screen can work on a file
				// path. Cropping starts only if the copy succeeds; on an exception the error is
				// logged and the slot keeps its old photo.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();

			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception p) {
					Log.e("<>", "Error while creating temp file", p);
				}
			}
			break;
		// Goes straight to cropping whatever mFileTemp currently holds.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the image is read from mFileTemp, the
			// same path passed to CropImage as image-path.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// isPhoto1 chooses the slot. Replacing the frame's only child keeps getChildAt(0)
			// pointing at the new photo view; a value outside 1–3 changes nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(view);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(view);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(view);
			}
			break;

		}
		// Reached only for RESULT_OK returns.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on mFileTemp with scaling and a 3:4 ratio; its result comes back as
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_01.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, so an empty input writes nothing. Neither
	 * stream is closed here; the caller closes both, as onActivityResult does.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * The name joins month, day, year, hour, minute and second, each zero-padded to two digits
	 * (the year has four), so different times give different names. Month is zero-based. On
	 * any failure this returns "", which onPostExecute treats as not saved.
	 */
	public String savePhoto(Bitmap bm) {
		// Saves into a ViMag folder at the external storage root. mkdir's result is ignored: an
		// existing folder is fine, and a folder that cannot be created makes FileOutputStream
		// throw, which the catch below turns into "".
		File dir = new File(android.os.Environment.getExternalStorageDirectory(), "ViMag");
		dir.mkdir();
		Calendar depcal = Calendar.getInstance();
		int thang = depcal.get(Calendar.MONTH);
		int ngay = depcal.get(Calendar.DATE);
		int nam = depcal.get(Calendar.YEAR);
		int gio = depcal.get(Calendar.HOUR_OF_DAY);
		int phut = depcal.get(Calendar.MINUTE);
		int giay = depcal.get(Calendar.SECOND);
		StringBuilder sb = new StringBuilder();
		// fromInt pads each field, e.g. month index 3 becomes "03" and 12 stays "12".
		sb.append(fromInt(thang));
		sb.append(fromInt(ngay));
		sb.append(fromInt(nam));
		sb.append(fromInt(gio));
		sb.append(fromInt(phut));
		sb.append(fromInt(giay));
		// Two saves within the same second get the same name, and the later FileOutputStream
		// replaces the earlier file.
		File file = new File(dir, sb.toString() + ".jpg");
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			// JPEG at quality 100; the stream is flushed and closed before scanning so the scanner
			// reads the complete file.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
			scanPhoto(file.toString());
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Prefixes one zero to values below 10: 7 gives "07", 10 gives "10".
	 */
	public String fromInt(int x) {
		return x < 10 ? "0" + x : String.valueOf(x);
	}

	/**
	 * Connects to the media scanner; once connected it scans the file, passing null so the type is
	 * taken from the .jpg extension, and disconnects when the scan completes. msConn is assigned
	 * before connect() because both callbacks use that field.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_01.this, new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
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
	 * Renders the view at its current size into a new ARGB_8888 bitmap. The view needs a nonzero
	 * width and height, because createBitmap throws for zero.
	 */
	public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) 
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else 
            //does not have background drawable, then fill the canvas with transparent
            canvas.drawColor(Color.TRANSPARENT);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }
	/**
	 * One dialog field shared with SaveThread: each constructor replaces it, and onPostExecute
	 * dismisses whichever dialog is stored.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Created from onClick on the UI thread, so the dialog appears at once. doInBackground runs
	 * savePhoto on a worker thread, and onPostExecute runs back on the UI thread, where the
	 * dialog, toasts and the share chooser can be used.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>
	{
		Bitmap bitmap;
		private boolean share = false;
		/**
		 * Stays "" until savePhoto returns; "" also marks a failed save.
		 */
		private String linkSave = "";
		public SaveThread (Bitmap bitmap, boolean share) {
		this.bitmap = bitmap;
		this.share = share;
		savingProcessing = new ProgressDialog(StyleThree01_01.this);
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
		// Sharing happens only when the file was written. A failed save shows a failure toast
		// instead.
		if(!linkSave.equals("") && share)
		{
			// Shares the saved JPEG as a file URI through a chooser, with fixed subject and body
			// text.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/*");
			
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
			startActivity(Intent.createChooser(sendIntent, "Share via"));
		}
		else if(!linkSave.equals(""))
			Toast.makeText(StyleThree01_01.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(StyleThree01_01.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
	}
	
	}
}
