/*
 * Builds a square collage screen with two photo slots split at 68% of the width, a third slot, and
 * an overlay image drawn above them; the overlay can be swapped for one of 58 colour and pattern
 * drawables, either picked by id or at random. Tapping an add-photo label records the target slot
 * in isPhoto1. The gallery result is then copied into mFileTemp, cropped to 3:4, decoded from that
 * same file and placed into the chosen slot. Save and share actions render the root layout to a
 * bitmap, write it as a JPEG on a background task, and then show a toast or open a share chooser.
 * The temp file, the slot index and the progress dialog are activity fields shared across these
 * callbacks.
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
 * Acts as its own click listener, and onClick dispatches on the view id, so a view registered with
 * setOnClickListener(this) does nothing unless onClick has a case for its id.
 */
public class StyleThree01_55 extends Activity implements View.OnClickListener {

	/**
	 * Set by scanPhoto before connect, because the connection callbacks read this field to scan
	 * and then disconnect.
	 */
	MediaScannerConnection msConn;
	private RelativeLayout layoutFrame, layoutStyle;
	private Bitmap bPhoto1, bPhoto2,bPhoto3;
	/**
	 * Corner points, in pixels of the root layout, each list handed to a CustomLayout that holds
	 * one SandboxView.
	 */
	private List<Point> photoOnePoints, photoTwoPoints, photoThreePoints;
	private FrameLayout photoFrame1, photoFrame2,photoFrame3, lsave;
	private View  vPhoto1, vPhoto2,vPhoto3 ;
	private ImageView imgFrame, imgMid;
	private TextView picOne,picTwo, addPhoto1, addPhoto2,
			 txtCloseStyle, txtShowStyle,txtMix;
	/**
	 * heights and widths size the collage root; iStroke is widths / 38, so a 1080-pixel-wide
	 * screen gives 28.
	 */
	private int heights, widths, iStroke;

	/**
	 * One file reused by the gallery copy, the crop screen and the final decode; each new import
	 * overwrites it.
	 */
	private File mFileTemp;
	private int width, height;
    /**
     * Slot that the next cropped photo goes into: the add-photo buttons set 1 or 2, and
     * onActivityResult also handles 3.
     */
    private int isPhoto1=1;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Request codes that onActivityResult switches on to tell the gallery, picture and crop
	 * results apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Created by each SaveThread and dismissed in its onPostExecute.
	 */
	ProgressDialog savingProcessing;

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
		
