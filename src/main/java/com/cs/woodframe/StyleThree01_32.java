/*
 * Builds a photo frame screen in which user photos sit in slanted panels over a swappable color or
 * pattern background, and exports the composed picture as a JPEG. onCreate sizes the square root
 * layout from the screen width, builds an outline point list for each panel, and stacks the
 * background image and the panel layouts into it. An add-photo tap records the target panel in
 * isPhoto1; the gallery pick is then copied into a temp file, sent through the cropper, and
 * decoded into a fresh SandboxView in that panel. Save and share render the root layout to a
 * bitmap and hand it to SaveThread, which writes the file off the UI thread and then reports the
 * result or opens a share chooser.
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

public class StyleThree01_32 extends Activity implements View.OnClickListener {

	private TextView addPhoto1, addPhoto2, addPhoto3, save, share, picOne,
			picTwo;
	private ImageView imgFrame, imgMid;
	private int width, height;
	private FrameLayout lsave, f1, f2, f3;
	/**
	 * Outline points for each panel, in pixels of the root layout; the first two lists end on
	 * their starting point.
	 */
	private List<Point> l, l2, l3;
	private View vPhoto1, vPhoto2, vPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * isPhoto1 selects which panel the next cropped image replaces: 1 for f1, 2 for f2, 3 for f3.
	 * widths and heights hold the root layout size set in onCreate.
	 */
	private int isPhoto1 = 1, widths, heights;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle, txtMix;

	/**
	 * Picks a random background for imgMid. With pattern 58, a covers 0..57, so cases 0..29 give
	 * the thirty colors and 30..57 the twenty-eight patterns; any value with no case leaves the
	 * current image. b is computed from color and only logged.
	 */
	public void Mix(int pattern, int color) {

		// Math.random() lies in [0, 1) and the cast truncates, so a is never equal to pattern; for
		// example 0.999 × 58 = 57.94 gives 57, the last pattern.
		int a = (int) (Math.random() * pattern);
		int b = (int) (Math.random() * color);

		Log.d("MIX", a + " " + b);

		switch (a) {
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

		// Patterns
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

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		// The cast requires lsave's parent in the layout to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both sizes equal the screen width, so the canvas is a square as wide as the screen; a
		// 1080 px wide screen gives 1080 × 1080 and iStroke 1080 / 38 = 28.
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

		// The temp file lives on external storage when it is mounted and in the app's private
		// files directory otherwise; startCropImage and onActivityResult both read this same file.
		final String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// createFromAsset throws if the font.ttf asset is absent.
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

		l = new ArrayList<Point>();
		// Panel one's top edge runs from 2% to 40% of the width and its bottom edge from 2% to
		// 60%, so its right side slants. On a 1080 px square: (21,21), (432,21), (648,1058),
		// (21,1058), then back to (21,21).
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.4f), (int) (heights * 0.02f)));
		l.add(new Point((int) (widths * 0.6f), (int) (heights * 0.98f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		// Each panel holds its SandboxView as its only child, which onClick relies on when it
		// calls getChildAt(0).
		vPhoto1 = new SandboxView(this, bPhoto1);

		f1 = new CustomLayout(this, l, -1, 0);
		f1.addView(vPhoto1);

		// Photo 2

		l2 = new ArrayList<Point>();
		// Panel two takes the rest: top from 42% to 98%, bottom from 62% to 98%, leaving a 2% gap
		// along the slanted seam with panel one. On 1080 px the seam points are (453,21) and
		// (669,1058).
		l2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
		l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
		l2.add(new Point((int) (widths * 0.62f), (int) (heights * 0.98f)));
		l2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.02f)));
		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0);
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// The third panel's list has only one point, at 2% across and 51% down.
		l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0);
		f3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);

		// Clearing and re-adding sets the drawing order: imgMid is added first so it is drawn
		// beneath, then f2, f1 and f3, each later child drawn over the earlier ones. imgMid must
		// have no parent when re-added, since addView throws on a view that still has one.
		lsave.removeAllViews();

		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);
		lsave.addView(f3);

	}

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * These codes tell onActivityResult which request a result belongs to.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	private int iStroke = 0;

	/**
	 * Maps the tapped swatch's id to a background: c1..c15 to color_01..15, p1..p15 to
	 * color_16..30, and p16..p43 to pattern_01..28. For example p20 gives pattern_05; any other id
	 * leaves the background unchanged.
	 */
	public void ChoosePattern(View v) {
		switch (v.getId()) {

		case R.id.c1:
			imgMid.setImageResource(R.drawable.color_01);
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
		case R.id.p1:
			imgMid.setImageResource(R.drawable.color_16);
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
		case R.id.p2:
			imgMid.setImageResource(R.drawable.color_17);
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
		case R.id.p3:
			imgMid.setImageResource(R.drawable.color_18);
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
		case R.id.p4:
			imgMid.setImageResource(R.drawable.color_19);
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

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			Bitmap bb = getBitmapFromView(lsave);
			new SaveThread(bb, true).execute();
			break;
		case R.id.save:
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
			break;
		case R.id.add_photo_2:
			// Only the target panel's view is left enabled, and isPhoto1 is set before the pick
			// because it is read only later, when the crop result arrives.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			final Intent intents2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intents2.putExtra("aspectX", 3);
			intents2.putExtra("aspectY", 4);
			intents2.putExtra("outputX", 1200);
			intents2.putExtra("outputY", 1800);
			// The picked image comes back in onActivityResult under REQUEST_CODE_GALLERY.
			startActivityForResult(intents2, REQUEST_CODE_GALLERY);

			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;
			final Intent intents = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intents.putExtra("aspectX", 3);
			intents.putExtra("aspectY", 4);
			intents.putExtra("outputX", 1200);
			intents.putExtra("outputY", 1800);
			startActivityForResult(intents, REQUEST_CODE_GALLERY);
			break;
		// photo_1 and photo2 only switch which panel's view is enabled and play a scale animation
		// on that panel; no image is picked.
		case R.id.photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);

			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(anim);
			break;

		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			Animation anims = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(anims);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_add_photo3:

			// This button opens the link held in a string resource with ACTION_VIEW rather than
			// picking a photo.
			Intent intents3 = new Intent(Intent.ACTION_VIEW);
			intents3.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(intents3);

			break;

		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_mix_style_three:
			// 58 makes every case in Mix reachable.
			Mix(58, 47);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here before super.onActivityResult is called.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content is copied into mFileTemp because the cropper is given a file
				// path, not a content Uri. Any exception is logged and the crop is not started.
				final InputStream inputStream = getContentResolver().openInputStream(data.getData());
				final FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (final Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		// This case goes straight to cropping and expects an image already written to mFileTemp.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A null path ends handling with no change. Otherwise the bitmap is decoded from
			// mFileTemp, the file whose path startCropImage handed to the cropper.
			final String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPt = new SandboxView(this.getBaseContext(), bPhoto1);

				// The old view is removed before the new one is added so the panel keeps a single
				// child at index 0.
				f1.removeAllViews();
				f1.addView(vPt);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPt = new SandboxView(this.getBaseContext(), bPhoto2);

				f2.removeAllViews();
				f2.addView(vPt);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPt = new SandboxView(this.getBaseContext(), bPhoto3);

				f3.removeAllViews();
				f3.addView(vPt);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private File mFileTemp;

	/**
	 * Opens the cropper on the temporary photo file with a 3:4 aspect ratio.
	 */
	private void startCropImage() {

		final Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		// The cropper's result arrives in onActivityResult under REQUEST_CODE_CROP_IMAGE.
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copy data
	 * 
	 * @param is
	 *            : nguon
	 * @param os
	 *            : dich
	 * @throws IOException
	 */
	public static void copyStream(final InputStream is, final OutputStream os) throws IOException {
		// Each pass reads up to 1024 bytes and writes only len of them, since a read can fill part
		// of the buffer; -1 marks the end. A 2500 byte stream is copied as 1024, 1024 and 452.
		// Neither stream is closed here; the caller closes both.
		final byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}
	}

	/**
	 * Writes the bitmap to a fixed folder under external storage and returns the file's path, or
	 * an empty string on any exception, which SaveThread reads as failure. It runs from
	 * doInBackground, off the UI thread.
	 */
	public String savePhoto(Bitmap b) {
		File saveDir = new File(Environment.getExternalStorageDirectory(), "ViMag");
		if (!saveDir.exists()) {
			saveDir.mkdir();
		}

		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		Calendar cal = Calendar.getInstance();
		StringBuilder buider = new StringBuilder()
				.append(fromInt(cal.get(Calendar.MONTH)))
				.append(fromInt(cal.get(Calendar.DAY_OF_MONTH))).append(fromInt(cal.get(Calendar.YEAR)))
				.append(fromInt(cal.get(Calendar.HOUR_OF_DAY))).append(fromInt(cal.get(Calendar.MINUTE)))
				.append(fromInt(cal.get(Calendar.SECOND)));

		File photo = new File(saveDir, buider.toString() + ".jpg");
		try {
			FileOutputStream output = new FileOutputStream(photo);
			// Compress as JPEG at full quality
			b.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();
			output.close();
			// Scanning registers the new file with the media store so gallery apps can list it.
			scanPhoto(photo.toString());
			return photo.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads values below ten to two digits: 7 gives "07", while 23 and 2024 pass through unchanged.
	 */
	public String fromInt(int num) {
		return num < 10 ? "0" + num : String.valueOf(num);
	}

	/**
	 * Kept in a field so the anonymous client's callbacks can reach the connection; each scanPhoto
	 * call replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * connect() returns at once; once connected, the callback scans the file, and when the scan
	 * completes it disconnects.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_32.this, new MediaScannerConnection.MediaScannerConnectionClient() {
			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null);
				Log.i("msClient obj  in Photo Utility", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj in Photo Utility", "scan completed");
			}
		});
		msConn.connect();
	}

	public static Bitmap getBitmapFromView(View view) {
		// The bitmap takes the view's current size, so the view must already be laid out with
		// nonzero width and height or createBitmap throws. At ARGB_8888 a 1080 × 1080 capture
		// takes 1080 × 1080 × 4 = 4,665,600 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The background is drawn first so view.draw paints the children over it.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Shared by every SaveThread: each constructor replaces and shows it, and onPostExecute
	 * dismisses whichever dialog the field holds at that time.
	 */
	ProgressDialog savingProcessing;

	/**
	 * The constructor runs on the caller's thread and shows the progress dialog, doInBackground
	 * writes the file, and onPostExecute reports back on the UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";

		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			super();
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_32.this);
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
			// An empty linkSave, meaning the save failed, shows a failure message. A share is only
			// offered when a file path exists.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_32.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			} else if (!share) {
				Toast.makeText(StyleThree01_32.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			} else {
				// The chooser receives a file Uri built from the saved path, with a fixed subject
				// and body text.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the share content body");
				share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			}
		}

	}
}
