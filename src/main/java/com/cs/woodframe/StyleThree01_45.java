/*
 * Builds a one-screen photo collage: three frames, each holding one photo view, are stacked over a
 * background image inside a square container as wide as the screen. The user can change the
 * background, put new photos into the frames, and save or share the result. An add-photo button
 * stores the target frame in isPhoto1 and opens the gallery. The picked image is copied into
 * mFileTemp and passed to the crop screen, and the cropped file is decoded into a new view in that
 * frame. Save and share both snapshot the container with getBitmapFromView and hand the bitmap to
 * SaveThread, which writes a JPEG off the UI thread and then opens a share chooser or shows a
 * toast.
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
 * Acts as its own click listener, so every button wired in onCreate is routed through the single
 * switch in onClick by view id.
 */
public class StyleThree01_45 extends Activity implements View.OnClickListener {

	private TextView picOne, picTwo, addPhoto1, addPhoto2, addPhoto3,
			txtCloseStyle, txtShowStyle, save, share, txtMix;
	/**
	 * Two option panels; onClick shows one and hides the other, so these buttons never leave both
	 * visible.
	 */
	private RelativeLayout layoutStyle, layoutFrame;
	/**
	 * Corner points for each frame in pixels, relative to the collage, computed once in onCreate
	 * from widths and heights and passed to CustomLayout.
	 */
	private List<Point> points1, points2, points3;
	/**
	 * Bitmaps shown in the three frames: onCreate loads demo drawables, and onActivityResult
	 * replaces one after a crop.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private ImageView imgFrame, imgMid;
	/**
	 * lsave is the collage container that save and share snapshot; frame1 to frame3 are its frame
	 * children.
	 */
	private FrameLayout frame1, frame2, frame3, lsave;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * height and width are the display size in pixels; widths and heights are the collage size
	 * derived from width, and iStroke is derived from widths.
	 */
	private int height, heights, width, widths, iStroke;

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

		// scaling layout view

		DisplayMetrics metrics = new DisplayMetrics();
		// Uses the full display size in pixels, so the collage scales with the device's screen
		// width.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		// The cast needs lsave's parent in the layout to be a LinearLayout; any other parent type
		// makes it throw ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();

		// Both sides reduce to the screen width, so the collage is square: on a 1080-pixel-wide
		// screen widths and heights are both 1080.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		// Integer division: with widths 1080, iStroke is 1080 / 38 = 28.
		iStroke = widths / 38;

		// The params object is changed in place before the first layout pass, so lsave is measured
		// at the new size without a setLayoutParams call.
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		// mFileTemp must be set here, before any activity result arrives, because the gallery
		// handler writes into it and startCropImage passes its path.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// Store the image in the external storage so that another app can
			// read the image
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			// Store the image on internal storage so it remains private
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// One typeface loaded from the assets folder is applied to all ten text buttons.
		Typeface type = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(type);
		addPhoto2.setTypeface(type);
		save.setTypeface(type);
		share.setTypeface(type);
		picOne.setTypeface(type);
		picTwo.setTypeface(type);
		addPhoto3.setTypeface(type);
		txtCloseStyle.setTypeface(type);
		txtShowStyle.setTypeface(type);
		txtMix.setTypeface(type);

