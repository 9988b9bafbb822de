/*
 * Builds a photo-frame editing screen that stacks two user photos and a decorative overlay in a
 * square frame, then saves or shares the result as a JPEG. Picking a photo goes through the
 * gallery, is copied into the temp file mFileTemp, is cropped to 3:4 by CropImage, and is then
 * decoded into a new SandboxView for the frame that isPhoto1 names. Mix and ChoosePattern swap the
 * drawable shown by imgMid. Saving draws lsave into a bitmap on the main thread, and SaveThread
 * writes it under the ViMag folder in the background. Sharing then hands the saved file to a
 * chooser.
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
 * The activity is its own click listener, so onClick dispatches on view id for every button
 * registered in onCreate.
 */
public class StyleThree01_50 extends Activity implements View.OnClickListener {
	private RelativeLayout layoutFrame, layoutStyle;
	/**
	 * heights and widths are the square frame size taken from the screen width, and iStroke is one
	 * thirty-eighth of that width, truncated. For example, a 1080-pixel-wide screen gives 1080 by
	 * 1080 and an iStroke of 28.
	 */
	private int height, width, heights, widths, iStroke;
	private View vPhoto1, vPhoto2, vPhoto3;
	private TextView txtMix, addPhoto1, addPhoto2, picOne, picTwo, txtCloseStyle, txtShowStyle;

	private FrameLayout lsave;
	/**
	 * mFileTemp is the single scratch file shared by the gallery copy, the crop request and the
	 * decode of the cropped result, so each new pick overwrites the previous one.
	 */
	private File mFileTemp;
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	private FrameLayout photoFrame1, photoFrame2, photoFrame3;
	/**
	 * Each list holds pixel corners, in lsave coordinates, that are handed to the CustomLayout of
	 * one photo slot.
	 */
	private List<Point> clipPoints1, clipPoints2, clipPoints3;

	/**
	 * isPhoto1 records which slot, 1, 2 or 3, receives the next cropped photo. onClick sets it
	 * before launching the picker, and onActivityResult reads it.
	 */
	private int isPhoto1 = 1;

	private ImageView imgFrame, imgMid;
	
