/*
 * Builds a three-photo collage over a background colour or pattern image, then renders it to a
 * JPEG and offers to share it. onCreate sizes a square frame from the screen width, builds three
 * point lists for the photo regions f1, f2 and f3, fills each region with a demo bitmap, and
 * stacks the regions over imgMid. An add-photo tap records the target region in isPhoto1 and opens
 * the gallery. onActivityResult copies the pick into mFileTemp, sends that file to the cropper,
 * and decodes the cropped file into the recorded region, so isPhoto1 and mFileTemp link the two
 * result callbacks. Mix and ChoosePattern only swap imgMid's drawable; the share tap snapshots
 * lsave and hands it to SaveThread, which writes the file off the UI thread.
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
 * Handles every tap through onClick, and the pick-then-crop round trip through onActivityResult.
 */
public class StyleThree01_20 extends Activity implements View.OnClickListener {

	/**
	 * picOne and picTwo focus regions 1 and 2 without changing their photos; addPhoto1 to
	 * addPhoto3 start a new pick for regions 1 to 3.
	 */
	private TextView picOne, picTwo,share, save, addPhoto1, addPhoto2,addPhoto3,txtMix;
	private ImageView imgFrame, imgMid;
	/**
	 * Polygon points in pixels for f1, f2 and f3, computed once in onCreate as fractions of widths
	 * and heights.
	 */
	private List<Point> l, l2,l3;
	private int height, width, iStroke, heights, widths;
	/**
	 * Each region holds exactly one child, its photo view; onClick reaches it with getChildAt(0),
	 * so a region must never hold more than one view.
	 */
	private FrameLayout f1, f2,f3;
	/**
	 * Root of the collage; its drawing is the image that gets saved and shared.
	 */
	private FrameLayout lsave;
	/**
	 * One file reused for every pick, so each new gallery copy overwrites the previous one before
	 * it is cropped.
	 */
	private File mFileTemp;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	/**
	 * Region (1, 2 or 3) that receives the next cropped image; set before the gallery opens and
	 * read when the crop returns.
	 */
	private int isPhoto1 = 1;
	/**
	 * Assigned in scanPhoto and read back by that connection's own callbacks.
	 */
	MediaScannerConnection msConn;

	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * These codes let onActivityResult tell a gallery pick, a camera result and a crop result
	 * apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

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

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		height = outMetrics.heightPixels;
		width = outMetrics.widthPixels;

		// Set Size For Frame
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Multiplying and then dividing by the same integer gives back width exactly, so the
		// collage is a square, e.g. 1080 x 1080 on a 1080 px wide screen, with iStroke = 1080 / 38
		// = 28; the cast above needs lsave's parent to be a LinearLayout.
		heights = 12 * width / 12;
		widths = 5 * width / 5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Uses shared external storage when it is mounted, and the app's private files directory
		// otherwise.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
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

		// Region 1 is the left strip, with a point jutting out to x 0.4 at mid-height; for a 1080
		// px square, 0.02f * 1080 = 21.6 truncates to 21, 0.4f * 1080 = 432 and 0.98f * 1080 =
		// 1058.
		this.l = new ArrayList<Point>();
		l.add(new Point((int) (0.02f * widths), (int) (0.02f * heights)));
		l.add(new Point((int) (0.2f * widths), (int) (0.02f * heights)));
		l.add(new Point((int) (0.4f * widths), (int) (0.5f * heights)));
		l.add(new Point((int) (0.2f * widths), (int) (0.98f * heights)));
		l.add(new Point((int) (0.02f * widths), (int) (0.98f * heights)));
		// These last two points repeat the first two, bringing the outline back to its start.
		l.add(new Point((int) (0.02f * widths), (int) (0.02f * heights)));
		l.add(new Point((int) (0.2f * widths), (int) (0.02f * heights)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		this.f1 = new CustomLayout(this, this.l, -1, 0);
		this.f1.addView(vPhoto1);

		// Region 2 is the upper-right block, from x 0.22 to 0.98 and y 0.02 to 0.49, whose left
		// edge follows region 1's slanted edge.
		this.l2 = new ArrayList<Point>();
		l2.add(new Point((int) (0.22f * widths), (int) (0.02f * heights)));
		l2.add(new Point((int) (0.42f * widths), (int) (0.49f * heights)));
		l2.add(new Point((int) (0.98f * widths), (int) (0.49f * heights)));
		l2.add(new Point((int) (0.98f * widths), (int) (0.02f * heights)));
		l2.add(new Point((int) (0.22f * widths), (int) (0.02f * heights)));
		l2.add(new Point((int) (0.42f * widths), (int) (0.5f * heights)));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		this.f2 = new CustomLayout(this, this.l2, -1, 0);
		this.f2.addView(vPhoto2);
		

		// Region 3 mirrors region 2 in the lower half (y 0.51 to 0.98); double factors are used
		// here, so 0.22 * 1080 = 237.6 truncates to 237.
		this.l3 = new ArrayList<Point>();
		l3.add(new Point((int) (0.22*widths), (int) (0.98f*heights)));
		l3.add(new Point((int) (0.42*widths), (int) (0.51f*heights)));
		l3.add(new Point((int) (0.98*widths), (int) (0.51f*heights)));
		l3.add(new Point((int) (0.98*widths), (int) (0.98f*heights)));
		
		// Region 3 starts with the same demo image as region 1.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		
		this.f3 = new CustomLayout(this, this.l3, -1, 0);
		this.f3.addView(vPhoto3);
		

		imgMid.setImageResource(R.drawable.color_02);

		// Empties lsave first, because a view that still has a parent cannot be added again.
		lsave.removeAllViews();
		// Children added later draw on top, so the background goes first and region 3 ends up
		// uppermost.
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);
		
	}