		// Init first photo frame manual
		points1 = new ArrayList<Point>();
		// Each coordinate is a fraction of the collage size cast to int, which truncates: on a
		// 1080 square, 0.02 gives 21 (from 21.6) and 0.38 gives 410.
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
		points1.add(new Point((int) (widths * 0.38f), (int) (heights * 0.02f)));

		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.62f)));
		points1.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
		points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);

		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		// Each frame holds one child view, which onClick reaches with getChildAt(0) to enable or
		// disable it.
		frame1.addView(vPhoto1);

		// Init Second Photo frame Manual

		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (widths * 0.40f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.6f)));
		points2.add(new Point((int) (widths * 0.40f), (int) (heights * 0.02f)));
		points2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		// The stroke argument evaluates to 0 whatever iStroke is, because it is multiplied by 0.
		frame2 = new CustomLayout(this, points2, Color.WHITE,
				(int) (iStroke * 0.f));
		frame2.addView(vPhoto2);

		// Init Thrid Photo frame Manual

		points3 = new ArrayList<Point>();

		// widths * 0.02 uses a double literal, but the cast truncates the same way as the float
		// ones.
		points3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);


		imgMid.setImageResource(R.drawable.color_02);

		// Clears the XML children, then adds imgMid first and the frames after it. Later children
		// draw on top, so the background sits under every frame and frame3 is topmost. imgMid must
		// have no parent other than lsave at this point, because addView throws
		// IllegalStateException for a view that still has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frame1);
		lsave.addView(frame2);
		lsave.addView(frame3);
	}

	/**
	 * Draws a random index in [0, n) and shows the matching drawable in imgMid: indexes 0 to 29
	 * give color_01 to color_30, and 30 to 57 give pattern_01 to pattern_28. An index with no case
	 * leaves the background as it was. The second random value only appears in the log line.
	 */
	public void Mix(int n, int p) {
		// Math.random() lies in [0, 1), so with n = 58 a draw of 0.5 gives 29 (color_30), and the
		// largest reachable index is 57.
		int choice = (int) (Math.random() * n);
		int other = (int) (Math.random() * p);
		Log.d("MIX", choice + " " + other);
		switch (choice) {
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
			
		// pattern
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
	 * Maps a swatch view's id to a background drawable in imgMid. Ids c1 to c15 give color_01 to
	 * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
	 * Any other id changes nothing.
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
			
		// pattern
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
	 * Target frame for the next cropped photo. The add-photo buttons set it to 1 or 2 before the
	 * gallery opens, and onActivityResult reads it when the crop returns. It starts at 1, so a
	 * crop result with no earlier button press goes to frame1.
	 */
	private int isPhoto1 = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_1:
			// Enables only the chosen frame's child and disables the other two, so one frame at a
			// time is active. getChildAt(0) needs each frame to hold a child, which onCreate and
			// the crop handler both ensure.
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			// A fresh Animation is loaded on each click and played on the chosen frame.
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(anim);

			break;

		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(anim1);

			break;

		case R.id.txt_frame:
			// Showing the frame panel hides the style panel, and the txt_style case does the
			// reverse.
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_mix_style_three:
			// 58 yields indexes 0 to 57, which is exactly the set of cases Mix handles.
			Mix(58, 47);
			break;

		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.save:
			// The snapshot is drawn here on the UI thread, and only the file write runs in
			// SaveThread; share takes the same path with the flag set to true.
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, false).execute();

			break;

		case R.id.share:
			Bitmap bitmap1 = getBitmapFromView(lsave);
			new SaveThread(bitmap1, true).execute();

			break;

		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			// Set before the picker opens, because the crop result handled later in
			// onActivityResult uses it to choose the frame.
			isPhoto1 = 1;

			// Pick an image from the gallery
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent1.putExtra("aspectX", 3); // Dim ti le khuon hinh chup
			intent1.putExtra("aspectY", 4); // Dim ti le khuon hinh chup
			intent1.putExtra("outputX", 1200); // Chieu ngang khung hinh
												// luu
			intent1.putExtra("outputY", 1800); // Chieu cao khund hinh
												// luu
			// Start the intent
			startActivityForResult(intent1, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			// Same flow as add_photo_1, but the photo goes to frame2.
			isPhoto1 = 2;

			// Pick an image from the gallery
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent2.putExtra("aspectX", 3); // Dim ti le khuon hinh chup
			intent2.putExtra("aspectY", 4); // Dim ti le khuon hinh chup
			intent2.putExtra("outputX", 1200); // Chieu ngang khung hinh
												// luu
			intent2.putExtra("outputY", 1800); // Chieu cao khund hinh
												// luu
			// Start the intent
			startActivityForResult(intent2, REQUEST_CODE_GALLERY);

			break;

		case R.id.txt_add_photo3:
			// Opens the URI stored in the app_add string resource in whichever app handles it;
			// startActivity throws ActivityNotFoundException if no app does.
			Intent intent3 = new Intent(Intent.ACTION_VIEW);
			intent3.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(intent3);

			break;

		default:
			break;
		}

	}

	// Lay anh tu camera, gallery
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private File mFileTemp;
	/**
	 * Distinct request codes let onActivityResult tell which screen returned: gallery pick,
	 * picture capture or crop.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {

		// A cancelled or failed result returns here, before super.onActivityResult is reached.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// Copies the bytes behind the picked content URI into mFileTemp, because the crop
				// screen takes a file path. If anything throws, the crop screen is not opened and
				// the error is only logged.
				InputStream inputStream = getContentResolver()
						.openInputStream(imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				 // Cropping starts only after the copy has finished and both streams are closed,
				 // so the crop screen reads a complete file.
				 startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:

			// A capture result goes straight to cropping on the current contents of mFileTemp.
			startCropImage();

			break;

		default:
			break;

		// This case is still matched by its label even though it follows default, because case
		// order does not affect matching in a Java switch.
		case REQUEST_CODE_CROP_IMAGE:

			// A null path returns here, before the frame is changed and before super is called.
			// The decode below reads mFileTemp's path, which is the path startCropImage gave the
			// crop screen.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			// Each branch replaces the target frame's only child with a new SandboxView built from
			// the decoded bitmap, so later getChildAt(0) calls in onClick reach the new view.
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

		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Launches CropImage on mFileTemp with a 3:4 aspect and scaling turned on. Its result comes
	 * back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", (boolean) true);

		intent.putExtra("aspectX", 3); // Dim ti le khuon hinh chup
		intent.putExtra("aspectY", 4); // Dim ti le khuon hinh chup

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only the bytes filled in each pass: a final read of
	 * 300 bytes writes 300, not 1024. Neither stream is closed here, so callers must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];

		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// Save Photo

	public String savePhoto(Bitmap bmp) {
		// The mkdir result is not checked. If the folder cannot be created, the FileOutputStream
		// below throws, and the method returns an empty string.
		File fileOriginalPath = new File(Environment.getExternalStorageDirectory(), "ViMag");
		fileOriginalPath.mkdir();

		Calendar cal = Calendar.getInstance();
		StringBuilder name = new StringBuilder(); // Create sb object
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		name.append(fromInt(cal.get(Calendar.MONTH)));
		name.append(fromInt(cal.get(Calendar.DATE)));
		name.append(fromInt(cal.get(Calendar.YEAR)));
		name.append(fromInt(cal.get(Calendar.HOUR_OF_DAY)));
		name.append(fromInt(cal.get(Calendar.MINUTE)));
		name.append(fromInt(cal.get(Calendar.SECOND)));

		File imageFile = new File(fileOriginalPath, name.toString() + ".jpg");
		FileOutputStream outputStream;
		try {
			outputStream = new FileOutputStream(imageFile);
			// 100 is the top of the 0 to 100 JPEG quality scale.
			int quality = 100;
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.flush();
			outputStream.close();

			// The scan is started before the path is returned and runs asynchronously, so it may
			// finish after this method returns.
			scanPhoto(imageFile.toString());
			return imageFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// The empty string is the failure signal that SaveThread checks in onPostExecute.
			return "";
		}
	}

	/**
	 * Pads values below 10 with a leading zero: 7 gives "07", and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Held in a field so the anonymous client below can call scanFile and disconnect on the
	 * connection once it is connected.
	 */
	MediaScannerConnection msConn;

	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_45.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					// scanFile can run only after the connection is made, so it is called from
					// this callback rather than right after connect. The null MIME type leaves the
					// scanner to infer the type from the file.
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					// Disconnects once the single requested file has been scanned.
					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * The view must already be laid out, because createBitmap throws IllegalArgumentException for
	 * a width or height of 0. For the 1080-wide square collage the result is 1080 by 1080
	 * ARGB_8888, about 4.7 MB.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then fill the canvas with
			// transparent color
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Shared by every SaveThread: each new task stores its own dialog here, and onPostExecute
	 * dismisses whichever dialog the field holds at that moment.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Writes the bitmap with savePhoto on a background thread, then reports back on the UI thread.
	 * The constructor shows a dialog, so it must be called on the UI thread, as onClick does.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts empty, so the failure checks in onPostExecute see a string even if doInBackground
		 * never assigns it.
		 */
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(StyleThree01_45.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// savePhoto returns either the file path or an empty string and never null, so the
			// equals calls in onPostExecute always have a value.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();

			// The share sheet opens only when share was requested and the file was written. Every
			// other outcome shows a toast that tells whether the photo was saved.
			if (!linkSave.equals("") && share) {

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The stream extra points at the saved JPEG by its file path.
				shareIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				StyleThree01_45.this.startActivity(Intent.createChooser(
						shareIntent, "Share via"));

			} else {
				Toast.makeText(StyleThree01_45.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to ViMag folder",
						Toast.LENGTH_LONG).show();
			}
		}

	}

}