	/**
	 * The progress dialog lives on the activity, so each new SaveThread replaces the reference,
	 * and onPostExecute dismisses whichever dialog the field holds at that time.
	 */
	ProgressDialog savingProcessing;
	/**
	 * msConn is kept in a field because the scanner callbacks need the same connection to call
	 * scanFile and disconnect on.
	 */
	MediaScannerConnection msConn;
	
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * These request codes let onActivityResult tell a gallery pick, a camera capture and a crop
	 * result apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_02);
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

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		// The cast requires the parent of lsave to be a LinearLayout, and otherwise it throws
		// ClassCastException. The width and height are written into that params object.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both products reduce to the screen width, so the frame is square whatever the screen
		// height.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// The temp file goes to the external storage root only when that storage is mounted, and
		// otherwise to the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(typeface);
		addPhoto2.setTypeface(typeface);
		picOne.setTypeface(typeface);
		picTwo.setTypeface(typeface);
		txtCloseStyle.setTypeface(typeface);
		txtShowStyle.setTypeface(typeface);
		txtMix.setTypeface(typeface);
		
		// Slot 1 is the top band, from y 0 down to 61% of the frame. On a 1080-pixel frame, 1080
		// times 0.61 is 658.8, which the int cast truncates to 658.
		clipPoints1 = new ArrayList<Point>();
		clipPoints1.add(new Point((int) (widths * 0), (int) (heights * 0)));
		clipPoints1.add(new Point((int) (widths * 1), (int) (heights * 0)));
		clipPoints1.add(new Point((int) (widths * 1), (int) (heights * .61F)));
		clipPoints1.add(new Point((int) (widths * 0), (int) (heights * .61F)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, clipPoints1, Color.WHITE, 0);
		photoFrame1.addView(vPhoto1);

		// Slot 2 starts on the same 61% line where slot 1 ends and runs to the bottom, so the two
		// bands meet without a gap.
		clipPoints2 = new ArrayList<Point>();
		clipPoints2.add(new Point((int) (widths * 0), (int) (heights * .61F)));
		clipPoints2.add(new Point((int) (widths * 1), (int) (heights * .61F)));
		clipPoints2.add(new Point((int) (widths * 1), (int) (heights * 1)));
		clipPoints2.add(new Point((int) (widths * 0), (int) (heights * 1)));
		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, clipPoints2, Color.WHITE, (int) (iStroke * 0));
		photoFrame2.addView(vPhoto2);

		// Slot 3 gets a single point at about 2% of the width and 51% of the height. On a 1080
		// frame, that is (21, 550) after truncation.
		clipPoints3 = new ArrayList<Point>();
		clipPoints3.add(new Point((int) (widths * 0.02), (int) (heights * .51F)));
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, clipPoints3, Color.WHITE, 0);
		photoFrame3.addView(vPhoto3);

		// removeAllViews empties lsave first, so it ends with exactly these four children in this
		// order. The overlay image is added last and therefore draws above all three photo slots.
		imgMid.setImageResource(R.drawable.style03);
		lsave.removeAllViews();
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
		lsave.addView(imgMid);

	}

	/**
	 * colorIndex is uniform over 0 to nColor minus 1. Indexes 0 to 29 pick color_01 to color_30,
	 * 30 to 57 pick pattern_01 to pattern_28, and any higher index reaches default and leaves the
	 * overlay unchanged. For example, nColor 58 and a random 0.5 give index 29, which shows
	 * color_30.
	 */
	public void Mix(int nColor, int nStyle) {
		int colorIndex = (int) (Math.random() * nColor);
		int styleIndex = (int) (Math.random() * nStyle);
		
		// styleIndex appears only in this log line, and the switch below reads colorIndex alone.
		Log.d("MIX",colorIndex+" "+styleIndex);
		
		switch (colorIndex) {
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
		// From this case on, the indexes map to the pattern drawables, with index 30 as
		// pattern_01.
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
		default:
			break;
		}
	}

	/**
	 * Maps the id of the tapped swatch view to an overlay drawable. c1 to c15 give color_01 to
	 * color_15, p1 to p15 continue with color_16 to color_30, and p16 to p43 give pattern_01 to
	 * pattern_28. Any other id leaves imgMid as it is.
	 */
	public void ChoosePattern(View view) {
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
		// The p ids switch here from color drawables to pattern drawables, with p16 as pattern_01.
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
		Intent intent = null;
		Animation anim;
		
		switch (v.getId()) {
		case R.id.add_photo_1:
			// getChildAt(0) relies on every slot holding exactly one child, which onCreate sets up
			// and onActivityResult keeps by removing all children before adding the new
			// SandboxView. Only the chosen slot's view stays enabled.
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			// The slot must be recorded before the picker starts, because the crop result arrives
			// later in a separate callback that reads only this field.
			isPhoto1 = 1;
			// The pick intent carries a 3:4 ratio and output size as extras, and startCropImage
			// later requests the same 3:4 ratio from the cropper.
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);

			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		// Tapping a photo label only enables that slot and plays the scale animation on it,
		// without opening the picker.
		case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);

			anim = AnimationUtils.loadAnimation(this,R.anim.scale1);								
			photoFrame1.startAnimation(anim);
			break;
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);

			anim = AnimationUtils.loadAnimation(this,R.anim.scale1);								
			photoFrame2.startAnimation(anim);
			break;
		// The bitmap is captured here on the main thread, and only the file write runs in
		// SaveThread. The second argument decides whether a share chooser follows the save.
		case R.id.save:
			Bitmap bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, false).execute();
			break;
		case R.id.share:
			bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_add_photo3:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(intent);
			break;
		// The txt_style and txt_mix_style_three buttons reuse the save path. txt_style shares
		// afterwards, and txt_mix_style_three only saves.
		case R.id.txt_style:
			bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, true).execute();
			break;
		case R.id.txt_mix_style_three:
			bitmap = getBitmapFromView(lsave);
			new SaveThread(bitmap, false).execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// A cancelled or failed result returns here, before any branch runs and before the super
		// call at the end.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content URI is copied byte for byte into mFileTemp, because the
				// cropper is given a file path rather than a URI.
				InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// The crop starts only after both streams are closed. Any exception, including a
				// null data intent, is logged, and no crop is started.
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		// A camera capture is expected to have written straight to mFileTemp, so it goes directly
		// to cropping.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path is only tested for null. The bitmap itself is decoded from
			// mFileTemp, which the crop request named as its image path.
			String path = imageReturnedIntent.getStringExtra("image-path");
			if (path == null) {

				return;
			}
			SandboxView vSandBox;
			// A fresh SandboxView replaces the old one, so any zoom or position the user set on
			// the previous photo in that slot is dropped.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				vSandBox = new SandboxView(getBaseContext(), bPhoto1);
				photoFrame1.removeAllViews();
				photoFrame1.addView(vSandBox);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				vSandBox = new SandboxView(getBaseContext(), bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(vSandBox);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				vSandBox = new SandboxView(getBaseContext(), bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(vSandBox);
			}
			break;
		}
		// This super call is reached only for results that pass the early returns above.
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	/**
	 * Opens CropImage on the temp file with scaling on and a 3:4 ratio, and the result comes back
	 * under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes actually
	 * read each time. Neither stream is closed here, so closing is left to the caller.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	
	/**
	 * Writes the bitmap as a JPEG into the ViMag folder and returns the file path, or an empty
	 * string if anything throws. It runs on SaveThread's background thread.
	 */
	public String savePhoto(Bitmap bmpFrame) {
		// mkdir creates only this one folder under the storage root and does nothing if it already
		// exists.
		File myDirectory = new File(Environment.getExternalStorageDirectory(), "ViMag");
		myDirectory.mkdir();

		Calendar now2 = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String strPhotoName = fromInt(now2.get(Calendar.MONTH)) + fromInt(now2.get(Calendar.DAY_OF_MONTH))
				+ fromInt(now2.get(Calendar.YEAR)) + fromInt(now2.get(Calendar.HOUR_OF_DAY)) + fromInt(now2.get(Calendar.MINUTE))
				+ fromInt(now2.get(Calendar.SECOND));

		File file = new File(myDirectory, strPhotoName.toString() + ".jpg");

		// Quality 100 is the highest JPEG setting. The media scan starts only after the stream is
		// flushed and closed, so the scanner sees the complete file.
		try {
			FileOutputStream out = new FileOutputStream(file);
			bmpFrame.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(file.toString());
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string is the failure signal that SaveThread checks to choose the error toast.
		return "";
	}

	/**
	 * Pads values below 10 with one leading zero, so 7 becomes "07" and 12 stays "12". A negative
	 * value would also get the prefix, as in "0-1".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Registers the saved file with the media store so galleries list it. connect is asynchronous:
	 * the scan is requested from onMediaScannerConnected, and the connection is closed in
	 * onScanCompleted. The null MIME type lets the scanner infer the type from the file extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_50.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	
	/**
	 * Runs one save per instance. The constructor runs on the calling thread and shows the dialog
	 * at once, doInBackground writes the file, and onPostExecute reports the outcome on the main
	 * thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			// The dialog is created and shown in the constructor, so it is visible before execute
			// starts the background work.
			savingProcessing = new ProgressDialog(StyleThree01_50.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// linkSave starts as an empty string and stays empty when savePhoto fails, which
			// onPostExecute treats as a failed save.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			savingProcessing.dismiss();
			// The chooser opens only when a path came back and sharing was requested. A failed
			// save shows an error toast, and a successful save without sharing shows the toast.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_50.this, "Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (share) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				// A file-scheme URI points the receiving app straight at the saved JPEG path.
				Uri uri = Uri.fromFile(new File(linkSave));
				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			} else {
				Toast.makeText(StyleThree01_50.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
	/**
	 * Renders a view and its current children into a new bitmap of the view's current size. A view
	 * that has not been laid out yet has zero width or height, and createBitmap then throws
	 * IllegalArgumentException.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// ARGB_8888 uses four bytes per pixel, so a 1080 by 1080 frame needs 4,665,600 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		// The view draws itself and its children in their current stacking order, so the overlay
		// added last in onCreate ends up on top in the saved image.
		view.draw(canvas);
		return returnedBitmap;
	}
}
