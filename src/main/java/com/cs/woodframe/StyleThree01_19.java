/*
 * Runs a photo-collage screen in which three photos sit side by side in cells over a background
 * picture that the user sets from a palette or at random. Each cell is a CustomLayout built from a
 * closed list of points. Adding a photo goes through a gallery pick, a copy into one scratch file,
 * a crop screen, and then a decode of that file into a new view that replaces the chosen cell's
 * only child. The field isPhoto1 is set before the pick and tells the crop result which cell to
 * update. The share button renders the whole square collage to a bitmap, and SaveThread writes it
 * as a JPEG in the background, asks the media scanner to index it, and then opens a share chooser.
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

public class StyleThree01_19 extends Activity implements View.OnClickListener {
	/**
	 * Shared with the callbacks made in scanPhoto. They read this field rather than a local, so it
	 * must keep referring to the connection scanPhoto opened until that scan completes.
	 */
	MediaScannerConnection msConn;
	/**
	 * Request codes that onActivityResult uses to tell a gallery pick, a camera shot and a crop
	 * result apart, so each value must stay distinct.
	 */
	public final static int REQUEST_CODE_GALLERY = 0x1;
	public final static int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public final static int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Name of the single scratch file that every picked photo is copied into. Its path is handed
	 * to the crop screen and later decoded, and each new pick overwrites it.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private File mFileTemp;
	private int screenHeight;
	private int screenWidth;
	private TextView addPhoto1, addPhoto2,addPhoto3,share, save, txtShowStyle, txtCloseStyle,
			txtMix;
	private FrameLayout rootLayout;
	private ImageView imgFrame, imgMid;
	private TextView picOne, picTwo;
	private FrameLayout frame1, frame2, frame3;
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * Side length and stroke of the square collage in pixels, set once in onCreate from the screen
	 * width.
	 */
	private int frameHeight, frameWidth, strokeWidth;
	private List<Point> listPointFrame1, listPointFrame2,listPointFrame3;
	private Bitmap bPhoto1, bPhoto2,bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Which cell (1, 2 or 3) the next crop result goes into. The add-photo buttons set it before
	 * the gallery opens and onActivityResult reads it, so a crop result with any other value
	 * changes nothing.
	 */
	private int isPhoto1=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.style_three11);
		rootLayout = (FrameLayout) findViewById(R.id.layout_root);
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

		// Reads the screen size in pixels; the collage below is sized from the width alone.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		// The root's parent must be a LinearLayout for this cast to succeed.
		LinearLayout.LayoutParams parout = (LinearLayout.LayoutParams) rootLayout
				.getLayoutParams();
		// Both sides come out as the screen width, since the *12/12 and *5/5 factors leave it
		// unchanged, so the collage is a square as wide as the screen. On a 1080-pixel-wide
		// screen, frameWidth = frameHeight = 1080 and strokeWidth = 1080 / 38 = 28.
		frameHeight = screenWidth * 12 / 12;
		frameWidth = screenWidth * 5 / 5;
		strokeWidth = frameWidth / 38;
		parout.width = frameWidth;
		parout.height = frameHeight;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// Uses the external storage root for the scratch file when storage is mounted, otherwise
		// the app's private files directory, so a pick can still be copied without external
		// storage.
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

		// init Frame1
		listPointFrame1 = new ArrayList<Point>();
		// Left cell outline as fractions of the collage size. On a 1080-pixel collage the points
		// are (21,21), (356,21), (270,540), (356,1058) and (21,1058), then (21,21) and (356,21)
		// again, so the outline returns to its start and repeats its first edge. The right edge
		// bends inward to 0.25 of the width at mid-height.
		listPointFrame1.add(new Point((int) (frameWidth * 0.02f),
				(int) (frameHeight * 0.02f)));
		listPointFrame1.add(new Point((int) (frameWidth * 0.33f),
				(int) (frameHeight * 0.02f)));
		listPointFrame1.add(new Point((int) (frameWidth * 0.25f),
				(int) (frameHeight * 0.5f)));
		listPointFrame1.add(new Point((int) (frameWidth * 0.33f),
				(int) (frameHeight * 0.98f)));
		listPointFrame1.add(new Point((int) (frameWidth * 0.02f),
				(int) (frameHeight * 0.98f)));
		listPointFrame1.add(new Point((int) (frameWidth * 0.02f),
				(int) (frameHeight * 0.02f)));
		listPointFrame1.add(new Point((int) (frameWidth * 0.33f),
				(int) (frameHeight * 0.02f)));
		
		// Each cell starts with a bundled demo picture until the user picks one; the third cell
		// reuses the first cell's demo drawable.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		vPhoto1 = new SandboxView(StyleThree01_19.this, bPhoto1);
		// Each cell holds exactly one child, the photo view. onClick reaches it with
		// getChildAt(0), and onActivityResult keeps that count by removing all views before adding
		// a replacement.
		frame1 = new CustomLayout(StyleThree01_19.this, listPointFrame1, -1, 0);
		frame1.addView(vPhoto1);
		// end init Frame1

		// init Frame2
		listPointFrame2 = new ArrayList<Point>();
		// Middle cell. It starts at 0.35 of the width, 0.02 right of the left cell's 0.33 edge,
		// and its left edge bends to 0.27 at mid-height, keeping the same 0.02 gap from the left
		// cell's 0.25 bend. Its right edge runs from 0.68 in to 0.6 and back. On a 1080-pixel
		// collage the first point is (378,21) and the mid-height right point is (648,540), and the
		// last point repeats the first.
		listPointFrame2.add(new Point((int) (frameWidth * 0.35f),
				(int) (frameHeight * 0.02f)));
		listPointFrame2.add(new Point((int) (frameWidth * 0.27f),
				(int) (frameHeight * 0.5f)));
		listPointFrame2.add(new Point((int) (frameWidth * 0.35f),
				(int) (frameHeight * 0.98f)));
		listPointFrame2.add(new Point((int) (frameWidth * 0.68f),
				(int) (frameHeight * 0.98f)));
		listPointFrame2.add(new Point((int) (frameWidth * 0.6f),
				(int) (frameHeight * 0.5f)));
		listPointFrame2.add(new Point((int) (frameWidth * 0.68f),
				(int) (frameHeight * 0.02f)));
		listPointFrame2.add(new Point((int) (frameWidth * 0.35f),
				(int) (frameHeight * 0.02f)));
		
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_19.this, bPhoto2);
		frame2 = new CustomLayout(StyleThree01_19.this, listPointFrame2, -1, 0);
		frame2.addView(vPhoto2);
		// end init Frame2

		// init Frame3
		listPointFrame3 = new ArrayList<Point>();
		// Right cell. Its 0.7 edge keeps a 0.02 gap from the middle cell's 0.68, and its 0.62 bend
		// keeps the same gap from 0.6. The outline runs out to the right margin at 0.98 and closes
		// on its first point, six points in all. The d suffix makes these products double before
		// the int cast, for example 1080 * 0.7 = 756.
		listPointFrame3.add(new Point((int) (frameWidth * 0.7d),
				(int) (frameHeight * 0.02f)));
		listPointFrame3.add(new Point((int) (frameWidth * 0.62f),
				(int) (frameHeight * 0.5f)));
		listPointFrame3.add(new Point((int) (frameWidth * 0.7d),
				(int) (frameHeight * 0.98f)));
		
		listPointFrame3.add(new Point((int) (frameWidth * 0.98d),
				(int) (frameHeight * 0.98f)));
		listPointFrame3.add(new Point((int) (frameWidth * 0.98d),
				(int) (frameHeight * 0.02f)));
		listPointFrame3.add(new Point((int) (frameWidth * 0.7d),
				(int) (frameHeight * 0.02f)));
		
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_19.this, bPhoto3);
		frame3 = new CustomLayout(StyleThree01_19.this, listPointFrame3, -1, 0);
		frame3.addView(vPhoto3);
		// end init Frame3

		imgMid.setImageResource(R.drawable.color_02);
		// Stacks the children back to front: background picture, middle cell, left cell, right
		// cell. In a FrameLayout later children draw over earlier ones, so the right cell draws
		// over the other two where they overlap. Clearing first also detaches imgMid if the layout
		// file placed it here, because addView rejects a view that already has a parent.
		rootLayout.removeAllViews();
		rootLayout.addView(imgMid);
		rootLayout.addView(frame2);
		rootLayout.addView(frame1);
		rootLayout.addView(frame3);

	}

	/**
	 * Sets the background to a random entry from a fixed table. p is uniform over 0 to
	 * indexPattern-1: 0-29 give color_01 to color_30, 30-57 give pattern_01 to pattern_28, and any
	 * higher index matches no case and leaves the picture unchanged. An indexPattern of 0 or 1
	 * always gives p = 0. For example, Math.random() = 0.5 with 58 gives p = 29 and color_30. c is
	 * drawn from indexColor and only written to the log.
	 */
	public void Mix(int indexPattern, int indexColor) {

		int p = (int) (Math.random() * indexPattern);
		int c = (int) (Math.random() * indexColor);
		Log.d("MIX", p + " " + c);

		switch (p) {
		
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
	 * Maps a palette view's id to a background. c1-c15 give color_01 to color_15, p1-p15 continue
	 * with color_16 to color_30, and p16-p43 give pattern_01 to pattern_28, so the buttons cover
	 * the same 58 pictures as Mix. Any other id leaves the background as it is.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {
		// Color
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

		// Pattern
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
	 * Dispatches by view id. Each add-photo button enables only its own cell's photo view, records
	 * the cell in isPhoto1 and opens the gallery, and the result arrives in onActivityResult. The
	 * photo_1, photo2 and save buttons each enable one cell's view and play the scale1 animation
	 * on that cell. Share captures the collage and saves it on a background task with sharing
	 * turned on.
	 */
	@Override
	public void onClick(View v) {
		Animation myAnim;
		switch (v.getId()) {

		case R.id.add_photo_1:
			// Enables only the first cell's photo view and disables the other two.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1=1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ride on the pick intent; the 3:4 aspect is set again on the crop intent
			// in startCropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1=2;
			 intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			
			break;
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1=3;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			
			break;
		// Showing either layoutFrame or layoutStyle hides the other, and each close id hides its
		// own panel.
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
			// 58 spans exactly Mix's case indices 0 to 57.
			Mix(58, 47);
			break;

		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			myAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(myAnim);
			break;

		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			myAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(myAnim);
			break;

		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			myAnim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(myAnim);
			break;

		case R.id.share:
			// Renders the collage as it stands, on the UI thread; only the file writing runs in
			// the background. SaveThread's constructor shows the progress dialog before execute
			// starts the task.
			Bitmap srcBmp = getBitmapFromView(rootLayout);
			new SaveThread(srcBmp, true).execute();
			break;

		default:
			break;
		}

	}

	/**
	 * Carries a photo through pick, crop and display. A gallery result is copied into mFileTemp
	 * and the crop screen opens on that file. A crop result decodes mFileTemp into a new view for
	 * the cell named by isPhoto1. A result that is not RESULT_OK, or a crop result without an
	 * image-path extra, returns before super.onActivityResult is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// If opening or copying fails, the error is logged and the crop screen is not opened,
			// so the cell keeps its current photo.
			try {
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
		// Opens the crop screen on whatever mFileTemp currently holds, with no copy step.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// image-path is checked only for null; the bitmap is decoded from mFileTemp, the same
			// path that startCropImage put in this extra.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {

				// The replacement view is created fresh, so it has the default enabled state
				// rather than the one onClick set on the view it replaces. Calling removeAllViews
				// first keeps the one-child rule that getChildAt(0) relies on.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vnew = new SandboxView(getBaseContext(), bPhoto1);

				frame1.removeAllViews();
				frame1.addView(vnew);
			}else if (isPhoto1==2) {
				
				bPhoto2=BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vnew=new SandboxView(getBaseContext(), bPhoto2);

				frame2.removeAllViews();
				frame2.addView(vnew);

			}else if (isPhoto1==3) {
				
				bPhoto3=BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v =new SandboxView(getBaseContext(), bPhoto3);

				frame3.removeAllViews();
				frame3.addView(v);
				
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop screen on the scratch file with a fixed 3:4 aspect and scaling on, and waits
	 * for REQUEST_CODE_CROP_IMAGE; onActivityResult then decodes the same file.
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
	 * Copies input to output in 1024-byte chunks until read returns -1, writing only the bytes
	 * each read filled. It closes neither stream, so the caller must. An empty input writes
	 * nothing.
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
	 * Writes the bitmap as a JPEG at quality 100 into the ViMag folder at the external storage
	 * root, named from the current time, then starts a media scan of it. Returns the file's path,
	 * or an empty string if any exception is thrown; SaveThread treats the empty string as
	 * failure.
	 */
	public String savePhoto(Bitmap savePhoto) {

		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// Creates the folder if it is absent; if it already exists the call does nothing and the
		// save goes on.
		folder.mkdir();

		Calendar cal = Calendar.getInstance();
		StringBuilder name = new StringBuilder();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		name.append(fromInt(cal.get(Calendar.MONTH)))
				.append(fromInt(cal.get(Calendar.DATE)))
				.append(fromInt(cal.get(Calendar.YEAR)))
				.append(fromInt(cal.get(Calendar.HOUR_OF_DAY)))
				.append(fromInt(cal.get(Calendar.MINUTE)))
				.append(fromInt(cal.get(Calendar.SECOND)));

		File f = new File(folder, name.toString() + ".jpg");

		try {
			FileOutputStream fos = new FileOutputStream(f);
			savePhoto.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// The scan runs asynchronously, so the path is returned without waiting for it.
			scanPhoto(f.toString());
			return f.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads to at least two characters: 7 gives 07, 12 stays 12, and a four-digit year passes
	 * through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner. Once connected, it asks the scanner to scan this one file
	 * with no MIME type given, and it closes the connection when that scan completes. connect
	 * returns at once, and both callbacks arrive later.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(
				this,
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
	 * Draws the view into a new ARGB_8888 bitmap of its current size: first the background
	 * drawable, or a transparent fill when there is none, then the view itself. The view must
	 * already be laid out, since a zero width or height makes createBitmap throw. A 1080 x 1080
	 * collage takes 1080 * 1080 * 4 bytes, about 4.7 MB.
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
	 * Outer field shared by every SaveThread. Each new task's constructor replaces it, and
	 * onPostExecute dismisses whatever it holds at that moment.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Writes a bitmap to storage off the UI thread. The constructor runs on the caller's thread
	 * and shows the progress dialog at once. doInBackground calls savePhoto on a worker thread,
	 * and onPostExecute, back on the UI thread, dismisses the dialog and then reports the result
	 * or shares the file.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		/**
		 * Holds the path returned by savePhoto. It starts empty, so a task that never saved reads
		 * as failed.
		 */
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_19.this);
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
			// A failed save shows a failure message, and a save with share set to false the saved one. Only a
			// successful save with share set to true opens the share chooser with a file URI.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree01_19.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				i.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				i.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				// Shares the saved file through a file URI built from its path.
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(i, "Share via"));
			}
		}
	}
}
