/*
 * Builds a square collage screen and saves or shares it as a JPEG. A FrameLayout, lsave, holds a
 * background image (imgMid) with three photo panes stacked above it. Each pane wraps one
 * SandboxView around a bitmap. Adding a photo goes through the gallery picker, a copy into
 * mFileTemp, the CropImage screen, and then a decode of mFileTemp into the pane chosen by
 * isPhoto1. The background is set from a view id (ChoosePattern) or at random (Mix). Save and
 * Share draw lsave into a bitmap and hand it to SaveThread, which writes the file off the UI
 * thread and then shows a toast or a share chooser.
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
 * Activity that owns the collage views and handles every click registered in onCreate through one
 * onClick switch.
 */
public class StyleThree01_41 extends Activity implements View.OnClickListener {

	// add id Views and variable
	private ImageView imgFrame, imgMid;
	/**
	 * Root of the collage. Its children are what getBitmapFromView draws into the saved image, and
	 * onCreate sizes it to a square as wide as the screen.
	 */
	private FrameLayout lsave;
	/**
	 * picOne and picTwo select a pane without picking a new photo; addPhoto1 and addPhoto2 select
	 * a pane and open the gallery picker.
	 */
	private TextView picOne, picTwo, addPhoto1, addPhoto2, addPhoto3,
			save, share;
	/**
	 * Photo panes built as CustomLayout in onCreate. Each holds one SandboxView child, and onClick
	 * reaches that child through getChildAt(0).
	 */
	private FrameLayout photoFrame1, photoFrame2, photoFrame3;

	/**
	 * layoutFrame and layoutStyle are panels that onClick shows one at a time: opening one hides
	 * the other.
	 */
	private RelativeLayout layoutFrame, layoutStyle;

	private TextView txtCloseStyle, txtShowStyle, txtMix;
	// display width and height
	private int width, height;
	// progress dialog shown while saving
	ProgressDialog savingProcessing;
	// size of the frame layout
	private int heights, widths;
	/**
	 * Set to widths / 38, so 1080 px gives 28. It only appears as a factor of 0 in the second
	 * pane's stroke.
	 */
	private int iStroke;

	/**
	 * Bitmaps currently shown in the three panes. onActivityResult replaces them with decoded
	 * crops.
	 */
	private Bitmap bPhoto1,bPhoto2,bPhoto3;
	/**
	 * SandboxView wrappers created in onCreate. After a crop, onActivityResult swaps in a new
	 * SandboxView, so these may no longer be the panes' children.
	 */
	private View vPhoto1,vPhoto2,vPhoto3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/** Request code when create image. */
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;

	/** Request code when crop image. */
	public static final int REQUEST_CODE_CROP_IMAGE = 3;

	/** Request code when selects photo. */
	public static final int REQUEST_CODE_GALLERY = 1;

	/**
	 * One scratch file used by every step of adding a photo. The gallery result is copied into it,
	 * CropImage gets its path, and the crop result is decoded from it.
	 */
	private File mFileTemp;
	/**
	 * Pane that receives the next cropped photo: 1, 2 or 3. The add-photo buttons set it before
	 * the picker opens, and onActivityResult reads it.
	 */
	private int isPhoto1=1;

