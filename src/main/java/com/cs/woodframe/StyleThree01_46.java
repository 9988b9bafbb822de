/*
 * Builds a square photo collage screen: a background image view with three photo views stacked on
 * top, each photo wrapped in a CustomLayout built from a list of points scaled to the screen
 * width. Taps arrive in onClick, which picks the active frame, opens the gallery, changes or
 * randomizes the background, or renders the collage to a bitmap. A gallery pick is copied into one
 * shared temp file and sent to CropImage. The cropped file is then decoded into the frame chosen
 * by isPhoto1 before the pick. Save and share both run SaveThread, which writes a JPEG off the UI
 * thread, has the media scanner index it, then shows a toast or a share chooser.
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
 * The activity is the click listener for every button it wires up, so all taps go through the
 * single switch on the view id in onClick.
 */
public class StyleThree01_46 extends Activity implements View.OnClickListener {

	// file name
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	// request code
	public static final int REQUEST_CODE_GALLERY = 0x1;
	/**
	 * A result for this code skips the copy step and goes straight to cropping whatever is already
	 * in the temp file.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**
	 * Returned by CropImage. Its result decodes the temp file into the frame selected by isPhoto1.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	// Layout
	private FrameLayout lsave;
	// image view frame and mid
	private ImageView imgFrame, imgMid;
	/**
	 * Each frame holds one SandboxView as child 0. onClick toggles that child's enabled state, and
	 * onActivityResult replaces it with a new one.
	 */
	private FrameLayout frameOne, frameTwo, frameThree;
	/**
	 * Panels that onClick shows and hides. Showing one of them hides the other.
	 */
	private RelativeLayout layoutFrame,layoutStyle;
	// text view
	private TextView picOne, picTwo, save, addPhoto1, addPhoto2, addPhoto3,share;
	/**
	 * txtMix triggers Mix, and the other two open or close the pattern panel.
	 */
	private TextView txtCloseStyle,txtShowStyle,txtMix;
	// stroke
	private int iStroke;
	// file
	private File mFileTemp;
	// bitmap
	private Bitmap bPhoto1, bPhoto2,bPhoto3;
	/**
	 * Kept as a field because the scanner callbacks reach the connection through it, to scan once
	 * connected and disconnect once done.
	 */
	MediaScannerConnection msConn;
	/**
	 * Initial SandboxViews built from the demo drawables. onActivityResult swaps in new views, so
	 * these references may no longer be on screen.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Selects the frame that receives the next cropped image: 1 for frameOne, 2 for frameTwo, 3
	 * for frameThree. It starts at 1, and the add-photo taps set it before the gallery opens, so
	 * it must be set before the pick result arrives.
	 */
	private int isPhoto1 = 1;

	// array points frames

	private List<Point> framePointsOne, framePointsTwo, framePointsThree;

	/**
	 * Screen pixel size, plus the collage size derived from it in onCreate.
	 */
	private int height, width, heights, widths;

