/*
 * Builds a square collage screen in which three photos sit inside point-defined frames over a
 * background image, and saves or shares the composed result as a JPEG. onCreate sizes the square
 * container, builds three CustomLayout frames, each holding one SandboxView with a demo bitmap,
 * and stacks them over the background ImageView. A photo button records the target slot in
 * isPhoto1 and opens the gallery. onActivityResult copies the pick into mFileTemp, runs the crop
 * screen, then swaps the cropped bitmap into that slot. Share renders the container to a bitmap,
 * and SaveThread writes it off the main thread, asks the media scanner to index it and offers a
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

/**
 * Serves as the click listener for every button wired in onCreate, so all button handling goes
 * through onClick's switch on view id.
 */
public class StyleThree01_07 extends Activity implements View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
	 * gallery, camera and crop results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Current bitmap of each of the three slots, replaced when a cropped photo arrives for that
	 * slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private ImageView imgFrame, imgMid;
	private TextView addPhoto1, addPhoto2, picOne, picTwo, save, share,
			addPhoto3;
	private FrameLayout frame1, frame2, frame3,lsave;
	/**
	 * height and width hold the screen size in pixels; heights and widths are the side lengths of
	 * the square collage container.
	 */
	private int height,width, heights, widths,iStroke;
	/**
	 * Vertex lists in pixels that set the shape of each frame; each is handed to its CustomLayout
	 * once in onCreate.
	 */
	private List<Point> framePoints1,framePoints2,framePoints3;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle,
			txtMix;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Slot (1, 2 or 3) that the next crop result is written into; set just before each gallery
	 * pick and read in onActivityResult.
	 */
	private int isPhoto1 = 1;
	/**
	 * Single scratch file shared by all three slots: the gallery copy is written here, its path
	 * goes to the crop screen, and the cropped image is decoded back from it.
	 */
	private File mFileTemp;

	/**
	 * Progress dialog shown by each SaveThread; it lives on the activity, so a new SaveThread
	 * replaces the reference held by an earlier one.
	 */
	ProgressDialog savingProcessing ;
	/**
	 * Held in a field so the anonymous client in scanPhoto can reach the connection from its
	 * callbacks.
	 */
	MediaScannerConnection msConn;
	/**
	 * Wires the views and listeners, sizes the collage square, builds the three photo frames and
	 * stacks them in draw order; the frames must exist before any click, because onClick reaches
	 * into their first child.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
				
		// lsave is the container that gets rendered and saved; imgMid is the background layer
		// drawn under the three frames.
		lsave=(FrameLayout)findViewById(R.id.layout_root);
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
		// The cast assumes the container's parent is a LinearLayout; under another parent type
		// this line throws ClassCastException.
		LinearLayout.LayoutParams lParams1 = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both sides come out equal to the screen width, so the container is a square: on a screen
		// 1080 pixels wide it becomes 1080 by 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		// Integer division by 38: with widths 1080 this gives 28 pixels.
		iStroke = widths / 38;
		
		lParams1.width = widths;
		lParams1.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		

		// Prefers external storage for the scratch file and falls back to the app's private files
		// directory when no external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads the shared font from the app assets; Typeface.createFromAsset throws if the asset
		// cannot be found, which would end onCreate here.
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
		
		// Clip polygon of the top photo
		framePoints1 = new ArrayList<Point>();
		// Vertices scale with the square side: with widths and heights of 1000 they are (20,20),
		// (980,20), (980,350), (565,465), (20,350), after which the list repeats its first two
		// points.
		framePoints1.add(new Point((int)(0.02f * widths),(int)(0.02f * heights)));
		framePoints1.add(new Point((int)(0.98f * widths),(int)(0.02f * heights)));
		framePoints1.add(new Point((int)(0.98f * widths),(int)(0.35f * heights)));
		framePoints1.add(new Point((int)(0.565f* widths),(int)(0.465f * heights)));
		framePoints1.add(new Point((int)(0.02f * widths),(int)(0.35f * heights)));
		framePoints1.add(new Point((int)(0.02f * widths),(int)(0.02f * heights))); 
		framePoints1.add(new Point((int)(0.98f * widths),(int)(0.02f * heights))); 

		
		// Each slot starts with a bundled demo bitmap, so the collage has content before the user
		// picks any photo; the third slot reuses the first demo image.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each frame receives exactly one child here, and onClick and onActivityResult rely on
		// that single child sitting at index 0.
		frame1 = new CustomLayout(this, framePoints1, -1, 0);
		frame1.addView(vPhoto1);
		
		// Clip polygon of the lower left photo
		framePoints2 = new ArrayList<Point>();
		// With a side of 1000 these vertices are (20,370), (550,480), (350,980), (20,980), after
		// which the first two repeat; the slanted edge meets the top frame's lower point near
		// (550,480).
		framePoints2.add(new Point((int)(0.02f * widths),(int)(0.37f * heights)));
		framePoints2.add(new Point((int)(0.55f * widths),(int)(0.48f * heights)));
		framePoints2.add(new Point((int)(0.35f * widths),(int)(0.98f * heights)));
		framePoints2.add(new Point((int)(0.02f * widths),(int)(0.98f * heights)));
		framePoints2.add(new Point((int)(0.02f * widths),(int)(0.37f * heights))); 
		framePoints2.add(new Point((int)(0.55f * widths),(int)(0.48f * heights))); 
	

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, framePoints2, -1, 0);
		frame2.addView(vPhoto2);
		
		// Clip polygon of the lower right photo
		framePoints3 = new ArrayList<Point>();
		// The x factors here are doubles rather than floats; the result is the same after the int
		// cast, e.g. 0.57 * 1000 gives 570.
		framePoints3.add(new Point((int)(0.57 * widths),(int)(0.483f * heights)));
		framePoints3.add(new Point((int)(0.98 * widths),(int)(0.37f * heights)));
		framePoints3.add(new Point((int)(0.98 * widths),(int)(0.98f * heights)));
		framePoints3.add(new Point((int)(0.37 * widths),(int)(0.98f * heights)));
		framePoints3.add(new Point((int)(0.57 * widths),(int)(0.483f * heights))); 
		framePoints3.add(new Point((int)(0.98 * widths),(int)(0.37f * heights))); 
		

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, framePoints3, -1, 0);
		frame3.addView(vPhoto3);
		
		// Sets the starting background before any mix or pattern choice.
		imgMid.setImageResource(R.drawable.color_02);

		
		// Clears whatever the layout file put in the container, so only the four views added below
		// remain. In a FrameLayout, children added later draw on top, so the background goes under
		// everything, the top frame sits over the lower-left one, and the lower-right frame draws
		// topmost.
		lsave.removeAllViews(); 
		
		lsave.addView(imgMid);
		
		lsave.addView(frame2);
		
		lsave.addView(frame1);
		
		lsave.addView(frame3);

	}

	/**
	 * Picks a random background: i is uniform over 0 to index - 1, and each value from 0 to 57
	 * maps to one drawable. j is computed only for the log line.
	 */
	public void Mix(int index, int index1) {

		int i = (int) (Math.random() * (index));
		int j = (int) (Math.random() * (index1));
		Log.d("MIX", i + " " + j);
		// Cases 0 to 29 choose color_01 to color_30, and 30 to 57 choose pattern_01 to pattern_28.
		// For example, Math.random() returning 0.5 with index 58 gives i = 29, so color_30. An i
		// above 57 matches no case and leaves the background unchanged.
		switch (i) {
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
	 * Maps a tapped swatch view to a background drawable: c1 to c15 give color_01 to color_15, p1
	 * to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id
	 * leaves imgMid unchanged.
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
	 * Dispatches every button by view id. Photo cases enable only the child of the chosen frame
	 * and disable the other two, so exactly one photo view is enabled after each of them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// The aspect and output extras ride on a plain ACTION_PICK intent; the crop ratio that
			// is actually applied is set again in startCropImage.
			Intent gallery1 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			gallery1.putExtra("aspectX", 3);
			gallery1.putExtra("aspectY", 4);
			gallery1.putExtra("outputX", 1200);
			gallery1.putExtra("outputY", 1800);
			startActivityForResult(gallery1, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			gallery1 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			gallery1.putExtra("aspectX", 3);
			gallery1.putExtra("aspectY", 4);
			gallery1.putExtra("outputX", 1200);
			gallery1.putExtra("outputY", 1800);
			startActivityForResult(gallery1, REQUEST_CODE_GALLERY);
			break;
		// Selects the top photo without opening the gallery and plays the scale animation on its
		// frame.
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
		
			
			Animation scaleAnimation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame1.startAnimation(scaleAnimation);
			
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
					
			
			scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(scaleAnimation);
			break;
		// The view bound as save selects the third photo and animates its frame; it does not write
		// a file. Writing happens only through the share button.
		case R.id.save:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			
			scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(scaleAnimation);
			
			break;
		// Renders the container on the main thread, then hands the bitmap to SaveThread with share
		// set, so saving is followed by the share chooser.
		case R.id.share:
			new SaveThread(getBitmapFromView(lsave), true).execute();
			break;

		// 58 makes i range over 0 to 57, which matches the switch in Mix one to one.
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;

		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent gallery = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			gallery.putExtra("aspectX", 3);
			gallery.putExtra("aspectY", 4);
			gallery.putExtra("outputX", 1200);
			gallery.putExtra("outputY", 1800);
			startActivityForResult(gallery, REQUEST_CODE_GALLERY);

			break;

		// These two cases show or hide the frame panel; showing it hides the style panel, so the
		// two panels are never shown together by this path.
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);

			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);

			break;

		// Showing the style panel hides the frame panel, mirroring the case above.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);

			layoutFrame.setVisibility(View.GONE);

			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		}

	}

	/**
	 * Runs each step of the pick, crop and place chain. A gallery result starts the crop, and a
	 * crop result places the image into the slot chosen by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns early, so super.onActivityResult is not reached in
		// that case.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked content into mFileTemp so the crop screen works on a plain
				// file path. Any failure, including a null data intent, falls into the catch, and
				// the crop is then not started.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				// The error is only logged; the user sees no message and the slot keeps its old
				// photo.
				Log.e("<>", "Error while creating temp file", e);

			}

			break;
		// For this code the image is expected to be in mFileTemp already, so cropping starts
		// straight away.
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A missing path ends the handling here, leaving every slot as it was.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			SandboxView vPhoto;

			// Decodes mFileTemp, the path handed to the crop screen, rather than the returned
			// string. Each branch replaces the frame's only child, which keeps the index-0 child
			// that onClick enables and disables.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				vPhoto = new SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(vPhoto);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				vPhoto = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(vPhoto);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				vPhoto = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(vPhoto);
			}
			break;
		}
		// Reached only after a successful result, including when a gallery copy fails inside its
		// try.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop library on the scratch file at a 3:4 ratio; its result comes back as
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
	 * Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes each time so
	 * the last partial chunk is not padded. The streams are left open; closing them is the
	 * caller's job.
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
	 * Writes the bitmap as a JPEG into the ViMag folder on external storage and returns its path,
	 * or an empty string on any failure. It runs on SaveThread's background thread, and the empty
	 * string is the signal onPostExecute checks.
	 */
	public String savePhoto(Bitmap mBitmap) {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// The result of mkdir is not checked; a folder that already exists is fine, and a folder
		// that cannot be made shows up as an exception when the stream opens.
		folder.mkdir();
		File outputFile = null;

		Calendar cal = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String fileDate = fromInt(cal.get(Calendar.MONTH))
				+ fromInt(cal.get(Calendar.DATE))
				+ fromInt(cal.get(Calendar.YEAR))
				+ fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE))
				+ fromInt(cal.get(Calendar.SECOND));

		StringBuilder fileName = new StringBuilder();
		fileName.append(fileDate);
		outputFile = new File(folder, fileName.toString() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(outputFile);

			// Quality 100 keeps the most detail in the JPEG at the cost of file size.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
			fos.close();
			scanPhoto(outputFile.toString());
			return outputFile.toString();

		} catch (Exception e) {

			e.printStackTrace();
			// An empty string, not null, marks failure, so callers can call equals on the result
			// without a null check.
			return "";
		}

	}

	/**
	 * Pads values below 10 with a leading zero: fromInt(7) gives "07", while fromInt(45) gives
	 * "45" unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner, asks it to scan the file once connected, and disconnects when
	 * the scan completes, so the saved photo can show up in gallery apps.
	 */
	public void scanPhoto(final String imageFileName) {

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
	 * Draws the view's background and then the view into a new ARGB_8888 bitmap of the same size.
	 * A view that has not been laid out has zero width or height, and Bitmap.createBitmap throws
	 * for that. A 1080 by 1080 container needs 1080 * 1080 * 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// Without a background drawable the canvas is filled with transparent pixels, so the
		// output keeps the alpha channel.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves a bitmap in the background and then either opens a share chooser or shows a toast. It
	 * must be created and executed on the main thread, because the constructor shows a dialog and
	 * onPostExecute shows UI.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog appears as soon as the task is built, before execute, and is dismissed in
			// onPostExecute.
			savingProcessing = new ProgressDialog(StyleThree01_07.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread, so the file write and JPEG compression do not block the
			// UI; linkSave carries the result to onPostExecute.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Sharing happens only when a file was written and share was requested. Otherwise a
			// toast tells whether the photo was saved.
			if (!linkSave.equals("") && share) {
				// Inside this block the local Intent named share hides the boolean field; the if
				// condition above read the field before this local was declared.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// Shares a file URI that points straight at the saved JPEG in the ViMag folder.
				Uri uri = Uri.fromFile(new File(linkSave));
				share.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(share, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_07.this,
						"Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(StyleThree01_07.this,
						"Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}

	}

}
