/*
 * Lets the user compose a square picture from photo regions laid over a chosen color or pattern
 * background, then save or share it as a JPEG. onCreate sizes the canvas to the screen width,
 * builds three CustomLayout frames from point lists, each wrapping a SandboxView around a bitmap,
 * and stacks them over the background image imgMid. Picking a photo runs gallery, then temp file,
 * then crop activity, then onActivityResult, where isPhoto1 (set when the button was clicked)
 * chooses which frame gets the new view. Save and share render the root layout to a bitmap on the
 * UI thread, and SaveThread writes the file in the background and reports back.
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
 * The activity is the one click listener for every button registered in onCreate, and onClick
 * tells them apart by view id.
 */
public class StyleThree01_30 extends Activity implements View.OnClickListener {

	/**
	 * One fixed name is used for both the copied gallery image and the crop input and output, so
	 * each new pick overwrites the previous temp file.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * The request codes are matched in onActivityResult to route each returned result to the next
	 * step of the pick-and-crop flow.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;
	private FrameLayout lsave;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private ImageView imgFrame;
	private ImageView imgMid;
	private TextView save;
	private TextView share;
	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView picTwo;
	private TextView picOne;
	private TextView addPhoto3;
	private TextView txtMix;

	/**
	 * Corner points in canvas pixels, handed to the CustomLayout of the same number.
	 */
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;

	/**
	 * Canvas width divided by 38, e.g. a 1080 px wide canvas gives 28.
	 */
	private int iStroke;
	/**
	 * Canvas size in pixels; both equal the screen width, so the canvas is square.
	 */
	private int heights;
	private int widths;

	/**
	 * Raw screen size in pixels from the default display.
	 */
	private int width;
	private int height;

	/**
	 * Lives on external storage when it is mounted, else in the app's private files directory; see
	 * onCreate.
	 */
	private File mFileTemp;

