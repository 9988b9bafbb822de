/*
 * Builds a square photo collage: a backdrop image sits under three polygon-shaped frames, each
 * holding one photo view, and the stacked result can be rendered to a JPEG, saved and optionally
 * shared. onCreate sizes the root layout from the screen width, computes each frame's corner
 * points and stacks the views; the backdrop changes through ChoosePattern or a random Mix. Adding
 * a photo chains activities: the gallery result is copied into mFileTemp and handed to the crop
 * screen, and the crop result is decoded into a new view for the frame chosen by isPhoto1. Saving
 * renders the root layout to a bitmap on the UI thread, writes it in a background task, then asks
 * the media scanner to index the file.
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
 * Activity that is its own click listener; every button wired in onCreate funnels through onClick,
 * which dispatches on view id.
 */
public class StyleThree01_42 extends Activity implements View.OnClickListener {

	private FrameLayout frame1, frame2, frame3;
	private FrameLayout lsave;
	/**
	 * Request codes let onActivityResult tell apart which started activity returned; gallery and
	 * camera results both lead on to the crop request.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Single scratch file shared by the gallery copy, the crop screen and the decode of the crop
	 * result; each new pick overwrites it.
	 */
	private File mFileTemp;
	private ImageView imgFrame, imgMid;
	/**
	 * One thirty-eighth of the frame width; on a 1080-pixel-wide screen this is 1080 / 38 = 28
	 * pixels.
	 */
	private int iStroke;
	/**
	 * Corner lists for the three frames, in pixels relative to the root layout, built once in
	 * onCreate from widths and heights.
	 */
	private List<Point> points, points2, points3;

	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private int height, width;
	private RelativeLayout layoutFrame;
	private TextView txtCloseStyle, txtShowStyle, txtMix;
	private RelativeLayout layoutStyle;
	private int heights, widths;
	/**
	 * Which frame the next cropped image replaces: set to 1 or 2 by the add-photo buttons before
	 * the picker opens, and read when the crop result arrives.
	 */
	private int isPhoto1 = 1;
	private TextView picOne, picTwo;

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

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams bParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both expressions reduce to the screen width (width * 12 / 12 and width * 5 / 5), so the
		// collage is a square as wide as the screen; on a 1080-pixel-wide display both are 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		bParams.width = widths;
		bParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// Prefers the external storage root when it is mounted and falls back to the app's private
		// files directory, so a temp file path exists either way.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads the font from assets once and shares the Typeface across every button label; a
		// missing asset makes createFromAsset throw during startup.
		Typeface fTypeface = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(fTypeface);
		addPhoto2.setTypeface(fTypeface);
		save.setTypeface(fTypeface);
		share.setTypeface(fTypeface);
		picOne.setTypeface(fTypeface);
		picTwo.setTypeface(fTypeface);
		addPhoto3.setTypeface(fTypeface);
		txtCloseStyle.setTypeface(fTypeface);
		txtShowStyle.setTypeface(fTypeface);
		txtMix.setTypeface(fTypeface);

