/*
 * Builds a square collage screen: three photo views sit inside three four-cornered regions stacked
 * down the frame, over a background image that can be picked from a palette or drawn at random.
 * Replacing a photo runs a chain of activity results. A gallery pick is copied into mFileTemp and
 * handed to the crop screen, and the cropped file is decoded into the slot that isPhoto1 recorded
 * before the pick began. Sharing renders the frame view into a bitmap on the UI thread, writes it
 * as a JPEG off that thread in SaveThread, then offers it through a share chooser.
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
 * Registered as the click listener for every button wired in onCreate, so onClick dispatches on
 * the view id.
 */
public class StyleThree01_12 extends Activity implements View.OnClickListener {
	private TextView addPhoto1, addPhoto2, addPhoto3, share, save, picOne,
			picTwo, txtMix;
	private TextView txtCloseStyle, txtShowStyle;

	/**
	 * height and width hold the screen size in pixels; heights and widths hold the frame size that
	 * onCreate derives from the screen width.
	 */
	private int height, width, heights, widths;

	private FrameLayout lsave;

	/**
	 * Corner lists for the three photo regions, in clockwise order from the top left, as pixel
	 * positions inside the frame.
	 */
	private List<Point> l, l2, l3;

	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Holders for the three regions; each keeps its photo view as child 0, which onClick enables
	 * or disables so that one slot is enabled at a time.
	 */
	private FrameLayout f1, f2, f3;

	private RelativeLayout layoutFrame, layoutStyle;

	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	private int iStroke;

	/**
	 * Slot (1, 2 or 3) that the next crop result is written into; set before the gallery opens and
	 * read when the crop result arrives.
	 */
	private int isPhoto1 = 1;

	/**
	 * Request codes that onActivityResult switches on; each must stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Single temp file shared by the gallery copy, the crop screen and the final decode; each new
	 * pick overwrites it.
	 */
	private File mFileTemp;

	/**
	 * imgMid is the background image beneath the three regions, changed by Mix and ChoosePattern.
	 */
	private ImageView imgFrame, imgMid;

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

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout; any other parent makes it throw
		// ClassCastException.
		LinearLayout.LayoutParams pFrame = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both factors cancel, so the frame is a square as wide as the screen: on a
		// 1080-pixel-wide screen heights and widths are both 1080 and iStroke is 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		iStroke = (int) (widths / 38);

		// These fields are changed in onCreate before the first layout, so lsave is measured at
		// the new size.
		pFrame.width = widths;
		pFrame.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes to external storage when it is mounted, otherwise to the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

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

