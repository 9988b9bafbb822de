/*
 * Builds a square collage screen in which three photo slots sit over a background picture, and
 * renders the result to a JPEG that it saves and can share. onCreate sizes the root layout from
 * the screen width, builds a point list for each slot, and stacks the background and the three
 * slot frames. onClick handles every button. An add-photo tap records the target slot in isPhoto1
 * and opens the gallery. onActivityResult copies the chosen image into mFileTemp, sends it through
 * CropImage, then decodes the cropped file into the recorded slot. Share captures the root layout
 * as a bitmap, and SaveThread writes it to storage off the UI thread before showing a toast or a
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
 * One activity is the click listener for every button registered in onCreate, so all taps go
 * through the single switch in onClick.
 */
public class StyleThree01_25 extends Activity implements View.OnClickListener{
	/**
	 * Request codes that tell onActivityResult which step of the pick, crop and load flow is
	 * returning.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Created in the SaveThread constructor and dismissed in its onPostExecute; a newer SaveThread
	 * replaces the reference.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Root container whose size is set in onCreate and whose pixels getBitmapFromView captures for
	 * saving and sharing.
	 */
	private FrameLayout lsave;
	private int iStroke;
	MediaScannerConnection msConn;
	/**
	 * width and height hold the raw screen size; widths and heights are the collage side lengths
	 * that every slot point is scaled from.
	 */
	private int width, height, heights, widths;
	/**
	 * Slot (1, 2 or 3) picked by the last add-photo tap; onActivityResult reads it to decide which
	 * frame receives the cropped image.
	 */
	private int isPhoto1 = 1;
	/**
	 * Corner points of each slot in pixels, computed once in onCreate and passed to that slot's
	 * CustomLayout.
	 */
	private List<Point> pointsPhoto1, pointsPhoto2, pointsPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private FrameLayout framePhoto1, framePhoto2, framePhoto3;
	private TextView addPhoto1, addPhoto2, save, share, picOne,
			picTwo, addPhoto3;
	private ImageView imgFrame,imgMid;
	private TextView txtMix;
	private TextView txtShowStyle, txtCloseStyle;
	private RelativeLayout layoutFrame,layoutStyle;
	/**
	 * Single scratch file shared by the gallery copy and the crop step, so only one pick and crop
	 * can be in progress at a time.
	 */
	private File mFileTemp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		// lsave is the collage root; its layout params are resized below before the first layout
		// pass.
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid=(ImageView) findViewById(R.id.imgFrame);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3=(TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtMix=(TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		
		layoutFrame=(RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle=(RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		// Screen size is read from the default display, so the collage tracks the device width.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		height = outMetrics.heightPixels;
		width = outMetrics.widthPixels;
		// The cast needs lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both sides equal the screen width, so the collage is square: for a 1080-pixel-wide
		// screen, widths = heights = 1080 and iStroke = 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		// The params object is edited in place without calling setLayoutParams; this still applies
		// because no layout pass has run yet.
		pa.width = widths;
		pa.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		
		// External storage is used when it is mounted; otherwise the file goes under the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// The asset font is loaded once and applied to every text button below.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(typeface);
		addPhoto2.setTypeface(typeface);
		save.setTypeface(typeface);
		share.setTypeface(typeface);
		picOne.setTypeface(typeface);
		picTwo.setTypeface(typeface);
		addPhoto3.setTypeface(typeface);
		txtCloseStyle.setTypeface(typeface);
		txtShowStyle.setTypeface(typeface);
		txtMix.setTypeface(typeface);

		// frame 1
		pointsPhoto1 = new ArrayList<Point>();
		// Slot 1 is the top-left box. Each int-times-float product is truncated, so with 1080 the
		// corners are (21,21), (529,21), (529,421) and (21,421). The list then repeats the first
		// two points, giving six entries.
		pointsPhoto1.add(new Point((int) (widths * 0.02F),
				(int) (heights * 0.02F)));
		pointsPhoto1.add(new Point((int) (widths * 0.49F),
				(int) (heights * 0.02F)));
		pointsPhoto1.add(new Point((int) (widths * 0.49F),
				(int) (heights * 0.39F)));
		pointsPhoto1.add(new Point((int) (widths * 0.02F),
				(int) (heights * 0.39F)));
		pointsPhoto1.add(new Point((int) (widths * 0.02F),
				(int) (heights * 0.02F)));
		pointsPhoto1.add(new Point((int) (widths * 0.49F),
				(int) (heights * 0.02F)));

		// Each slot begins with a bundled sample image until the user loads a photo into it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The slot frame gets the points plus the arguments -1 and 0, and the SandboxView becomes
		// its child at index 0, which onClick later enables and disables.
		framePhoto1 = new CustomLayout(this, pointsPhoto1, -1, 0);
		framePhoto1.addView(vPhoto1);
		// frame 2
		pointsPhoto2 = new ArrayList<Point>();
		// Slot 2 is the right-hand box. With 1080 its corners are (550,21), (1058,21), (1058,529)
		// and (550,529), and the first two points repeat.
		pointsPhoto2.add(new Point((int) (widths * 0.51F),
				(int) (heights * 0.02F)));
		pointsPhoto2.add(new Point((int) (widths * 0.98F),
				(int) (heights * 0.02F)));
		pointsPhoto2.add(new Point((int) (widths * 0.98F),
				(int) (heights * 0.49F)));
		pointsPhoto2.add(new Point((int) (widths * 0.51F),
				(int) (heights * 0.49F)));
		pointsPhoto2.add(new Point((int) (widths * 0.51F),
				(int) (heights * 0.02F)));
		pointsPhoto2.add(new Point((int) (widths * 0.98F),
				(int) (heights * 0.02F)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		framePhoto2 = new CustomLayout(this, pointsPhoto2, -1, 0);
		framePhoto2.addView(vPhoto2);
		// frame 3
		pointsPhoto3 = new ArrayList<>();
		// Slot 3 is the lower box. Mixed double and float factors still truncate to int: with
		// 1080, x runs 21 to 842 and y runs 550 to 1058. The sixth point is (537,550).
		pointsPhoto3.add(new Point((int) (widths*0.02), (int) (heights*0.51F)));
		pointsPhoto3.add(new Point((int) (widths*0.78), (int) (heights*0.51F)));
		pointsPhoto3.add(new Point((int) (widths*0.78), (int) (heights*0.98F)));
		pointsPhoto3.add(new Point((int) (widths*0.02), (int) (heights*0.98F)));
		pointsPhoto3.add(new Point((int) (widths*0.02), (int) (heights*0.51F)));
		pointsPhoto3.add(new Point((int) (widths*0.498), (int) (heights*0.51F)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		framePhoto3 = new CustomLayout(this, pointsPhoto3, -1, 0);
		framePhoto3.addView(vPhoto3);
		
		// them layout
		imgMid.setImageResource(R.drawable.color_02);
		// Clearing lsave first means the views added next are its only children, stacked in the
		// order added: imgMid at the bottom, then slots 2, 1 and 3, with slot 3 on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(framePhoto2);
		lsave.addView(framePhoto1);
		lsave.addView(framePhoto3);
		
	}
	/**
	 * Picks a random background. The value i is in 0 to a-1, so the call Mix(58, 47) in onClick
	 * yields 0 to 57. Every one of those values has a case: 0 to 29 map to color_01 to color_30
	 * and 30 to 57 map to pattern_01 to pattern_28.
	 */
	public void Mix(int a,int b){
		int i=0;
		i=(int) (Math.random()*a);
		int j=(int) (Math.random()*b);
		Log.d("MIX",i+" "+j);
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
		default:
			break;
		}
	}
	/**
	 * Maps a swatch view's id to the background image. c1 to c15 select color_01 to color_15, p1
	 * to p15 select color_16 to color_30, and p16 to p43 select pattern_01 to pattern_28; any
	 * other id leaves imgMid unchanged.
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
		switch (v.getId()) {
		// Each add-photo case enables only the target slot's child view, records the slot in
		// isPhoto1 and opens the gallery; the crop step later applies its own 3:4 ratio in
		// startCropImage.
		case R.id.add_photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent i1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i1.putExtra("aspectX", 3);
			i1.putExtra("aspectY", 4);
			i1.putExtra("outputX", 1200);
			i1.putExtra("outputY", 1800);
			startActivityForResult(i1, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent i2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);

			startActivityForResult(i2, REQUEST_CODE_GALLERY);

			break;
		// The photo buttons enable the matching slot's view and play the scale1 animation on that
		// frame without loading anything.
		case R.id.photo2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(
					StyleThree01_25.this, R.anim.scale1);

			framePhoto2.startAnimation(animation2);
			break;
		case R.id.photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			Animation animation = AnimationUtils.loadAnimation(
					StyleThree01_25.this, R.anim.scale1);

			framePhoto1.startAnimation(animation);
			break;
		// This case enables slot 3's view and animates frame 3; no file is written here.
		case R.id.save:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);
			Animation animation3 = AnimationUtils.loadAnimation(
					StyleThree01_25.this, R.anim.scale1);

			framePhoto3.startAnimation(animation3);
		
			break;
		case R.id.share:
			// The capture runs on the UI thread; only the file write happens in SaveThread.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;
		case R.id.txt_add_photo3:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			Intent i3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		// Showing the style panel hides the frame panel, so at most one of the two is visible
		// after these taps.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Cancelled or failed results return before the super call and leave every slot unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content URI is copied byte for byte into mFileTemp, because CropImage
				// is given a file path rather than a URI.
				InputStream inputStream = getContentResolver().openInputStream(
						imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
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
			// This case skips the copy and crops whatever mFileTemp already holds.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			String path = imageReturnedIntent
					.getStringExtra("image-path");
			// A crop result without an image-path extra is ignored.
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				// The image is decoded from mFileTemp, the same path handed to CropImage as
				// image-path. removeAllViews before addView keeps the new view at child index 0,
				// where onClick looks for it.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vi1 = new SandboxView(getBaseContext(), bPhoto1);
				framePhoto1.removeAllViews();
				framePhoto1.addView(vi1);
				break;
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vi2 = new SandboxView(getBaseContext(), bPhoto2);
				framePhoto2.removeAllViews();
				framePhoto2.addView(vi2);
				break;
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vi2 = new SandboxView(getBaseContext(), bPhoto3);
				framePhoto3.removeAllViews();
				framePhoto3.addView(vi2);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}
	/**
	 * Sends the scratch file to CropImage with a 3:4 aspect ratio; its result comes back to
	 * onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies entire contents of input stream to output stream. It neither
	 * closes nor flushes any of the streams. If an error occurs it is thrown
	 * from here.
	 * 
	 * @param in
	 *            input stream to copy from
	 * @param out
	 *            output stream to copy to
	 */
	public static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		final int BUFFER_SIZE = 1024;
		byte[] buffer = new byte[BUFFER_SIZE];
		for (;;) {
			// read returns -1 only at end of stream and may fill less than the buffer, so only
			// count bytes are written each time. A 2500-byte stream is copied as 1024, 1024 and
			// 452 bytes.
			int count = in.read(buffer);
			if (count == -1) {
				break;
			}
			out.write(buffer, 0, count);
		}
	}

	public String savePhoto(Bitmap bitmap) {
		// mkdir's result is not checked; if the folder already exists it is reused as is.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		imageFileFolder.mkdir();
		Calendar c = Calendar.getInstance();
		String sImageName;
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		sImageName = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, sImageName.toString()
				+ ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(imageFileName);
			// JPEG at quality 100; the path is returned only after the stream is closed and a
			// media scan has been requested.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();

		} catch (Exception e) {
			// Any failure returns the empty string, which SaveThread treats as a failed save.
			e.printStackTrace();
		}
		return "";
	}

	public String fromInt(int val) {
		// Pads single-digit values to two characters: 0 gives "00", 9 gives "09", and 45 stays
		// "45".
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	public void scanPhoto(final String imageFileName) {
		// The connection is stored in msConn before connect() is called, so both callbacks can
		// reach it. connect() returns at once; the scan is requested only after the service
		// connects, and the connection is closed when that scan finishes.
		msConn = new MediaScannerConnection(StyleThree01_25.this,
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
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw. The ARGB_8888 buffer uses 4 bytes per pixel, so a 1080 by 1080 view needs
		// 4,665,600 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is painted first so that view.draw composites the children over it;
		// without a background the canvas stays transparent.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Runs savePhoto on a background thread and reports the result on the UI thread; share picks
	 * between a toast and a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The constructor shows the dialog, so it must be built on the UI thread, as onClick
			// does.
			savingProcessing = new ProgressDialog(StyleThree01_25.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The returned path, or the empty string on failure, is kept for onPostExecute.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The toast also appears when saving failed and linkSave is empty, and then says that
			// the photo could not be saved.
			if (linkSave.equals("") || !share) {
				Toast.makeText(StyleThree01_25.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			} else {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				intent.putExtra(android.content.Intent.EXTRA_TEXT,"Here is the share content body");
				File fileWithinMyDir = new File(linkSave);
				Uri uri = Uri.fromFile(fileWithinMyDir);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(intent, "Share via"));
			}
		}
	}
}