		// Top frame: a rectangle from 2% to 98% of the width and 2% to 60% of the height, listed
		// clockwise from the top-left, with the first two corners appended again at the end. With
		// widths = heights = 1080, the casts truncate 0.02 * 1080 = 21.6 to 21, 0.98 * 1080 =
		// 1058.4 to 1058 and 0.6 * 1080 to 648.
		points = new ArrayList<Point>();
		points.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));

		points.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		points.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.6f)));

		points.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.6f)));

		points.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));

		points.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		// Each frame starts with a bundled demo image until the user picks a photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_42.this, bPhoto1);
		// Frame one gets a white colour and a width argument of 0; its only child is the photo
		// view, which onClick reaches as getChildAt(0).
		frame1 = new CustomLayout(this, points, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// Bottom-left frame: 2% to 60% of the width and 62% to 98% of the height, leaving a 2% gap
		// (about 21 pixels at 1080) below the top frame, which ends at 60%.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.62f)));

		points2.add(new Point((int) (widths * 0.6f),
				(int) (heights * 0.62f)));

		points2.add(new Point((int) (widths * 0.6f),
				(int) (heights * 0.98f)));

		points2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.98f)));

		points2.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.62f)));

		points2.add(new Point((int) (widths * 0.6f),
				(int) (heights * 0.62f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_42.this, bPhoto2);
		// Multiplying by 0.f makes this argument 0 for any iStroke, the same as the other two
		// frames.
		frame2 = new CustomLayout(this, points2, Color.WHITE,
				(int) (iStroke * 0.f));
		frame2.addView(vPhoto2);

		// Frame three is given a single point, at 2% of the width and 51% of the height, rather
		// than a polygon.
		points3 = new ArrayList<Point>();
		points3.add(new Point((int) (widths * 0.02),
				(int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_42.this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// Default backdrop; Mix and ChoosePattern later swap this same ImageView's resource, so
		// the backdrop changes without re-adding views.
		imgMid.setImageResource(R.drawable.color_02);
		// Clears whatever the layout inflated into lsave so that only these four views remain.
		// FrameLayout draws children in insertion order, so imgMid is painted first as the
		// backdrop and the frames lie on top of it; getBitmapFromView later captures this same
		// stacking.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame2);
		lsave.addView(frame3);

	}
	/**
	 * Picks a random backdrop. Math.random() is in [0, 1), so (int)(Math.random() * n1) lands in 0
	 * to n1 - 1. With n1 = 58, as onClick passes, indices 0 to 29 select color_01 to color_30 and
	 * 30 to 57 select pattern_01 to pattern_28; for example 0.55 * 58 = 31.9 truncates to 31,
	 * giving pattern_02. A larger n1 can yield an index with no case, which falls to default and
	 * leaves the backdrop unchanged.
	 */
	public void Mix(int n1 , int n2){
		int numberFrame1 = (int)(Math.random() * n1);
		int numberFrame2 = (int)(Math.random() * n2);
		Log.d("MIX", numberFrame1+" "+numberFrame2);
		switch (numberFrame1) {
		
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

			// From index 30 the table moves from the colour drawables to the pattern drawables:
			// index 30 + k gives pattern number k + 1.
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
	 * Sets the backdrop from the id of the clicked swatch. c1 to c15 map onto color_01 to
	 * color_15, and the p ids continue the same sequence: p1 to p15 onto color_16 to color_30, and
	 * p16 to p43 onto pattern_01 to pattern_28. So pN shows the same drawable as Mix index N + 14.
	 * Unknown ids leave the backdrop as it is.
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

		// The p ids start at color_16, picking up where c15 leaves off.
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
		// From p16 onward the ids select pattern drawables, pN giving pattern number N - 15.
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

	private View vPhoto2, vPhoto1, vPhoto3;
	private TextView addPhoto1, addPhoto2, addPhoto3, save, share;

	/**
	 * Save and share both capture the current collage on the UI thread and hand the bitmap to
	 * SaveThread; they differ only in the share flag. The add-photo buttons enable only the target
	 * frame's photo view, record the target in isPhoto1 and open the gallery. The photo selection
	 * buttons enable a frame's view without picking a new image and play a scale animation on that
	 * frame.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.save:
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, false).execute();
			break;
		case R.id.share:
			Bitmap bitmap2 = getBitmapFromView(lsave);
			new SaveThread(bitmap2, true).execute();
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the cases 0 to 57 in Mix's switch, so every draw selects a drawable.
			Mix(58,47);
			break;
		case R.id.add_photo_1:
			// Each frame holds exactly one child, added in onCreate or in onActivityResult after
			// removeAllViews, so index 0 is its current photo view. Only the target frame's view
			// stays enabled.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			// Must be set before the picker opens, because onActivityResult reads it only after
			// the crop screen returns.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ask the picker for a 3:4 aspect and a 1200 by 1800 output; the crop is
			// requested separately in startCropImage with its own 3:4 extras.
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
			isPhoto1 = 2;
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent3.putExtra("aspectX", 3);
			intent3.putExtra("aspectY", 4);
			intent3.putExtra("outputX", 1200);
			intent3.putExtra("outputY", 1800);
			startActivityForResult(intent3, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:

			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			// The animation plays on the whole frame. isPhoto1 is left as it was, so a later
			// add-photo click still sets the target itself.
			Animation mAnimation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame2.startAnimation(mAnimation2);
			break;
		case R.id.photo_1:

			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation mAnimation3 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame1.startAnimation(mAnimation3);

			break;
		// The pattern panel and the frame panel exclude each other: showing one hides the other.
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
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
		case R.id.txt_add_photo3:
			// Opens the URI stored in a string resource with whatever app handles ACTION_VIEW; if
			// no app can, startActivity throws ActivityNotFoundException.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(i);
			break;

		default:
			break;
		}

	}

	/**
	 * Continues the photo chain. A cancelled or failed result returns at once, without reaching
	 * super. A gallery result copies the chosen content into mFileTemp and starts the crop. A
	 * camera result goes straight to the crop. A crop result decodes mFileTemp into a fresh view
	 * placed in the frame picked by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			// Any failure, including a null data intent or a stream that will not open, lands in
			// the catch: the error is logged and no crop starts, so the frame keeps its old photo.
			try {

				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				// The copy must finish and the output be closed before the crop screen opens,
				// because the crop screen reads the same temp file.
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A crop result without an image-path extra is ignored. The bitmap is read from
			// mFileTemp, the file passed to the crop screen under that same key.
			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			// Calling removeAllViews before addView keeps one child per frame, which the
			// getChildAt(0) calls in onClick rely on. A value other than 1, 2 or 3 leaves every
			// frame unchanged.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());

				SandboxView photoView = new SandboxView(
						StyleThree01_42.this.getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(photoView);
			} else if (isPhoto1 == 2) {

				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView photoView = new SandboxView(
						StyleThree01_42.this.getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(photoView);
			} else if (isPhoto1 == 3) {

				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView photoView = new SandboxView(
						StyleThree01_42.this.getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(photoView);
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches the bundled crop activity on mFileTemp with scaling on and a 3:4 aspect; its result
	 * comes back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1. Each pass writes only bytesRead bytes, so
	 * a short final chunk is not padded: a 2348-byte stream is written as 1024 + 1024 + 300.
	 * Neither stream is closed here; the caller owns both.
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
	 * Shared with the scanner callbacks, which reach the connection through this field rather than
	 * a local.
	 */
	MediaScannerConnection msConn;

	/**
	 * Writes the bitmap as a JPEG into a ViMag folder at the external storage root. It returns the
	 * file's path, or an empty string on any exception; SaveThread uses that empty string to tell
	 * failure from success. It runs on SaveThread's background thread.
	 */
	public String savePhoto(Bitmap bitmap) {
		File mainDirectory = new File(
				Environment.getExternalStorageDirectory(), "ViMag");
		// mkdir returns false when the folder already exists, and the result is ignored; a folder
		// that could not be made shows up as an exception when the output stream opens.
		mainDirectory.mkdir();
		Calendar mTime = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String fileName = fromInt(mTime.get(Calendar.MONTH))
				+ fromInt(mTime.get(Calendar.DATE))
				+ fromInt(mTime.get(Calendar.YEAR))
				+ fromInt(mTime.get(Calendar.HOUR_OF_DAY))
				+ fromInt(mTime.get(Calendar.MINUTE))
				+ fromInt(mTime.get(Calendar.SECOND));
		File saveFile = new File(mainDirectory, fileName.toString() + ".jpg");

		try {

			FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
			// Quality 100 is the top of JPEG's 0 to 100 range. The stream is flushed and closed
			// before scanning so the scanner sees the complete file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

			fileOutputStream.flush();
			fileOutputStream.close();
			scanPhoto(saveFile.toString());

			return saveFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads values below 10 with one leading zero: 7 becomes "07", while 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Asks the media scanner to index the saved file. connect() is asynchronous: the scan starts
	 * only in onMediaScannerConnected, and the connection is closed once onScanCompleted fires. A
	 * null MIME type lets the scanner infer the type from the file extension.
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
	 * Renders a view into a new bitmap of its current size. The view must already be laid out,
	 * since a zero width or height makes createBitmap throw IllegalArgumentException. ARGB_8888
	 * costs four bytes per pixel, so a 1080 by 1080 collage takes 1080 * 1080 * 4 = 4,665,600
	 * bytes. The background, or a transparent fill when there is none, is painted first, then the
	 * view and its children.
	 */
	public static Bitmap getBitmapFromView(View v) {

		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),
				v.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(returnedBitmap);
		Drawable bgDrawable = v.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(c);
		else
			c.drawColor(Color.TRANSPARENT);
		v.draw(c);

		return returnedBitmap;
	}

	/**
	 * Held by the outer activity so the task's constructor and onPostExecute reach the same
	 * dialog.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves one captured bitmap off the UI thread. The constructor runs on the thread that creates
	 * the task, onClick's UI thread here, and shows the progress dialog; doInBackground calls
	 * savePhoto; onPostExecute runs back on the UI thread. Each execute() needs a new instance,
	 * since an AsyncTask runs only once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		private boolean share;
		/**
		 * Starts empty, so the checks in onPostExecute treat a task whose save never set it as a
		 * failure.
		 */
		private String linkSave = "";
		Bitmap bitmap;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_42.this);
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
			// The share chooser opens only when sharing was asked for and the save returned a
			// path. A plain save shows the saved toast, and a failed one says so.
			if (!linkSave.equals("") && share) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// A file URI for the saved JPEG goes in EXTRA_STREAM so the receiving app can
				// attach the image.
				Uri screenshotUri = Uri.fromFile(new File(linkSave));
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_42.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(StyleThree01_42.this,
						"Photo could not be saved", Toast.LENGTH_LONG).show();
			}

		}

	}
}
