/*
 * Builds a square photo collage: three clipped regions hold photos, with an overlay image on top
 * that can be switched to one of 58 colour or pattern drawables, either chosen by view id or
 * picked at random. A photo is added in three steps: the gallery picker returns content, the
 * content is copied into one shared temp file, and that file is cropped to 3:4 before being
 * decoded into the frame chosen earlier through isPhoto1. The field isPhoto1 is the only link
 * between the click that starts a pick and the later crop result, so it must be set before the
 * picker is launched. Saving and sharing draw the collage root into a bitmap on the UI thread.
 * SaveThread then writes it as a JPEG in the background, asks the media scanner to index it, and
 * on the UI thread either opens a share chooser or shows a toast.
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

public class StyleThree01_54 extends Activity implements View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
	 * picked image, a camera result and a finished crop apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Only one temp file exists, so each new pick overwrites the previous picked or cropped image.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private FrameLayout frameOne;
	private FrameLayout frameTwo;
	private FrameLayout frameThree;
	/**
	 * One thirty-eighth of the collage width, for example 1080 / 38 = 28 px; the only use here is
	 * multiplied by 0 for frameTwo.
	 */
	private int iStroke;
	private Bitmap bPhoto1;
	private Bitmap bPhoto2;
	private Bitmap bPhoto3;
	ProgressDialog savingProcessing;
	MediaScannerConnection msConn;
	private TextView txtMix;
	private View vPhoto1;
	private View vPhoto2;
	private View vPhoto3;

	private TextView addPhoto1;
	private TextView addPhoto2;
	private TextView picOne;
	private TextView picTwo;

	private TextView txtCloseStyle;
	private TextView txtShowStyle;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private ImageView imgFrame;
	private ImageView imgMid;

	private int heights;
	private int widths;

	/**
	 * Corner lists in pixels of lsave's coordinate space, handed to each CustomLayout as its
	 * region.
	 */
	private List<Point> pointsOne;
	private List<Point> pointsTwo;
	private List<Point> pointsThree;

	private int height, width;
	private FrameLayout lsave;
	/**
	 * Target frame for the next crop result: 1 is frameOne, 2 is frameTwo, 3 is frameThree; any
	 * other value discards the crop.
	 */
	private int isPhoto1 = 1;
	private File mFileTemp;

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
		txtMix=(TextView)findViewById(R.id.txt_mix_style_three);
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

		// The cast requires lsave's parent to be a LinearLayout, or a ClassCastException is thrown
		// here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both sides equal the screen width, so the collage is square; for a 1080 px wide screen
		// it is 1080 x 1080 and iStroke is 28.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		params.width = widths;
		params.height = heights;

		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// The temp file goes to external storage when it is mounted; otherwise it goes to
		// app-private storage so picking still works.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// typeface type font
		Typeface face = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(face);
		addPhoto2.setTypeface(face);
		picOne.setTypeface(face);
		picTwo.setTypeface(face);
		txtCloseStyle.setTypeface(face);
		txtShowStyle.setTypeface(face);
		txtMix.setTypeface(face);

		

		// Left region spans 0 to 72% of the width at full height; at 1080 px its corners are
		// (0,0), (777,0), (777,1080), (0,1080), because 1080 * 0.72 = 777.6 truncates to 777.
		pointsOne = new ArrayList<Point>();
		pointsOne.add(new Point((int) (widths * 0.00f), (int) (heights * 0.00f)));
		pointsOne.add(new Point((int) (widths * 0.72f), (int) (heights * 0.00f)));
		pointsOne.add(new Point((int) (widths * 0.72f), (int) (heights * 1.00f)));
		pointsOne.add(new Point((int) (widths * 0.00f), (int) (heights * 1.00f)));
		// init view
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);

		frameOne = new CustomLayout(this, pointsOne, Color.WHITE, 0);
		frameOne.addView(vPhoto1);

		// init photo two
		pointsTwo = new ArrayList<Point>();

		// Right region starts at the same truncated x = 777 as pointsOne ends and runs to the full
		// width, so the two regions share an edge with no gap.
		pointsTwo.add(new Point((int) (widths * 0.72f), (int) (heights * 0.00f)));
		pointsTwo.add(new Point((int) (widths * 1.00f), (int) (heights * 0.00f)));
		pointsTwo.add(new Point((int) (widths * 1.00f), (int) (heights * 1.00f)));
		pointsTwo.add(new Point((int) (widths * 0.72f), (int) (heights * 1.00f)));

		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);

		// The stroke argument evaluates to (int) (28 * 0f) = 0, the same as the other two frames.
		frameTwo = new CustomLayout(this, pointsTwo, Color.WHITE,
				(int) (iStroke * 0f));
		frameTwo.addView(vPhoto2);

		// init photo three

		pointsThree = new ArrayList<Point>();
		// Only one point is given here, at 1080 px (21, 550), from 21.6 and 550.8 truncated.
		pointsThree.add(new Point((int) (widths * 0.02), (int) (heights*0.51f)));

		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);

		frameThree = new CustomLayout(this, pointsThree, Color.WHITE, 0);
		frameThree.addView(vPhoto3);

	
		imgMid.setImageResource(R.drawable.style07);
		// end init
		// save card
		lsave.removeAllViews();

		// A FrameLayout draws children in the order they were added, so imgMid, added last, lies
		// over all three photo frames.
		lsave.addView(frameOne);
		lsave.addView(frameTwo);
		lsave.addView(frameThree);
		lsave.addView(imgMid);
	}

	/**
	 * Picks i uniformly from 0 to PatternCount - 1: 0 to 29 map to color_01 to color_30, and 30 to
	 * 57 map to pattern_01 to pattern_28, while 58 and above change nothing. For example,
	 * Math.random() = 0.5 with PatternCount 58 gives 29, which is color_30. colorIndex is only
	 * logged.
	 */
	public void Mix(int PatternCount, int ColorCount) {
		int i = (int) (Math.random() * PatternCount);
		int colorIndex = (int) (Math.random() * ColorCount);

		Log.d("MIX", i + " " + colorIndex);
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
		default:
			break;
		}
	}

	/**
	 * Maps a tapped view id to the same 58 drawables that Mix uses: c1 to c15 give color_01 to
	 * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
	 * Unknown ids leave the overlay unchanged.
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
	public void onClick(View v) {
		// getChildAt(0) below assumes every frame holds a child; onCreate adds one to each, and
		// the crop branch replaces it with exactly one.
		switch (v.getId()) {
		case R.id.add_photo_1:
			// Only the frame that will receive the picked photo keeps its view enabled.
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			// Set before launching the picker so that the REQUEST_CODE_CROP_IMAGE branch later
			// decodes into frameOne.
			isPhoto1 = 1;
			Intent intenter = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			// Crop hints on a pick intent take effect only if the picking app reads them; the 3:4
			// crop itself is enforced by startCropImage.
			intenter.putExtra("aspectX", 3);
			intenter.putExtra("aspectY", 4);
			intenter.putExtra("outputX", 1200);
			intenter.putExtra("outputY", 1800);
			startActivityForResult(intenter, REQUEST_CODE_GALLERY);

			break;
		case R.id.add_photo_2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			isPhoto1 = 2;
			Intent intenter2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intenter2.putExtra("aspectX", 3);
			intenter2.putExtra("aspectY", 4);
			intenter2.putExtra("outputX", 1200);
			intenter2.putExtra("outputY", 1800);
			startActivityForResult(intenter2, REQUEST_CODE_GALLERY);

			break;
		case R.id.txt_add_photo3:
			// Opens whatever URI the app_add string holds; if no installed app handles it,
			// startActivity throws ActivityNotFoundException.
			Intent goProgressApp = new Intent(Intent.ACTION_VIEW);
			goProgressApp.setData(Uri.parse(getString(R.string.app_add)));
			startActivity(goProgressApp);

			break;
		case R.id.photo_1:
			frameOne.getChildAt(0).setEnabled(true);
			frameTwo.getChildAt(0).setEnabled(false);
			frameThree.getChildAt(0).setEnabled(false);
			// Plays scale1 on the newly enabled frame, which shows which photo is now active.
			Animation myFadeInplease = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameOne.startAnimation(myFadeInplease);
			break;
		case R.id.photo2:
			frameOne.getChildAt(0).setEnabled(false);
			frameTwo.getChildAt(0).setEnabled(true);
			frameThree.getChildAt(0).setEnabled(false);
			Animation myFadeInplease2 = AnimationUtils.loadAnimation(this,
					R.anim.scale1);
			frameTwo.startAnimation(myFadeInplease2);
			break;
		// The second SaveThread argument decides the ending: false shows a toast, true opens a
		// share chooser once the file is written.
		case R.id.save:
			// Drawing happens here on the UI thread; only the file write is moved to the
			// background.
			Bitmap bm = getBitmapFromView(lsave);
			new SaveThread(bm,false).execute();
			break;
		case R.id.share:
			Bitmap bm1 = getBitmapFromView(lsave);
			new SaveThread(bm1,true).execute();
			break;
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		// This id also snapshots and shares the collage rather than changing panel visibility.
		case R.id.txt_style:
			Bitmap bm2 = getBitmapFromView(lsave);
			new SaveThread(bm2,true).execute();
			break;
		case R.id.txt_close_pattern:

			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_layout:

			layoutFrame.setVisibility(View.GONE);
			break;
		// Same path as save: snapshot, write, then toast.
		case R.id.txt_mix_style_three:
			Bitmap bm3 = getBitmapFromView(lsave);
			new SaveThread(bm3,false).execute();
			break;
		default:

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here without calling super.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// The picked content is copied to mFileTemp because CropImage is given a file
				// path, not a content URI. Any failure, including a null data intent, is logged,
				// and then no crop starts.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				startCropImage();

			} catch (Exception e) {

				Log.e("<>", "Error while creating temp file", e);
			}

			break;
		// Crops whatever mFileTemp currently holds.
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			// The returned path only confirms that the crop finished; the bitmap is read from
			// mFileTemp, the same path given to CropImage.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				// The local shadows the field, so the field vPhoto1 keeps pointing at the view
				// created in onCreate.
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
				// Clearing before adding keeps exactly one child per frame, which onClick's
				// getChildAt(0) relies on.
				frameOne.removeAllViews();
				frameOne.addView(vPhoto1);

			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				frameTwo.removeAllViews();
				frameTwo.addView(vPhoto2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				frameThree.removeAllViews();
				frameThree.addView(vPhoto3);
			}

			break;
		}

		// Reached for every result code that is OK, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the temp file path to CropImage with scaling on and a fixed 3:4 ratio; the result
	 * comes back as REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1 KB chunks until read returns -1, writing only the bytes actually read, for
	 * example 1024, 1024 and then 452 for a 2500-byte source. It closes neither stream; the caller
	 * owns both.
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
	 * Runs on SaveThread's background thread. It returns the saved file's path, or the empty
	 * string on any failure; the empty string is the value onPostExecute tests for.
	 */
	public String savePhoto(Bitmap photo) {
		// create app directory
		File dir = new File(Environment.getExternalStorageDirectory(), "ViMag");
		// The result is ignored: an existing folder is fine, and a folder that cannot be created
		// makes FileOutputStream throw, which gives "".
		dir.mkdir();
		Calendar c = Calendar.getInstance();
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		StringBuilder builder = new StringBuilder(fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DATE))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND)));
		File uri = new File(dir, builder.toString() + ".jpg");

		try {
			OutputStream output = new FileOutputStream(uri);
			// Quality 100 is the highest JPEG setting; flush and close must finish before the scan
			// so that the scanner sees the whole file.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();
			output.close();
			scanPhoto(uri.toString());

			return uri.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
			return "";
		}
	}

	/**
	 * Pads single digits to two characters, so 7 becomes "07" and 12 stays "12"; the Calendar
	 * fields passed in are never negative.
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The scan is asynchronous: scanFile can only be called after onMediaScannerConnected, and the
	 * connection is closed in onScanCompleted. A null MIME type lets the scanner infer it from the
	 * .jpg extension.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(StyleThree01_54.this,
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
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * The view must already be laid out with a nonzero width and height, or createBitmap throws
	 * IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1080 collage takes
	 * 4,665,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		// With no background drawable, the new bitmap stays fully transparent behind the view's
		// content.
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}
	
	
	/**
	 * AsyncTask that writes one snapshot. The constructor runs on the calling UI thread and shows
	 * the progress dialog, doInBackground writes the file, and onPostExecute returns to the UI
	 * thread. The dialog lives in the outer field savingProcessing, so each new task replaces it
	 * there.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
	    private String linkSave = "";
	    private boolean share;
	    Bitmap bitmap=null;
	    public SaveThread(Bitmap bm,boolean s){
	    	bitmap=bm;
	    	share=s;
	    	savingProcessing = new ProgressDialog(
	    			StyleThree01_54.this);
	    	savingProcessing.setMessage("Saving..");
	    	savingProcessing.show();
	    	
	    }
	    @Override
	      protected Void doInBackground(Void... params) {
	    	// savePhoto returns "" on failure, so linkSave never becomes null.
	    	linkSave=savePhoto(bitmap);

	        return null;

	      }

	      @Override
	      protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        
	        savingProcessing.dismiss();
			
			// The chooser opens only when sharing was requested and the file was written. Every
			// other case ends in a toast: a failed save, whether or not it was meant to be shared,
			// or a successful save that was not meant to be shared.
			if(!linkSave.equals("")&&share){
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
			share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
			share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(linkSave)));
			startActivity(Intent.createChooser(share, "Share via"));}else{
				 Toast.makeText(StyleThree01_54.this,
							linkSave.equals("") ? "Photo could not be saved"
									: "Photo is saved to ViMag folder"
							, Toast.LENGTH_LONG).show();
			}
	      }

		
	    }
}
