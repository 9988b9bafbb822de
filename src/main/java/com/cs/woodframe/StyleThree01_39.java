/*
 * Lets the user build a framed picture from stacked layers and save or share it as one JPEG.
 * onCreate sizes the square root FrameLayout to the screen width and stacks a background ImageView
 * under three CustomLayout layers, each holding a SandboxView with a demo bitmap. Adding a photo
 * runs a gallery pick, copies the image into the temp file, crops it and swaps a new SandboxView
 * into the layer chosen by isPhoto1. Mix and ChoosePattern change only the background drawable.
 * Save and share render the root view to a bitmap, which SaveThread writes to disk off the UI
 * thread.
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

public class StyleThree01_39 extends Activity implements View.OnClickListener {
	// request codes
	public static final int REQUEST_CODE_GALLERY = 0x1;
	/**
	 * Each request code is passed to startActivityForResult and matched in onActivityResult; the
	 * values are distinct, so every result reaches exactly one case.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**
	 * Results with this code must carry CropImage.IMAGE_PATH, or onActivityResult returns before
	 * decoding anything.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	private TextView save, share;
	private ImageView imgFrame, imgMid;
	private TextView picOne, picTwo;
	private TextView addPhoto1, addPhoto2, addPhoto3, txtMix;
	/**
	 * Raw screen size in pixels, read once in onCreate.
	 */
	private int height, width;
	/**
	 * Size given to the root layout; both values come out equal to the screen width.
	 */
	private int heights, widths;
	/**
	 * Base border thickness, a thirty-eighth of the root width; f2's stroke is derived from it.
	 */
	private int iStroke;
	/**
	 * Bitmaps shown by the SandboxView in each layer; a crop result replaces the one for the layer
	 * selected by isPhoto1.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * f1 to f3 are the photo layers, each with its SandboxView as child 0; lsave is the root that
	 * gets rendered when saving.
	 */
	private FrameLayout f1, f2, f3, lsave;

	private View vPhoto1, vPhoto2, vPhoto3;
	/**
	 * Point lists passed to the CustomLayout constructor for each layer, in root-layout pixels.
	 */
	private List<Point> l, l2, l3;

	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;

	/**
	 * Created and shown by each SaveThread constructor and dismissed in its onPostExecute, so the
	 * latest task owns it.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Layer that the next crop result goes to: 1 is f1, 2 is f2, 3 is f3; the add-photo buttons
	 * set it before opening the gallery.
	 */
	private int  isPhoto1=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);
		// lsave is the view later captured by getBitmapFromView, so whatever it contains ends up
		// in the saved image.
		lsave = (FrameLayout) findViewById(R.id.layout_root);			
		imgFrame = (ImageView)findViewById(R.id.img_fr);		
		imgMid=(ImageView)findViewById(R.id.imgFrame);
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
		txtCloseStyle=(TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle=(TextView)findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// get height and width of screen
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;
		// set sise save layout
		LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// For a 1080 px wide screen, heights = 12*1080/12 = 1080 and widths = 5*1080/5 = 1080, so
		// the root is square, and iStroke = 1080/38 = 28.
		heights = 12 * width / 12;
		widths = 5 * width / 5;
		iStroke = (int) widths / 38;
		// The cast requires lsave's parent to be a LinearLayout, otherwise it throws
		// ClassCastException; the params object is changed in place.
		lparam.width = widths;
		lparam.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes under external storage when it is mounted and under the app's private
		// files directory otherwise; the gallery copy, the crop and the later decode all use this
		// one path.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// createFromAsset throws if font.ttf is missing from assets, so onCreate would fail here.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");

		addPhoto1.setTypeface(typeface);
		addPhoto2.setTypeface(typeface);

		save.setTypeface(typeface);
		share.setTypeface(typeface);

		picOne.setTypeface(typeface);
		picTwo.setTypeface(typeface);

		addPhoto3.setTypeface(typeface);

		txtCloseStyle.setTypeface(typeface);
		txtShowStyle.setTypeface(typeface);
		
		txtMix.setTypeface(typeface);

		l = new ArrayList<Point>();
		// For widths = heights = 1080 the four corners are (21,21), (1058,21), (1058,1058) and
		// (21,1058), since 0.02*1080 = 21.6 and 0.98*1080 = 1058.4 are truncated.
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.02F)));
		l.add(new Point((int) (widths * 0.98F), (int) (heights * 0.98F)));
		l.add(new Point((int) (widths * 0.02F), (int) (heights * 0.98F)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// f1 gets a stroke of 0, unlike f2.
		f1 = new CustomLayout(this, l,Color.WHITE, 0);	
		
		f1.addView(vPhoto1);

		l2 = new ArrayList<Point>();
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		// With 1080 px, 0.4 gives 432, so this list outlines the top-left square from (21,21) to
		// (432,432).
		l2.add(new Point((int) (widths * 0.40F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.4F), (int) (heights * 0.4F)));
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.4F)));

		// The first two points are added again at the end, so l2 holds six points.
		l2.add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
		l2.add(new Point((int) (widths * 0.4F), (int) (heights * 0.02F)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		// With iStroke = 28, the stroke is (int)(28*1.2F) = (int)33.6 = 33.
		f2 = new CustomLayout(this, l2,Color.WHITE, (int) (iStroke * 1.2F));
		f2.addView(vPhoto2);

		l3 = new ArrayList<Point>();
		// l3 holds a single point; with 1080 px it is (21, 550), since 1080*0.51F = 550.8.
		l3.add(new Point((int) (widths * 0.02),
				(int) (heights * 0.51F)));

		bPhoto3 = BitmapFactory
				.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3,Color.WHITE, 0);
		f3.addView(vPhoto3);

		// The starting background is color_02, the same drawable that Mix's case 1 and
		// ChoosePattern's c2 set.
		imgMid.setImageResource(R.drawable.color_02);
		// Clearing first detaches imgMid if it is already in lsave, so addView does not throw;
		// adding it first puts it beneath f1, f2 and f3, because a FrameLayout draws later
		// children on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);
	}
	/**
	 * Replaces the background with a drawable picked at random, using a number from 0 to maxStyle
	 * - 1; only numbers 0 to 57 have a case.
	 */
	public void Mix(int maxStyle, int maxPattern)
	{
		// Math.random() is in [0,1), so the cast floors to 0..maxStyle-1; for example 0.5 * 58 =
		// 29.0 gives 29, which sets color_30.
		int styleNumber=(int) (Math.random() *maxStyle ) ; 
		
		int patternNumber=(int)(Math.random() *maxPattern ) ;
		
		// Both random numbers are logged under the MIX tag.
		Log.d("MIX", styleNumber+" "+patternNumber);
		
		// Cases 0 to 29 map to color_01..color_30 and cases 30 to 57 to pattern_01..pattern_28;
		// any other number leaves the background unchanged.
		switch (styleNumber)
		{
		case 0:	imgMid.setImageResource(R.drawable.color_01);break;
		case 1:imgMid.setImageResource(R.drawable.color_02);break;
		case 2:imgMid.setImageResource(R.drawable.color_03);break;
		case 3:imgMid.setImageResource(R.drawable.color_04);break;
		case 4:imgMid.setImageResource(R.drawable.color_05);break;
		case 5:imgMid.setImageResource(R.drawable.color_06);break;
		case 6:imgMid.setImageResource(R.drawable.color_07);break;
		case 7:imgMid.setImageResource(R.drawable.color_08);break;
		case 8:imgMid.setImageResource(R.drawable.color_09);break;
		case 9:imgMid.setImageResource(R.drawable.color_10);break;
		case 10:imgMid.setImageResource(R.drawable.color_11);break;
		case 11:imgMid.setImageResource(R.drawable.color_12);break;
		case 12:imgMid.setImageResource(R.drawable.color_13);break;
		case 13:imgMid.setImageResource(R.drawable.color_14);break;
		case 14:imgMid.setImageResource(R.drawable.color_15);break;
		case 15:imgMid.setImageResource(R.drawable.color_16);break;
		case 16:imgMid.setImageResource(R.drawable.color_17);break;
		case 17:imgMid.setImageResource(R.drawable.color_18);break;
		case 18:imgMid.setImageResource(R.drawable.color_19);break;
		case 19:imgMid.setImageResource(R.drawable.color_20);break;
		case 20:imgMid.setImageResource(R.drawable.color_21);break;
		case 21:imgMid.setImageResource(R.drawable.color_22);break;
		case 22:imgMid.setImageResource(R.drawable.color_23);break;
		case 23:imgMid.setImageResource(R.drawable.color_24);break;
		case 24:imgMid.setImageResource(R.drawable.color_25);break;
		case 25:imgMid.setImageResource(R.drawable.color_26);break;
		case 26:imgMid.setImageResource(R.drawable.color_27);break;
		case 27:imgMid.setImageResource(R.drawable.color_28);break;
		case 28:imgMid.setImageResource(R.drawable.color_29);break;
		case 29:imgMid.setImageResource(R.drawable.color_30);break;
		case 30:imgMid.setImageResource(R.drawable.pattern_01);break;
		case 31:imgMid.setImageResource(R.drawable.pattern_02);break;
		case 32:imgMid.setImageResource(R.drawable.pattern_03);break;
		case 33:imgMid.setImageResource(R.drawable.pattern_04);break;
		case 34:imgMid.setImageResource(R.drawable.pattern_05);break;
		case 35:imgMid.setImageResource(R.drawable.pattern_06);break;
		case 36:imgMid.setImageResource(R.drawable.pattern_07);break;
		case 37:imgMid.setImageResource(R.drawable.pattern_08);break;
		case 38:imgMid.setImageResource(R.drawable.pattern_09);break;
		case 39:imgMid.setImageResource(R.drawable.pattern_10);break;
		case 40:imgMid.setImageResource(R.drawable.pattern_11);break;
		case 41:imgMid.setImageResource(R.drawable.pattern_12);break;
		case 42:imgMid.setImageResource(R.drawable.pattern_13);break;
		case 43:imgMid.setImageResource(R.drawable.pattern_14);break;
		case 44:imgMid.setImageResource(R.drawable.pattern_15);break;
		case 45:imgMid.setImageResource(R.drawable.pattern_16);break;
		case 46:imgMid.setImageResource(R.drawable.pattern_17);break;
		case 47:imgMid.setImageResource(R.drawable.pattern_18);break;
		case 48:imgMid.setImageResource(R.drawable.pattern_19);break;
		case 49:imgMid.setImageResource(R.drawable.pattern_20);break;
		case 50:imgMid.setImageResource(R.drawable.pattern_21);break;
		case 51:imgMid.setImageResource(R.drawable.pattern_22);break;
		case 52:imgMid.setImageResource(R.drawable.pattern_23);break;
		case 53:imgMid.setImageResource(R.drawable.pattern_24);break;
		case 54:imgMid.setImageResource(R.drawable.pattern_25);break;
		case 55:imgMid.setImageResource(R.drawable.pattern_26);break;
		case 56:imgMid.setImageResource(R.drawable.pattern_27);break;
		case 57:imgMid.setImageResource(R.drawable.pattern_28);break;				
		
		}
		
		
	}
	
	/**
	 * Sets the background from the id of the tapped view: c1..c15 give color_01..color_15, p1..p15
	 * give color_16..color_30 and p16..p43 give pattern_01..pattern_28; other ids do nothing.
	 */
	public void ChoosePattern(View v) {
		 switch(v.getId()){
		    case R.id.c1:imgMid.setImageResource(R.drawable.color_01);break;
		    case R.id.c2:imgMid.setImageResource(R.drawable.color_02);break;
		    case R.id.c3:imgMid.setImageResource(R.drawable.color_03);break;
		    case R.id.c4:imgMid.setImageResource(R.drawable.color_04);break;
		    case R.id.c5:imgMid.setImageResource(R.drawable.color_05);break;
		    case R.id.c6:imgMid.setImageResource(R.drawable.color_06);break;
		    case R.id.c7:imgMid.setImageResource(R.drawable.color_07);break;
		    case R.id.c8:imgMid.setImageResource(R.drawable.color_08);break;
		    case R.id.c9:imgMid.setImageResource(R.drawable.color_09);break;
		    case R.id.c10:imgMid.setImageResource(R.drawable.color_10);break;
		    case R.id.c11:imgMid.setImageResource(R.drawable.color_11);break;	
		    case R.id.c12:imgMid.setImageResource(R.drawable.color_12);break;
		    case R.id.c13:imgMid.setImageResource(R.drawable.color_13);break;
		    case R.id.c14:imgMid.setImageResource(R.drawable.color_14);break;
		    case R.id.c15:imgMid.setImageResource(R.drawable.color_15);break;
		    case R.id.p1:imgMid.setImageResource(R.drawable.color_16);break;
		    case R.id.p2:imgMid.setImageResource(R.drawable.color_17);break;	
		    case R.id.p3:imgMid.setImageResource(R.drawable.color_18);break;
		    case R.id.p4:imgMid.setImageResource(R.drawable.color_19);break;
		    case R.id.p5:imgMid.setImageResource(R.drawable.color_20);break;
		    case R.id.p6:imgMid.setImageResource(R.drawable.color_21);break;
		    case R.id.p7:imgMid.setImageResource(R.drawable.color_22);break;
		    case R.id.p8:imgMid.setImageResource(R.drawable.color_23);break;
		    case R.id.p9:imgMid.setImageResource(R.drawable.color_24);break;
		    case R.id.p10:imgMid.setImageResource(R.drawable.color_25);break;	
		    case R.id.p11:imgMid.setImageResource(R.drawable.color_26);break;
		    case R.id.p12:imgMid.setImageResource(R.drawable.color_27);break;
		    case R.id.p13:imgMid.setImageResource(R.drawable.color_28);break;
		    case R.id.p14:imgMid.setImageResource(R.drawable.color_29);break;
		    case R.id.p15:imgMid.setImageResource(R.drawable.color_30);break;
		    case R.id.p16:imgMid.setImageResource(R.drawable.pattern_01);break;
			case R.id.p17:imgMid.setImageResource(R.drawable.pattern_02);break;
			case R.id.p18:imgMid.setImageResource(R.drawable.pattern_03);break;
			case R.id.p19:imgMid.setImageResource(R.drawable.pattern_04);break;
			case R.id.p20:imgMid.setImageResource(R.drawable.pattern_05);break;
			case R.id.p21:imgMid.setImageResource(R.drawable.pattern_06);break;
			case R.id.p22:imgMid.setImageResource(R.drawable.pattern_07);break;
			case R.id.p23:imgMid.setImageResource(R.drawable.pattern_08);break;
			case R.id.p24:imgMid.setImageResource(R.drawable.pattern_09);break;
			case R.id.p25:imgMid.setImageResource(R.drawable.pattern_10);break;
			case R.id.p26:imgMid.setImageResource(R.drawable.pattern_11);break;
			case R.id.p27:imgMid.setImageResource(R.drawable.pattern_12);break;
			case R.id.p28:imgMid.setImageResource(R.drawable.pattern_13);break;
			case R.id.p29:imgMid.setImageResource(R.drawable.pattern_14);break;
			case R.id.p30:imgMid.setImageResource(R.drawable.pattern_15);break;
			case R.id.p31:imgMid.setImageResource(R.drawable.pattern_16);break;
			case R.id.p32:imgMid.setImageResource(R.drawable.pattern_17);break;
			case R.id.p33:imgMid.setImageResource(R.drawable.pattern_18);break;
			case R.id.p34:imgMid.setImageResource(R.drawable.pattern_19);break;
			case R.id.p35:imgMid.setImageResource(R.drawable.pattern_20);break;
			case R.id.p36:imgMid.setImageResource(R.drawable.pattern_21);break;
			case R.id.p37:imgMid.setImageResource(R.drawable.pattern_22);break;
			case R.id.p38:imgMid.setImageResource(R.drawable.pattern_23);break;
			case R.id.p39:imgMid.setImageResource(R.drawable.pattern_24);break;
			case R.id.p40:imgMid.setImageResource(R.drawable.pattern_25);break;
			case R.id.p41:imgMid.setImageResource(R.drawable.pattern_26);break;
			case R.id.p42:imgMid.setImageResource(R.drawable.pattern_27);break;
			case R.id.p43:imgMid.setImageResource(R.drawable.pattern_28);break;
			
		    
		  }
		}
	@Override
	public void onClick(View v) {

		Intent intent;
		Animation animation;

		// Each case matches the id of a view whose listener was set to this activity in onCreate.
		switch (v.getId()) {

		case R.id.add_photo_1:
			// Only the chosen layer's child 0 is enabled; after a crop that child is the newly
			// added SandboxView, because onActivityResult empties the layer before adding it.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1=1;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These aspect and output extras travel with the pick intent; the crop step later gets
			// its own 3:4 aspect from startCropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			// The picked image returns through onActivityResult with REQUEST_CODE_GALLERY, and the
			// isPhoto1 value set just above decides which layer it fills.
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1=2;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.photo_1:

			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);

			// Selecting a photo layer does not open the picker; it switches which child is enabled
			// and plays the scale1 animation on that layer.
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animation);

			break;
		case R.id.photo2:

			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);

			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation);

			break;

		case R.id.save:

			// The root is rendered at its current on-screen size before the task starts, so the
			// worker thread only compresses and writes the bitmap.
			Bitmap mBitmap = getBitmapFromView(lsave);
			new SaveThread(mBitmap, false).execute();

			break;

		case R.id.share:
			Bitmap mBitmap2 = getBitmapFromView(lsave);
			new SaveThread(mBitmap2, true).execute();
			break;
			
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		
		case R.id.txt_add_photo3:

			// Opens the address held in the app_add string resource with whichever app handles
			// ACTION_VIEW for it.
			Intent uriView = new Intent(Intent.ACTION_VIEW);
			uriView.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(uriView);

			break;
		
			
			case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
			case R.id.txt_close_pattern:
				layoutStyle.setVisibility(View.GONE);
			break;
			
			
			
			case R.id.txt_mix_style_three:
				// 58 covers every Mix case from 0 to 57.
				Mix(58,47);
				
				break;
		}
		
				
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results return here, so super.onActivityResult is reached only for
		// RESULT_OK.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content is copied into mFileTemp because the crop screen receives a
				// file path, not the content Uri; any failure is logged and the crop is not
				// started.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Starting the crop only after both streams are closed means it reads the fully
				// written file.
				startCropImage();

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:
			// This case crops mFileTemp directly, so the file must already hold the picture when
			// this result arrives.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// A missing path means no crop output was returned, so no layer changes.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			 // The decode reads mFileTemp, the path that startCropImage handed to the crop screen;
			 // isPhoto1 chooses the layer and its bitmap field.
			 if(isPhoto1==1)
			{
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					
					SandboxView view = new SandboxView(getBaseContext(), bPhoto1);
					// Emptying the layer before adding keeps the new SandboxView at child 0, which
					// onClick enables and disables.
					f1.removeAllViews();
					f1.addView(view);
				
			}
			 else if(isPhoto1==2)
			{
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					
					SandboxView view = new SandboxView(getBaseContext(), bPhoto2);
					f2.removeAllViews();
					f2.addView(view);
				
			}
			 else if(isPhoto1==3)
			{
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					
					SandboxView view = new SandboxView(getBaseContext(), bPhoto3);
					f3.removeAllViews();
					f3.addView(view);
				
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Name of the single working file reused for every pick and crop, so each new photo overwrites
	 * the last.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Set in onCreate, before any picker or crop can run.
	 */
	private File mFileTemp;

	/**
	 * Sends mFileTemp's path to CropImage with a 3:4 aspect and scaling on; the result comes back
	 * under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_39.this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);
		intent.putExtra(CropImage.ASPECT_X, 3);

		intent.putExtra(CropImage.ASPECT_Y, 4);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytesRead filled each
	 * time; neither stream is closed here, so the caller closes both.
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
	 * Writes the bitmap as a JPEG into a folder under external storage, named from the current
	 * time. Returns the file path, or an empty string if anything throws.
	 */
	public String savePhoto(Bitmap bitmap) {
		File sdDir = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		// mkdir creates only this one level and its result is not checked; if the folder is
		// missing afterwards, opening the output stream throws and the catch returns the empty
		// string.
		sdDir.mkdir();
		Calendar calendar = Calendar.getInstance();
		StringBuilder mainFileName = new StringBuilder("");
		int month = calendar.get(Calendar.MONTH);
		String smonth = fromInt(month);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String sday = fromInt(day);
		int year = calendar.get(Calendar.YEAR);
		String syear = fromInt(year);
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		String sh = fromInt(h);
		int m = calendar.get(Calendar.MINUTE);
		String sm = fromInt(m);
		int s = calendar.get(Calendar.SECOND);
		String ss = fromInt(s);
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		mainFileName.append(smonth + sday + syear + sh + sm + ss);
		File imgFile = new File(sdDir, mainFileName.toString() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(imgFile);
			// Quality 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// The new file is handed to the media scanner so it shows up in media queries.
			scanPhoto(imgFile.toString());
			return imgFile.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";

		}

	}

	/**
	 * Pads values below 10 with one leading zero, for example 5 gives "05" while 12 and four-digit
	 * values are left unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	MediaScannerConnection msConn;

	/**
	 * msConn is assigned before connect(), so the callbacks can use it to request the scan once
	 * connected and to disconnect when the scan completes.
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
	 * Saves the captured bitmap off the UI thread. When no path came back, it shows a failure
	 * message; otherwise it opens a share chooser when share is true, or shows the saved message.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		/**
		 * share chooses between the share chooser and the saved message; linkSave is filled by
		 * doInBackground and read in onPostExecute.
		 */
		private boolean share = false;
		Bitmap bitmap;
		private String linkSave = "";

		/**
		 * The constructor runs on the caller's thread, the UI thread for onClick, which is where
		 * the progress dialog has to be created and shown.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_39.this);

			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// savePhoto runs on the worker thread; its empty-string failure value is what
			// onPostExecute checks.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so dismissing the dialog and showing toasts or
			// the chooser are done here.
			savingProcessing.dismiss();

			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_39.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (share) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				// The stream extra is a file Uri built from the path savePhoto returned.
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File( linkSave )));
						startActivity(Intent.createChooser(share,
						"Share via"));

			} else {
				Toast.makeText(StyleThree01_39.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();

			}

		}

	}

	/**
	 * Draws the view's background and then the view itself onto a new ARGB_8888 bitmap of the
	 * view's current size. It must run after layout, because createBitmap throws when the width or
	 * height is 0.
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

			// does not have background drawable, then clear the canvas to
			// transparent
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}
	
}
