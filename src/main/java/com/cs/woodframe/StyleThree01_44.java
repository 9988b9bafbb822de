/*
 * Builds a photo frame on screen and saves or shares it as a JPEG. A background image (a solid
 * colour or a pattern, picked from a list or at random) sits under three photo layers, each a
 * SandboxView inside a CustomLayout shaped by a list of points. To replace a photo, the picked
 * gallery image is copied into mFileTemp, cropped to 3:4 by CropImage, and decoded back from
 * mFileTemp into the slot chosen by isPhoto1. Saving draws the whole frame view into a bitmap on
 * the UI thread, then SaveThread writes the JPEG in the background, registers it with the media
 * scanner, and then either opens a share chooser or shows a toast.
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
 * Also serves as the click listener for every control registered in onCreate.
 */
public class StyleThree01_44 extends Activity implements View.OnClickListener {
	private FrameLayout lsave;
	private TextView save, picOne, picTwo, addPhoto1, addPhoto2,
			share, txtCloseStyle, txtShowStyle, addPhoto3, txtMix;
	/**
	 * Screen size in pixels, read in onCreate; only width feeds the frame size.
	 */
	private int height, width;

	/**
	 * Corner points for the three photo layers, in pixels, worked out from widths and heights.
	 */
	private List<Point> l, l2, l3;
	private ImageView imgFrame, imgMid;
	private View vPhoto1, vPhoto2, vPhoto3;
	private FrameLayout f1, f2, f3; // full photo
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Picks which slot the next crop result fills: 1 goes to f1, 2 to f2, 3 to f3. The add-photo
	 * buttons set it before the gallery opens, and it is read back in onActivityResult.
	 */
	private int isPhoto1 = 1;
	/**
	 * One thirty-eighth of the frame width.
	 */
	private int iStroke;
	/**
	 * Frame size in pixels; both end up equal to the screen width.
	 */
	private int widths, heights;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * The three request codes tell apart the results that arrive in onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Shared across steps: the gallery copy is written here, CropImage is pointed at it, and the
	 * cropped photo is decoded from it.
	 */
	private File mFileTemp;
	MediaScannerConnection msConn;
	private RelativeLayout layoutFrame, layoutStyle;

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

