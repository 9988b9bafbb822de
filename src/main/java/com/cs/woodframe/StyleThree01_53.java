/*
 * Builds a photo-collage screen: a square frame as wide as the display holds three photo areas and
 * an overlay image on top, whose picture is picked from a palette or drawn at random. Tapping an
 * add-photo control records the target area in isPhoto1 and opens the gallery. The pick is copied
 * into the scratch file mFileTemp and sent to the crop screen, and the cropped result is decoded
 * from that same file into a new SandboxView for the recorded area. Save and share controls render
 * the frame to a bitmap and hand it to SaveThread. SaveThread writes a JPEG in the background,
 * registers it with the media scanner, then opens a share chooser or shows a toast.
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
 * The activity is its own click listener, so every control registered with
 * setOnClickListener(this) is dispatched through onClick by view id.
 */
public class StyleThree01_53 extends Activity implements View.OnClickListener {
	// Layout Frame
	private FrameLayout lsave, framePhoto1, framePhoto2, framePhoto3;
	private ImageView imgMid, imgFrame;
	private TextView addPhoto1, addPhoto2, txtMix, picOne, picTwo;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	// HEIGHT WIDTH SCREEN
	private int width, height, widths, heights, iStroke;
	/**
	 * Corner points for each photo area, computed in onCreate from the frame size widths by
	 * heights.
	 */
	private List<Point> pointsPhoto1, pointsPhoto2, pointsPhoto3;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Which area receives the next crop result. The add-photo clicks set it to 1 or 2, and it
	 * starts at 1, so a crop result before any click goes to the first area.
	 */
	private int isPhoto1 = 1;
	/**
	 * The three request codes tell returns apart in onActivityResult, so they must stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Scratch file shared by the whole pick flow: the gallery copy is written here, the cropper is
	 * given this path, and the final bitmap is decoded from it. Each new pick overwrites it.
	 */
	private File mFileTemp;
	/**
	 * Progress dialog shown by the most recent SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_02);

		// Root frame whose drawn contents become the saved or shared image.
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics dis = new DisplayMetrics(); // create a DisplayMetrics
													// obj
		this.getWindowManager().getDefaultDisplay().getMetrics(dis); // populate
																		// it
		height = dis.heightPixels;
		width = dis.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout. Setting the size here, before the
		// first layout pass, is what gives the frame its dimensions.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both expressions reduce to the screen width, so the frame is square. For a
		// 1080-pixel-wide screen it is 1080 by 1080, and iStroke is 1080 / 38 = 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		lp.width = widths;
		lp.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		// Uses external storage when it is mounted, otherwise the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// font.ttf must exist in the assets folder; the same typeface is applied to every text
		// control below.
		Typeface myFont = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(myFont);
		addPhoto2.setTypeface(myFont);
		picOne.setTypeface(myFont);
		picTwo.setTypeface(myFont);
		txtCloseStyle.setTypeface(myFont);
		txtShowStyle.setTypeface(myFont);
		txtMix.setTypeface(myFont);
		// With widths and heights of 1080, the corners are (0,0), (1080,0), (1080,680), (0,680),
		// since 0.63F * 1080 = 680.4 truncates to 680.
		pointsPhoto1 = new ArrayList<Point>();
		pointsPhoto1.add(new Point((int) (widths * 0.0F), (int) (heights * 0.0F)));
		pointsPhoto1.add(new Point((int) (widths * 1.0F), (int) (heights * 0.0F)));
		pointsPhoto1.add(new Point((int) (widths * 1.0F), (int) (heights * 0.63F)));
		pointsPhoto1.add(new Point((int) (widths * 0.0F), (int) (heights * 0.63F)));
		// Each area starts with a bundled drawable. onActivityResult later swaps in a new
		// SandboxView built from the cropped photo.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		framePhoto1 = new CustomLayout(this, pointsPhoto1, -1, 0);
		framePhoto1.addView(vPhoto1);
		// The second area runs from the 63% line to the bottom, sharing its top edge with the
		// first area's bottom edge. At 1080 that span is 680 to 1080.
		pointsPhoto2 = new ArrayList<Point>();
		pointsPhoto2.add(new Point((int) (widths * 0.0F), (int) (heights * 0.63F)));
		pointsPhoto2.add(new Point((int) (widths * 1.0F),
				(int) (heights * 0.63F)));
		pointsPhoto2
				.add(new Point((int) (widths * 1.0F), (int) (heights * 1.0F)));
		pointsPhoto2.add(new Point((int) (widths * 0.0F), (int) (heights * 1.0F)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		framePhoto2 = new CustomLayout(this, pointsPhoto2, -1,
				(int) (iStroke * 0.0F));
		framePhoto2.addView(vPhoto2);
		// This area gets a list of one point. At 1080 it is (21, 550): 0.02 * 1080 = 21.6 and
		// 0.51F * 1080 = 550.8, both truncated by the int cast.
		pointsPhoto3 = new ArrayList<Point>();
		pointsPhoto3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51F)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		framePhoto3 = new CustomLayout(this, pointsPhoto3, -1, 0);
		framePhoto3.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.style06);
		
		// Clears the inflated children, then adds the areas in order. FrameLayout draws later
		// children on top, so imgMid, added last, covers all three photo areas.
		lsave.removeAllViews();
		lsave.addView(framePhoto1);
		lsave.addView(framePhoto2);
		lsave.addView(framePhoto3);
		lsave.addView(imgMid);
	}

	/**
	 * Draws i uniformly from 0 to n - 1. Indices 0–29 select color_01 to color_30 and 30–57 select
	 * pattern_01 to pattern_28. Any i of 58 or more matches no case and leaves the overlay
	 * unchanged, so n = 58 reaches every image. For example, Mix(58, m) with Math.random() = 0.5
	 * gives i = 29, which is color_30. j is only logged.
	 */
	public void Mix(int n, int m) {
		int i = (int) (Math.random() * n);
		int j = (int) (Math.random() * m);
		Log.d("MIX", i + " " + j);
		switch (i) {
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
	 * Maps a palette view's id to an overlay image: c1–c15 give color_01–color_15, p1–p15 give
	 * color_16–color_30, and p16–p43 give pattern_01–pattern_28. Those are the same 58 images Mix
	 * draws from. An id not listed leaves the overlay unchanged.
	 */
	public void ChoosePattern(View v) {
		int id = v.getId();
		switch (id) {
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

	// On Click
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.add_photo_1:
			// Only the target area's child stays enabled. getChildAt(0) relies on each frame
			// holding exactly one child, which onCreate and onActivityResult both maintain.
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			// Records the target so the crop result in onActivityResult lands in the first area.
			isPhoto1 = 1;
			Intent intent_01 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ride on the gallery pick. The 3:4 aspect matches the one startCropImage
			// passes to the cropper.
			intent_01.putExtra("aspectX", 3);
			intent_01.putExtra("aspectY", 4);
			intent_01.putExtra("outputX", 1200);
			intent_01.putExtra("outputY", 1800);
			startActivityForResult(intent_01, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intent_02 = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent_02.putExtra("aspectX", 3);
			intent_02.putExtra("aspectY", 4);
			intent_02.putExtra("outputX", 1200);
			intent_02.putExtra("outputY", 1800);
			startActivityForResult(intent_02, REQUEST_CODE_GALLERY);
			break;
		// Selects the first area without picking a new photo: its child is enabled and the frame
		// plays the scale1 animation.
		case R.id.photo_1:
			framePhoto1.getChildAt(0).setEnabled(true);
			framePhoto2.getChildAt(0).setEnabled(false);
			framePhoto3.getChildAt(0).setEnabled(false);
			Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto1.startAnimation(animation1);
			break;
		case R.id.photo2:
			// scale
			framePhoto1.getChildAt(0).setEnabled(false);
			framePhoto2.getChildAt(0).setEnabled(true);
			framePhoto3.getChildAt(0).setEnabled(false);
			Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			framePhoto2.startAnimation(animation2);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		// Opens the URI held in the app_add string resource in whichever app handles ACTION_VIEW.
		case R.id.txt_add_photo3:
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(i);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		// txt style and close
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		// txt_style and share pass true, so the saved file is then shared. txt_mix_style_three and
		// save pass false, so the file is only saved.
		case R.id.txt_style:
			// The frame is rendered here on the UI thread before the task starts; only the file
			// writing runs in the background.
			Bitmap bitmapShare = getBitmapFromView(lsave);
			new SaveThread(bitmapShare, true).execute();
			break;
		case R.id.txt_mix_style_three:
			Bitmap bitmapSave = getBitmapFromView(lsave);
			new SaveThread(bitmapSave, false).execute();
			break;
		case R.id.save:
			Bitmap bp = getBitmapFromView(lsave);
			new SaveThread(bp, false).execute();
			break;
		case R.id.share:
			Bitmap bm = getBitmapFromView(lsave);
			new SaveThread(bm, true).execute();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed returns are ignored, and isPhoto1 keeps its value for the next
		// attempt.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// The picked content URI is copied into mFileTemp because the cropper is handed a
				// file path, not a URI.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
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
			// The returned path is only checked for null. The bitmap itself is read from
			// mFileTemp, the path the cropper was given in startCropImage.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// A fresh SandboxView replaces the old child, so the frame still holds exactly one
				// child for the enable and disable calls in onClick.
				SandboxView view = new SandboxView(getBaseContext(), bPhoto1);
				framePhoto1.removeAllViews();
				framePhoto1.addView(view);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto2);
				framePhoto2.removeAllViews();
				framePhoto2.addView(view);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView view = new SandboxView(getBaseContext(), bPhoto3);
				framePhoto3.removeAllViews();
				framePhoto3.addView(view);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches the crop screen on mFileTemp with a 3:4 aspect. Its result returns under
	 * REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte stream might arrive
	 * as 1024, 1024 and 452. Neither stream is closed here, so the caller must close both.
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
	 * Called from SaveThread's background thread. It returns the written file's path, or an empty
	 * string on any failure, which onPostExecute checks. The ViMag folder is created if missing;
	 * if it already exists, mkdir just returns false.
	 */
	public String savePhoto(Bitmap mIcon11) {
		File f = new File(Environment.getExternalStorageDirectory(), "ViMag");
		f.mkdir();
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String month = fromInt(c.get(Calendar.MONTH));
		String date = fromInt(c.get(Calendar.DATE));
		String year = fromInt(c.get(Calendar.YEAR));
		String hour = fromInt(c.get(Calendar.HOUR_OF_DAY));
		String minut = fromInt(c.get(Calendar.MINUTE));
		String seconds = fromInt(c.get(Calendar.SECOND));
		StringBuilder sb = new StringBuilder();
		sb.append(month);
		sb.append(date);
		sb.append(year);
		sb.append(hour);
		sb.append(minut);
		sb.append(seconds);
		File f2 = new File(f, "" + sb.toString() + "" + ".jpg");
		try {
			FileOutputStream fos = null;
			fos = new FileOutputStream(f2);
			// Quality 100 is the highest JPEG setting, trading file size for the least compression
			// loss.
			mIcon11.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// The file is registered with the media scanner before its path is returned.
			scanPhoto(f2.toString());
			return f2.toString();

		} catch (Exception e) {

			e.printStackTrace();

		}
		return "";
	}

	/**
	 * Pads single-digit values with a leading zero, so 7 becomes "07" while 23 stays "23".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Kept as a field so the anonymous callbacks in scanPhoto can reach the connection created
	 * there. Each scan replaces it.
	 */
	MediaScannerConnection msConn;

	/**
	 * Runs asynchronously: connect leads to onMediaScannerConnected, which starts scanFile;
	 * onScanCompleted then disconnects. The null MIME type leaves the type to the scanner.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_53.this,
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
						Log.i("msClient obj in Photo Utility",
								"scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * Writes the rendered bitmap off the UI thread, then either offers it for sharing or reports
	 * the outcome in a toast.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		/**
		 * Runs on the thread that creates the task, the UI thread when called from onClick, so the
		 * dialog appears before the background work begins.
		 */
		public SaveThread(Bitmap mBitmapView, boolean b) {
			bitmap = mBitmapView;
			share = b;
			savingProcessing = new ProgressDialog(StyleThree01_53.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave is set here and read in onPostExecute, which AsyncTask runs on the UI
			// thread after this method returns.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// A failed save, which leaves linkSave empty, falls through to the toast, which then
			// says so.
			if (!linkSave.equals("") && share) {
				// Inside this branch the name share refers to the new Intent, shadowing the
				// boolean field.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The image is attached as a file URI built from the saved path.
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			} else {
				Toast.makeText(StyleThree01_53.this,
						linkSave.equals("") ? "Photo could not be saved"
								: "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * The view must already be laid out, since a zero width or height makes createBitmap throw. A
	 * 1080 by 1080 view needs 4 bytes per ARGB_8888 pixel, so 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Drawable bg = v.getBackground();
		// The background is painted first and the view tree drawn over it. Without a background,
		// the bitmap starts transparent.
		if (bg != null)
			bg.draw(c);
		else
			c.drawColor(Color.TRANSPARENT);
		v.draw(c);
		return b;
	}

}