	MediaScannerConnection msConn;
	/**
	 * Read in onActivityResult after the crop returns, so it must be set before the pick intent is
	 * started.
	 */
	private int isPhoto1 = 1; // neu 1 la photo1 2 la photo2 neu 3 la photo3
	/**
	 * Created anew by each SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findViewById below depends on this layout having been inflated first.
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

		// screen size
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// The metrics are read once here, so the canvas size is fixed for the life of this
		// activity instance.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast assumes the root frame sits inside a LinearLayout; any other parent makes it
		// throw ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both factors reduce to 1, so the canvas is width by width, e.g. 1080 by 1080 on a 1080
		// px wide screen.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		iStroke = widths / 38;

		lp.width = widths;
		lp.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// External storage is used only when its state is exactly MEDIA_MOUNTED; read-only or
		// absent media fall back to getFilesDir().
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// The typeface is loaded from the app's assets and shared by all the text buttons below.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"font.ttf");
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

		// Left region: with widths = heights = 1000 the points are (20,20), (490,20), (350,500),
		// (490,980), (20,980), so the right edge bends inward to x = 350 at mid-height.
		points1 = new ArrayList<Point>();
		points1.add(new Point((int) (widths * .02f), (int) (heights * .02f)));
		points1.add(new Point((int) (widths * .49f), (int) (heights * .02f)));
		points1.add(new Point((int) (widths * .35f), (int) (heights * .5f)));
		points1.add(new Point((int) (widths * .49f), (int) (heights * .98f)));
		points1.add(new Point((int) (widths * .02f), (int) (heights * .98f)));
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// Right region from x = 0.51 to 0.98 of the width, whose left edge bends inward to 0.37 of
		// the width at mid-height, mirroring the left region with a 2% gap between them.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * .51f), (int) (heights * .02f)));
		points2.add(new Point((int) (widths * .98f), (int) (heights * .02f)));
		points2.add(new Point((int) (widths * .98f), (int) (heights * .98f)));
		points2.add(new Point((int) (widths * .98f), (int) (heights * .98f)));
		points2.add(new Point((int) (widths * .51f), (int) (heights * .98f)));
		points2.add(new Point((int) (widths * .37f), (int) (heights * .5f)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		// The third region gets a single point at 2% of the width and 51% of the height.
		points3 = new ArrayList<Point>();
		points3.add(new Point((int) (widths * .02), (int) (heights * .51f)));
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// The default background must match one that Mix and ChoosePattern can also set, here
		// color_02.
		imgMid.setImageResource(R.drawable.color_02);
		// Children added later are drawn on top, so the background goes first, then frame2, frame1
		// and frame3, with frame3 topmost.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame2);
		lsave.addView(frame1);
		lsave.addView(frame3);

	}

	/**
	 * Math.random() lies in [0, 1), so cl falls in 0 to numColor - 1; e.g. with numColor 58 a draw
	 * of 0.5 gives 29 and selects color_30. Cases 0 to 29 map to color_01 to color_30 and 30 to 57
	 * to pattern_01 to pattern_28; a cl with no case leaves the background unchanged.
	 */
	public void Mix(int numColor, int numPattern) {
		int cl = (int) (Math.random() * numColor);
		int pt = (int) (Math.random() * numPattern);
		Log.d("MIX", cl + " " + pt);
		switch (cl) {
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
	 * Maps the tapped swatch id to a background: c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. An id not listed
	 * leaves the background as it was.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opening the style panel hides the frame panel, so at most one of the two is shown at a
		// time.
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
		// Child 0 is the SandboxView placed in each frame; only the chosen frame's view is left
		// enabled, then that frame plays the scale1 animation.
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame1.startAnimation(animation1);
			break;
		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame2.startAnimation(animation2);
			break;
		// The enabled state and isPhoto1 are set before the picker starts, because
		// onActivityResult uses isPhoto1 to pick the frame.
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The extras ask for a 3:4 aspect and a 1200 by 1800 output; the crop step later
			// repeats the 3:4 ratio.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 600 * 2);
			intent.putExtra("outputY", 900 * 2);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.save:
			// The bitmap is rendered here on the UI thread, before the background task starts,
			// because view drawing belongs on the UI thread.
			Bitmap bitmap1 = getBitmapFromView(lsave);
			new SaveThread(bitmap1, false).execute();
			break;
		case R.id.share:
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();

			break;

		case R.id.txt_mix_style_three:
			// Passes 58 so every case from 0 to 57 in Mix can be reached.
			Mix(58, 47);
			break;

		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3);
			intent2.putExtra("aspectY", 4);
			intent2.putExtra("outputX", 600 * 2);
			intent2.putExtra("outputY", 900 * 2);
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;

		case R.id.txt_add_photo3:
			// Opens the URI held in the app_add string resource with whatever app handles
			// ACTION_VIEW for it; no photo slot is changed.
			Intent intentMap = new Intent(Intent.ACTION_VIEW);
			intentMap.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(intentMap);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns at once, before the switch and before the super
		// call at the end.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked image is copied into mFileTemp because the crop activity is given a
				// file path, not a content URI.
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

		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// Only a null path is checked; the bitmap is always decoded from mFileTemp, which the
			// crop activity was told to use.
			String path = data.getStringExtra("image-path");

			if (path == null) {

				return;
			}

			// The old SandboxView is removed and a new one added, so child 0 of the frame is
			// always the latest photo view, which onClick relies on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view1 = new SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(view1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view2 = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(view2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view3 = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(view3);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts the crop activity on the temp file with scaling on and a 3:4 aspect; its result comes
	 * back under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read; an
	 * empty input writes nothing. Neither stream is closed here, so the caller must close both.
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
	 * Constructed and executed on the UI thread: the constructor shows the progress dialog,
	 * doInBackground writes the file on a worker thread, and onPostExecute runs back on the UI
	 * thread to dismiss it and react.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		/**
		 * Stays empty when savePhoto fails, which is the failure signal onPostExecute checks.
		 */
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_30.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns the written file's path, or an empty string if writing threw.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The share chooser opens only when a file was written and sharing was requested.
			// Otherwise a toast tells whether a file was written.
			if (!linkSave.equals("") && share == true) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The shared stream is a file URI built from the absolute path savePhoto returned.
				Uri myUri = Uri.fromFile(new File(linkSave));
				sendIntent.putExtra(Intent.EXTRA_STREAM, myUri);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(StyleThree01_30.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(StyleThree01_30.this,
						"Photo could not be saved", Toast.LENGTH_LONG).show();
			}
		}

	}

	public String savePhoto(Bitmap bmp) {

		// Files go into the ViMag folder at the root of external storage, which is created here if
		// absent.
		File imageGalleryRoot = new File(Environment.getExternalStorageDirectory(),
				"ViMag");

		if (!imageGalleryRoot.exists()) {
			imageGalleryRoot.mkdir();
		}

		String name = "";

		// The parts are each zero-padded to two digits (the year has four), and Calendar.MONTH is
		// zero-based. Two saves within the same second share a base name, so a numeric suffix is
		// added when the file exists.
		Calendar cal = Calendar.getInstance();
		StringBuilder sb = new StringBuilder();
		sb.append(fromInt(cal.get(Calendar.MONTH))).append(
				fromInt(cal.get(Calendar.DAY_OF_MONTH)));
		sb.append(fromInt(cal.get(Calendar.YEAR)));
		sb.append(fromInt(cal.get(Calendar.HOUR_OF_DAY))).append(
				fromInt(cal.get(Calendar.MINUTE)));
		sb.append(fromInt(cal.get(Calendar.SECOND)));
		name = sb.toString();

		// With a base name B, the tried names run B.jpg, then B_1.jpg, B_2.jpg and so on until one
		// does not exist yet.
		File imageRoot = new File(imageGalleryRoot, name.toString() + ".jpg");
		int suffix = 1;
		while (imageRoot.exists()) {
			imageRoot = new File(imageGalleryRoot, name + "_" + suffix++ + ".jpg");
		}

		try {
			FileOutputStream out = new FileOutputStream(imageRoot);
			// Quality 100 is the highest JPEG setting, and the stream is flushed and closed before
			// the media scan so that the scanner sees the complete file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			// The file path is returned only after the scan has been started, and any exception in
			// this block yields an empty string instead.
			scanPhoto(imageRoot.toString());

			return imageRoot.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Pads values below 10 with one leading zero, e.g. 7 becomes 07 while 15 and a four-digit year
	 * stay as they are.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The scan runs in steps: connect, then onMediaScannerConnected requests the scan of the path,
	 * and onScanCompleted disconnects. The callbacks read the msConn field, so it has to be
	 * assigned before connect is called.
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
	 * The view must already be laid out, since Bitmap.createBitmap throws when the width or height
	 * is zero. The background drawable is painted first when there is one, and then view.draw
	 * paints the view and its children over it.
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

}