	/**
	 * Sets imgMid to a randomly chosen colour or pattern out of i options.
	 */
	public void Mix(int i, int m) {
		// k is uniform in 0..i-1; for example, Math.random() = 0.5 with i = 58 gives k = 29, which
		// is color_30.
		int k = (int) (Math.random() * i);

		// j takes no part in the choice; it is only logged.
		int j = (int) (Math.random() * m);

		Log.d("MIX", k + " " + j);
		// 0 to 29 map to color_01 to color_30 and 30 to 57 map to pattern_01 to pattern_28; any
		// other k leaves the background as it was.
		switch (k) {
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
	 * Maps a tapped swatch's id to a background: c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
	 */
	public void ChoosePattern(View view) {
		// Any id not listed here leaves the background unchanged.
		switch (view.getId()) {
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

		case R.id.txt_mix_style_three:
            // With 58 as the bound, k ranges over exactly the 58 cases 0..57 in Mix, so every tap
            // changes the background.
            Mix(58, 47);
            break;
		case R.id.txt_add_photo3:
			// Enables only the photo view of the region being filled and disables the other two.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			// Must be set before the gallery opens, because the crop result reads it later to
			// choose the region.
			isPhoto1 = 3;

			// The picked image comes back under REQUEST_CODE_GALLERY; startCropImage sends its own
			// 3:4 aspect extras separately.
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;

		case R.id.save:
			// Focuses region 3 and plays the scale animation on it; nothing is written to storage
			// here, as writing happens only in the share case.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f3.startAnimation(animation);
			break;

		case R.id.share:
			// Takes the snapshot on the UI thread before the background task starts, so SaveThread
			// only has to compress and write it.
			Bitmap bm = getBitmapFromView(lsave);
			new SaveThread(bm, true).execute();

			break;

		// The style and frame panels are toggled so that at most one of them is visible.
		case R.id.txt_style:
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

		case R.id.photo_1:
			// Focuses region 1 and animates it while leaving its photo as it is.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			
			 animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f1.startAnimation(animation);

			break;

		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			animation = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(animation);

			break;

		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;

			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;

			Intent intent2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 1200);
			intent2.putExtra("outputY", 1800);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results return before super.onActivityResult is called.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// A null data intent or URI throws inside this try and is only logged, so no crop
				// starts.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				// Copies the picked content into mFileTemp, because the cropper is given a file
				// path rather than a content URI.
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:

			// Sends mFileTemp straight to the cropper; it must already hold the captured picture.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A crop result without an image-path extra is ignored.
			String path = data.getStringExtra("image-path");

			if (path == null) {
				return;
			}

			// Decodes mFileTemp rather than the returned path, and replaces the region's only
			// child so that getChildAt(0) still finds the photo view.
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
			}else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(view);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startCropImage() {

		// Asks the cropper for a 3:4 crop of mFileTemp; the result arrives under
		// REQUEST_CODE_CROP_IMAGE.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in chunks of up to 1024 bytes and leaves both streams open; closing them is the
		// caller's job.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			// Writes only the bytesRead bytes, so a 2500-byte input is written as 1024, 1024 and
			// 452.
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes bmp as a JPEG into a ViMag folder on external storage and returns its path, or "" on
	 * any failure; it runs on SaveThread's background thread.
	 */
	public String savePhoto(Bitmap bmp) {
		File storageDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// The result of mkdir is ignored; if the folder is missing, opening the stream throws and
		// "" is returned.
		storageDir.mkdir();
		File imgFile = null;
		Calendar c = Calendar.getInstance();
		// Parts are zero-padded and joined without separators, and Calendar.MONTH is zero-based.
		// For example, 5 March 2024 at 09:07:03 gives "02052024090703". Two
		// saves in the same second share a name, and the second overwrites the first.
		String fileName = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		imgFile = new File(storageDir, fileName.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imgFile);
			// Quality 100 means the least compression the JPEG encoder offers.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Scanning the new file makes it visible to gallery apps.
			scanPhoto(imgFile.toString());
			return imgFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pads values below 10 to two digits: 7 gives "07", while 12 and 2024 pass through unchanged.
	 */
	public String fromInt(int a) {
		return a < 10 ? "0" + a : String.valueOf(a);
	}

	public void scanPhoto(final String imageFileName) {
		// msConn is assigned before connect runs, so the callbacks below find it set.
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						// The scan is requested only after the connection is up.
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						// Disconnects once this file's scan finishes.
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * Renders a view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel, e.g.
	 * 1080 x 1080 x 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// A view that has not been laid out has a width or height of 0, and createBitmap throws
		// for that size.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// Paints the background first and then the view's own drawing on top of it.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Shared with SaveThread, which creates and shows the dialog in its constructor and dismisses
	 * it in onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Saves a bitmap off the UI thread, then either shares it or reports the outcome in a toast.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		private String linkSave = "";
		Bitmap bitmap;

		/**
		 * Shows the progress dialog, so it has to be constructed on the UI thread.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_20.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave stays "" if saving fails, and onPostExecute checks for that value.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// A path with share set opens the share chooser, an empty path shows the failure
			// toast, and a path without share shows the saved toast.
			if (!linkSave.equals("") && share) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				i.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				i.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				i.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(i, "Share via"));
			} else if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_20.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(StyleThree01_20.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
