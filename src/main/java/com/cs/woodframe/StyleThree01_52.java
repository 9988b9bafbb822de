/*
 * Builds a square photo collage in which three photo views sit in frame layouts built from lists
 * of corner points, with an overlay image stacked on top. Tapping an add-photo control records
 * which slot is active in isPhoto1 and opens the gallery. The picked image is copied into the temp
 * file mFileTemp, cropped in place by CropImage, then decoded back from mFileTemp into the
 * remembered slot. The overlay image is swapped from a fixed resource list, either by a clicked
 * view id or by a random index. Saving draws the whole container into a bitmap, writes it as a
 * JPEG on a background task, and can then hand the file to a share chooser.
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

public class StyleThree01_52 extends Activity implements View.OnClickListener{
	private ImageView imgFrame;
	private TextView addPhoto1, addPhoto2, picOne;
	private TextView picTwo;
	private TextView txtMix;
	/**
	 * Request codes that onActivityResult uses to tell which started activity is returning; each
	 * branch there is keyed on one of these.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;

    /**
     * One fixed name is used for every pick, so each new gallery copy overwrites the previous temp
     * image.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Views created in onCreate; after a crop the frame gets a new SandboxView, and these fields
     * still point to the first ones.
     */
    private View vPhoto1, vPhoto2, vPhoto3;
    
    private int height;
	private int width;
	/**
	 * Holds the bitmap last decoded for each slot: first a demo drawable, then the cropped file.
	 */
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private FrameLayout photoFrame1, photoFrame2, photoFrame3;
	private ImageView imgMid;
	/**
	 * Container that holds the frames and overlay; it is the view rendered into the saved or
	 * shared bitmap.
	 */
	private FrameLayout lsave;
	private Bitmap bPhoto3;
	private RelativeLayout layoutFrame, layoutStyle;
	private TextView txtCloseStyle, txtShowStyle;
	
	/**
	 * Collage size in pixels, set once in onCreate; the clip points and iStroke are derived from
	 * it.
	 */
	private int heights;
	private int widths; 
	private int iStroke;
	
	/**
	 * Corner points for the three frames, computed in pixels from widths and heights.
	 */
	private List<Point> clipPoints1;
	private List<Point> clipPoints2;
	private List<Point> clipPoints3;

	/**IS PHOTO 1 OR 2 */
	private int isPhoto1 = 1;
	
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
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// The cast assumes lsave's parent is a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
		// Both sides come from the screen width, so the collage is square; with width 1080,
		// heights = 1080*12/12 = 1080, widths = 1080*5/5 = 1080 and iStroke = 1080/38 = 28 after
		// integer division.
		heights = width * 12/12;
		widths = width * 5/5;
		iStroke = widths/38;
		// The new size is written into the params before the first layout pass, so lsave is
		// measured at this size.
		params.width = widths;
		params.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		// The temp file goes to external storage when it is mounted, and to the app's private
		// files directory otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
		// Loads a font bundled in assets; if "font.ttf" is absent, createFromAsset throws and
		// onCreate fails.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
		txtCloseStyle.setTypeface(tf);
		txtShowStyle.setTypeface(tf);		
		txtMix.setTypeface(tf);
		
		clipPoints1 = new ArrayList<Point>(); 
		// For a 1080-pixel square these are (0,0), (756,0) and (0,756): a triangle in the top-left
		// corner whose slanted edge runs from (0.7w,0) to (0,0.7h).
		clipPoints1.add(new Point((int)(widths * (0f)), (int)(heights * (0f)))); //top-left
		clipPoints1.add(new Point((int)(widths * (0.7f)), (int)(heights * (0f))));
		clipPoints1.add(new Point((int)(widths * (0f)), (int)(heights * (0.7f))));
		
		bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto1 = new SandboxView(StyleThree01_52.this, bPhoto1);
		
		// 0xffffffff is opaque white in ARGB; the last argument is a stroke value of 0.
		photoFrame1 = new CustomLayout(StyleThree01_52.this, clipPoints1, 0xffffffff, 0);
		photoFrame1.addView(vPhoto1);
		
		clipPoints2 = new ArrayList<Point>(); 
		// For 1080 pixels the points are (756,0), (1080,0), (1080,1080), (0,1080) and (0,756);
		// this pentagon shares the slanted edge with the first triangle, so the two together cover
		// the square.
		clipPoints2.add(new Point((int)(widths * (0.7f)), (int)(heights * (0f))));
		clipPoints2.add(new Point((int)(widths * (1f)), (int)(heights * (0f))));
		clipPoints2.add(new Point((int)(widths * (1f)), (int)(heights * (1f))));
		clipPoints2.add(new Point((int)(widths * (0f)), (int)(heights * (1f))));
		clipPoints2.add(new Point((int)(widths * (0f)), (int)(heights * (0.7f))));
		
		bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);
		vPhoto2 = new SandboxView(StyleThree01_52.this, bPhoto2);
		
		// iStroke * 0f is always 0, so this frame also gets a stroke value of 0.
		photoFrame2 = new CustomLayout(StyleThree01_52.this, clipPoints2, 0xffffffff, (int)(iStroke * 0f));
		photoFrame2.addView(vPhoto2);
		
		clipPoints3 = new ArrayList<Point>(); 
		// A single point; for 1080 pixels it is (21,550), since 0.02*1080 = 21.6 and 0.51*1080 =
		// 550.8 are truncated by the int casts.
		clipPoints3.add(new Point((int)(widths * (0.02)), (int)(heights * (0.51f))));
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
		vPhoto3 = new SandboxView(StyleThree01_52.this, bPhoto3);
		
		photoFrame3 = new CustomLayout(StyleThree01_52.this, clipPoints3, 0xffffffff, 0);
		photoFrame3.addView(vPhoto3);
		imgMid.setImageResource(R.drawable.style05);
		
		// Children of a FrameLayout are drawn in the order they are added, so frame 1 is at the
		// bottom and imgMid, added last, draws over every photo.
		lsave.removeAllViews();
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
		lsave.addView(imgMid);
	}
	/**
	 * Chooses the overlay from a random index in the range 0 to max-1; indexes 0 to 29 map to
	 * color_01 to color_30, and 30 to 57 map to pattern_01 to pattern_28.
	 */
	public void Mix(int max, int min){
		
		// Random style index
	    int Max = max;
	    // Math.random() is in [0,1), so with max = 58 a draw of 0.5 gives 29.0, which is cast to
	    // 29 and selects color_30.
	    double randomValue = Math.random() * Max;
	    int randomInt = (int)randomValue;

		// Random background index, only logged
	    int Max1 = min;
	    // Drawn from the range 0 to min-1 and used only in the log line below.
	    double randomValue1 = Math.random() * Max1;
	    int randomInt1 = (int)randomValue1;
	    Log.d("MIX", randomInt+" "+randomInt1);
		// An index with no case, such as 58 or more when max exceeds 58, leaves the current
		// overlay unchanged.
		switch (randomInt) {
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
	 * Maps a clicked view id to an overlay: c1 to c15 give color_01 to color_15, p1 to p15 give
	 * color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28; any other id changes
	 * nothing.
	 */
	public void ChoosePattern(View view){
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
		// Every frame-toggling case calls getChildAt(0), which relies on each frame holding
		// exactly one child; onCreate and the crop handler both keep that true.
		switch (v.getId()) {
		case R.id.add_photo_1:
			// Only the chosen slot's photo view is left enabled, and the other two are disabled.
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1 = 1;
			// ACTION_PICK on the external image store returns the chosen item's content Uri to
			// onActivityResult under REQUEST_CODE_GALLERY.
			Intent imagePickerIntent0 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			imagePickerIntent0.putExtra("aspectX", 3);
	        imagePickerIntent0.putExtra("aspectY", 4);
	        imagePickerIntent0.putExtra("outputX", 1200);
	        imagePickerIntent0.putExtra("outputY", 1800);
	        startActivityForResult(imagePickerIntent0, REQUEST_CODE_GALLERY);
			break;
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			// The slot number must be stored before the picker starts, because the crop result
			// that reads it arrives later in a separate callback.
			isPhoto1 = 2;
			Intent imagePickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			imagePickerIntent.putExtra("aspectX", 3);
	        imagePickerIntent.putExtra("aspectY", 4);
	        imagePickerIntent.putExtra("outputX", 1200);
	        imagePickerIntent.putExtra("outputY", 1800);
	        startActivityForResult(imagePickerIntent, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
		{
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);	
			photoFrame3.getChildAt(0).setEnabled(false);
			// Plays the scale1 animation on the frame that was just enabled, so the user can see
			// which photo is selected.
			Animation animFadeIn = AnimationUtils.loadAnimation(this,R.anim.scale1);				
			photoFrame2.startAnimation(animFadeIn);
		}
		break;
		case R.id.photo_1:
		{
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation animFadeIn = AnimationUtils.loadAnimation(this,R.anim.scale1);				
			photoFrame1.startAnimation(animFadeIn);
		}
		break;
		case R.id.save:
		{
			// The bitmap is captured here on the UI thread; only the file write runs in
			// SaveThread.
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
		}
		break;
		case R.id.share:
		{
			Bitmap b = getBitmapFromView(lsave);
			// Passing true makes SaveThread open a share chooser after a successful write, instead
			// of showing the saved message.
			new SaveThread(b, true).execute();
		}
		break;
		case R.id.txt_mix_style_three:
		{
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
		}
		break;
		case R.id.txt_style:
		{
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, true).execute();
		}
		break;
		case R.id.txt_frame:
		{
			// Shows the frame panel and hides the style panel, so at most one of the two is
			// visible.
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
		}
		break;
		case R.id.txt_add_photo3:
		{
			// Opens the link held in the app_add string resource with ACTION_VIEW.
			Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(getString(R.string.app_add)));
	        startActivity(i);
		}
		break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	/**
	 * Shared by three steps in order: the gallery copy writes it, CropImage works on its path, and
	 * the crop handler decodes it.
	 */
	private File mFileTemp;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Cancelled or failed results return here, before the call to super at the end.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
            {
            	InputStream inputStream = null;
                try {

                    // Copies the picked content into the temp file, so the crop screen gets a
                    // plain file path rather than a content Uri.
                    inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    // The crop starts only after both streams close without error; if anything
                    // throws, the error is logged and no crop opens.
                    startCropImage();

                } catch (Exception e) {

                    try {
						Log.e("<>", "Error while creating temp file", e);
					} catch (Exception e1) {
						Log.e("<>", "Error while creating temp file", e1);
					}
                }   
            } break;

            case REQUEST_CODE_TAKE_PICTURE:
            {
                // The crop runs directly on mFileTemp, since no copy step is needed for this
                // request code.
                startCropImage();
            } break;

            case REQUEST_CODE_CROP_IMAGE:
            {
                String path = imageReturnedIntent.getStringExtra("image-path");
                // A missing "image-path" extra ends handling here, and the current photo is kept.
                if (path == null) return;

                if(isPhoto1 == 1){
	                // Reads the result from mFileTemp, not from the returned path; this relies on
	                // the crop writing back to the path it was given.
	                bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
	                SandboxView view = new SandboxView(getBaseContext(), bPhoto1);
	                
	                // Removing before adding leaves exactly one child, which keeps the
	                // getChildAt(0) calls in onClick valid.
	                photoFrame1.removeAllViews();
					photoFrame1.addView(view);
                }else if(isPhoto1 == 2){
                	bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
	                SandboxView view = new SandboxView(getBaseContext(), bPhoto2);
	                
	                photoFrame2.removeAllViews();
					photoFrame2.addView(view);
                }else if(isPhoto1 == 3){
                	bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
	                SandboxView view = new SandboxView(getBaseContext(), bPhoto3);
	                
	                photoFrame3.removeAllViews();
					photoFrame3.addView(view);
                }
                
            } break;
            
        }

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Sends the temp file path to CropImage with a 3:4 aspect ratio and scaling enabled; the
     * result comes back under REQUEST_CODE_CROP_IMAGE.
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
     * Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte input is written as
     * 1024, 1024 and 452 bytes, and an empty input writes nothing. Neither stream is closed here;
     * the caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * A single dialog reference held by the activity; each SaveThread constructor replaces it, and
     * onPostExecute dismisses whichever dialog it points to at that time.
     */
    ProgressDialog savingProcessing;
	/**
	 * Writes a bitmap to storage off the UI thread, then reports the result or shares the file
	 * back on the UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>{
		Bitmap bitmap;
		private String linkSave ="";
		private boolean share;
		/**
		 * The constructor runs on the caller's thread, so the progress dialog is already showing
		 * before execute() starts the background work.
		 */
		public SaveThread(Bitmap b, boolean s) {
			bitmap = b;
			share = s;
			savingProcessing=new ProgressDialog(StyleThree01_52.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto returns the file path on success and an empty string on failure;
			// onPostExecute branches on that result.
			linkSave = savePhoto(bitmap);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// A failed save shows its own message, and a plain save shows the saved message.
			// Sharing happens only when share is true and a path was returned.
			if(linkSave.equals("")){
				Toast.makeText(StyleThree01_52.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
			}else if(!share){
				Toast.makeText(StyleThree01_52.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			}else{
				// The send intent carries the saved JPEG as EXTRA_STREAM, along with fixed subject
				// and body text.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
		    	share.setType("image/*");
		    	share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
		    	 share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
		    	 // Builds a file-scheme Uri directly from the absolute path that savePhoto
		    	 // returned.
		    	 Uri bmpUri = Uri.fromFile(new File(linkSave));
		    	 share.putExtra(Intent.EXTRA_STREAM, bmpUri);
		    	startActivity(Intent.createChooser(share, "Share via"));	
			}
		 }
	}

	/**
	 * Kept as a field so the scanner callbacks can reach the connection; each scanPhoto call
	 * replaces it.
	 */
	MediaScannerConnection msConn;
    /**
     * Saves the bitmap as a JPEG in a ViMag folder on external storage, queues a media scan, and
     * returns the file path; if any step throws, it returns an empty string.
     */
    public String savePhoto(Bitmap bmp)
    {
        File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"ViMag");
        // mkdir's result is ignored, so a folder that already exists is reused; if it cannot be
        // created, opening the output stream fails and the catch returns an empty string.
        imageFileFolder.mkdir();  // make a folder
        Calendar c=Calendar.getInstance();    
        StringBuilder stringDate = new StringBuilder();
 
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        stringDate.append(fromInt(c.get(Calendar.MONTH)));
        stringDate.append(fromInt(c.get(Calendar.DAY_OF_MONTH)));
        stringDate.append(fromInt(c.get(Calendar.YEAR)));
        stringDate.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
        stringDate.append(fromInt(c.get(Calendar.MINUTE)));
        stringDate.append(fromInt(c.get(Calendar.SECOND)));
        File imageFileName =  new File(imageFileFolder, stringDate.toString()+".jpg");
        try {
            FileOutputStream out = new FileOutputStream(imageFileName);
            // Quality 100 is the highest JPEG setting the compress call accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan is queued only after the stream is flushed and closed, so the scanner reads
            // a finished file.
            scanPhoto(imageFileName.toString());      
            
            return imageFileName.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
 
        return "";
    }
    /**
     * Zero-pads single-digit values to two characters, for example 7 becomes "07" and 42 stays
     * "42"; values of 10 or more, such as a four-digit year, are returned unchanged.
     */
    public String fromInt(int val)
    {
        return val < 10 ? "0" + val : String.valueOf(val);
    }
    /**
     * Registers the saved file with the media scanner so gallery apps can list it; the steps run
     * asynchronously after connect.
     */
    public void scanPhoto(final String imageFileName)
    {
        // msConn is assigned before connect() is called, so the callbacks below always see this
        // connection.
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {    
            @Override
            public void onMediaScannerConnected() {
                // The file can only be scanned after the connection is established, which is why
                // the request is made inside this callback.
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj  in Photo Utility","connection established");
            }                           
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // The connection is closed once the single scan finishes.
                msConn.disconnect();
                Log.i("msClient obj in Photo Utility","scan completed");
            }
        });
        msConn.connect();
    }
    
    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap, so the view must already
     * be laid out; at width or height 0, createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {
		  //Define a bitmap with the same size as the view
		  Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		  //Bind a canvas to it
		  Canvas canvas = new Canvas(returnedBitmap);
		  //Get the view's background
		  Drawable bgDrawable =view.getBackground();
		  if (bgDrawable!=null) 
		    //has background drawable, then draw it on the canvas
		    bgDrawable.draw(canvas);
		  else 
		    //does not have background drawable, then fill the canvas with transparent
		    canvas.drawColor(Color.TRANSPARENT);
		  // draw the view on the canvas
		  view.draw(canvas);
		  //return the bitmap
		  return returnedBitmap;
		}
}
