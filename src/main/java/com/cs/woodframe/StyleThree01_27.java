/*
 * Builds a picture from a background image and three stacked photo frames, then saves or shares it
 * as a JPEG. onCreate sizes the root layout to the screen width, places demo bitmaps in three
 * CustomLayout frames and stacks them over imgMid. An add-photo button stores the target in
 * selectedPhoto and opens the gallery. onActivityResult copies the pick into tempFile, sends that
 * file to CropImage, and when the crop returns decodes tempFile into the frame selectedPhoto
 * names. Save and share render rootLayout to a bitmap, which SaveThread writes in the background
 * before a toast or a share chooser follows.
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
 * One activity is its own click listener: every button registered in onCreate routes through the
 * single onClick switch, keyed on the view id.
 */
public class StyleThree01_27 extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * One path used three times in a row: the gallery copy is written to it, CropImage gets it as
	 * "image-path", and the crop result is decoded from it again.
	 */
	private File tempFile;

	private FrameLayout rootLayout;
	private int screenWidth;
	/**
	 * Equal to screenWidth, because of the * 5 / 5 below; the frame corner points are fractions of
	 * this value.
	 */
	private int cropWidth;
	/**
	 * Integer division, so a 1080-pixel crop width gives 1080 / 38 = 28.
	 */
	private int strokeWidth;
	private int screenHeight;
	private int cropHeight;

	// txtview
	private TextView addPhoto1, addPhoto2, addPhoto3;

	// bitmtap
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;

	// view
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;

	// frame
	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;

	// points
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;

	/**
	 * Names the frame that receives the next crop result. It is written in onClick before the
	 * gallery opens and read in onActivityResult once the crop returns, which may be two activity
	 * round trips later.
	 */
	private int selectedPhoto = 1;

	/**
	 * These three codes let onActivityResult tell which started activity is returning.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	private ImageView imgFrame;
	private TextView save, share;

	/**
	 * Background layer; it is added to rootLayout first so that every frame is drawn over it.
	 */
	private ImageView imgMid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.style_two_01);
		rootLayout = (FrameLayout) findViewById(R.id.layout_root);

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

		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		// The cast needs rootLayout's parent to be a LinearLayout, or it throws
		// ClassCastException. The params object is changed in place and not set again, so the new
		// size is only seen at the next layout pass.
		LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
		// Both sides come out as screenWidth, so the canvas is square; on a 1080-pixel-wide screen
		// cropWidth = cropHeight = 1080.
		cropHeight = screenWidth * 12 / 12;
		cropWidth = screenWidth * 5 / 5;
		strokeWidth = cropWidth / 38;

		pp.width = cropWidth;
		pp.height = cropHeight;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// Check if external storage is mounted
		// If mounted, save photo to this directory
		if ("mounted".equals(Environment.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			// Save photo to internal directory
			tempFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Font likes
		Typeface fontLike = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(fontLike);
		addPhoto2.setTypeface(fontLike);
		save.setTypeface(fontLike);
		share.setTypeface(fontLike);
		picOne.setTypeface(fontLike);
		picTwo.setTypeface(fontLike);
		addPhoto3.setTypeface(fontLike);
		txtCloseStyle.setTypeface(fontLike);
		txtShowStyle.setTypeface(fontLike);
		txtMix.setTypeface(fontLike);

		// Corners are fractions of the crop size, cast down to int. At 1080 pixels, .02 gives 21
		// (from 21.6) and .97 gives 1047 (from 1047.6). The list, together with -1 and 0, is
		// handed to CustomLayout as given.
		points1 = new ArrayList<Point>();
		points1.add(new Point((int) (cropWidth * .02f),
				(int) (cropHeight * .02f)));
		points1.add(new Point((int) (cropWidth * .97f),
				(int) (cropHeight * .02f)));
		points1.add(new Point((int) (cropWidth * .02f),
				(int) (cropHeight * .97f)));
		points1.add(new Point((int) (cropWidth * .02f),
				(int) (cropHeight * .02f)));
		points1.add(new Point((int) (cropWidth * .97f),
				(int) (cropHeight * .02f)));

		// Each frame starts with a bundled demo bitmap, so the picture can be shown and saved
		// before the user picks any photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		frame1 = new CustomLayout(this, points1, -1, 0);
		frame1.addView(vPhoto1);

		// At 1080 pixels these points are (864, 237), (864, 864) and (237, 864), since .80 gives
		// 864 and .22 gives 237 from 237.6.
		points2 = new ArrayList<Point>();
		points2.add(new Point((int) (cropWidth * .80f),
				(int) (cropHeight * .22f)));
		points2.add(new Point((int) (cropWidth * .80f),
				(int) (cropHeight * .80f)));
		points2.add(new Point((int) (cropWidth * .22f),
				(int) (cropHeight * .80f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, -1, 0);
		frame2.addView(vPhoto2);

		points3 = new ArrayList<Point>();
		// Only one point is given; cropWidth * .02 is a double product but truncates the same way,
		// giving (21, 550) at 1080 pixels.
		points3.add(new Point((int) (cropWidth * .02), (int) (cropHeight * .51f)));

		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, -1, 0);
		frame3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.color_02);
		// A FrameLayout draws later children over earlier ones. From bottom to top this gives
		// imgMid, frame2, frame1 and then frame3.
		rootLayout.removeAllViews();
		rootLayout.addView(imgMid);
		rootLayout.addView(frame2);
		rootLayout.addView(frame1);
		rootLayout.addView(frame3);

	}

	/**
	 * Math.random() * n truncated to int gives a uniform index in 0..n-1; for example 0.5 * 58
	 * gives 29, which is color_30. Indices 0–29 pick color_01–color_30 and 30–57 pick
	 * pattern_01–pattern_28. An index with no case leaves the background as it was. The second
	 * random value is used only in the log line.
	 */
	public void Mix(int soMauSac, int soHoaTiet) {
		int loaiMau = (int) (Math.random() * soMauSac);
		int mauNen = (int) (Math.random() * soHoaTiet);
		Log.d("MIX", loaiMau + " " + mauNen);
		switch (loaiMau) {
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
		// From here the background switches to patterns: index 30 + k - 1 selects pattern_k, so 57
		// gives pattern_28.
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
	 * Maps the id of the tapped swatch to a background drawable. c1–c15 give color_01–color_15 and
	 * p1–p15 give color_16–color_30. Ids not listed change nothing.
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
		// hoa tiet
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
		// Only the first frame's child is left enabled. selectedPhoto is set now because the
		// picked image comes back later through onActivityResult, not in this call.
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			selectedPhoto = 1;

			Intent inte = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			inte.putExtra("aspectX", 3); // aspect ratio of cropping area X
			inte.putExtra("aspectY", 4); // aspect ratio of cropping area Y
			inte.putExtra("outputX", 1200); // x pixels
			inte.putExtra("outputY", 1800); // y pixels

			// The pick comes back under REQUEST_CODE_GALLERY. The crop size that is actually
			// applied comes from the extras set in startCropImage.
			startActivityForResult(inte, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			selectedPhoto = 2;

			Intent intenta = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intenta.putExtra("aspectX", 3); // aspect ratio of cropping area X
			intenta.putExtra("aspectY", 4); // aspect ratio of cropping area Y
			intenta.putExtra("outputX", 1200); // x pixels
			intenta.putExtra("outputY", 1800); // y pixels

			startActivityForResult(intenta, REQUEST_CODE_GALLERY);

			break;

		// Opens the address held in the app_add string resource in whatever app handles
		// ACTION_VIEW. This button leaves selectedPhoto unchanged.
		case R.id.txt_add_photo3:
			Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri
					.parse(getString(R.string.app_add)));
			startActivity(webIntent);
			break;

		// Only enables the first frame's child and plays the scale1 animation on frame1; no picker
		// opens here.
		case R.id.photo_1: {

			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame1.startAnimation(animation1);
		}
			break;
		case R.id.photo2: {

			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frame2.startAnimation(animation1);
		}
			break;

		// The bitmap is captured here on the UI thread, so it shows the picture as it is at the
		// moment of the tap. Only the file write moves to the background, and false means no share
		// afterwards.
		case R.id.save: {
			Bitmap b = getBitmapFromView(rootLayout);
			new SaveThread(b, false).execute();
		}
			break;
		case R.id.share: {
			Bitmap b = getBitmapFromView(rootLayout);
			new SaveThread(b, true).execute();
		}
			break;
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
		// Passing 58 yields indices 0–57, which is exactly the range of the cases in Mix.
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Nếu thao tác bị hủy bỏ thì bỏ qua
		if (resultCode != RESULT_OK) {
			return;
		}

		// Xem hành động hiện tại là gì (chọn gallery hay camera hay gọi intent
		// cắt ảnh?)?
		switch (requestCode) {
		// Trường hợp gọi intent lấy ảnh từ gallery
		case REQUEST_CODE_GALLERY:
			// The gallery gives a content URI, which is copied into tempFile so that CropImage can
			// be given a plain file path. If the copy fails, it is logged and the crop step is
			// skipped.
			try {
				// 1. Khởi tạo 1 stream từ intent
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());

				// 2. Khởi tạo 1 stream tới file tạm
				FileOutputStream fileOutputStream = new FileOutputStream(
						tempFile);

				// 3. Sao chép dữ liệu từ stream đầu vào vào tệp tạm
				copyStream(inputStream, fileOutputStream);

				// 4. Đóng các luồng
				fileOutputStream.close();
				inputStream.close();

				// 5. Gọi intent cắt ảnh
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);

			}

			break;

		// With this code the crop is started on tempFile right away, with no copy step first.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:

			// Lấy đường dẫn ảnh cắt
			String path = data.getStringExtra("image-path");

			// Không có thao tác cắt thì bỏ qua
			if (path == null) {

				return;
			}

			// Nếu có thao tác cắt
			else {

				if (selectedPhoto == 1) {
					// The bitmap is read from tempFile, the same file handed to the crop.
					// removeAllViews keeps exactly one child in the frame, which onClick relies on
					// when it calls getChildAt(0).
					bPhoto1 = BitmapFactory.decodeFile(tempFile.getPath());
					SandboxView vPhoto1 = new SandboxView(getBaseContext(),
							bPhoto1);
					frame1.removeAllViews();
					frame1.addView(vPhoto1);
				} else if (selectedPhoto == 2) {
					bPhoto2 = BitmapFactory.decodeFile(tempFile.getPath());
					SandboxView vPhoto2 = new SandboxView(getBaseContext(),
							bPhoto2);
					frame2.removeAllViews();
					frame2.addView(vPhoto2);
				}

				else if (selectedPhoto == 3) {
					bPhoto3 = BitmapFactory.decodeFile(tempFile.getPath());
					SandboxView vPhoto = new SandboxView(getBaseContext(),
							bPhoto3);
					frame3.removeAllViews();
					frame3.addView(vPhoto);
				}

			}

			break;

		default:
			break;
		}
		// Reached only for OK results, other than a crop that returned without a path.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends tempFile's path to CropImage with a 3:4 aspect and scale on. The result comes back as
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", tempFile.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Sao chép dữ liệu từ một stream đầu vào vào 1 output stream
	 * 
	 * @param in
	 * @param out
	 * @throws java.io.IOException
	 */
	public static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// read returns -1 at end of stream, and only the bytes actually read are written. A
		// 2500-byte source goes out as 1024, 1024 and 452. Neither stream is closed here; the
		// caller closes both.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Called from SaveThread.doInBackground, so it runs off the UI thread. It returns the saved
	 * file's path, or "" if anything throws; SaveThread tests for that empty string.
	 */
	public String savePhoto(Bitmap finalBitmap) {
		// Write file
		File myDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");

		// The result of mkdir is not checked, so a folder that already exists is reused as is.
		myDir.mkdir();

		Calendar cal = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		StringBuilder append = new StringBuilder().append(fromInt(cal
				.get(Calendar.MONTH))
				+ fromInt(cal.get(Calendar.DAY_OF_MONTH))
				+ fromInt(cal.get(Calendar.YEAR))
				+ fromInt(cal.get(Calendar.HOUR_OF_DAY))
				+ fromInt(cal.get(Calendar.MINUTE))
				+ fromInt(cal.get(Calendar.SECOND)));

		// The timestamp with ".jpg" appended becomes the file name inside the ViMag folder.
		File file = new File(myDir, append.toString() + ".jpg");

		String strReturn = "";

		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 100, written straight into the file stream, which is flushed and
			// closed before the media scan starts.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// strReturn is set only after the write and the scan request succeed, so a failure at
			// any earlier step leaves it "".
			scanPhoto(file.toString());
			strReturn = file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strReturn;
	}

	/**
	 * Pads to two digits: 7 gives "07", while 12 and a four-digit year pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept as a field so that the anonymous client's callbacks can reach the connection they
	 * belong to; each call to scanPhoto replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * connect() is asynchronous. The scan is only asked for once onMediaScannerConnected fires,
	 * and the connection is closed in onScanCompleted. A null MIME type lets the scanner go by the
	 * file extension.
	 */
	public void scanPhoto(final String imagePath) {
		msConn = new MediaScannerConnection(this,
				new MediaScannerConnection.MediaScannerConnectionClient() {

					@Override
					public void onMediaScannerConnected() {
						msConn.scanFile(imagePath, null);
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

	// ------------------------------//
	private TextView picOne;
	private TextView picTwo;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	private TextView txtMix;

	/**
	 * The constructor runs on the calling UI thread and shows the progress dialog. doInBackground
	 * writes the file, and onPostExecute runs on the UI thread again to close the dialog and
	 * choose what to show. It must be started with execute() after construction.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		Bitmap bitmap;
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			super();
			this.bitmap = bitmap;
			this.share = share;

			// The dialog is stored in the outer field savingProcessing, which onPostExecute later
			// uses to dismiss it.
			savingProcessing = new ProgressDialog(StyleThree01_27.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns "" on failure, and that is the value the branch in onPostExecute
			// tests.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Sharing happens only when a path came back and sharing was requested. An empty path
			// gets its own toast, and a plain save goes to the saved toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_27.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (share) {
				// Inside this branch, share names the new Intent and hides the boolean field,
				// which was already read in the condition above. Uri.fromFile gives a file URI
				// that points at the saved JPEG.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			} else {
				Toast.makeText(StyleThree01_27.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}

		}

	}

	ProgressDialog savingProcessing;

	/**
	 * The view must already be laid out. A width or height of 0 makes createBitmap throw
	 * IllegalArgumentException. At 1080 × 1080, ARGB_8888 takes 4 bytes per pixel, which is
	 * 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View v) {
		Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = v.getBackground();
		// With no background drawable, drawing TRANSPARENT leaves the new bitmap's pixels
		// transparent. v.draw then paints the view and all of its children on top.
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		v.draw(canvas);
		return returnedBitmap;
	}

}