		// Screen size in pixels; only the width is used to size the collage.
		DisplayMetrics dis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dis);
		this.height = dis.heightPixels;
		this.width = dis.widthPixels;
		
		// The cast requires the root's parent to be a LinearLayout; changing the parent type in
		// the layout makes this line throw ClassCastException.
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both factors reduce to the full screen width, so the collage is a square, e.g. 1080 x
		// 1080 on a 1080-pixel-wide screen.
		heights = width * 12 / 12;
		widths = width * 5 / 5;
		iStroke = widths / 38;
		ll.width = widths;
		ll.height = heights;

		
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// The temp file goes on external storage only when it is mounted, otherwise in the app's
		// private files directory.
		final String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		}

		else {
			mFileTemp = new File(this.getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Loads font.ttf from assets once and applies it to the labels below.
		Typeface mt = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(mt);
		addPhoto2.setTypeface(mt);
		picOne.setTypeface(mt);
		picTwo.setTypeface(mt);
		txtCloseStyle.setTypeface(mt);
		txtShowStyle.setTypeface(mt);
		txtMix.setTypeface(mt);

		// Left slot: a rectangle from x 0 to 68% of widths over the full height, listed clockwise
		// from top-left; on a 1080 square the right edge is (int)(1080 * 0.68f) = 734.
		photoOnePoints = new ArrayList<Point>();
		photoOnePoints.add(new Point((int) (widths * 0), (int) (heights * 0)));
		photoOnePoints.add(new Point((int) (widths * 0.68f),
				(int) (heights * 0)));
		photoOnePoints.add(new Point((int) (widths * 0.68f),
				(int) (heights * 1)));
		photoOnePoints.add(new Point((int) (widths * 0), (int) (heights * 1)));

		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);

		// Each slot is a SandboxView holding a bitmap, wrapped in a CustomLayout that receives the
		// slot's points, white as its colour and a stroke of 0.
		vPhoto1 = new SandboxView(this, bPhoto1);
		photoFrame1 = new CustomLayout(this, photoOnePoints, Color.WHITE,
				0);
		photoFrame1.addView(vPhoto1);

		// The right slot starts at the same 734 edge as the left slot, so the two meet without a
		// gap and together span the full width.
		photoTwoPoints = new ArrayList<Point>();
		photoTwoPoints.add(new Point((int) (widths * 0.68f),
				(int) (heights * 0)));
		photoTwoPoints.add(new Point((int) (widths * 1), (int) (heights * 0)));
		photoTwoPoints.add(new Point((int) (widths * 1), (int) (heights * 1)));
		photoTwoPoints.add(new Point((int) (widths * 0.68f),
				(int) (heights * 1)));


		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		photoFrame2 = new CustomLayout(this, photoTwoPoints, Color.WHITE,
				(int) (iStroke * 0));
		photoFrame2.addView(vPhoto2);
		
		
		// The third slot gets a single point at 2% of widths and 51% of heights, e.g. (21, 550) on
		// a 1080 square.
		photoThreePoints = new ArrayList<Point>();
		photoThreePoints.add(new Point((int) (widths*0.02), (int) (heights * 0.51f)));
		
		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		photoFrame3 = new CustomLayout(this, photoThreePoints, Color.WHITE,
				0);
		photoFrame3.addView(vPhoto3);
		// Default overlay shown before any colour or pattern is picked.
		imgMid.setImageResource(R.drawable.style08);
		// Clears whatever the XML placed in the root and re-adds the views in order; FrameLayout
		// draws later children on top, so imgMid is drawn over all three photos.
		lsave.removeAllViews();
		lsave.addView(photoFrame1);
		lsave.addView(photoFrame2);
		lsave.addView(photoFrame3);
		lsave.addView(imgMid);
	}

	/**
	 * Sets the overlay to a random drawable. p is uniform in 0..m-1 and indexes the same 58-entry
	 * list as ChoosePattern: color_01..color_30 at 0..29 and pattern_01..pattern_28 at 30..57.
	 * With m = 58 and Math.random() = 0.5, p = 29 and color_30 is shown. A p above 57 matches no
	 * case and leaves the overlay unchanged.
	 */
	public void Mix(int m, int n) {
		int p = (int) (Math.random() * m);
		int p1 = (int) (Math.random() * n);
		Log.d("MIX", p + " " + p1);
		switch (p) {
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
	 * Maps a swatch view id to an overlay drawable: c1..c15 give color_01..color_15, p1..p15 give
	 * color_16..color_30, and p16..p43 give pattern_01..pattern_28. An id not listed leaves the
	 * overlay unchanged.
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

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        // Enables only slot 1's view and disables the others, then plays the scale1 animation on
        // its frame to mark it as the active slot.
        case R.id.photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation m1=AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame1.startAnimation(m1);
			
			break;
		case R.id.photo2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			Animation m2=AnimationUtils.loadAnimation(this, R.anim.scale1);
			photoFrame2.startAnimation(m2);
			break;
		// Records slot 1 as the target before leaving for the gallery, because onActivityResult
		// reads isPhoto1 only after the crop returns. The extras ask for a 3:4 shape and 1200 x
		// 1800 output.
		case R.id.add_photo_1:
			photoFrame1.getChildAt(0).setEnabled(true);
			photoFrame2.getChildAt(0).setEnabled(false);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1=1;
			Intent intent_pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent_pick.putExtra("aspectX", 3);
			intent_pick.putExtra("aspectY", 4);
			intent_pick.putExtra("outputX", 1200);
			intent_pick.putExtra("outputY", 1800);
			startActivityForResult(intent_pick, REQUEST_CODE_GALLERY);
			break;
		// Same flow as add_photo_1, aimed at slot 2.
		case R.id.add_photo_2:
			photoFrame1.getChildAt(0).setEnabled(false);
			photoFrame2.getChildAt(0).setEnabled(true);
			photoFrame3.getChildAt(0).setEnabled(false);
			isPhoto1=2;
			Intent intent_pick1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

			intent_pick1.putExtra("aspectX", 3);
			intent_pick1.putExtra("aspectY", 4);
			intent_pick1.putExtra("outputX", 1200);
			intent_pick1.putExtra("outputY", 1800);
			startActivityForResult(intent_pick1, REQUEST_CODE_GALLERY);
			break;
		// Shows the frame panel and hides the style panel.
		case R.id.txt_frame:
			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
			
		// Opens the URI held in the app_add string resource with an external viewer.
		case R.id.txt_add_photo3:
			Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.app_add)));
            startActivity(intent);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		// Renders the root layout on the UI thread and hands it to SaveThread. The second argument
		// picks a share chooser (true) or just a toast (false).
		case R.id.save:
			Bitmap bitmap_save = getBitmapFromView(lsave);
			SaveThread thread_save = new SaveThread(bitmap_save, false);
			thread_save.execute();
			break;
		case R.id.share:
			Bitmap bitmap_share = getBitmapFromView(lsave);
			SaveThread thread = new SaveThread(bitmap_share, true);
			thread.execute();
			break;
		// txt_style renders and shares, while txt_mix_style_three renders and only saves.
		case R.id.txt_style:
			Bitmap bitmap_style = getBitmapFromView(lsave);
			SaveThread thread_style = new SaveThread(bitmap_style, true);
			thread_style.execute();
			break;
		case R.id.txt_mix_style_three:
			Bitmap bitmap_mix = getBitmapFromView(lsave);
			SaveThread thread_mix = new SaveThread(bitmap_mix, false);
			thread_mix.execute();
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed result returns before the switch and before super is called.
		if (resultCode != RESULT_OK) {

			return;
		}
		InputStream inputStream;
		FileOutputStream fileOutputStream;
		switch (requestCode) {

		case REQUEST_CODE_GALLERY:

			try {

				// Copies the picked image into mFileTemp so the crop screen can work on a plain
				// file path. The crop starts only if the copy and both closes succeed; otherwise
				// the error is logged and nothing else happens.
				inputStream = getContentResolver().openInputStream(
						data.getData());
				fileOutputStream = new FileOutputStream(mFileTemp);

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

		// Starts the crop on mFileTemp as it stands, with no copy step.
		case REQUEST_CODE_TAKE_PICTURE:

			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// A result without IMAGE_PATH is ignored. Otherwise the photo is decoded from
			// mFileTemp, the path given to the crop screen, rather than from the returned string.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);

			if (path == null) {

				return;
			}
			// The new SandboxView replaces the slot's only child, so onClick's getChildAt(0)
			// reaches the new view afterwards. Any other isPhoto1 value leaves every slot
			// unchanged.
			if (isPhoto1 == 1) {

				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);

				photoFrame1.removeAllViews();
				photoFrame1.addView(vPhoto1);
			}
			else if (isPhoto1 == 2)
			{
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
				photoFrame2.removeAllViews();
				photoFrame2.addView(vPhoto2);
			}
			else if (isPhoto1 == 3)
			{
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
				photoFrame3.removeAllViews();
				photoFrame3.addView(vPhoto3);
			}

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches CropImage on mFileTemp with scaling on and a 3:4 aspect; the result comes back
	 * through REQUEST_CODE_CROP_IMAGE.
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
	 * Copies in 1 KB chunks until read returns -1, writing only the bytesRead bytes each read
	 * filled. Neither stream is closed here, so callers close both.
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
	 * Writes the bitmap as a JPEG at quality 100 into a ViMag folder at the external storage root
	 * and returns the file path. Any exception returns "", which SaveThread reads as failure.
	 * mkdir's result is not checked, so an existing folder is fine; if the folder is missing,
	 * opening the FileOutputStream throws and "" is returned.
	 */
	public String savePhoto(Bitmap pic) {
		File dirImages = new File(Environment.getExternalStorageDirectory(),
				"ViMag");
		dirImages.mkdir();
		Calendar cal = Calendar.getInstance();
		StringBuilder fileName = new StringBuilder("");
		// The name joins month, day, year, hour, minute and second, each zero-padded to two
		// digits (the year has four), so different times give different names. Calendar.MONTH is
		// zero-based. Two saves in the same second get the same name, and the later one replaces
		// the earlier file.
		fileName.append(fromInt(cal.get(Calendar.MONTH)));
		fileName.append(fromInt(cal.get(Calendar.DATE)));
		fileName.append(fromInt(cal.get(Calendar.YEAR)));
		fileName.append(fromInt(cal.get(Calendar.HOUR_OF_DAY)));
		fileName.append(fromInt(cal.get(Calendar.MINUTE)));
		fileName.append(fromInt(cal.get(Calendar.SECOND)));
		File myPath = new File(dirImages, fileName.toString() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(myPath);
			pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// Hands the written file to the media scanner so it appears in gallery apps.
			scanPhoto(myPath.toString());

			return myPath.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return "";

		}

	}

	/**
	 * Left-pads values below 10 with one zero, e.g. 7 becomes "07", while 45 is returned as "45".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Connects to the media scanner, asks for a scan of the file with no MIME type once connected,
	 * and disconnects when the scan completes. The field is set before connect because both
	 * callbacks read msConn.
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
	 * Renders the view into a new ARGB_8888 bitmap of its current size, background first and then
	 * content. The view must already be laid out, since a width or height of 0 makes createBitmap
	 * throw IllegalArgumentException.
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
			// does not have background drawable, then draw a transparent
			// background on the canvas
			canvas.drawColor(Color.TRANSPARENT);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

	/**
	 * Saves the given bitmap off the UI thread and reports the result back on it. The constructor
	 * runs on the caller's thread, shows a progress dialog and stores it in the activity field
	 * savingProcessing, which onPostExecute dismisses.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		private boolean share;
		Bitmap bitmap;
		private String linkSave = "";

		public SaveThread(Bitmap bitmap, boolean share) {
			super();
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(StyleThree01_55.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
			
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs on a background thread; the path is kept in linkSave for onPostExecute, which
			// runs after this returns.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty path shows a failure toast, and a save-only request shows the saved toast.
			// The share chooser opens only when a non-empty path is present and sharing was requested.
			if (linkSave.equals("")) {
				Toast.makeText(StyleThree01_55.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			} else if (!share) {
				Toast.makeText(StyleThree01_55.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				// Shares the saved JPEG as a file URI, with placeholder subject and body text.
				Intent mShareIntent = new Intent(Intent.ACTION_SEND);
				mShareIntent.setType("image/*");
				mShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				mShareIntent
						.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
				mShareIntent
						.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
				StyleThree01_55.this.startActivity(Intent.createChooser(mShareIntent,
						"Share via"));
			}
		}
	}
}