		/* PROPER SIZE */
		DisplayMetrics metrics = new DisplayMetrics();
		// Reads the display size so the frame can be sized to the screen.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		height = metrics.heightPixels;
		width = metrics.widthPixels;
		// The cast assumes lsave's parent is a LinearLayout. The params are changed in place, so
		// the frame takes the new size at its next layout.
		LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) lsave.getLayoutParams();

		int space = 12;
		// With integer arithmetic both lines reduce to the screen width. For width 1080,
		// 1080*12*12 = 155520, /12 = 12960, /12 = 1080; likewise 1080*12*5 = 64800, /5 = 12960,
		// /12 = 1080.
		heights = width * space * 12 / 12 / 12;
		widths = width * space * 5 / 5 / 12;

		// For a 1080-pixel frame this is 1080/38 = 28 after truncation.
		iStroke = widths / 38;
		ps.width = widths;
		ps.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Uses external storage when it is mounted, otherwise the app's private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads the font asset once and applies it to every text control found above.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(typeFace);
		addPhoto2.setTypeface(typeFace);
		save.setTypeface(typeFace);
		share.setTypeface(typeFace);
		picOne.setTypeface(typeFace);
		picTwo.setTypeface(typeFace);
		addPhoto3.setTypeface(typeFace);
		txtCloseStyle.setTypeface(typeFace);
		txtShowStyle.setTypeface(typeFace);
		txtMix.setTypeface(typeFace);

		// Each point is a fraction of the frame size, truncated to int. With widths = heights =
		// 1080, the first point is (1080*0.62f, 1080*0.02f) = (669.6, 21.6), giving (669, 21).
		l = new ArrayList<Point>();

		l.add(new Point((int) (widths * 0.62f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.62f)));
		// The last two points repeat the first two.
		l.add(new Point((int) (widths * 0.62f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_44.this, bPhoto1);

		// The slot's bitmap view becomes the only child of its CustomLayout; onClick and
		// onActivityResult reach it later through getChildAt(0).
		f1 = new CustomLayout(StyleThree01_44.this, l, -1, 0);
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.6f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.6f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_44.this, bPhoto2);

		// The last argument is 0 for any iStroke, because it is multiplied by 0.0f.
		f2 = new CustomLayout(StyleThree01_44.this, l2, -1, (int) (iStroke
				* 0.0f));
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// This list holds only one point, at 2% of the width and 51% of the height.
		l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_44.this, bPhoto3);

		f3 = new CustomLayout(StyleThree01_44.this, l3, -1, 0);
		f3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);
		// Clears the frame's own children, then adds imgMid first. A FrameLayout draws its
		// children in the order they were added, so the background sits under f1, f2 and f3, and
		// f3 is drawn on top.
		lsave.removeAllViews();

		lsave.addView(imgMid);

		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);

	}

	/**
	 * Picks the background at random. numberc is a whole number from 0 to numberColor - 1. The
	 * cases cover 0 to 57, so any larger value leaves the image unchanged.
	 */
	public void Mix(int numberColor, int numberPattern) {

		int numberc = (int) (Math.random() * numberColor);
		// numberp is only logged; it does not affect which image is chosen.
		int numberp = (int) (Math.random() * numberPattern);
		Log.d("MIX", numberc + " " + numberp);
		// Indexes 0 to 29 map to color_01..color_30 and 30 to 57 map to pattern_01..pattern_28.
		// For example, a random value of 0.52 with 58 gives 30.16, which truncates to 30 and
		// selects pattern_01.
		switch (numberc) {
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
	 * Sets the background from the id of the tapped view. c1 to c15 give color_01 to color_15, p1
	 * to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Any other id
	 * leaves the background unchanged.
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
	public void onClick(View view) {
		// Each case handles one button or label; ids without a case do nothing.
		switch (view.getId()) {

		case R.id.photo_1:
			// Enables only the chosen slot's photo view and disables the other two, then plays the
			// scale animation on that slot.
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
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			f2.startAnimation(animation2);
			break;

		case R.id.add_photo_2: {
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			// Records the target slot before the gallery opens, since the crop result arrives
			// later in onActivityResult.
			isPhoto1 = 2;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Aspect and output-size extras sent with the pick request; for a 3:4 shape they ask
			// for 1200 by 1800 pixels.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 3 * 400);
			intent.putExtra("outputY", 4 * 450);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		}
			break;

		case R.id.add_photo_1: {
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 3 * 400);
			intent.putExtra("outputY", 4 * 450);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		}
			break;
		case R.id.save:
			// The view is drawn into a bitmap here on the UI thread, and only the finished bitmap
			// is passed to the background task.
			Bitmap a = getBitmapFromView(lsave);
			new SaveThread(a, false).execute();
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.share:

			Bitmap b = getBitmapFromView(lsave);
			// Same as save, but the true flag makes SaveThread open a share chooser once the file
			// is written.
			new SaveThread(b, true).execute();
			break;
		case R.id.txt_add_photo3:
			Intent myAddIntent = new Intent(Intent.ACTION_VIEW);
			// Opens the URI held in the app_add string resource.
			myAddIntent.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(myAddIntent);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			// 58 matches the 58 background cases in Mix; the 47 only affects the logged number.
			Mix(58, 47);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// Any result other than RESULT_OK returns before super.onActivityResult is reached.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_CROP_IMAGE:
			// The crop must report a non-null image-path, but the bitmap is decoded from mFileTemp
			// rather than from that path.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// Builds a new SandboxView from the decoded bitmap and makes it the slot's only
				// child, so getChildAt(0) still finds the photo view.
				SandboxView vPhoto1 = new SandboxView(this.getBaseContext(),
						bPhoto1);
				f1.removeAllViews();
				f1.addView(vPhoto1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(this.getBaseContext(),
						bPhoto2);
				f2.removeAllViews();
				f2.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(this.getBaseContext(),
						bPhoto3);
				f3.removeAllViews();
				f3.addView(vPhoto3);
			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:
			// Goes straight to cropping whatever mFileTemp holds.
			startCropImage();
			break;

		case REQUEST_CODE_GALLERY:

			try {

				// Copies the chosen gallery image into mFileTemp so that CropImage can work on a
				// plain file path.
				InputStream inputStream = getContentResolver().openInputStream(
						imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Cropping starts only after the copy succeeds and both streams are closed. Any
				// exception is logged, and no crop is started.
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Opens CropImage on mFileTemp with a fixed 3:4 aspect and scaling on. The result comes back
	 * under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_44.this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies up to 1024 bytes at a time until read returns -1. It neither flushes nor closes
	 * either stream; the caller must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}

	}

	/*
	 * save photo
	 */

	public String savePhoto(Bitmap bmp) {

		// Files go into a ViMag folder on external storage. The result of mkdir is not checked, so
		// a folder that already exists is fine.
		File dir = new File(android.os.Environment.getExternalStorageDirectory(), "ViMag");
		dir.mkdir();
		Calendar calendar = Calendar.getInstance();

		StringBuilder imgName = new StringBuilder();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		imgName.append(fromInt(calendar.get(Calendar.MONTH)))
				.append(fromInt(calendar.get(Calendar.DAY_OF_MONTH)))
				.append(fromInt(calendar.get(Calendar.YEAR)))
				.append(fromInt(calendar.get(Calendar.HOUR_OF_DAY)))
				.append(fromInt(calendar.get(Calendar.MINUTE)))
				.append(fromInt(calendar.get(Calendar.SECOND)));

		// The name is the timestamp digits followed by .jpg.
		File imageFile = new File(dir, imgName.toString() + ".jpg");

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imageFile);
			// Writes a JPEG at quality 100, then flushes and closes the stream before the file is
			// handed to the scanner.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

			// Returns the full file path. SaveThread relies on it being non-empty to mean success.
			scanPhoto(imageFile.toString());
			return imageFile.toString();

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns an empty string, never null, so callers can compare with "".
			return "";
		}
	}

	/**
	 * Pads values below 10 to two digits, so 7 gives "07" while 12 and a four-digit year are left
	 * as they are.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Saves a bitmap off the UI thread. It shows a progress dialog while saving, then shares or
	 * reports the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private String linkSave = "";

		Bitmap bitmap;
		private boolean share;

		public SaveThread(Bitmap bmp, boolean share) {
			bitmap = bmp;
			this.share = share;
			// The dialog is created and shown in the constructor, so the task must be built on the
			// UI thread. It is stored in the activity's savingProcessing field, and each new task
			// replaces that field.
			savingProcessing = new ProgressDialog(StyleThree01_44.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread. The media scan that savePhoto starts is also kicked off
			// from here.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread once saving is finished, so the dialog can be dismissed and an
			// activity started.
			savingProcessing.dismiss();

			// Sharing requires both a non-empty path and the share flag. In every other case a
			// toast tells whether the photo was saved.
			if (!linkSave.equals("") && share) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
						linkSave)));
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_44.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * The progress dialog shared by the activity and SaveThread. It holds whichever dialog was
	 * created most recently.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Asks the media scanner to index a newly written file so it shows up in galleries.
	 */
	public void scanPhoto(final String imageFileName) {
		// The callbacks go through the msConn field, so the field must be assigned before
		// connect() is called. The scan starts once the connection is up, and the connection is
		// closed once the scan completes.
		msConn = new MediaScannerConnection(StyleThree01_44.this,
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
	 * Copies whatever the view currently shows into a new bitmap. The view must already be laid
	 * out, because a zero width or height makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// ARGB_8888 uses 4 bytes per pixel, so a 1080-by-1080 frame needs 1080*1080*4 = 4,665,600
		// bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.TRANSPARENT);
		}
		// Draws the view and all its children on top of the background painted above.
		view.draw(canvas);
		return returnedBitmap;
	}

}
