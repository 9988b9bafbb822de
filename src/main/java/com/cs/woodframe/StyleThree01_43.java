/*
 * Builds a square photo collage screen: a background image sits beneath three photo views, and
 * each photo view is held in a CustomLayout built from a list of points scaled to the square's
 * side. onCreate sizes the square from the screen width, fills the slots with bundled demo bitmaps
 * and stacks the layers. onClick and ChoosePattern swap the background, and Mix picks one at
 * random. Adding a photo runs a gallery pick, copies it into one shared temp file and crops it;
 * onActivityResult then decodes that file into the slot stored in isPhoto1. Save and share draw
 * the whole square into a bitmap, which SaveThread writes as a JPEG off the UI thread before it
 * shares the file or shows a toast.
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

public class StyleThree01_43 extends Activity implements View.OnClickListener 
{
	/**
	 * layoutFrame and layoutStyle are the two panels that onClick shows and hides.
	 */
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView addPhoto1, addPhoto2, addPhoto3,  txtCloseStyle,
	txtShowStyle, txtMix;
	
	

	/**
	 * Request codes passed to startActivityForResult; onActivityResult matches them to decide what
	 * a returning result means.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * The single scratch file: every gallery pick is copied over it, the crop screen works on its
	 * path, and the slot bitmap is decoded from it afterwards.
	 */
	private File mFileTemp;

	/**
	 * Slot number (1, 2 or 3) whose photo the next crop result replaces; it is set before the
	 * gallery opens and read in onActivityResult after the crop returns.
	 */
	private int isPhoto1 = 1;
	/**
	 * Point lists in pixels of the square, built once in onCreate as fractions of widths and
	 * heights.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * One thirty-eighth of the square's side, with integer division: 1080 / 38 gives 28.
	 */
	private int iStroke;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute, so each
	 * new SaveThread replaces it.
	 */
	ProgressDialog savingProcessing;
	private TextView share;
	private ImageView imgFrame;
	private TextView picOne;
	private TextView picTwo;
	private ImageView imgMid;
	private TextView save;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * lsave is the square canvas that holds the background and the three slot layouts, and it is
	 * the view captured on save and share. f1, f2 and f3 each keep one child, the slot's photo
	 * view, which onClick reaches with getChildAt(0).
	 */
	private FrameLayout lsave, f1, f2, f3;
	/**
	 * width and height are the screen size in pixels; widths and heights are the side lengths
	 * given to lsave.
	 */
	private int width;
	private int height;
	private int widths;
	private int heights;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);// frame

		imgMid = (ImageView) findViewById(R.id.imgFrame);// middle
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

		// get size screen
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;

		// The cast needs lsave's parent to be a LinearLayout, or it throws ClassCastException. The
		// params object is changed in place before the first layout pass, so the new size is
		// picked up when lsave is measured.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both sides come out equal to the screen width, because * 12 / 12 and * 5 / 5 leave it
		// unchanged, so the canvas is square: 1080 by 1080 on a 1080-pixel-wide screen.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		layoutParams.width = widths;
		layoutParams.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		String state = Environment.getExternalStorageState();
		// Only the fully mounted state selects external storage; any other state, read-only
		// included, falls back to the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

		}

		Typeface myfont = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(myfont);
		addPhoto2.setTypeface(myfont);
		save.setTypeface(myfont);
		share.setTypeface(myfont);
		picOne.setTypeface(myfont);
		picTwo.setTypeface(myfont);
		addPhoto3.setTypeface(myfont);

		txtCloseStyle.setTypeface(myfont);
		txtShowStyle.setTypeface(myfont);
		txtMix.setTypeface(myfont);

		points1 = new ArrayList<Point>();
		// Slot 1 is a strip across the lower part, x from 2% to 98% of the side and y from 60% to
		// 98%. For a 1080 side the int casts give corners (21, 648), (1058, 648), (1058, 1058) and
		// (21, 1058), dropping the fractions of 21.6 and 1058.4. The last two entries repeat the
		// first two corners.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.60f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.60f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.980f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.980f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.60f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.60f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);

		// Each slot starts with a bundled demo bitmap so the canvas is filled before the user
		// picks anything.
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points1, -1, 0);
		f1.addView(vPhoto1);

		points2 = new ArrayList<Point>();
		// Slot 2 is the upper-left block, x from 2% to 60% and y from 2% to 58%, which is 21 to
		// 648 and 21 to 626 for a 1080 side. That leaves a gap above slot 1's top edge at 648.
		// Like slot 1, the list repeats its first two corners at the end.
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.60f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.60f), (int) (heights * 0.580f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.580f)));
		points2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.60f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		// iStroke * 0 makes this argument 0, the same value slots 1 and 3 pass.
		f2 = new CustomLayout(this, points2, -1, iStroke * 0);
		f2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// Slot 3 gets a list holding a single point, (21, 550) for a 1080 side.
		points3.add(new Point((int) (widths * 0.02), (int) (heights * 0.510f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);

		// The background starts as color_02, one of the images that Mix and ChoosePattern can also
		// select.
		imgMid.setImageResource(R.drawable.color_02);
		// Views are added in drawing order: imgMid first so it lies beneath the slot layouts, then
		// f1, f2 and f3, with f3 on top. Clearing lsave first detaches anything the layout file
		// placed there, so addView is not handed a view that still has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);

	}

	/**
	 * Draws an index from 0 to x - 1 using Math.random() and sets the background from it: 0 to 29
	 * pick color_01 to color_30, and 30 to 57 pick pattern_01 to pattern_28. With x = 58, a random
	 * value of 0.5 gives (int) 29.0 = 29, so color_30. y only feeds the logged second number. An
	 * index above 57 matches no case and leaves the background unchanged.
	 */
	public void Mix(int x, int y) {
		int b = (int) (Math.random() * x);
		int length = b;
		int aa = (int) (Math.random() * y);
		Log.d("MIX", b + " " + aa);
		switch (length) {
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
	 * Maps the tapped swatch's id to a background. c1 to c15 give color_01 to color_15, p1 to p15
	 * give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28, the same 58 images
	 * that Mix draws from. Any other id leaves the background as it is.
	 */
	public void ChoosePattern(View v) {
		int i = v.getId();
		switch (i) {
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
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.txt_frame:
			// The frame panel and the style panel exclude each other: opening either hides the
			// other, while each close action hides only its own panel.
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);

			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// 58 makes Mix draw from its full range of indexes, 0 to 57; 47 only reaches its log
			// line.
			Mix(58, 47);
			break;
		case R.id.save:
			// The snapshot is drawn here on the UI thread, and only the file write moves to
			// SaveThread; the boolean decides whether the saved file is shared afterwards.
			Bitmap b = getBitmapFromView(lsave);
			SaveThread sv = new SaveThread(b, false);
			sv.execute();
			break;
		case R.id.share:
			Bitmap b1 = getBitmapFromView(lsave);
			SaveThread sv1 = new SaveThread(b1, true);
			sv1.execute();
			break;

		case R.id.add_photo_1:
			// Only the photo view of the slot that will receive the new picture stays enabled.
			// getChildAt(0) relies on each slot layout holding its photo view at index 0.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Records the target slot so that onActivityResult, after the pick and crop round
			// trip, knows which slot to replace.
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			// The pick comes back under REQUEST_CODE_GALLERY, where it is copied into mFileTemp
			// and the crop starts.
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3);
			intent1.putExtra("aspectY", 4);
			intent1.putExtra("outputX", 1200);
			intent1.putExtra("outputY", 1800);

			startActivityForResult(intent1, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			// Opens the address held in the app_add string resource with a VIEW intent; no slot or
			// photo changes here.
			Intent myIntent1 = new Intent("android.intent.action.VIEW");

			myIntent1.setData(Uri
					.parse(getString(R.string.app_add)));
			startActivity(myIntent1);

			break;
		case R.id.photo_1:
			// Selects slot 1 without picking a new photo: only its view is enabled, and the scale1
			// animation plays on its layout.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation myAnim1 = AnimationUtils.loadAnimation(StyleThree01_43.this,
					R.anim.scale1);
			f1.startAnimation(myAnim1);

			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation myAnim22 = AnimationUtils.loadAnimation(StyleThree01_43.this,
					R.anim.scale1);
			f2.startAnimation(myAnim22);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns at once, before any branch and before the super
		// call.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// The picked content URI is copied byte for byte into mFileTemp, because the crop
				// screen is given a file path. If opening or copying throws, the error is logged
				// and no crop starts, so the slot keeps its current photo.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// The crop starts directly on mFileTemp, with no copy step.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A null path from the crop screen leaves the slot unchanged and also skips the super
			// call.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}

			// The bitmap is read from mFileTemp, the same path handed to the crop screen, and not
			// from the returned path, which serves only as the check above. Replacing the child
			// with removeAllViews and then addView keeps exactly one photo view per slot at index
			// 0.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v1 = new SandboxView(getBaseContext(), bPhoto1);

				f1.removeAllViews();
				f1.addView(v1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v2 = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v3 = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v3);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// Opens the crop screen on the temp file with a 3:4 aspect ratio
	private void startCropImage() {
		// The result returns under REQUEST_CODE_CROP_IMAGE, where mFileTemp is decoded into the
		// slot chosen by isPhoto1.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only the bytesRead actually filled, since read may
	 * return fewer than 1024. A 2,500-byte source read in full chunks goes out as 1024, 1024 and
	 * 452 bytes, and empty input writes nothing. Neither stream is closed here; the caller closes
	 * both.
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
	 * Writes bmp as a JPEG at quality 100 into a fixed folder on external storage and returns the
	 * file's path, or the empty string if any step of the write throws. SaveThread calls it on its
	 * background thread and reads the empty string as failure.
	 */
	public String savePhoto(Bitmap bmp) {
		String urlFile = "";
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "ViMag");
		// The result of mkdir is ignored: it is false when the folder already exists, and the
		// write goes ahead. If the folder cannot be made, opening the output file throws and the
		// method returns the empty string.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		StringBuilder fileName = new StringBuilder(date);

		File imageFileName = new File(imageFileFolder, fileName.toString()
				+ ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The scan is requested only after the stream is closed, so it sees the complete file;
			// urlFile is set last, so an exception at any earlier step leaves it empty.
			scanPhoto(imageFileName.toString());
			urlFile = imageFileName.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlFile;
	}

	/**
	 * Pads 0 to 9 with a leading zero, so 7 becomes "07", while 12 stays "12" and larger numbers
	 * pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept in a field because the anonymous client's callbacks need the connection to call
	 * scanFile and disconnect; it is assigned before connect runs.
	 */
	MediaScannerConnection msConn;

	/**
	 * Asks the system media scanner to index one file. connect is asynchronous;
	 * onMediaScannerConnected then requests the scan with a null MIME type, so the type is
	 * inferred from the extension, and onScanCompleted closes the connection.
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
	 * Renders the view at its current size into a new ARGB_8888 bitmap at four bytes per pixel, so
	 * a 1080 by 1080 canvas takes 4,665,600 bytes. The view must already be laid out, because a
	 * width or height of 0 makes createBitmap throw IllegalArgumentException.
	 */
	static public Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		// The background drawable, if there is one, is painted first, and view.draw then paints
		// the view and its children over it.
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves one bitmap on a background thread, then on the UI thread either shares the file or
	 * reports the result. It must be built on the UI thread because the constructor creates and
	 * shows the progress dialog, and as an AsyncTask each instance can be executed only once.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		Bitmap bitmap;
		/**
		 * Path returned by savePhoto, written in doInBackground and read in onPostExecute; the
		 * empty string means the save failed.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_43.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the file write and the media scan request run off the UI thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// The share chooser opens only if saving produced a path. Every other outcome,
			// a plain save or a failed one, shows a toast that tells which.
			if (!linkSave.equals("") && share) {
				// Inside this branch, share names the local Intent and hides the boolean field;
				// the condition above still read the field.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");

				// The saved JPEG is attached as a file URI built from the path that savePhoto
				// returned.
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			} else {

				Toast.makeText(StyleThree01_43.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
		}

	}
}
