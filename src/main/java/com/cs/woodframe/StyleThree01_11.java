/*
 * Lets the user place three photos into panels inside a square composition over a chosen
 * background, then saves the result as a JPEG and offers to share it. onCreate sizes the root
 * frame to the screen width on both sides and builds three point lists scaled to that size. It
 * wraps a SandboxView built from a demo bitmap in each of three CustomLayouts and stacks them over
 * the background image. Clicks choose which photo view is enabled and start gallery picking, with
 * isPhoto1 recording the target slot. onActivityResult copies the picked image into mFileTemp,
 * opens the crop screen, and on its return decodes mFileTemp into that slot. The background comes
 * from ChoosePattern or the random Mix, and share renders the frame to a bitmap that SaveThread
 * writes off the UI thread before opening a share chooser.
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

public class StyleThree01_11 extends Activity implements View.OnClickListener {
	/**
	 * Pixel points for f1, f2 and f3 in that order, each computed as a fraction of widths and
	 * heights and handed to that panel's CustomLayout.
	 */
	private List<Point> l, l2, l3;
	private int height, width;
	/**
	 * Slot (1, 2 or 3) that the next cropped image is loaded into; it is set before the gallery is
	 * opened and read when the crop result arrives.
	 */
	private int isPhoto1 = 1;
	private TextView picOne, picTwo, save;
	private TextView addPhoto1, addPhoto2;
	private ImageView imgFrame, imgMid;

	/**
	 * Current bitmap per slot; the crop-result branch replaces the one for the slot named by
	 * isPhoto1.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Each panel holds exactly one child at index 0, which onClick enables or disables through
	 * getChildAt(0); the crop-result code keeps this by clearing a panel before adding its new
	 * view.
	 */
	private FrameLayout f1, f2, f3;

	private FrameLayout lsave;

	private TextView share, txtMix;

	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;

	private TextView txtShowStyle;
	private TextView txtCloseStyle;

	/**
	 * One temp file shared by three steps: the gallery copy writes it, the crop screen is pointed
	 * at it, and the crop result decodes it.
	 */
	private File mFileTemp;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Request codes that onActivityResult switches on to tell the gallery, camera and crop results
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	private TextView addPhoto3;
	/**
	 * Composite height and width in pixels, plus a stroke size derived from the width.
	 */
	private int heights, widths, iStroke;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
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
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout; any other parent type would throw
		// ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();

		// Both factors cancel in integer math, so heights and widths both equal the screen width
		// and the composite is square. For example, width 1080 gives heights = 1080, widths = 1080
		// and iStroke = 1080 / 38 = 28. The params object is changed in place during onCreate, so
		// the first layout pass uses the new size.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes on external storage only when it is mounted; otherwise it goes to the
		// app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// One asset font is loaded once and applied to every label below.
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
		
		// First panel points, with the first two points repeated at the end. With widths = heights
		// = 1080 they are (21,21), (1015,21) and (21,432), because 0.02 × 1080 = 21.6 and the int
		// cast truncates it to 21.
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * (0.02F)), (int) (heights * (0.02F))));
		l.add(new Point((int) (widths * (0.94F)), (int) (heights * (0.02F))));
		l.add(new Point((int) (widths * (0.02F)), (int) (heights * (0.4F))));
		l.add(new Point((int) (widths * (0.02F)), (int) (heights * (0.02F))));
		l.add(new Point((int) (widths * (0.94F)), (int) (heights * (0.02F))));

		// Each slot starts with a bundled demo bitmap until the user picks a photo; slot 3 reuses
		// demo_one.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = (FrameLayout) new CustomLayout(this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		// Second panel points, with the first two repeated at the end. At 1080 pixels they are
		// (1058,453), (1058,21), (21,561), (21,1058) and (540,1058).
		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * (0.98F)), (int) (heights * (0.42F))));
		l2.add(new Point((int) (widths * (0.98F)), (int) (heights * (0.02F))));
		l2.add(new Point((int) (widths * (0.02F)), (int) (heights * (0.52F))));
		l2.add(new Point((int) (widths * (0.02F)), (int) (heights * (0.98F))));
		l2.add(new Point((int) (widths * (0.5F)), (int) (heights * (0.98F))));
		l2.add(new Point((int) (widths * (0.98F)), (int) (heights * (0.42F))));
		l2.add(new Point((int) (widths * (0.98F)), (int) (heights * (0.02F))));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = (FrameLayout) new CustomLayout(this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		// Third panel points, with the first two repeated at the end. The x factors are double and
		// the y factors float, and both are truncated; at 1080 pixels the corners are (1058,583),
		// (1058,1058) and (561,1058).
		l3 = new ArrayList<Point>();
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.54F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.52), (int) (heights * 0.98F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.54F)));
		l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98F)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = (FrameLayout) new CustomLayout(this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);

		// Default background until the user picks or mixes one.
		imgMid.setImageResource(R.drawable.color_02);

		// Clearing the root first lets the views be re-added in a fixed order. Later children draw
		// on top, so the background sits at the bottom, then f2, f1 and f3. addView throws
		// IllegalStateException if imgMid still has a parent, so it must be a child of lsave
		// (detached by removeAllViews) or have no parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
	}
	/**
	 * Sets the background from a uniform random index in [0, maxColor). Indices 0–29 map to
	 * color_01–color_30 and 30–57 to pattern_01–pattern_28; any other index leaves the background
	 * unchanged. For example, Math.random() = 0.6 with maxColor 58 gives 34.8, truncated to 34,
	 * which selects pattern_05. iPattern is computed and logged but does not affect the switch.
	 */
	public void Mix(int maxColor, int maxPattern) {
	    int iColor = (int) (Math.random() * maxColor);
	    int iPattern = (int) (Math.random() * maxPattern);
	    Log.d("MIX", iColor + " " + iPattern);

	    switch (iColor) {

	        case 0: {
	            imgMid.setImageResource(R.drawable.color_01);
	        }
	        break;
	        case 1: {
	            imgMid.setImageResource(R.drawable.color_02);
	        }
	        break;
	        case 2: {
	            imgMid.setImageResource(R.drawable.color_03);
	        }
	        break;
	        case 3: {
	            imgMid.setImageResource(R.drawable.color_04);
	        }
	        break;
	        case 4: {
	            imgMid.setImageResource(R.drawable.color_05);
	        }
	        break;
	        case 5: {
	            imgMid.setImageResource(R.drawable.color_06);
	        }
	        break;
	        case 6: {
	            imgMid.setImageResource(R.drawable.color_07);
	        }
	        break;
	        case 7: {
	            imgMid.setImageResource(R.drawable.color_08);
	        }
	        break;
	        case 8: {
	            imgMid.setImageResource(R.drawable.color_09);
	        }
	        break;
	        case 9: {
	            imgMid.setImageResource(R.drawable.color_10);
	        }
	        break;
	        case 10: {
	            imgMid.setImageResource(R.drawable.color_11);
	        }
	        break;
	        case 11: {
	            imgMid.setImageResource(R.drawable.color_12);
	        }
	        break;
	        case 12: {
	            imgMid.setImageResource(R.drawable.color_13);
	        }
	        break;
	        case 13: {
	            imgMid.setImageResource(R.drawable.color_14);
	        }
	        break;
	        case 14: {
	            imgMid.setImageResource(R.drawable.color_15);
	        }
	        break;
	        case 15: {
	            imgMid.setImageResource(R.drawable.color_16);
	        }
	        break;
	        case 16: {
	            imgMid.setImageResource(R.drawable.color_17);
	        }
	        break;
	        case 17: {
	            imgMid.setImageResource(R.drawable.color_18);
	        }
	        break;
	        case 18: {
	            imgMid.setImageResource(R.drawable.color_19);
	        }
	        break;
	        case 19: {
	            imgMid.setImageResource(R.drawable.color_20);
	        }
	        break;
	        case 20: {
	            imgMid.setImageResource(R.drawable.color_21);
	        }
	        break;
	        case 21: {
	            imgMid.setImageResource(R.drawable.color_22);
	        }
	        break;
	        case 22: {
	            imgMid.setImageResource(R.drawable.color_23);
	        }
	        break;
	        case 23: {
	            imgMid.setImageResource(R.drawable.color_24);
	        }
	        break;
	        case 24: {
	            imgMid.setImageResource(R.drawable.color_25);
	        }
	        break;
	        case 25: {
	            imgMid.setImageResource(R.drawable.color_26);
	        }
	        break;
	        case 26: {
	            imgMid.setImageResource(R.drawable.color_27);
	        }
	        break;
	        case 27: {
	            imgMid.setImageResource(R.drawable.color_28);
	        }
	        break;
	        case 28: {
	            imgMid.setImageResource(R.drawable.color_29);
	        }
	        break;
	        case 29: {
	            imgMid.setImageResource(R.drawable.color_30);
	        }
	        break;
	        case 30: {
	            imgMid.setImageResource(R.drawable.pattern_01);
	        }
	        break;
	        case 31: {
	            imgMid.setImageResource(R.drawable.pattern_02);
	        }
	        break;
	        case 32: {
	            imgMid.setImageResource(R.drawable.pattern_03);
	        }
	        break;
	        case 33: {
	            imgMid.setImageResource(R.drawable.pattern_04);
	        }
	        break;
	        case 34: {
	            imgMid.setImageResource(R.drawable.pattern_05);
	        }
	        break;
	        case 35: {
	            imgMid.setImageResource(R.drawable.pattern_06);
	        }
	        break;
	        case 36: {
	            imgMid.setImageResource(R.drawable.pattern_07);
	        }
	        break;
	        case 37: {
	            imgMid.setImageResource(R.drawable.pattern_08);
	        }
	        break;
	        case 38: {
	            imgMid.setImageResource(R.drawable.pattern_09);
	        }
	        break;
	        case 39: {
	            imgMid.setImageResource(R.drawable.pattern_10);
	        }
	        break;
	        case 40: {
	            imgMid.setImageResource(R.drawable.pattern_11);
	        }
	        break;
	        case 41: {
	            imgMid.setImageResource(R.drawable.pattern_12);
	        }
	        break;
	        case 42: {
	            imgMid.setImageResource(R.drawable.pattern_13);
	        }
	        break;
	        case 43: {
	            imgMid.setImageResource(R.drawable.pattern_14);
	        }
	        break;
	        case 44: {
	            imgMid.setImageResource(R.drawable.pattern_15);
	        }
	        break;
	        case 45: {
	            imgMid.setImageResource(R.drawable.pattern_16);
	        }
	        break;
	        case 46: {
	            imgMid.setImageResource(R.drawable.pattern_17);
	        }
	        break;
	        case 47: {
	            imgMid.setImageResource(R.drawable.pattern_18);
	        }
	        break;
	        case 48: {
	            imgMid.setImageResource(R.drawable.pattern_19);
	        }
	        break;
	        case 49: {
	            imgMid.setImageResource(R.drawable.pattern_20);
	        }
	        break;
	        case 50: {
	            imgMid.setImageResource(R.drawable.pattern_21);
	        }
	        break;
	        case 51: {
	            imgMid.setImageResource(R.drawable.pattern_22);
	        }
	        break;
	        case 52: {
	            imgMid.setImageResource(R.drawable.pattern_23);
	        }
	        break;
	        case 53: {
	            imgMid.setImageResource(R.drawable.pattern_24);
	        }
	        break;
	        case 54: {
	            imgMid.setImageResource(R.drawable.pattern_25);
	        }
	        break;
	        case 55: {
	            imgMid.setImageResource(R.drawable.pattern_26);
	        }
	        break;
	        case 56: {
	            imgMid.setImageResource(R.drawable.pattern_27);
	        }
	        break;
	        case 57: {
	            imgMid.setImageResource(R.drawable.pattern_28);
	        }
	        break;
	    }
	}
	  
	/**
	 * Maps the id of a tapped swatch view to the same drawables Mix uses. c1–c15 give
	 * color_01–color_15, p1–p15 give color_16–color_30, and p16–p43 give pattern_01–pattern_28.
	 * Any other id leaves the background unchanged.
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
	 * Each photo-selecting case enables exactly one panel's child and disables the other two, so
	 * only one photo view takes input at a time. getChildAt(0) relies on every panel always
	 * holding one child.
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		// Enables and animates the first panel without opening the gallery.
		case R.id.photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation a1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(a1);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			Animation a2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(a2);
			break;
		// isPhoto1 must be set before the picker starts, because the result arrives later in
		// onActivityResult and is routed by this value. The crop ratio actually applied comes from
		// startCropImage, which also uses 3:4.
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			final Intent intentTmp = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentTmp.putExtra("aspectX", 3);
			intentTmp.putExtra("aspectY", 4);
			intentTmp.putExtra("outputX", 1200);
			intentTmp.putExtra("outputY", 1800);
			startActivityForResult(intentTmp, REQUEST_CODE_GALLERY);
			break;
		// Same flow as the third slot, targeting panel f1 and slot 1.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			final Intent intentTmp1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentTmp1.putExtra("aspectX", 3);
			intentTmp1.putExtra("aspectY", 4);
			intentTmp1.putExtra("outputX", 1200);
			intentTmp1.putExtra("outputY", 1800);
			startActivityForResult(intentTmp1, REQUEST_CODE_GALLERY);
			break;
		// Same flow, targeting panel f2 and slot 2.
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			final Intent intentTmp2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentTmp2.putExtra("aspectX", 3);
			intentTmp2.putExtra("aspectY", 4);
			intentTmp2.putExtra("outputX", 1200);
			intentTmp2.putExtra("outputY", 1800);
			startActivityForResult(intentTmp2, REQUEST_CODE_GALLERY);
			break;
		// Enables and animates the third panel, the same way photo_1 and photo2 handle theirs.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation a3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(a3);
			break;
		// The root is rendered on the UI thread, where drawing views belongs; only the file write
		// happens in SaveThread, and share = true makes it open a chooser afterwards.
		case R.id.share:
			Bitmap b = getBitmapFromView(lsave);

			new SaveThread(b, true).execute();
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		// Showing one panel hides the other, so these cases never leave the frame and style panels
		// both visible.
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		// A maxColor of 58 makes every drawn index hit one of the 58 cases in Mix.
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
		}

	}

	/**
	 * The full pick flow is: gallery result, then copy into mFileTemp, then crop screen, then crop
	 * result, then decode into the slot named by isPhoto1. A cancelled or failed result returns at
	 * once and skips the super call.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			// The picked content URI is copied into mFileTemp so the crop screen can work on a
			// plain file path. If anything throws, the error is only logged, no crop screen starts
			// and the slot keeps its old photo.
			try {
				final InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				final FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (final Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
				} catch (final Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);
				}

			}
			break;
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only checked for null; the bitmap itself is read from
			// mFileTemp, the same path passed to the crop screen as IMAGE_PATH.
			final String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Clearing the panel before adding keeps exactly one child at index 0, which
				// onClick's getChildAt(0) depends on.
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(vPhoto1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(vPhoto3);
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the crop screen on mFileTemp with scaling on and a 3:4 aspect ratio; its result comes
	 * back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		final Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, so an empty input writes nothing. Neither
	 * stream is closed here; the caller closes both.
	 */
	public static void copyStream(final InputStream input, final OutputStream output)
			throws IOException {

		final byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on SaveThread's background thread. It writes the bitmap as a JPEG at quality 100 into a
	 * ViMag folder on external storage and returns the file path, or an empty string on any
	 * exception. onPostExecute treats that empty string as the failure signal. The result of mkdir
	 * is ignored, so a folder that already exists is fine.
	 */
	public String savePhoto(final Bitmap bitmap) {
		final File pictureFileDir = new File(
				Environment.getExternalStorageDirectory(), "ViMag");

		pictureFileDir.mkdir();

		final Calendar c = Calendar.getInstance();

		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		final String month = fromInt(c.get(Calendar.MONTH));
		final String day = fromInt(c.get(Calendar.DAY_OF_MONTH));
		final String year = fromInt(c.get(Calendar.YEAR));
		final String hour = fromInt(c.get(Calendar.HOUR_OF_DAY));
		final String minute = fromInt(c.get(Calendar.MINUTE));
		final String second = fromInt(c.get(Calendar.SECOND));

		final String date = month + day + year + hour + minute + second;
		final File imge = new File(pictureFileDir, date.toString() + ".jpg");

		try {
			final FileOutputStream fout = new FileOutputStream(imge);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
			fout.close();
			// Asks the media scanner to index the new file so gallery apps can find it.
			scanPhoto(imge.toString());
			return imge.toString();
		} catch (final Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads values below 10 with one leading zero, so 7 gives "07" and 42 gives "42"; four-digit
	 * years pass through unchanged.
	 */
	public String fromInt(final int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept in a field so the anonymous client below can reach the connection from its callbacks;
	 * each scanPhoto call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Connecting is asynchronous: the scan is only requested in onMediaScannerConnected, and the
	 * connection is closed in onScanCompleted. A null MIME type lets the scanner infer the type
	 * from the file extension.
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
					public void onScanCompleted(final String path, final Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * Renders a view at its current laid-out size into a new ARGB_8888 bitmap at 4 bytes per
	 * pixel, so a 1080 × 1080 frame takes 4,665,600 bytes. A view not yet laid out has width or
	 * height 0, and createBitmap throws IllegalArgumentException for that.
	 */
	public static Bitmap getBitmapFromView(final View view) {
		final Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(returnedBitmap);

		final Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			// A newly created bitmap is already transparent, and drawing TRANSPARENT with the
			// default blend mode leaves it that way.
			canvas.drawColor(Color.TRANSPARENT);
		}

		view.draw(canvas);

		return returnedBitmap;
	}

	/**
	 * Runs savePhoto off the UI thread. The constructor runs on the caller's thread and shows the
	 * progress dialog at once, and onPostExecute runs back on the UI thread to dismiss it and
	 * report the outcome. Like any AsyncTask, an instance can be executed only once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		Bitmap bitmap;
		/**
		 * Starts empty and is overwritten by savePhoto's result; onPostExecute reads it to choose
		 * between failure, saved-only and share.
		 */
		private String linkSave = "";

		public SaveThread(final Bitmap bm, final boolean share) {
			this.bitmap = bm;
			this.share = share;
			// The dialog is stored in the outer activity's field, so a later SaveThread replaces
			// the reference.
			savingProcessing = new ProgressDialog(StyleThree01_11.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(final Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty path means the save failed, and a failure toast is shown. When share is
			// false, only the saved toast is shown.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_11.this,
						"Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(StyleThree01_11.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();

			} else {
				// Shares the saved JPEG as a stream using a file Uri built from the returned path,
				// through a chooser titled "Share via".
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);

				intent.setType("image/*");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Subject Here");
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Here is the share content body");
				Uri uri = Uri.fromFile(new File(linkSave));
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(intent, "Share via"));
			}

		}
	}

	/**
	 * Set in each SaveThread constructor and dismissed in that task's onPostExecute.
	 */
	ProgressDialog savingProcessing;
}
