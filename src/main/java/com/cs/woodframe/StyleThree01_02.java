/*
 * Builds a picture of three photos stacked over a swappable background inside a square
 * FrameLayout, then saves it as a JPEG and can share it. onCreate sizes the composition from the
 * screen width and places one background ImageView and three CustomLayout slots, each holding one
 * SandboxView built from a bitmap. To replace a slot's photo, the user picks an image from the
 * gallery; it is copied into mFileTemp, cropped by CropImage, and decoded back into the slot that
 * isPhoto1 names. The background changes through ChoosePattern or the random Mix. Share renders
 * the whole FrameLayout to a bitmap, and SaveThread writes it to external storage before opening a
 * send chooser.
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
 * The activity is its own click listener, so every view wired in onCreate sends its taps to
 * onClick, which branches on the view id.
 */
public class StyleThree01_02 extends Activity implements View.OnClickListener {

	/**
	 * lsave is the composition root; its children are drawn, background, slots and all, into the
	 * saved and shared image.
	 */
	private FrameLayout lsave;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * imgMid is the bottom layer of the composition; Mix and ChoosePattern only ever change its
	 * drawable.
	 */
	private ImageView imgFrame, imgMid;

	/**
	 * width and height hold the raw screen size in pixels from DisplayMetrics; only width feeds
	 * the composition size.
	 */
	private int width;
	private int height;
	/**
	 * heights and widths are the composition's pixel size; every slot corner in l, l2 and l3 is a
	 * fraction of them.
	 */
	private int heights;
	private int widths;
	/**
	 * Stroke size as a fraction of the composition width, for example 1080 / 38 = 28 after integer
	 * division.
	 */
	private int iStroke;
	// request codes for picking and cropping images
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Shared hand-off file: a gallery pick is copied here, CropImage gets this path, and the crop
	 * result is decoded from it.
	 */
	private File mFileTemp;
	/**
	 * The three photo slots; each always holds a single child at index 0, which onClick reaches
	 * with getChildAt(0).
	 */
	private FrameLayout f1, f2, f3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private TextView save, share, addPhoto1, addPhoto2, addPhoto3, picOne,
			picTwo, txtShowStyle, txtCloseStyle, txtMix;
	/**
	 * Corner lists for the three slots: four corners of a rectangle, then the first two corners
	 * repeated, six points in all.
	 */
	private List<Point> l, l2, l3;
	/**
	 * Slot (1, 2 or 3) that the next crop result fills; it is set before each gallery pick and
	 * read in onActivityResult.
	 */
	private int isPhoto1 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		// init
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
		// layout
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);

		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);

		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// init screen
		DisplayMetrics metrics = new DisplayMetrics();
		// Screen metrics must be read before any slot geometry, because every point below is
		// derived from width.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.height = metrics.heightPixels;
		this.width = metrics.widthPixels;
		// This cast holds only if lsave's parent is a LinearLayout; any other parent type makes it
		// throw ClassCastException.
		LinearLayout.LayoutParams parmnt = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both expressions reduce to width, so the composition is a square as wide as the screen;
		// on a 1080-pixel screen heights = widths = 1080.
		heights = (12 * width) / 12;
		widths = 5 * width / 5;
		iStroke = widths / 38;

		parmnt.width = widths;
		parmnt.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes to external storage when it is mounted, otherwise to the app's
		// private files directory.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// The font is loaded once from assets and applied to every labelled button.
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

		// Slot 1 spans 33% to 65% across and 2% to 32% down; with widths = heights = 1080 its
		// corners are (356,21), (702,21), (702,345) and (356,345), since the int casts truncate.
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * 0.33f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.65f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.65f), (int) (heights * 0.32f)));
		l.add(new Point((int) (widths * 0.33f), (int) (heights * 0.32f)));
		l.add(new Point((int) (widths * 0.33f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.65f), (int) (heights * 0.02f)));
		// Each slot starts with a bundled demo image until the user picks a photo; slot 3 reuses
		// the same demo as slot 1.
		bPhoto1 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The slot is built from its point list, white and 0, and its SandboxView becomes child 0,
		// the only child.
		f1 = new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		// Slot 2 takes the middle band, 33% to 65% of the height, in the same column as slot 1.
		l2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.33f)));
		l2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.33f)));
		l2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.65f)));
		l2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.65f)));
		l2.add(new Point((int) (widths * 0.33f), (int) (heights * 0.33f)));
		l2.add(new Point((int) (widths * 0.65f), (int) (heights * 0.33f)));
		bPhoto2 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// Slot 3 takes the bottom band, 66% to 98% of the height; the x factors here are doubles,
		// but the products truncate to the same ints as in l and l2.
		l3.add(new Point((int) (widths * 0.33), (int) (heights * 0.66f)));
		l3.add(new Point((int) (widths * 0.65), (int) (heights * 0.66f)));
		l3.add(new Point((int) (widths * 0.65), (int) (heights * 0.98f)));
		l3.add(new Point((int) (widths * 0.33), (int) (heights * 0.98f)));
		l3.add(new Point((int) (widths * 0.33), (int) (heights * 0.66f)));
		l3.add(new Point((int) (widths * 0.65), (int) (heights * 0.66f)));
		bPhoto3 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		// Whatever children the layout inflated are cleared first. addView throws if imgMid still
		// has a parent, so this clearing lets it be re-added when lsave inflated it as a child.
		// Children are drawn in add order, so imgMid is at the bottom and f3 on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);

	}

	/**
	 * Picks a background at random: i1 is uniform over 0 to x - 1 because Math.random() is below
	 * 1.
	 */
	public void Mix(int x, int y) {
		int i1 = (int) (Math.random() * x);
		int i2 = (int) (Math.random() * y);

		Log.d("MIX", i1 + " " + i2);

		// Cases 0 to 29 map to color_01 to color_30 and cases 30 to 57 to pattern_01 to
		// pattern_28; for example, i1 = 31 gives pattern_02. An i1 with no case leaves the
		// background as it is.
		switch (i1) {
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
	// choose pattern
	public void ChoosePattern(View v) {
		// Maps each swatch id to a background: c1 to c15 give color_01 to color_15, p1 to p15 give
		// color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id changes
		// nothing.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.txt_close_layout:
			// Showing one panel hides the other, so the frame and style panels are never open
			// together through these branches.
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
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// With x = 58, i1 ranges over 0 to 57, which is exactly the 58 cases in Mix, so every
			// tap changes the background.
			Mix(58,47);
			break;

		case R.id.photo_1:
			// Exactly one slot's view is enabled at a time; the chosen slot also plays the scale1
			// animation as visible feedback.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(animation);
			break;

		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation);
			break;
		// This branch selects slot 3, setting the same enabled states as the third add-photo
		// branch, but opens no picker.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation);
			break;
		case R.id.share:
			// The layout is rendered on the UI thread; only the file write runs in the background,
			// inside SaveThread.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			// isPhoto1 must be set before the picker starts, because onActivityResult reads it
			// only after the pick and crop both finish.
			isPhoto1 = 3;
			Intent intent4 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras go to the gallery picker; the crop ratio that is actually applied is
			// set again in startCropImage.
			intent4.putExtra("aspectX", 3);
			intent4.putExtra("aspectY", 4);

			intent4.putExtra("outputX", 1200);
			intent4.putExtra("outputY", 1800);
			startActivityForResult(intent4, REQUEST_CODE_GALLERY);

			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);

			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);

			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);

			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns here, so super.onActivityResult is not reached in
		// that case.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {

				// The picked content is copied into mFileTemp so that CropImage can work on a
				// plain file path. If anything throws, including a null data, the error is logged
				// and no crop starts.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// copyStream leaves both streams open, so they are closed here, and only on the
				// success path.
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
			// A camera result goes straight to cropping, which expects the picture to be in
			// mFileTemp already.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			String path = data.getStringExtra("image-path");
			// A crop result without an image path leaves every slot unchanged.
			if (path == null) {
				return;
			}

			// The cropped image is read back from mFileTemp. The target slot's old view is
			// replaced by a new SandboxView, so child 0 is still the only child.
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView v1 = new SandboxView(
						getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v1);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView v2 = new SandboxView(
						getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory
						.decodeFile(mFileTemp.getPath());
				SandboxView v3 = new SandboxView(
						getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v3);
			}
			break;
		}

		// Reached for every OK result, including the crop result that had no image path.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startCropImage() {

		// The crop activity reads from and writes to the same temp path, with scaling on and a 3:4
		// aspect ratio.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in chunks of up to 1 KB until read returns -1. Only the bytesRead bytes of each
		// chunk are written, because read may fill less than the buffer.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * A single progress dialog is shared by SaveThread instances; each new task replaces this
	 * reference.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves a bitmap off the UI thread. linkSave stays empty on failure and holds the file path on
	 * success; onPostExecute uses it to choose between a toast and a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		private String linkSave = "";
		Bitmap bitmap;

		public SaveThread(Bitmap bitmap, boolean isShare) {
			this.bitmap = bitmap;
			this.share = isShare;
			// The dialog is created and shown in the constructor, so a SaveThread must be built on
			// the UI thread.
			savingProcessing = new ProgressDialog(StyleThree01_02.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto runs on the background thread; only onPostExecute, on the UI thread,
			// touches views.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();

			// A toast is shown on failure or when sharing was not asked for. For example, a
			// successful save with share false reports the folder and returns.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree01_02.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
				return;
			}

			// The chooser receives a file Uri that points straight at the saved JPEG.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");

			share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
			startActivity(Intent.createChooser(share, "Share via"));

		}

	}

	/**
	 * Writes the bitmap as a JPEG into the ViMag folder on external storage and returns its path,
	 * or "" if writing fails.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// The result of mkdir is not checked; if the folder is missing, the FileOutputStream below
		// throws and the method returns "".
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance(); 
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		StringBuilder mFileName = new StringBuilder();
		mFileName.append(fromInt(c.get(Calendar.MONTH)));
		mFileName.append(fromInt(c.get(Calendar.DAY_OF_MONTH)));
		mFileName.append(fromInt(c.get(Calendar.YEAR)));
		mFileName.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
		mFileName.append(fromInt(c.get(Calendar.MINUTE)));
		mFileName.append(fromInt(c.get(Calendar.SECOND)));

		File imageFileName = new File(imageFileFolder, mFileName.toString()
				+ ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// Quality 100 asks for the highest JPEG quality; the stream is flushed and closed
			// before the file is scanned.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning registers the new file with the media store, so gallery apps can list it.
			this.scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception from opening, compressing or closing ends here, and the empty string
		// signals failure to SaveThread.
		return "";
	}

	/**
	 * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Held in a field because the callbacks below read it to scan the file and to disconnect.
	 */
	MediaScannerConnection msConn;

	public void scanPhoto(final String imageFileName) {
		// msConn is assigned before connect is called, so by the time onMediaScannerConnected runs
		// it refers to this connection. The scan starts on connect and the connection closes on
		// completion.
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

	public static Bitmap getBitmapFromView(View view) {
		// The view must already be laid out, because createBitmap rejects a zero width or height.
		// ARGB_8888 uses 4 bytes per pixel, so 1080 by 1080 needs about 4.7 MB.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is drawn first and the view's content over it; without a background, the
		// untouched pixels stay transparent.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		// Draws the view and all of its children in order, which gives the same layering as on
		// screen.
		view.draw(canvas);
		return returnedBitmap;
	}
}