	/**
	 * Point lists in pixels of lsave, passed to the CustomLayout panes.
	 */
	private List<Point> framePoints1;
	private List<Point> framePoints2;
	private List<Point> framePoints3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgFrame = (ImageView) findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		// Add Photo
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);

		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		// layoutFrame
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// get display width and height
		DisplayMetrics dm = new DisplayMetrics();

		// Screen size in physical pixels. The frame side below is taken from the width.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		// declare and set size for frame
		LinearLayout.LayoutParams marnalLayout = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both expressions equal width, so the collage is a square with the screen's width (1080
		// px wide gives 1080 x 1080). The multiply runs before the integer divide, so nothing is
		// lost to rounding.
		heights = width * 12 / 12;
		widths = width * 5 / 5;

		iStroke = widths / 38;
		// The cast above needs lsave's parent to be a LinearLayout; any other parent makes it
		// throw ClassCastException.
		marnalLayout.width = widths;
		marnalLayout.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		// init param
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// The scratch file goes on external storage when it is mounted and falls back to the
			// app's private files directory otherwise.
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads one font from the app assets and applies it to every text button below.
		Typeface ty = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(ty);
		addPhoto2.setTypeface(ty);

		save.setTypeface(ty);
		share.setTypeface(ty);
		picOne.setTypeface(ty);
		picTwo.setTypeface(ty);
		addPhoto3.setTypeface(ty);
		txtCloseStyle.setTypeface(ty);
		txtShowStyle.setTypeface(ty);

		txtMix.setTypeface(ty);
		
		
		framePoints1 = new ArrayList<Point>();
		// Pane 1 spans 2%–98% of the width and 2%–60% of the height. On a 1080 px square that is x
		// 21..1058 and y 21..648, because the casts truncate (1080 × 0.02 = 21.6 → 21). The list
		// ends by repeating the first two corners, so it holds six points.
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.60f)));
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.60f)));
		
		framePoints1.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePoints1.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1=new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, framePoints1, Color.WHITE, 0);
		photoFrame1.addView(vPhoto1);
		
		framePoints2 = new ArrayList<Point>();
		// Pane 2 spans 40%–98% of the width and 62%–98% of the height. On 1080 px that is x
		// 432..1058 and y 669..1058. It uses the same six-point layout as pane 1.
		framePoints2.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.62f)));
		framePoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.62f)));
		framePoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.98f)));
		framePoints2.add(new Point((int) (widths * 0.4f),
				(int) (heights * 0.62f)));
		framePoints2.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.62f)));
		
		
		
		

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2=new SandboxView(this, bPhoto2);
		// (int)(iStroke * 0.0f) is always 0, so this pane gets the same stroke width as the other
		// two.
		photoFrame2 = new CustomLayout(this, framePoints2, Color.WHITE, (int) (iStroke*0.0f));
		photoFrame2.addView(vPhoto2);

		framePoints3 = new ArrayList<Point>();
		// Pane 3 gets a single point at 2% of the width and 51% of the height, which is (21, 550)
		// on 1080 px.
		framePoints3.add(new Point((int) (widths * 0.02),
				(int) (heights * 0.51f)));
		
		// Pane 3 starts with the same demo drawable as pane 1.
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3=new SandboxView(this, bPhoto3);
		
		
		
		photoFrame3 = new CustomLayout(this, framePoints3, Color.WHITE, 0);
		photoFrame3.addView(vPhoto3);
		
		
		// Starting background. It matches index 1 in Mix and id c2 in ChoosePattern.
		imgMid.setImageResource(R.drawable.color_02);
		
		
		// Clearing lsave first detaches imgMid if it already sat inside lsave; addView throws
		// IllegalStateException for a view that still has a parent. FrameLayout draws children in
		// the order added, so the background goes first and pane 3 ends up on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);

	}
	/**
	 * Picks max1 uniformly from 0..max-1 and shows the matching image: 0–29 are color_01–color_30
	 * and 30–57 are pattern_01–pattern_28. With max 58, a random value of 0.55 gives 31.9 → 31 →
	 * pattern_02. max2 only appears in the log.
	 */
	public void Mix(int max, int side){
		int max1=(int) (Math.random() * max);
		int max2=(int) (Math.random() * side);
		Log.d("MIX", max1+" "+max2);
			
		switch (max1) {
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

		// Any max1 of 58 or more lands here and leaves the background as it was.
		default:
			break;
		}
		
	}

	/**
	 * The public void method with one View parameter has the form that a layout's android:onClick
	 * attribute needs. Ids c1–c15 map to color_01–color_15, p1–p15 to color_16–color_30, and
	 * p16–p43 to pattern_01–pattern_28, which is the same 58 images Mix uses.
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

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Animation anim;
		switch (v.getId()) {

		// Enables only pane 1's child so it is the one that takes input, and records pane 1 as the
		// target before opening the gallery. getChildAt(0) needs each pane to hold a child, and
		// every path in this class keeps exactly one there.
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1=1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// lay ti le anh
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			// The result comes back to onActivityResult as REQUEST_CODE_GALLERY.
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
			
		// Same flow as add_photo_1 but targeting pane 2.
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1=2;
			Intent i1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// lay ti le anh
			i1.putExtra("aspectX", 3);
			i1.putExtra("aspectY", 4);
			i1.putExtra("outputX", 1200);
			i1.putExtra("outputY", 1800);
			startActivityForResult(i1, REQUEST_CODE_GALLERY);
			break;
	
			
		// Makes pane 2 the active one and plays the scale animation on it, without changing
		// isPhoto1 or the photo.
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame2.startAnimation(anim);
			break;
		case R.id.photo_1:

			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame1.startAnimation(anim);
			break;
		// Draws the collage on the UI thread, where view drawing must happen, and passes only the
		// file write to the background task.
		case R.id.save:
			Bitmap bitmap = getBitmapFromView(lsave);
			// save image into gallery
			new SaveThread(bitmap, false).execute();

			break;
		// Same as save, but the task opens a share chooser once the file is written.
		case R.id.share:
			Bitmap bitmap1 = getBitmapFromView(lsave);
			new SaveThread(bitmap1, true).execute();
			break;

		// Of the two panels, opening one always hides the other, and the close buttons hide only
		// their own panel.
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		// This button does not pick a photo for pane 3. It opens the URI held in the app_add
		// string resource with ACTION_VIEW.
		case R.id.txt_add_photo3:
			Intent intent3 = new Intent(Intent.ACTION_VIEW);
			intent3.setData(Uri.parse(getString(R.string.app_add) ));
			startActivity(intent3);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		// 58 equals the number of cases (0..57) in Mix, so every draw changes the background.
		case R.id.txt_mix_style_three:
			Mix(58, 47);
			break;
		default:
			break;
		}

	}

	/**
	 * The constructor runs on the caller's thread and shows a progress dialog stored in the
	 * activity field savingProcessing. doInBackground writes the file off the UI thread, and
	 * onPostExecute dismisses the dialog back on the UI thread. An empty linkSave marks a failed
	 * write.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share;

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_41.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns the saved file's path, or "" when writing fails.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// Sharing happens only when requested and the file was written. Otherwise a toast
			// reports whether the photo was saved.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_41.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (!share) {
				Toast.makeText(StyleThree01_41.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				// Shares the file just written as an image stream, with fixed subject and body
				// text, through the system chooser.
				Intent share0 = new Intent(Intent.ACTION_SEND);
				share0.setType("image/*");
				// Đưa vào các thông tin liên quan đến tin nhắn: Title, nội
				// dung, data
				share0.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share0.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");

				share0.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				StyleThree01_41.this.startActivity(Intent.createChooser(share0,
						"Share via"));
			}
		}

	}

	/**
	 * Handles both legs of adding a photo: a gallery result is copied into mFileTemp and sent to
	 * cropping, and a crop result is decoded into the pane chosen by isPhoto1. Cancelled or failed
	 * results return at once, before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null. The image itself is read from mFileTemp,
			// whose path startCropImage gave to CropImage.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			
				if(isPhoto1==1){
					// Replaces the pane's only child with a new SandboxView for the decoded
					// bitmap. Emptying the pane first keeps exactly one child, which onClick
					// reaches with getChildAt(0).
					bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
					SandboxView picInstance = new SandboxView(
							getBaseContext(), bPhoto1);
					photoFrame1.removeAllViews();
					photoFrame1.addView(picInstance);
				}
				else if(isPhoto1==2)
				{
					bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
					SandboxView picInstance = new SandboxView(
							getBaseContext(), bPhoto2);
					photoFrame2.removeAllViews();
					photoFrame2.addView(picInstance);
				}
				else if(isPhoto1==3)
				{
					bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
					SandboxView picInstance = new SandboxView(
							getBaseContext(), bPhoto3);
					photoFrame3.removeAllViews();
					photoFrame3.addView(picInstance);
				}
				
				
				
			
			break;
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content URI into the scratch file so the crop screen can open
				// it by path. Any exception is logged and no crop screen is started.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();
			} catch (Exception e) {
				try {
					Log.e("<>", "Error while creating temp file", e);
					
				} catch (Exception e2) {
					Log.e("<>", "Error while creating temp file", e2);
				}

			}
			break;
		default:
			break;
		}

		// super runs only for results that were not cancelled, because of the early return above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on the scratch file with scaling on and a 3:4 ratio. The result returns as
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
	 * Copies in 1 KB chunks until read returns -1. Each write uses bytesRead, so a short final
	 * chunk is written exactly. Neither stream is closed here; the caller closes them.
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
	 * Kept as a field so the anonymous client can call scanFile and disconnect on it. It is
	 * assigned before connect, so it is set when the callbacks run.
	 */
	MediaScannerConnection msConn;

	/**
	 * Writes the bitmap as a JPEG into a fixed folder on external storage and returns its absolute
	 * path, or "" on any exception. mkdir's result is not checked; if the folder is missing, the
	 * FileOutputStream constructor throws and the method returns "".
	 */
	public String savePhoto(Bitmap bm) {
		File folder = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		folder.mkdir();

		Calendar cal = Calendar.getInstance();

		StringBuilder imageFileName = new StringBuilder();

		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		imageFileName.append(fromInt(cal.get(Calendar.MONTH)));
		imageFileName.append(fromInt(cal.get(Calendar.DAY_OF_MONTH)));
		imageFileName.append(fromInt(cal.get(Calendar.YEAR)));
		imageFileName.append(fromInt(cal.get(Calendar.HOUR_OF_DAY)));
		imageFileName.append(fromInt(cal.get(Calendar.MINUTE)));
		imageFileName.append(fromInt(cal.get(Calendar.SECOND)));

		File image = new File(folder, imageFileName.toString() + ".jpg");

		try {
			FileOutputStream fos = new FileOutputStream(image);
			// JPEG at quality 100. After closing the stream, the file is passed to the media
			// scanner so it appears in the device's media store.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			scanPhoto(image.toString());
			return image.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Left-pads values below 10 with one zero, so 7 becomes "07" and 12 stays "12". The year's
	 * four digits pass through unchanged.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * connect() is asynchronous. The scan starts in onMediaScannerConnected, and the connection is
	 * closed in onScanCompleted. Each call replaces msConn with a new connection.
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
	 * Renders the view into a new ARGB_8888 bitmap at its current size. The view must already be
	 * laid out, because createBitmap throws IllegalArgumentException for a width or height of 0. A
	 * 1080 × 1080 view takes 1080 × 1080 × 4 = 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// Get the view's background
		Drawable bgDrawable = view.getBackground();
		// The background drawable is drawn first, and view.draw then paints the view and its
		// children on top.
		if (bgDrawable != null)
			// has background drawable, then draw it on the canvas
			bgDrawable.draw(canvas);
		else
			// does not have background drawable, then fill the canvas
			// with a transparent color
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}



}
