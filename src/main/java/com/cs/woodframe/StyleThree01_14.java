/*
 * Builds a square collage editor in which three photos sit in polygon regions over a background
 * image the user can change. onCreate sizes the square to the screen width and builds a point list
 * for each region. It puts each list, with a SandboxView showing a bundled bitmap, into a
 * CustomLayout, then stacks the three layouts over the background ImageView. An add-photo button
 * records the target slot in isPhoto1, then the picked image is copied to a temp file, sent
 * through the crop activity, and decoded into that slot in onActivityResult. The background is set
 * by ChoosePattern or at random by Mix. Share renders the square to a bitmap, and SaveThread
 * writes it as a JPEG off the UI thread, registers it with the media scanner and opens a share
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

public class StyleThree01_14 extends Activity implements View.OnClickListener{
	/**
	 * Single temp file shared by all three slots; every pick overwrites it, so a crop result is
	 * decoded before the next pick starts.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private ImageView imgFrame;
	private ImageView imgMid;
	private FrameLayout lsave;
	private TextView save;
	private TextView txtShowStyle;
	private TextView txtCloseStyle;
	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView addPhoto3;
	private TextView share;
	private TextView txtMix;
	private TextView picOne;
	private TextView picTwo;	
	
	/**
	 * Raw screen size in pixels from DisplayMetrics; only width feeds the collage size.
	 */
	private int height;
	private int width;	

	/**
	 * Size of the square collage in pixels; every region point below is a fraction of these, so
	 * the layout scales with the screen.
	 */
	private int heights;
	private int widths;
	private int iStroke;

	/**
	 * Current bitmap for each slot, replaced when a crop result is decoded for that slot.
	 */
	private Bitmap bPhoto1;	
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;	
	

	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;	

	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Region containers, one per photo; each holds a single SandboxView at child index 0, which
	 * onClick enables or disables.
	 */
	private FrameLayout f1;
	private FrameLayout f2;
	private FrameLayout f3;
	/**
	 * Set in onCreate to external storage when mounted, else to the app's files dir; read by the
	 * gallery copy, the crop request and the crop result.
	 */
	private File mFileTemp;

	/**
	 * Slot (1, 2 or 3) that the next crop result goes to; set by the add-photo clicks and read in
	 * onActivityResult.
	 */
	private int isPhoto1=1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_three11);
		lsave = (FrameLayout)findViewById(R.id.layout_root);
		imgFrame = (ImageView)findViewById(R.id.img_fr);
		imgMid = (ImageView) findViewById(R.id.imgFrame);
		save = (TextView)findViewById(R.id.save);
		save.setOnClickListener(this);
		addPhoto1 = (TextView)findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView)findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView)findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtMix = (TextView)findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);	
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView)findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView)findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// Reads the display size so the collage can be fitted to the screen width.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;		


		// The cast requires lsave's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams lm = (LinearLayout.LayoutParams) lsave.getLayoutParams();		
		// Both sizes equal the screen width, so the collage is square: with a 1080 px width,
		// 1080*12/12 = 1080 and 1080*5/5 = 1080. The multiply runs before the integer divide, so
		// no precision is lost.
		heights = width* 12/12;
		widths = width*5/5;
		iStroke = widths/38;

		// The params object is changed in place before the first layout pass, so the new size
		// takes effect without a requestLayout call.
		lm.width = widths;
		lm.height = heights;	
		
		picOne = (TextView)findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
	
		picTwo = (TextView)findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		share = (TextView)findViewById(R.id.share);
		share.setOnClickListener(this);

		// Picks where the temp photo lives: external storage root when mounted, otherwise private
		// internal storage.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// Loads the custom font from assets; a missing font.ttf makes createFromAsset throw and
		// onCreate fail.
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
		
		//--------------------------Photo 1	
		
		l = new ArrayList<Point>();
		// Region 1 starts with the top-left corner triangle: with widths = heights = 1080, the
		// points are (21,21), (648,21) and (21,648), since the int cast truncates 21.6 and 648.0.
		l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.6f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.02f),(int)(heights*0.6f)));

		l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.6f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.02f),(int)(heights*0.02f)));
		l.add(new Point((int)(widths*0.6f),(int)(heights*0.02f)));
		
		
		// Slot 1 starts with the bundled demo_one drawable until a crop result replaces it.
		bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto1= new SandboxView(StyleThree01_14.this, bPhoto1);
		// The point list, white and 0 are passed to CustomLayout, which holds the SandboxView as
		// its only child.
		f1 = new CustomLayout(StyleThree01_14.this, l, Color.WHITE, 0);
		f1.addView(vPhoto1);

		//--------------------------Photo 2

		
		l2 = new ArrayList<Point>();
		// Region 2 is the diagonal band between the other two: at 1080 px it runs (21,669),
		// (669,21), (1058,21), (1058,432), (432,1058), (21,1058), then repeats the first two
		// points.
		l2.add(new Point((int)(widths*0.02f),(int)(heights*0.62f)));
		l2.add(new Point((int)(widths*0.62f),(int)(heights*0.02f)));		
		l2.add(new Point((int)(widths*0.98f),(int)(heights*0.02f)));
		l2.add(new Point((int)(widths*0.98f),(int)(heights*0.4f))); 
		l2.add(new Point((int)(widths*0.4f),(int)(heights*0.98f)));
		l2.add(new Point((int)(widths*0.02f),(int)(heights*0.98f)));
		l2.add(new Point((int)(widths*0.02f),(int)(heights*0.62f)));
		l2.add(new Point((int)(widths*0.62f),(int)(heights*0.02f)));


		bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
		vPhoto2= new SandboxView(StyleThree01_14.this, bPhoto2);
		f2 = new CustomLayout(StyleThree01_14.this, l2, Color.WHITE, 0);
		f2.addView(vPhoto2);

		//--------------------------------Photo 3

		
		l3 = new ArrayList<Point>();
		// Region 3 is the bottom-right corner triangle: at 1080 px, (1058,453), (1058,1058),
		// (453,1058), followed by repeats of the first two points.
		l3.add(new Point((int)(widths*0.98),(int)(heights*0.42f)));
		l3.add(new Point((int)(widths*0.98),(int)(heights*0.98f)));
		l3.add(new Point((int)(widths*0.42),(int)(heights*0.98f)));
		l3.add(new Point((int)(widths*0.98),(int)(heights*0.42f)));
		l3.add(new Point((int)(widths*0.98),(int)(heights*0.98f)));

		// Slot 3 also starts with demo_one.
		bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
		vPhoto3= new SandboxView(StyleThree01_14.this, bPhoto3);
		f3 = new CustomLayout(StyleThree01_14.this, l3, Color.WHITE, 0);
		f3.addView(vPhoto3);		
		// Starting background is color_02, the same image Mix shows when it rolls 1.
		imgMid.setImageResource(R.drawable.color_02);
		// Children added later draw on top in a FrameLayout, so the background is lowest and f3 is
		// topmost. If imgMid is still a child of lsave, clearing first lets it be added again,
		// since addView throws for a view that still has a parent.
		lsave.removeAllViews();
		lsave.addView(imgMid);
		lsave.addView(f2);
		lsave.addView(f1);		
		lsave.addView(f3);


	}

	/**  textView Choose color mix */
	public void Mix(int colorCount,int patternCount){
		// rand is uniform over 0..colorCount-1. With colorCount 58, Math.random() = 0.5 gives 29
		// (color_30) and 0.99 gives 57 (pattern_28); a value with no matching case leaves the
		// image unchanged.
		int rand = (int)(Math.random()*colorCount);
		int patter = (int)(Math.random()*patternCount);
		Log.d("MIX",rand+" "+patter);
		// Cases 0 to 29 map to color_01 to color_30 and cases 30 to 57 map to pattern_01 to
		// pattern_28, so 58 values cover all cases.
		switch (rand) {
		case 0:{
			imgMid.setImageResource(R.drawable.color_01);
		}
		break;
		
		case 1:{
			imgMid.setImageResource(R.drawable.color_02);
		}
		break;
		case 2:{
			imgMid.setImageResource(R.drawable.color_03);
		}
		break;
		case 3:{
			imgMid.setImageResource(R.drawable.color_04);
		}
		break;
		case 4:{
			imgMid.setImageResource(R.drawable.color_05);
		}
		break;
		case 5:{
			imgMid.setImageResource(R.drawable.color_06);
		}break;
		case 6:{
			imgMid.setImageResource(R.drawable.color_07);
		}
		break;
		case 7:{
			imgMid.setImageResource(R.drawable.color_08);
		}
		break;
		case 8:{
			imgMid.setImageResource(R.drawable.color_09);
		}
		break;
		case 9:{

			imgMid.setImageResource(R.drawable.color_10);
		}
		break;
		case 10:{
			imgMid.setImageResource(R.drawable.color_11);
		}
		break;
		case 11:{
			imgMid.setImageResource(R.drawable.color_12);
		}
		break;
		case 12:{
			imgMid.setImageResource(R.drawable.color_13);
		}
		break;
		case 13:{
			imgMid.setImageResource(R.drawable.color_14);
		}
		break;
		case 14:{
			imgMid.setImageResource(R.drawable.color_15);
		}
		break;
		case 15:{
			imgMid.setImageResource(R.drawable.color_16);
		}
		break;
		case 16:{
			imgMid.setImageResource(R.drawable.color_17);
		}
		break;
		case 17:{
			imgMid.setImageResource(R.drawable.color_18);
		}
		break;
		case 18:{
			imgMid.setImageResource(R.drawable.color_19);
		}break;
		case 19:{
			imgMid.setImageResource(R.drawable.color_20);
		}
		break;
		case 20:{
			imgMid.setImageResource(R.drawable.color_21);
		}
		break;
		case 21:{
			imgMid.setImageResource(R.drawable.color_22);
		}
		break;
		case 22:{
			imgMid.setImageResource(R.drawable.color_23);
		}
		break;
		case 23:{

			imgMid.setImageResource(R.drawable.color_24);
		}
		break;
		case 24:{
			imgMid.setImageResource(R.drawable.color_25);
		}
		break;
		case 25:{
			imgMid.setImageResource(R.drawable.color_26);
		}
		break;
		case 26:{
			imgMid.setImageResource(R.drawable.color_27);
		}
		break;
		case 27:{
			imgMid.setImageResource(R.drawable.color_28);
		}
		break;
		case 28:{
			imgMid.setImageResource(R.drawable.color_29);
		}
		break;
		case 29:{
			imgMid.setImageResource(R.drawable.color_30);
		}
		break;
		case 30:{
			imgMid.setImageResource(R.drawable.pattern_01);
		}
		break;
		case 31:{
			imgMid.setImageResource(R.drawable.pattern_02);
		}break;

		case 32:{
			imgMid.setImageResource(R.drawable.pattern_03);
		}
		break;
		case 33:{
			imgMid.setImageResource(R.drawable.pattern_04);
		}
		break;
		case 34:{
			imgMid.setImageResource(R.drawable.pattern_05);
		}
		break;
		case 35:{

			imgMid.setImageResource(R.drawable.pattern_06);
		}
		break;
		case 36:{
			imgMid.setImageResource(R.drawable.pattern_07);
		}
		break;
		case 37:{
			imgMid.setImageResource(R.drawable.pattern_08);
		}
		break;
		case 38:{
			imgMid.setImageResource(R.drawable.pattern_09);
		}
		break;
		case 39:{
			imgMid.setImageResource(R.drawable.pattern_10);
		}
		break;
		case 40:{
			imgMid.setImageResource(R.drawable.pattern_11);
		}
		break;
		case 41:{
			imgMid.setImageResource(R.drawable.pattern_12);
		}
		break;
		case 42:{
			imgMid.setImageResource(R.drawable.pattern_13);
		}
		break;
		case 43:{
			imgMid.setImageResource(R.drawable.pattern_14);
		}
		break;
		case 44:{
			imgMid.setImageResource(R.drawable.pattern_15);
		}
		break;
		case 45:{
			imgMid.setImageResource(R.drawable.pattern_16);
		}
		break;
		case 46:{
			imgMid.setImageResource(R.drawable.pattern_17);
		}
		break;
		case 47:{
			imgMid.setImageResource(R.drawable.pattern_18);
		}break;

		case 48:{
			imgMid.setImageResource(R.drawable.pattern_19);
		}
		break;
		case 49:{

			imgMid.setImageResource(R.drawable.pattern_20);
		}
		break;
		case 50:{
			imgMid.setImageResource(R.drawable.pattern_21);
		}
		break;
		case 51:{
			imgMid.setImageResource(R.drawable.pattern_22);
		}
		break;
		case 52:{
			imgMid.setImageResource(R.drawable.pattern_23);
		}
		break;
		case 53:{
			imgMid.setImageResource(R.drawable.pattern_24);
		}
		break;
		case 54:{
			imgMid.setImageResource(R.drawable.pattern_25);
		}
		break;
		case 55:{
			imgMid.setImageResource(R.drawable.pattern_26);
		}
		break;
		case 56:{
			imgMid.setImageResource(R.drawable.pattern_27);
		}
		break;

		case 57:{
			imgMid.setImageResource(R.drawable.pattern_28);
		}
		break;

		}


	}

	/**
	 * Region outlines built once in onCreate and kept for the activity's lifetime.
	 */
	private List<Point> l;
	private List<Point> l2;
	private List<Point> l3;

	/**
	 * Maps a swatch view id to a background drawable: p1 to p15 give color_16 to color_30, p16 to
	 * p43 give pattern_01 to pattern_28, and c1 to c15 give color_01 to color_15. Any other id
	 * leaves the background unchanged.
	 */
	public void ChoosePattern(View v){
		switch (v.getId()) {

		case R.id.p1:{
			imgMid.setImageResource(R.drawable.color_16);
		}
		break;
		case R.id.p2:{
			imgMid.setImageResource(R.drawable.color_17);
		}
		break;
		case R.id.p3:{
			imgMid.setImageResource(R.drawable.color_18);
		}
		break;
		case R.id.p4:{
			imgMid.setImageResource(R.drawable.color_19);
		}
		break;
		case R.id.p5:{
			imgMid.setImageResource(R.drawable.color_20);
		}
		break;
		case R.id.p6:{
			imgMid.setImageResource(R.drawable.color_21);
		}
		break;
		case R.id.p7:{
			imgMid.setImageResource(R.drawable.color_22);
		}
		break;
		case R.id.p8:{
			imgMid.setImageResource(R.drawable.color_23);
		}
		break;
		case R.id.p9:{
			imgMid.setImageResource(R.drawable.color_24);
		}
		break;
		case R.id.p10:{
			imgMid.setImageResource(R.drawable.color_25);
		}
		break;
		case R.id.p11:{
			imgMid.setImageResource(R.drawable.color_26);
		}
		break;

		case R.id.p12:{
			imgMid.setImageResource(R.drawable.color_27);
		}
		break;
		case R.id.p13:{
			imgMid.setImageResource(R.drawable.color_28);
		}
		break;
		case R.id.p14:{
			imgMid.setImageResource(R.drawable.color_29);
		}
		break;
		case R.id.p15:{
			imgMid.setImageResource(R.drawable.color_30);
		}
		break;

		case R.id.p16:{
			imgMid.setImageResource(R.drawable.pattern_01);
		}
		break;		
			
		case R.id.p17:{
			imgMid.setImageResource(R.drawable.pattern_02);
		}
		break;
		
		case R.id.p18:{
			imgMid.setImageResource(R.drawable.pattern_03);
		}
		break;
		case R.id.p19:{
			imgMid.setImageResource(R.drawable.pattern_04);
		}
		break;
		case R.id.p20:{
			imgMid.setImageResource(R.drawable.pattern_05);
		}
		break;
		
		
		case R.id.p21:{
			imgMid.setImageResource(R.drawable.pattern_06);
		}
		break;
		case R.id.p22:{
			imgMid.setImageResource(R.drawable.pattern_07);
		}
		break;
		case R.id.p23:{
			imgMid.setImageResource(R.drawable.pattern_08);
		}
		break;
		case R.id.p24:{
			imgMid.setImageResource(R.drawable.pattern_09);
		}
		break;
		case R.id.p25:{
			imgMid.setImageResource(R.drawable.pattern_10);
		}
		break;
		
		case R.id.p26:{
			imgMid.setImageResource(R.drawable.pattern_11);
		}
		break;
		case R.id.p27:{
			imgMid.setImageResource(R.drawable.pattern_12);
		}
		break;
		case R.id.p28:{
			imgMid.setImageResource(R.drawable.pattern_13);
		}
		break;
		case R.id.p29:{
			imgMid.setImageResource(R.drawable.pattern_14);
		}
		break;
		case R.id.p30:{
			imgMid.setImageResource(R.drawable.pattern_15);
		}
		break;	
		
		case R.id.p31:{
			imgMid.setImageResource(R.drawable.pattern_16);
		}
		break;
		case R.id.p32:{
			imgMid.setImageResource(R.drawable.pattern_17);
		}
		break;
		case R.id.p33:{
			imgMid.setImageResource(R.drawable.pattern_18);
		}
		break;
		case R.id.p34:{
			imgMid.setImageResource(R.drawable.pattern_19);
		}
		break;
		case R.id.p35:{
			imgMid.setImageResource(R.drawable.pattern_20);
		}
		break;
		
		case R.id.p36:{
			imgMid.setImageResource(R.drawable.pattern_21);
		}
		break;
		case R.id.p37:{
			imgMid.setImageResource(R.drawable.pattern_22);
		}
		break;
		case R.id.p38:{
			imgMid.setImageResource(R.drawable.pattern_23);
		}
		break;
		case R.id.p39:{
			imgMid.setImageResource(R.drawable.pattern_24);
		}
		break;
		case R.id.p40:{
			imgMid.setImageResource(R.drawable.pattern_25);
		}
		break;
		
		
		case R.id.p41:{
			imgMid.setImageResource(R.drawable.pattern_26);
		}
		break;
		case R.id.p42:{
			imgMid.setImageResource(R.drawable.pattern_27);
		}
		break;
		case R.id.p43:{
			imgMid.setImageResource(R.drawable.pattern_28);
		}
		break;

		case R.id.c1:{
			imgMid.setImageResource(R.drawable.color_01);
		}
		break;
		
		case R.id.c2:{
			imgMid.setImageResource(R.drawable.color_02);
		}
		break;
		case R.id.c3:{
			imgMid.setImageResource(R.drawable.color_03);
		}
		break;
		case R.id.c4:{
			imgMid.setImageResource(R.drawable.color_04);
		}
		break;
		case R.id.c5:{
			imgMid.setImageResource(R.drawable.color_05);
		}
		break;
		case R.id.c6:{
			imgMid.setImageResource(R.drawable.color_06);
		}break;
		case R.id.c7:{
			imgMid.setImageResource(R.drawable.color_07);
		}
		break;
		case R.id.c8:{
			imgMid.setImageResource(R.drawable.color_08);
		}
		break;
		case R.id.c9:{
			imgMid.setImageResource(R.drawable.color_09);
		}
		break;
		case R.id.c10:{
			imgMid.setImageResource(R.drawable.color_10);
		}
		break;
		case R.id.c11:{
			imgMid.setImageResource(R.drawable.color_11);
		}
		break;

		case R.id.c12:{
			imgMid.setImageResource(R.drawable.color_12);
		}
		break;
		case R.id.c13:{
			imgMid.setImageResource(R.drawable.color_13);
		}
		break;
		case R.id.c14:{
			imgMid.setImageResource(R.drawable.color_14);
		}
		break;
		case R.id.c15:{
			imgMid.setImageResource(R.drawable.color_15);
		}
		break;


		}

	}



	@Override
	public void onClick(View v) {
		// Handles the buttons registered in onCreate. Several cases first enable the SandboxView
		// in one region and disable it in the other two.
		switch (v.getId()) {
		case R.id.save:{			
			// Enables only region 3's view and plays the scale1 animation on f3.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			Animation anim = AnimationUtils.loadAnimation(StyleThree01_14.this, R.anim.scale1);			
			f3.startAnimation(anim);

		}
		break;
		// The style and frame panels act as a pair: showing one hides the other, and each close
		// case hides only its own panel.
		case R.id.txt_close_pattern:{
			layoutStyle.setVisibility(View.GONE);
		}
		break;
		case R.id.txt_style:{
			layoutStyle.setVisibility(View.VISIBLE);
			layoutFrame.setVisibility(View.GONE);
		}
		break;
		case R.id.txt_frame:{
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
		}
		break;
		case R.id.txt_close_layout:{
			layoutFrame.setVisibility(View.GONE);
		}
		break;
		// Enables only slot 1's view and records slot 1, so the later crop result lands in f1. The
		// aspect and output extras ride along with the gallery pick, whose result comes back with
		// REQUEST_CODE_GALLERY.
		case R.id.add_photo_1:{		
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 =1;
			
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);

		}
		break;
		case R.id.add_photo_2:{
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			isPhoto1 =2;
			
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);

		}
		break;
		case R.id.txt_add_photo3:{
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			isPhoto1 =3;
			
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);

		}
		break;
		// Selects region 1 without picking a new photo: enables only its view and animates f1 with
		// scale1.
		case R.id.photo_1:{
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(StyleThree01_14.this, R.anim.scale1);			
			f1.startAnimation(anim);

		}
		break;
		case R.id.photo2:{
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			Animation anim = AnimationUtils.loadAnimation(StyleThree01_14.this, R.anim.scale1);			
			f2.startAnimation(anim);

		}
		break;

		case R.id.txt_mix_style_three:{
			// 58 matches the 58 cases in Mix.
			Mix(58, 47);
		}
		break;
		case R.id.share:{				
			// Renders the whole collage (background plus three regions) into one bitmap on the UI
			// thread; the file write is left to SaveThread, which shares the result because of
			// true.
			Bitmap b = getBitmapFromView(lsave);
		
			SaveThread s = new SaveThread(b, true);
			s.execute();
	

		}
		break;

		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here before super.onActivityResult is called.
		if (resultCode != RESULT_OK) {

			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY: {

			try {
				// Copies the picked content Uri into mFileTemp so the crop activity can work on a
				// file path. Streams are closed only when the copy succeeds.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				// Crop starts only after a full copy; any exception is logged and no crop is
				// started.
				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		}
		case REQUEST_CODE_TAKE_PICTURE: {

			// Goes straight to crop using whatever the temp file holds.
			startCropImage();
			break;
		}
		case REQUEST_CODE_CROP_IMAGE: {

			// A null path ends handling without calling super. Otherwise the bitmap is decoded
			// from mFileTemp, and the path's value is only checked for null.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}

			// isPhoto1, set by the last add-photo click, picks the slot. The new SandboxView
			// replaces the region's only child, so later getChildAt(0) calls reach the new view.
			if(isPhoto1==1){
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView sbv = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(sbv);
				
			}else if(isPhoto1==2){
			
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());						
				SandboxView sbv = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(sbv);				

			}else if(isPhoto1==3){
				
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView sbv = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(sbv);
				
			}	

			

			break;
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the temp file to the crop activity with scaling on and a 3:4 aspect; its result comes
	 * back with REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(StyleThree01_14.this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; a short read writes only bytesRead bytes.
	 * Neither stream is closed here, so the caller owns them.
	 */
	public final static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	/**
	 * Runs on SaveThread's worker thread. Returns the saved file's path, or an empty string on any
	 * exception, which onPostExecute treats as a failed save.
	 */
	public String savePhoto(Bitmap bmp)
	{
		// mkdir returns false when the ViMag folder already exists; the result is ignored, so the
		// write goes ahead either way.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(),"ViMag");
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder,date.toString()+".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			// JPEG at quality 100. The stream is flushed and closed before the scan so the media
			// scanner reads a complete file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Pads single digits to two characters: 7 gives "07", 45 gives "45"; a four-digit year passes
	 * through unchanged.
	 */
	public String fromInt(int val)
	{
		return val < 10 ? "0" + val : String.valueOf(val);
	}
	/**
	 * Kept in a field so the anonymous client's callbacks can reach the connection; each scanPhoto
	 * call replaces it.
	 */
	MediaScannerConnection msConn;
	/**
	 * Connection is asynchronous: connect triggers onMediaScannerConnected, which starts the scan,
	 * and onScanCompleted disconnects.
	 */
	public void scanPhoto(final String imageFileName)
	{
		msConn = new MediaScannerConnection(StyleThree01_14.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
	 * Saving dialog shared between SaveThread's constructor, which shows it, and onPostExecute,
	 * which dismisses it.
	 */
	ProgressDialog savingProcessing;
	/**
	 * Saves a rendered bitmap off the UI thread, then on the UI thread either shows a toast or,
	 * when share is true and the save worked, opens a share chooser.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void>
	{
		Bitmap bitmap;
		private boolean share;
		private String linkSave="";
		/**
		 * The constructor builds and shows a dialog, so it has to run on the UI thread, before
		 * execute is called.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_14.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}
		/**
		 * Runs on a background thread; linkSave stays "" if savePhoto fails.
		 */
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);	
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty path (a failed save) or share=false shows a toast that tells which, and does
			// not share. Otherwise the saved file is sent through a chooser.
			if(linkSave.equals("") || !share)
				Toast.makeText(StyleThree01_14.this, linkSave.equals("") ? "Photo could not be saved"
						: "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
			else
			{
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
						"Subject Here");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
						"Here is the share content body");
				Uri screenshotUri = Uri.fromFile(new File(linkSave));
				shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(shareIntent,"Share via"));
			}
		}
	}
	/**
	 * The view must already be laid out: a zero width or height makes createBitmap throw.
	 * ARGB_8888 uses 4 bytes per pixel, so a 1080x1080 collage takes 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null) 
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
}