		// Top region: on a 1080 frame its corners are (21,21), (1058,21), (1058,324) and (21,432),
		// so its bottom edge sits lower on the left.
		l = new ArrayList<Point>();
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.30f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.40f)));
		// Regions start with bundled demo images until the user picks photos.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_12.this, bPhoto1);
		f1 = new CustomLayout(StyleThree01_12.this, l, -1,
				0);
		f1.addView(vPhoto1);

		// The middle region starts 2% of the height below the top region on each side (42% against
		// 40% on the left, 32% against 30% on the right), so the gap between them has an even
		// width. Its bottom edge slopes the other way, lower on the right.
		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.42f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.32f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.70f)));
		l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.60f)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_12.this, bPhoto2);
		f2 = new CustomLayout(StyleThree01_12.this, l2, -1,
				0);
		f2.addView(vPhoto2);

		// The bottom region again keeps a 2% gap (62% against 60%, 72% against 70%) and its lower
		// corners both reach 98%.
		l3 = new ArrayList<Point>();
		l3.add(new Point((int) (widths * 0.02), (int)(heights * 0.62f)));
		l3.add(new Point((int) (widths * 0.98), (int)(heights * 0.72f)));
		l3.add(new Point((int) (widths * 0.98), (int)(heights * 0.98f)));
		l3.add(new Point((int) (widths * 0.02), (int)(heights * 0.98f)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_12.this, bPhoto3);
		f3 = new CustomLayout(StyleThree01_12.this, l3, -1,
				0);
		f3.addView(vPhoto3);

		// Default background; Mix and ChoosePattern replace it later.
		imgMid.setImageResource(R.drawable.color_02);
		// addView throws if a view still has a parent, so lsave is cleared first. imgMid is added
		// first so the regions draw over it, and among the regions each later child draws on top
		// of the earlier ones.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);

	}

	/**
	 * Picks a background at random. color is uniform over 0 to total - 1, and with total 58 every
	 * case is reachable: 0 to 29 give colors and 30 to 57 give patterns. For example, a random
	 * value of 0.5 gives 29, which is color_30. A total above 58 can yield a number that matches
	 * no case and leaves the image unchanged. A total of 0 or 1 always yields case 0.
	 */
	public void Mix(int total, int tongPa) {

		int color = (int) (Math.random() * (total));

		int pa = (int) (Math.random() * (tongPa));
		Log.d("MIX", color + " " + pa);

		switch (color) {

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
	 * Maps each swatch id to a background, covering the same 58 images as Mix in the same order.
	 * c1 to c15 give color_01 to color_15, p1 to p15 give color_16 to color_30, and p16 to p43
	 * give pattern_01 to pattern_28. Any other id leaves the background as it is.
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
		Intent intent;
		switch (v.getId()) {

		// The frame panel and the style panel are shown one at a time: showing either one hides
		// the other, and each close button hides only its own panel.
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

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

		// Only the chosen slot's photo view stays enabled, and isPhoto1 records that slot so the
		// crop result later lands in the matching f1, f2 or f3.
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// The picked image comes back to onActivityResult under REQUEST_CODE_GALLERY; the crop
			// itself is started later by startCropImage.
			intent = new Intent(Intent.ACTION_PICK,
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
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);

			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 = 3;
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		// These cases only change which slot is enabled and play the scale1 animation on it; no
		// photo is picked.
		case R.id.photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation animat = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animat);
			break;

		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation animat2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animat2);
			break;

		// The save id selects slot three, the same way photo_1 and photo2 select slots one and
		// two; nothing is written to storage here.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);

			Animation animat3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animat3);
			break;

		case R.id.share:
			// Captures the frame as it is drawn now, on the UI thread, before the background task
			// starts, so later edits do not reach the saved image.
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, true).execute();
			break;

		case R.id.txt_mix_style_three:
			// 58 matches the number of cases in Mix.
			Mix(58,47);
			break;
				
		default:
			break;
		}
	}
	
	/**
	 * Runs savePhoto off the UI thread between showing and dismissing a progress dialog; share
	 * decides whether a successful save is followed by a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		/**
		 * Starts empty and stays empty if savePhoto fails, which onPostExecute reads as failure.
		 */
		private String linkSave = "";
		private boolean share;

		/**
		 * Builds and shows the dialog on the calling thread, so the task must be created on the UI
		 * thread, as onClick does.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_12.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto also starts the media scan for the new file.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty linkSave means savePhoto failed. Any case other than a successful share
			// falls through to a toast that tells whether the photo was saved.
			if (!linkSave.equals("") && share) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");

				// Points the share at the saved file through a file URI built from the path that
				// savePhoto returned.
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));

			} else {
				Toast.makeText(
						StyleThree01_12.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Every step of the photo chain returns here: a gallery result leads to cropping, and a crop
	 * result is decoded into the slot held in isPhoto1. A cancelled or failed result returns
	 * before super is called and leaves the slot unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		// Goes straight to cropping whatever is already in mFileTemp.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_GALLERY:
			// The picked content URI is copied into mFileTemp because the crop screen is given a
			// file path, not a URI. Any failure is only logged, and the crop screen is not opened.
			try {
				InputStream inputStream = getContentResolver().openInputStream(
						imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// Both streams are closed before cropping so the file is fully written.
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>",
							"Error while creating temp file",
							e);
				} catch (Exception e1) {
					Log.e("<>",
							"Error while creating temp file",
							e1);
				}
			}
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A crop result without an image path counts as cancelled and returns before super is
			// called.
			String path = imageReturnedIntent.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}

			// The cropped image is read back from mFileTemp, the path given to the crop screen,
			// and a new photo view replaces the slot's child 0, which onClick later reaches
			// through getChildAt(0). An isPhoto1 value other than 1, 2 or 3 changes nothing.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Sends mFileTemp's path to the crop screen with a 3:4 aspect ratio; the result comes back as
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 and writes only the bytes read each time,
	 * so a 2500-byte stream goes out as 1024, 1024 and 452. An empty stream writes nothing.
	 * Neither stream is closed here; the caller closes both.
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
	 * Shared with SaveThread: set in its constructor and dismissed in onPostExecute.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Writes b as a JPEG at quality 100 into a ViMag folder in external storage and returns the
	 * file's path, or an empty string on any exception, which SaveThread treats as failure. Runs
	 * on SaveThread's worker thread.
	 */
	public String savePhoto(Bitmap b) {

		String sd;

		File dest = new File(Environment.getExternalStorageDirectory(), "ViMag");
		// mkdir returns false when the folder already exists. The result is ignored, and if the
		// folder is still missing the write below fails into the catch.
		dest.mkdir();

		Calendar c = Calendar.getInstance();
		StringBuilder sb = new StringBuilder();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String month = fromInt(c.get(Calendar.MONTH));
		String day = fromInt(c.get(Calendar.DAY_OF_MONTH));
		String year = fromInt(c.get(Calendar.YEAR));
		String hour = fromInt(c.get(Calendar.HOUR_OF_DAY));
		String min = fromInt(c.get(Calendar.MINUTE));
		String second = fromInt(c.get(Calendar.SECOND));

		String date = sb.append(month).append(day).append(year).append(hour)
				.append(min).append(second).toString();

		File f = new File(dest, date.toString() + ".jpg");

		try {

			FileOutputStream fos = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// The scan starts only after the stream is closed, so the scanner reads the complete
			// file.
			scanPhoto(f.toString());
			sd = f.toString();
			return sd;
		} catch (Exception e) {
			
			e.printStackTrace();
			sd = "";
			return sd;
		}

	}

	/**
	 * Kept as a field so the anonymous client in scanPhoto can reach the connection it belongs to.
	 */
	MediaScannerConnection msConn;

	/**
	 * Pads values below 10 with a leading zero: 7 gives "07", 42 gives "42", and a four-digit year
	 * passes through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect returns at once. The scan runs in onMediaScannerConnected and the connection is
	 * closed in onScanCompleted, so the file reaches the media store only later.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_12.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						// A null MIME type leaves the type to be inferred from the file extension.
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
	 * Renders the view at its current size into a new ARGB_8888 bitmap of 4 bytes per pixel, so a
	 * 1080 by 1080 frame takes 4,665,600 bytes. It must run after layout, since a zero width or
	 * height makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Get the view's width and height
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();

		// Define a bitmap with the same size as the view
		final Bitmap returnedBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
				Bitmap.Config.ARGB_8888);

		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);

		// Get the view's background
		Drawable bgDrawable = view.getBackground();

		if (bgDrawable != null) {
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		} else {
			// does not have background drawable, then fill the canvas with
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		}

		// draw the view on the canvas
		view.draw(canvas);

		// return the bitmap
		return returnedBitmap;
	}
}