	// progress dialog saving
	ProgressDialog savingProcessing;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_two_01);

		// get view ids

		lsave = (FrameLayout) this.findViewById(R.id.layout_root);

		imgFrame = (ImageView) this.findViewById(R.id.img_fr);

		imgMid = (ImageView) this.findViewById(R.id.imgFrame);

		save = (TextView) this.findViewById(R.id.save);
		save.setOnClickListener(this);

		addPhoto1 = (TextView) this.findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		addPhoto2 = (TextView) this.findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);

		addPhoto3 = (TextView) this.findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		
		txtMix = (TextView)this.findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		
		layoutFrame = (RelativeLayout) this
				.findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) this
				.findViewById(R.id.layout_style);
		
		txtCloseStyle = (TextView)this.findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView)this.findViewById(R.id.txt_style);
		
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		DisplayMetrics displayMetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout, otherwise it throws
		// ClassCastException. The width and height set below change this params object in place.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both factors reduce to 1, so the collage is a square whose side equals the screen width.
		// For example, width 1080 gives 1080 by 1080 and iStroke = 1080 / 38 = 28 by integer
		// division.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;
		picOne = (TextView) this.findViewById(R.id.photo_1);

		picOne.setOnClickListener(this);

		picTwo = (TextView) this.findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		share = (TextView) this.findViewById(R.id.share);
		share.setOnClickListener(this);

		// The temp file goes on external storage when it is mounted and into app-private storage
		// otherwise. Every pick reuses this one file and overwrites the previous image.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		else
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

		// Loads the asset font once and applies it to each text control fetched above.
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

		// The points are fractions of the collage size, truncated to ints. With a 1080 side they
		// trace (21,21), (1058,21), (1058,1058), (669,1058), (21,410), then repeat the first two
		// points.
		framePointsOne = new ArrayList<Point>();
		framePointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePointsOne.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));
		framePointsOne.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.98f)));
		framePointsOne.add(new Point((int) (widths * 0.62f),
				(int) (heights * 0.98f)));
		framePointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.38f)));
		framePointsOne.add(new Point((int) (widths * 0.02f),
				(int) (heights * 0.02f)));
		framePointsOne.add(new Point((int) (widths * 0.98f),
				(int) (heights * 0.02f)));

		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The stroke argument is iStroke * 0, so each CustomLayout here receives 0.
		frameOne = new CustomLayout(this, framePointsOne, Color.WHITE,
				(int) (iStroke * 0));
		frameOne.addView(vPhoto1);

		framePointsTwo = new ArrayList<Point>();
		// Only three distinct points appear here, (0.02, 0.4), (0.02, 0.98) and (0.6, 0.98) of the
		// collage size, and the list alternates among them.
		framePointsTwo.add(new Point((int) (widths * 0.02f), (int) (heights * 0.4f)));
		framePointsTwo.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		framePointsTwo.add(new Point((int) (widths * 0.6f), (int) (heights * 0.98f)));
		framePointsTwo.add(new Point((int) (widths * 0.02f), (int) (heights * 0.4f)));
		framePointsTwo.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
		framePointsTwo.add(new Point((int) (widths * 0.02f), (int) (heights * 0.4f)));
		framePointsTwo.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));

		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frameTwo = new CustomLayout(this, framePointsTwo, Color.WHITE,
				(int) (iStroke * 0));
		frameTwo.addView(vPhoto2);

		// frame three
		
		framePointsThree = new ArrayList<Point>();
        // Frame three gets a single point at 0.02 of the width and 0.51 of the height. The double
        // literal truncates to the same int as a float would.
        framePointsThree.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
       
        // Frame three starts with the same demo drawable as frame one.
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frameThree = new CustomLayout(this, framePointsThree, Color.WHITE,
				(int) (iStroke * 0));
		frameThree.addView(vPhoto3);

		imgMid.setImageResource(R.drawable.color_02);

		// Clearing first drops the inflated children. The add order then sets the draw order: the
		// background image sits beneath frames one, two and three, with three drawn on top.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(frameOne);
		lsave.addView(frameTwo);
		lsave.addView(frameThree);
	}

	/**
	 * Draws a random index in [0, numberColor) and sets the background from it. Indexes 0-29 pick
	 * color_01 to color_30, and 30-57 pick pattern_01 to pattern_28. Any other value leaves the
	 * image unchanged.
	 */
	public void Mix(int numberColor,int numberPattern){
		
		// Math.random is in [0, 1), so the cast floors the product. With numberColor 58, a draw of
		// 0.6 gives 34.8, which becomes 34 and then pattern_05.
		int i = (int)(Math.random()*numberColor);
		int j = (int)(Math.random()*numberPattern);
		Log.d("MIX",i+" "+j);
		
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
		default:
			break;
		}
		// This second switch also tests i, covering 30-57. Since the first covers only 0-29, each
		// call with numberColor 58 sets exactly one image.
		switch (i) {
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
	 * Maps a tapped swatch id to a background drawable. c1-c15 give color_01 to color_15, p1-p15
	 * give color_16 to color_30, and p16-p43 give pattern_01 to pattern_28. An unknown id leaves
	 * the background as it is.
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_mix_style_three:
			
			// 58 spans the 30 colors plus the 28 patterns that Mix maps.
			Mix(58, 47);
			
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_style:
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_add_photo3:
			// Opens the address stored in the app_add string resource with whatever app handles
			// ACTION_VIEW for it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.app_add)));
            startActivity(intent);
			break;
		case R.id.add_photo_1:
			// Only the chosen frame's child stays enabled, and the other two are disabled.
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			
			// Recorded before the gallery opens so that the later crop result lands in frame one.
			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras only ride along on the pick intent. The crop ratio actually applied is
			// the one set in startCropImage.
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.save:
			// Renders the collage at its laid-out size. Rendering happens here on the UI thread,
			// and only the file write moves to SaveThread.
			Bitmap bitmap = getBitmapFromView(lsave);

			// false means save and report with a toast, with no share chooser.
			new SaveThread(bitmap, false).execute();
			break;
		case R.id.add_photo_2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			
			isPhoto1 = 2;
			Intent in = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			in.putExtra("aspectX", 3);
			in.putExtra("aspectY", 4);
			in.putExtra("outputX", 1200);
			in.putExtra("outputY", 1800);
			startActivityForResult(in, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo_1:

			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			
			// Plays the scale animation on the whole frame after making frame one the only enabled
			// photo.
			Animation image = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameOne.startAnimation(image);
			break;
		case R.id.photo2:


			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			
			Animation image1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frameTwo.startAnimation(image1);
			break;
		case R.id.share:
			Bitmap bitmapShare = getBitmapFromView(lsave);

			// true makes SaveThread open a share chooser for the saved file once it exists.
			new SaveThread(bitmapShare, true).execute();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns here without reaching the super call at the end.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// Copies the picked content into the temp file. Any failure, including a null data
				// intent, is only logged, and no crop starts.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// The output is closed before cropping starts, so the crop screen reads a fully
				// written file.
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
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A crop result without an image path leaves every frame untouched.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {
				return;
			}
			// The cropped image is read back from the temp file, not from the returned path. The
			// new SandboxView replaces the frame's only child.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
				frameOne.removeAllViews();
				frameOne.addView(vPhoto1);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				frameTwo.removeAllViews();
				frameTwo.addView(vPhoto2);
				

			}else if (isPhoto1 == 3) {
				
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				frameThree.removeAllViews();
				frameThree.addView(vPhoto3);
				
			}

			break;
		default:
			break;
		}
		// Reached only for RESULT_OK and for requests that did not return early.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands the temp file path to CropImage with scaling on and a 3:4 ratio. The result comes back
	 * as REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(StyleThree01_46.this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());

		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytesRead filled each
	 * pass. Neither stream is closed here, so the caller owns closing both.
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
	 * Save bitmap to gallery phone
	 */

	public String savePhoto(Bitmap bitmap) {

		// mkdir's result is not checked. If the folder is missing, the stream opened below throws
		// and the method returns an empty string.
		File sdCardDirectory = new File(Environment.getExternalStorageDirectory(), "ViMag");

		sdCardDirectory.mkdir();

		Calendar calendar = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String dateStamp = fromInt(calendar.get(Calendar.MONTH))
				+ fromInt(calendar.get(Calendar.DATE))
				+ fromInt(calendar.get(Calendar.YEAR))
				+ fromInt(calendar.get(Calendar.HOUR_OF_DAY))
				+ fromInt(calendar.get(Calendar.MINUTE))
				+ fromInt(calendar.get(Calendar.SECOND));

		File image = new File(sdCardDirectory, dateStamp.toString() + ".jpg");

		// Encode the file as a JPEG image.
		FileOutputStream outStream;
		try {

			outStream = new FileOutputStream(image);
			// Quality 100 keeps the JPEG at its highest quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			/* 100 to keep full quality of the image */

			outStream.flush();
			outStream.close();

			// Indexing runs only after a successful write and close.
			scanPhoto(image.toString());
			return image.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty string is the failure signal that SaveThread checks.
		return "";
	}

	/**
	 * Pads values below 10 to two digits, so 7 gives "07" and 12 stays "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Scanning is asynchronous. connect triggers onMediaScannerConnected, which requests the scan,
	 * and onScanCompleted then disconnects.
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

	// convert to bitmap from view
	public static Bitmap getBitmapFromView(View view) {
		// The bitmap matches the view's current size and uses 4 bytes per pixel, so a 1080 by 1080
		// collage takes 4,665,600 bytes. A view not yet laid out has zero width, which
		// createBitmap rejects with an exception.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);

		// The view draws its children over the canvas after the background step, so the bitmap
		// matches what is on screen.
		view.draw(canvas);

		return returnedBitmap;
	}

	// save thread
	public class SaveThread extends AsyncTask<Void, Void, Void> {

		/**
		 * The rendered collage to write. It is captured on the UI thread before this task starts.
		 */
		Bitmap bitmap;
		private boolean share;
		/**
		 * Starts empty and is set by doInBackground to the saved file path, or to an empty string
		 * on failure.
		 */
		private String linkSave = "";

		/**
		 * The constructor runs on the caller's thread, here the UI thread from onClick, so the
		 * dialog is shown before work begins. The dialog is stored in the activity's field and
		 * shared by every instance.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {

			this.bitmap = bitmap;
			this.share = share;

			savingProcessing = new ProgressDialog(StyleThree01_46.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The file write and scan request run on the background thread.
			linkSave = savePhoto(bitmap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismissed on the UI thread whatever the outcome, before any toast or chooser
			// appears.
			savingProcessing.dismiss();

			// An empty path shows a failure toast, and a plain save shows the saved toast. Sharing
			// only starts when a path exists and share is true.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_46.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (share == false) {
				Toast.makeText(StyleThree01_46.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else if (share == true) {
				// Sends the saved JPEG with fixed subject and body text through a chooser.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// Builds a file-scheme Uri straight from the saved path.
				Uri screenshotUri = Uri.fromFile(new File(linkSave));
				sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			}
		}
	}

}
