/*
 * Builds a square collage screen: three photos sit in polygon regions of a frame over a swappable
 * background image, and the finished collage can be saved as a JPEG and shared. To replace a
 * photo, a tap records the target region in isPhoto1 and opens the gallery. onActivityResult
 * copies the picked image into mFileTemp and opens the crop screen. When the crop returns, the
 * temp file is decoded into a new SandboxView for that region. To save, the frame is drawn into a
 * bitmap and SaveThread writes it in the background with savePhoto. scanPhoto then adds the file
 * to the media store, and the file is either shared or reported with a toast.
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

public class StyleThree01_24 extends Activity implements View.OnClickListener {

	/**
	 * These request codes tell onActivityResult which started activity is returning, so each value
	 * must be distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * This one file name is reused for every pick, so each new pick overwrites the previous
	 * temporary image.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private TextView picOne, picTwo, addPhoto1, addPhoto2, save, share,
			txtCloseStyle, txtShowStyle, addPhoto3, txtMix;
	private ImageView imgFrame, imgMid;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * width and height are the screen size in pixels. widths and heights are the frame's side
	 * lengths, and both work out to the screen width, so the frame is square.
	 */
	private int width, height, iStroke, heights, widths;
	/**
	 * The gallery copy, the crop input and the decoded result all go through this one file. A pick
	 * for one region must finish before a pick for another begins, or the file is overwritten.
	 */
	private File mFileTemp;
	/**
	 * Holds the region (1, 2 or 3) that the next cropped image goes into. It is set just before
	 * the gallery is opened and read when the crop result arrives.
	 */
	private int isPhoto1 = 1;
	private FrameLayout lsave;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private FrameLayout frameOne, frameTwo, frameThree;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Each list gives one region's outline in pixels, computed as fractions of widths and heights,
	 * and is handed to that region's CustomLayout.
	 */
	private List<Point> pointsOne, pointsTwo, pointsThree;
	/**
	 * Created and shown in the SaveThread constructor and dismissed in its onPostExecute, so each
	 * save replaces the reference to the previous dialog.
	 */
	ProgressDialog savingProcessing;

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
		// The cast assumes lsave's parent is a LinearLayout; under any other parent this line
		// throws ClassCastException.
		android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// For a 1080-pixel-wide screen, heights = 1080*12/12 = 1080, widths = 1080*5/5 = 1080, and
		// iStroke = 1080/38 = 28.
		heights = (width * 12) / 12;
		widths = (width * 5) / 5;
		iStroke = widths / 38;

		// Changing the params object in onCreate, before the first layout pass, is enough to make
		// the frame widths by heights without calling requestLayout.
		lp.width = widths;
		lp.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// When external storage is not mounted, the temp file goes in the app's private files
		// directory instead.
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
		save.setTypeface(font);
		share.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		addPhoto3.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);

		// Region one is the top-left square from 2% to 49% on each axis. With a side of 1080 its
		// corners are (21,21), (529,21), (529,529) and (21,529), because the int cast truncates
		// 21.6 and 529.2.
		pointsOne = new ArrayList<Point>();
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.49f)));
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.49f)));
		// The list ends by repeating its first two points, so it holds six points for a
		// four-cornered outline.
		pointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		pointsOne.add(new Point((int) (widths * 0.49f),
				(int) (heights * 0.02f)));

		// A bundled demo image fills each region until the user picks a photo of their own.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frameOne = new CustomLayout(this, pointsOne, -1, 0);
		frameOne.addView(vPhoto1);

		pointsTwo = new ArrayList<Point>();
		// Region two covers the right side from 51% to 98% across, starting 2% from the top.
		pointsTwo.add(new Point((int) (widths * 0.51f),
				(int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		pointsTwo
				.add(new Point((int) (widths * 0.98f), (int) (heights * 0.7f)));
		// The bottom edge is slanted: it runs from 70% down at the right edge to 49.5% down at the
		// 51% line. The right region therefore reaches lower than the left one.
		pointsTwo.add(new Point((int) (widths * 0.51f), (int) (heights * 0.495f)));
		pointsTwo.add(new Point((int) (widths * 0.51f),
				(int) (heights * 0.02f)));
		pointsTwo.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frameTwo = new CustomLayout(this, pointsTwo, -1, 0);
		frameTwo.addView(vPhoto2);

		pointsThree = new ArrayList<Point>();
		// Region three fills the lower part. Its top edge is flat at 51% up to 49.8% across, then
		// drops to 72% at the right edge, which traces the bottom of region two with a small gap.
		pointsThree
				.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		pointsThree
				.add(new Point((int) (widths * 0.498), (int) (heights * 0.51f)));
		pointsThree.add(new Point((int) (widths * 0.98), (int) (heights * 0.72f)));
		pointsThree.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
		pointsThree
				.add(new Point((int) (widths * 0.02), (int) (heights * 0.98f)));
		pointsThree
				.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		pointsThree
				.add(new Point((int) (widths * 0.498), (int) (heights * 0.51f)));
		// The third slot starts with the same demo image as the first.
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frameThree = new CustomLayout(this, pointsThree, -1, 0);
		frameThree.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// In a FrameLayout, children added later draw on top. The background image goes first so
		// it stays behind all three photo regions, and frameThree is drawn last.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frameTwo);
		lsave.addView(frameOne);
		lsave.addView(frameThree);
	}

	/**
	 * Picks a random background from 30 colours and 28 patterns. Color_Pattern is a whole number
	 * from 0 to numColors - 1, and indexes 0 to 29 choose colours while 30 to 57 choose patterns.
	 */
	public void Mix(int numColors, int numPatterns) {
		// Math.random() returns a value in [0, 1), and the int cast truncates. With numColors 58,
		// a draw of 0.6 gives 34.8, then 34, which selects pattern_05.
		int Color_Pattern = (int) (Math.random() * numColors);
		int Pattern_ID = (int) (Math.random() * numPatterns);
		Log.d("MIX", Color_Pattern + " " + Pattern_ID);
		switch (Color_Pattern) {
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
		// An index of 58 or more, which is possible only if numColors is above 58, leaves the
		// current background as it is.
		default:
			break;
		}
	}

	/**
	 * Sets the background from the tapped view's id: c1 to c15 give color_01 to color_15, p1 to
	 * p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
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
		// Any view whose id is not in the list leaves the background unchanged.
		default:
			break;
		}
	}

	/**
	 * Handles every tap that this activity registered as a listener. The buttons either start a
	 * gallery pick for one region, highlight one region, switch the style or frame panels,
	 * randomise the background, or share the collage.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		Animation hyperspaceJump;
		switch (v.getId()) {
		case R.id.share:

			// The frame is drawn into a bitmap here on the UI thread, and only the file writing is
			// moved to the background. The frame must already be laid out, or getBitmapFromView
			// gets a zero size.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;
		case R.id.add_photo_1:
			// Exactly one photo view is left enabled: the one in the region the user is editing.
			// getChildAt(0) works because each frame holds a single child.
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			// Records the destination region before the gallery opens, because the crop result
			// arrives later through onActivityResult.
			isPhoto1 = 1;
			intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras only ask the picker app for an aspect and size. The crop screen started
			// later sets the 3:4 aspect again on its own.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			// This only highlights region two with the scale animation and enables its view; it
			// does not start a pick.
			hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameTwo.startAnimation(hyperspaceJump);
			break;
		case R.id.photo_1:
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameOne.startAnimation(hyperspaceJump);
			break;
		// Despite its id, this button does not save anything. It enables region three and plays
		// the same highlight animation as the photo_1 and photo2 buttons.
		case R.id.save:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(true);
			hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameThree.startAnimation(hyperspaceJump);

			break;
		// Opening the style panel hides the frame panel, so at most one of the two is visible
		// after this.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// 58 covers every case in Mix, 30 colours plus 28 patterns.
			Mix(58, 47);
			break;
		case R.id.txt_add_photo3:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		default:
			break;
		}

	}

	/**
	 * Carries out the pick-then-crop sequence: a gallery result is copied to mFileTemp and sent to
	 * the crop screen, and the crop result is decoded into the region that isPhoto1 names.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results stop here, which leaves the region's current photo in place.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {

				// The picked content URI is copied into mFileTemp so the crop screen can be given
				// a plain file path.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// The crop starts only if the copy succeeded; any exception skips it and is only
				// logged.
				startCropImage();

			} catch (Exception e) {

				// A failure during the copy is logged and nothing else changes, so the region
				// keeps its old photo.
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}

			}

			break;
		// This goes straight to the crop screen, which reads whatever mFileTemp already holds.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is checked only for null; the image itself is then decoded from
			// mFileTemp.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			// A new SandboxView replaces the region's only child, so getChildAt(0) in onClick
			// refers to the new photo from now on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp
						.getPath());
				View vPhoto1 = new SandboxView(
						this.getBaseContext(), bPhoto1);
				frameOne.removeAllViews();
				frameOne.addView(vPhoto1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp
						.getPath());
				View vPhoto2 = new SandboxView(
						this.getBaseContext(), bPhoto2);
				frameTwo.removeAllViews();
				frameTwo.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp
						.getPath());
				View vPhoto3 = new SandboxView(
						this.getBaseContext(), bPhoto3);
				frameThree.removeAllViews();
				frameThree.addView(vPhoto3);
			}

			break;

		}

		// The superclass call runs for every OK result that does not return early, including
		// request codes this switch does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop screen on mFileTemp with scaling and a 3:4 aspect, and asks for the result
	 * under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies the input to the output in chunks of up to 1024 bytes until read returns -1. It does
	 * not close either stream, so the caller must close both.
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
	 * Writes the bitmap as a JPEG into the ViMag folder on external storage and has the media
	 * scanner index it. It returns the file path, or an empty string when writing fails, which
	 * SaveThread checks.
	 */
	public String savePhoto(Bitmap myBitmap) {
		File myDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// The return value is ignored; if the folder already exists, this call does nothing.
		myDir.mkdir();

		Calendar cal = Calendar.getInstance();

		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		StringBuilder mStrBuilder = new StringBuilder();
		mStrBuilder.append(fromInt(cal.get(Calendar.MONTH)));
		mStrBuilder.append(fromInt(cal.get(Calendar.DAY_OF_MONTH)));
		mStrBuilder.append(fromInt(cal.get(Calendar.YEAR)));
		mStrBuilder.append(fromInt(cal.get(Calendar.HOUR_OF_DAY)));
		mStrBuilder.append(fromInt(cal.get(Calendar.MINUTE)));
		mStrBuilder.append(fromInt(cal.get(Calendar.SECOND)));

		// For 14:07:09 on 5 March 2024 the name is 02052024140709, because Calendar.MONTH gives 2
		// for March.
		String fname = mStrBuilder.toString();

		File file = new File(myDir, fname + ".jpg");
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting the bitmap API accepts.
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// The scan runs before the path is returned, so a file that was written is added to
			// the media store even if the caller ignores the result.
			scanPhoto(file.toString());

			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string is the failure signal; the exception is only printed.
		return "";

	}

	/**
	 * Pads values below 10 with a leading zero, so 7 becomes 07 while 12 and 2024 stay as they
	 * are.
	 */
	public String fromInt(int val) {

		return val < 10 ? "0" + val : String.valueOf(val);
	}

	// Needed variables for scanning photo
	MediaScannerConnection msConn;

	// Method for scanning
	public void scanPhoto(final String imageFileName) {

		// On connect it asks for a scan of the file, and with a null MIME type the type comes from
		// the file extension. After the scan completes it disconnects.
		MediaScannerConnection.MediaScannerConnectionClient msClient = new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {

				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		};
		// msConn must be assigned before connect(), because the callbacks read this field.
		msConn = new MediaScannerConnection(StyleThree01_24.this, msClient);
		msConn.connect();
	}

	/**
	 * Draws the view's background and then the view itself into a new ARGB_8888 bitmap of the
	 * view's current size. Calling it before layout, when the size is zero, makes createBitmap
	 * throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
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

	/**
	 * Saves the rendered collage in the background while a progress dialog is shown, then shares
	 * the file or reports the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private String linkSave = "";
		private boolean share = false;

		/**
		 * The constructor runs on the caller's thread, so the dialog appears before execute()
		 * starts the background work.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(StyleThree01_24.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		/**
		 * Only the file writing and scan request happen off the UI thread; the result is kept in
		 * linkSave for onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			linkSave = savePhoto(bitmap);
			return null;
		}

		/**
		 * Runs on the UI thread once savePhoto has returned, so it can dismiss the dialog and
		 * start the share chooser or show a toast.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();

			// Sharing happens only if the save succeeded. A successful save without sharing
			// shows the toast; a failed save says so.
			if (!linkSave.equals("") && share) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The saved file is shared through a file URI built from the path that savePhoto
				// returned.
				Uri screenshotUri = Uri.fromFile(new File(linkSave));
				sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_24.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(StyleThree01_24.this,
						"Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}
	}

}
