/*
 * Runs a collage editor screen that places three photos under a frame image, lets the user replace
 * each photo with a gallery picture cropped to 3:4, restyle the overlay, add a caption, and save
 * or share the result as a JPEG. onCreate reads the frame number from the starting intent, sizes
 * the collage from the screen width, fills one outline point list per photo slot for that frame,
 * and stacks three CustomLayout slots, the overlay ImageView and a caption TextView inside lsave.
 * A photo pick goes from onClick to the gallery; onActivityResult copies the picture into
 * mFileTemp and opens CropImage, and the crop result is decoded into the slot named by isPhoto1.
 * Saving draws lsave into a bitmap on the UI thread, writes it in SaveThread's background step
 * through savePhoto and scanPhoto, and then opens MenuSave.
 */
package com.cs.woodframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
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
 * The activity is its own click listener: onCreate registers it on each button it wires, and
 * onClick dispatches on the clicked view's id. The three photo slots, their bitmaps and the
 * pending-slot index are shared by onClick, onActivityResult and the save path, all of which run
 * on the UI thread except the file write.
 */
public class MagThree01_01 extends Activity implements View.OnClickListener {
	/**
	 * Bottom control bar; onCreate sets its weight sum to 60 for the frames whose third outline is
	 * a single point, in the same step that hides layout3.
	 */
	private LinearLayout blayout;
	/**
	 * Request codes tell onActivityResult which screen answered: the gallery picker, a camera
	 * picture, or CropImage. The values only need to differ from one another.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	/**
	 * Connection held by scanPhoto; both callbacks of its client reach the connection through this
	 * field, so it is assigned before connect starts the binding.
	 */
	MediaScannerConnection msConn;
	/**
	 * File name for the working copy of a picked photo. Every pick writes over the same file, and
	 * the crop result for a slot is decoded from it.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Caption placed above everything else in lsave; the text dialog in onClick edits it, and it
	 * is part of the saved image.
	 */
	TextView textOverlay;
	/**
	 * Collage size in pixels, derived from the screen width in onCreate; every outline point is a
	 * fraction of these two values.
	 */
	private int widths, heights;
	/**
	 * Progress dialog created and shown by each SaveThread and dismissed in its onPostExecute; a
	 * new SaveThread overwrites the reference.
	 */
	ProgressDialog savingProcessing;
	/**
	 * The three photo slots, added to lsave in the order 1, 2, 3. Each holds one child, the photo
	 * view that onClick reaches with getChildAt(0) and that onActivityResult swaps for a new one.
	 */
	private FrameLayout frame1;
	private FrameLayout frame2;
	private FrameLayout frame3;
	/**
	 * Outline points in pixels for slots 1 to 3, filled by onCreate's frame switch and passed to
	 * the CustomLayout of the matching slot.
	 */
	private List<Point> points1;
	private List<Point> points2;
	private List<Point> points3;
	/**
	 * Current bitmap per slot: a bundled demo image at start, then the decoded crop result for
	 * that slot.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;
	/**
	 * Working file that receives the picked photo's bytes and is handed to CropImage; its location
	 * is fixed once in onCreate.
	 */
	private File mFileTemp;
	private TextView picOne, picTwo;
	/**
	 * Root FrameLayout of the collage; what it draws, its background included, becomes the saved
	 * JPEG.
	 */
	private FrameLayout lsave;
	/**
	 * Overlay image drawn above the three slots. onCreate sets the frame drawable for the chosen
	 * frame number; Mix and ChoosePattern later replace it with a color or pattern drawable.
	 */
	private ImageView imgMid;
	/**
	 * Slot (1, 2 or 3) that the next crop result belongs to. onClick sets it before opening the
	 * picker and onActivityResult reads it when the crop returns; any other value drops the
	 * result. Starts at 1.
	 */
	private int isPhoto1 = 1;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private TextView addPhoto1, addPhoto2, txtCloseStyle, txtShowStyle, txtMix;
	private TextView addPhoto3;
	/**
	 * iStroke is set to widths/38 in onCreate; iFrame holds the frame number from the intent, 1
	 * when the extra is absent.
	 */
	private int iStroke, iFrame = 1;
	/**
	 * Screen size in pixels as read in onCreate; only the width feeds the collage size.
	 */
	private int height, width;
	private LinearLayout layout3;
	/**
	 * Initial photo views of the three slots, each wrapping that slot's demo bitmap.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Builds the whole editor: wires click listeners, sizes the collage to the screen, picks the
	 * overlay drawable and three outline lists for the requested frame number, then stacks the
	 * three photo slots, the overlay and the caption in lsave. The deprecation warning comes from
	 * reading the display size through getDefaultDisplay and getMetrics.
	 */
	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be inflated first; every findViewById below returns null without it.
		setContentView(R.layout.mag_three_01);
		// lsave is emptied and refilled at the end of onCreate, so from the inflated layout only
		// lsave itself, its layout params and its place in the hierarchy remain in use.
		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgMid = (ImageView) findViewById(R.id.img_fr);

		// This button's click selects and animates slot 3 (see onClick); writing a file is started
		// by txt_mix_style_three and txt_style.
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		// layout3 is hidden for frames with only two real photo areas, and blayout gets a weight
		// sum of 60 in the same case.
		layout3 = (LinearLayout) findViewById(R.id.layout_3);
		blayout = (LinearLayout) findViewById(R.id.bottom_layout);

		// Each add-photo button opens the gallery for its own slot and records that slot in
		// isPhoto1.
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		
		// Saves the collage without sharing (see onClick).
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		// layoutFrame and layoutStyle are panels toggled from onClick; txtCloseStyle hides
		// layoutStyle, while txtShowStyle saves the collage and then offers to share it.
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);

		// Reads the display size in pixels; this is the deprecated call that the method's warning
		// suppression covers.
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		height = display.heightPixels;
		width = display.widthPixels;
		// lsave's params are edited in place before the first layout pass, so the new size applies
		// without a setLayoutParams call. The cast holds only while lsave's parent hands out
		// LinearLayout params.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Integer arithmetic, multiplying first: a 1080-pixel-wide screen gives heights =
		// 1080*12/9 = 1440 and widths = 1080*8/9 = 960, a 2:3 canvas whatever the screen height.
		heights = width * 12 / 9;
		widths = width * 8 / 9;
		// widths/38 in integer arithmetic: 960/38 gives 25.
		iStroke = (int) (widths / 38);
		// Applies the computed size to lsave; the screen height plays no part in it.
		params.width = widths;
		params.height = heights;

		// picOne and picTwo select slot 1 or slot 2 and animate it, without opening the gallery.
		picOne = (TextView) findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// Uses the root of mounted external storage for the working file and falls back to the
		// app's private files directory otherwise; the file name is the same either way.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// One typeface from the app assets goes to all buttons and, further down, to the caption;
		// createFromAsset throws a RuntimeException if the asset cannot be read.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(tf);
		addPhoto2.setTypeface(tf);
		save.setTypeface(tf);
		picOne.setTypeface(tf);
		picTwo.setTypeface(tf);
		addPhoto3.setTypeface(tf);
		txtCloseStyle.setTypeface(tf);
		txtShowStyle.setTypeface(tf);
		txtMix.setTypeface(tf);

		// All three lists start empty. The cases below add to points1 directly but replace points2
		// and points3 with new lists, which has the same effect since nothing has been added yet.
		// A frame number without a case leaves all three empty.
		points1 = new ArrayList<Point>();
		points2 = new ArrayList<Point>();
		points3 = new ArrayList<Point>();

		// Frame number chosen on the previous screen; an intent without the extra falls back to
		// frame 1.
		iFrame = getIntent().getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME,
				1);
		// The listed numbers are exactly the cases below whose points3 holds a single point, that
		// is, frames with two photo areas. For them layout3 is set to GONE and blayout's weight
		// sum becomes 60. A new two-area frame needs its number added here as well.
		if (iFrame == 1 || iFrame == 2 || iFrame == 3 || iFrame == 4
				|| iFrame == 6 || iFrame == 7 || iFrame == 8 || iFrame == 9
				|| iFrame == 10 || iFrame == 11 || iFrame == 12 || iFrame == 13
				|| iFrame == 14 || iFrame == 16 || iFrame == 18 || iFrame == 19
				|| iFrame == 20 || iFrame == 21 || iFrame == 23 || iFrame == 43
				|| iFrame == 44 || iFrame == 50 || iFrame == 52 || iFrame == 53
				|| iFrame == 54 || iFrame == 55 || iFrame == 56 || iFrame == 62
				|| iFrame == 68) {
			blayout.setWeightSum(60);
			layout3.setVisibility(View.GONE);
		}
		// Each case sets the overlay drawable fN and the three outlines as fractions of widths and
		// heights, cut to whole pixels by the int casts. With widths 960 and heights 1440, 0.47f
		// of the height is about 676.8 and is stored as 676. Points run in order around each
		// shape.
		switch (iFrame) {
		// Frame 1: slot 1 is the top half and slot 2 the bottom half, both full width, meeting at
		// heights/2. Slot 3 is a single point at 0.36 of the width and 0.47 of the height, (345,
		// 676) on a 960 by 1440 canvas, so it outlines no area.
		case 1:
			imgMid.setImageResource(R.drawable.f1);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			// Corners run top-left, top-right, bottom-right, bottom-left, starting on the line
			// where slot 1 ends.
			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.36)),
					(int) (heights * (0.47f))));

			break;
		// Frame 2 uses the same outlines as frame 1; only the overlay drawable f2 differs.
		case 2:
			imgMid.setImageResource(R.drawable.f2);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.36)),
					(int) (heights * (0.47f))));

			break;

		// Frame 3 tilts the divider from half height at the left edge to 0.6 of the height at the
		// right edge, 720 to about 864 pixels on a 1440 canvas. Slot 1's bottom edge and slot 2's
		// top edge use the same two points, so the slots meet with no gap and no overlap.
		case 3:
			imgMid.setImageResource(R.drawable.f3);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.60f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.36)),
					(int) (heights * (0.47f))));
			break;

		// Frame 4 repeats frame 3 with a steeper divider that ends at 0.7 of the height on the
		// right, about 1008 pixels on a 1440 canvas.
		case 4:
			imgMid.setImageResource(R.drawable.f4);

			// One Point
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			// Two Point
			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			// Three Point
			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.36)),
					(int) (heights * (0.47f))));
			break;

		// Frame 5: slot 1 is a full-width top band reaching 0.4 of the height.
		case 5:
			imgMid.setImageResource(R.drawable.f5);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.40f))));

			points2 = new ArrayList<Point>();
			// Frame 5 splits the collage into a top band and two columns below. The right column
			// starts at y 0.47, like the left one.
			points2.add(new Point((int) (widths * (0.55F)),
					(int) (heights * (0.47f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.47f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (1.00f))));

			// On a 960-wide canvas slot 3 spans x 0 to 480 and slot 2 starts at 528, so a 48-pixel
			// strip between the columns, and the band from 0.4 to 0.47 of the height, are covered
			// by no slot.
			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.47f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;

		// Frames 6 and 7 reuse frame 1's halves, but slot 3's single point sits on the left edge
		// at 0.47 of the height.
		case 6:
			imgMid.setImageResource(R.drawable.f6);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		case 7:
			imgMid.setImageResource(R.drawable.f7);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 8 splits top and bottom at 0.45 of the height, about 648 pixels on a 1440 canvas.
		case 8:
			imgMid.setImageResource(R.drawable.f8);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.45f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.45f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.45f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.45f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 9: slot 1 reaches 0.55 of the height, while slot 2, a right column from 0.45 of
		// the width, starts at 0.47. The two overlap on the right between those heights, and slot
		// 2, added to lsave later, is drawn over slot 1 there.
		case 9:
			imgMid.setImageResource(R.drawable.f9);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.55f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.55f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.45)),
					(int) (heights * (0.47f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.47f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frames 10, 11 and 12 share frame 6's layout: two halves and a single edge point for slot
		// 3.
		case 10:
			imgMid.setImageResource(R.drawable.f10);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		case 11:
			imgMid.setImageResource(R.drawable.f11);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		case 12:
			imgMid.setImageResource(R.drawable.f12);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 13 moves the split down to 0.6 of the height, so the upper photo takes three
		// fifths of the collage.
		case 13:
			imgMid.setImageResource(R.drawable.f13);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.60f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.60f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.6f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 14 splits at 0.56 of the height, about 806 pixels on a 1440 canvas.
		case 14:
			imgMid.setImageResource(R.drawable.f14);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.56f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.56f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.56f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.56f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 15: slot 1 is the left column from the top to 0.6, slot 3 the left column from 0.5
		// to the bottom, and slot 2 a right block from 0.3 to 0.7 of the height. Slot 3 overlaps
		// slot 1 between 0.5 and 0.6 and is drawn over it; the right column above 0.3 and below
		// 0.7 is covered by no slot.
		case 15:
			imgMid.setImageResource(R.drawable.f15);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.60f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.60f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.30f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.30f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.70f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)), (int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;
		// Frame 16 is another two-halves layout with a single edge point for slot 3.
		case 16:
			imgMid.setImageResource(R.drawable.f16);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 17: slot 1 is a left block from 0.4 to 0.8 of the height; slots 2 and 3 are the
		// top and bottom halves of the right column.
		case 17:
			imgMid.setImageResource(R.drawable.f17);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.80f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.80f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));
			break;

		// Frames 18 and 19 use frame 8's split at 0.45 of the height.
		case 18:
			imgMid.setImageResource(R.drawable.f18);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.45f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.45f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.45f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.45f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		case 19:
			imgMid.setImageResource(R.drawable.f19);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.45f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.45f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.45f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.45f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frames 20 and 21 repeat the two-halves layout with their own overlay drawables.
		case 20:
			imgMid.setImageResource(R.drawable.f20);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		case 21:
			imgMid.setImageResource(R.drawable.f21);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 22: slot 1 is a top band to 0.4 and slot 2 everything below it, full width. Slot
		// 3, a right column from 0.522 of the width and 0.27 of the height down (about x 501, y
		// 388 on a 960 by 1440 canvas), overlaps both and is drawn above them.
		case 22:
			imgMid.setImageResource(R.drawable.f22);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.40f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.4f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.522)),
					(int) (heights * (0.27f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.27f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.522)),
					(int) (heights * (1.00f))));
			break;
		// Frame 23 is the same two-halves layout again.
		case 23:
			imgMid.setImageResource(R.drawable.f23);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			break;
		// Frame 24 is frame 5 with slot 2 starting right under the top band at 0.4 of the height,
		// while slot 3 still starts at 0.47.
		case 24:
			imgMid.setImageResource(R.drawable.f24);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.40f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.47f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;
		// Frame 25 repeats frame 24 except that slot 2's outline gets a fifth point.
		case 25:
			imgMid.setImageResource(R.drawable.f25);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.40f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (1.00f))));
			// This point follows the bottom-left corner, so the outline runs from there back to
			// the top-left corner: slot 2 becomes a pentagon with a corner jutting left past its
			// column edge to 0.45 of the width, inside the area slot 3 covers and draws over.
			points2.add(new Point((int) (widths * (0.45f)), (int) (heights * 0.7f)));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.47f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;
		// Frame 26 stacks three full-width bands with edges at 0.35 and 0.65 of the height,
		// roughly 504 and 936 pixels on a 1440 canvas, so all three slots hold photos.
		case 26:
			imgMid.setImageResource(R.drawable.f26);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.35f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.35f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.35f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.35f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;
		// Frame 27: slot 1 is a tall left block from 0.1 to 0.8 of the height; slot 2 is the top
		// half of the right column and slot 3 the bottom half, widened to start at 0.45 of the
		// width so it covers the right edge of slot 1 between 0.5 and 0.8.
		case 27:
			imgMid.setImageResource(R.drawable.f27);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.10f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.10f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.80f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.80f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.45)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.45)),
					(int) (heights * (1.00f))));
			break;

		// Frame 28 uses slanted cuts: slot 1's bottom edge slopes from 0.2 on the left to 0.5 on
		// the right, and slot 2 is a triangle at (0, 0.2), (1, 0.5) and (0, 0.8) that shares that
		// edge. Slot 3 runs from the bottom-left corner through (0.5, 0.6) to the right edge at
		// 0.5 and down to the bottom-right corner.
		case 28:
			imgMid.setImageResource(R.drawable.f28);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.20f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.20f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.80f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)), (int) (heights * (1f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.6f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			break;
		// Frame 29: a top-left block to half width and 0.58 of the height, a top-right block from
		// 0.52 of the width down to half height, and a full-width bottom band from 0.55. The band
		// overlaps the left block between 0.55 and 0.58 and is drawn over it.
		case 29:
			imgMid.setImageResource(R.drawable.f29);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.58f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.58f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.52)), (int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.52f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;

		// Frames 30 and 31 share one layout: the top-right block reaches 0.65 of the height and
		// the bottom band starts there, so they meet edge to edge, while the left block stops at
		// 0.58 and leaves the left column between 0.58 and 0.65 uncovered.
		case 30:
			imgMid.setImageResource(R.drawable.f30);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.58f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.58f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.52)), (int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.52f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;
		case 31:
			imgMid.setImageResource(R.drawable.f31);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.58f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.58f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.52)), (int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.52f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;

		// Frame 32: the top half is split into two blocks at 0.55 of the width and slot 3 takes
		// the full-width bottom half; the three outlines share their edges exactly.
		case 32:
			imgMid.setImageResource(R.drawable.f32);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0f))));
			points1.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.5f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.55)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.5f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;

		// Frame 33: top blocks split at half width, the left ending at 0.58 and the right at 0.65
		// of the height; the bottom band from 0.55 overlaps both and is drawn over them.
		case 33:
			imgMid.setImageResource(R.drawable.f33);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.58f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.58f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)), (int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;
		// Frames 34 and 35 repeat frame 33 with the vertical split moved to 0.45 of the width.
		case 34:
			imgMid.setImageResource(R.drawable.f34);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0.58f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.58f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.45)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;

		case 35:
			imgMid.setImageResource(R.drawable.f35);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0.58f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.58f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.45)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.55f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;
		// Frame 36: slot 1 is the top-left quarter, slot 3 a block from the left edge to 0.6 of
		// the width below half height, and slot 2 a right block from 0.3 to 0.65 of the height.
		// None of them overlap; the top right above 0.3 and the right strip below 0.65 are covered
		// by no slot.
		case 36:
			imgMid.setImageResource(R.drawable.f36);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.6)),
					(int) (heights * (0.3f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.3f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.65f))));
			points2.add(new Point((int) (widths * (0.6f)),
					(int) (heights * (0.65f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5))));
			points3.add(new Point((int) (widths * (0.6)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (0.6)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));
			break;

		// Frame 37: a top-left block to 0.55 of the width and half height, a top-right block from
		// 0.6 of the width down to 0.4 of the height, and the full-width bottom half for slot 3;
		// the 0.05-wide strip between the top blocks and the right column between 0.4 and 0.5 are
		// uncovered.
		case 37:
			imgMid.setImageResource(R.drawable.f37);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.6)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (0.40f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		// Frame 38: a full-width top band to 0.4, then a left column to 0.4 of the width for slot
		// 2 and a right block from half height for slot 3, which leaves the right side between 0.4
		// and 0.5 of the height uncovered.
		case 38:
			imgMid.setImageResource(R.drawable.f38);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.40f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.40f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (0.40f)),
					(int) (heights * (0.40f))));
			points2.add(new Point((int) (widths * (0.40f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.4)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.4)),
					(int) (heights * (1.00f))));

			break;

		// Frame 39 reverses the usual order: slot 1 is the bottom half, slot 2 covers the top down
		// to an edge sloping from 0.47 on the left to 0.66 on the right, and slot 3 is a
		// four-point shape in the top-left corner. Since slots draw in the order 1, 2, 3, slot 2
		// lies over the top of slot 1 and slot 3 over the corner of slot 2.
		case 39:
			imgMid.setImageResource(R.drawable.f39);

			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.47f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)), (int) (heights * (0))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.00f))));
			points3.add(new Point((int) (widths * (0.6)),
					(int) (heights * (0.32f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.41F))));

			break;

		// Frame 40: two top blocks split at half width, the right one starting lower at 0.1 of the
		// height, and a full-width bottom band from 0.6; all three meet at 0.6.
		case 40:
			imgMid.setImageResource(R.drawable.f40);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.60f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.60f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)),
					(int) (heights * (0.10f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.10f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.60f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.60f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.60f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		// Frame 41 stacks three full-width bands split at 0.33 and 0.66 of the height, about 475
		// and 950 pixels on a 1440 canvas.
		case 41:
			imgMid.setImageResource(R.drawable.f41);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		// Frame 42: slot 1 is the top-left quarter, slot 2 a lower-left shape whose right side
		// slopes out from 0.5 to 0.7 of the width, and slot 3 a right block from half width whose
		// top slopes from 0.26 to 0.36 of the height and whose bottom is at 0.7. Slot 3 is drawn
		// over the small part of slot 2 it shares between 0.6 and 0.7.
		case 42:
			imgMid.setImageResource(R.drawable.f42);

			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.6f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.6f))));
			points2.add(new Point((int) (widths * (0.7f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.26f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.36f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.7f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.7f))));

			break;

		// Frame 43 is a two-halves layout; slot 3's single point sits at half width and 0.26 of
		// the height.
		case 43:
			imgMid.setImageResource(R.drawable.f43);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.50f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.26f))));

			break;
		// Frame 44 slants the divider from 0.48 of the height on the left to 0.56 on the right;
		// slot 1's bottom and slot 2's top use the same points, so they meet exactly.
		case 44:
			imgMid.setImageResource(R.drawable.f44);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.56f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.48f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.48f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.56f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.26f))));

			break;

		// Frames 45 to 49 share one layout: a left block from 0.3 to 0.7 of the height and the
		// right column split into top and bottom halves, leaving the left column above 0.3 and
		// below 0.7 uncovered.
		case 45:
			imgMid.setImageResource(R.drawable.f45);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));

			break;
		case 46:
			imgMid.setImageResource(R.drawable.f46);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));
			break;

		case 47:
			imgMid.setImageResource(R.drawable.f47);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));

			break;
		case 48:
			imgMid.setImageResource(R.drawable.f48);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));

			break;

		case 49:
			imgMid.setImageResource(R.drawable.f49);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.30f))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.50)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.50f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (1.00f))));

			break;

		// Frame 50: two halves, with slot 3's single point at the centre of the collage.
		case 50:
			imgMid.setImageResource(R.drawable.f50);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.5f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (1f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.5f))));

			break;
		// Frame 51 repeats frame 28's slanted outlines point for point with its own overlay
		// drawable.
		case 51:
			imgMid.setImageResource(R.drawable.f51);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.2f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.2f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.8f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)), (int) (heights * (1f))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.6f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			break;
		// Frames 52 to 55 share one layout: slot 1 covers the top 0.7 of the height, and slot 2 is
		// a lower-left block from half height whose top-right corner is rounded by points at (0.4,
		// 0.5), (0.54, 0.55), (0.57, 0.6) and (0.6, 0.66). Slot 2 overlaps slot 1 between 0.5 and
		// 0.7 and is drawn over it.
		case 52:
			imgMid.setImageResource(R.drawable.f52);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.40f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.54f)),
					(int) (heights * (0.55f))));
			points2.add(new Point((int) (widths * (0.57f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1f))));
			break;
		case 53:
			imgMid.setImageResource(R.drawable.f53);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.40f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.54f)),
					(int) (heights * (0.55f))));
			points2.add(new Point((int) (widths * (0.57f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1f))));
			break;

		case 54:
			imgMid.setImageResource(R.drawable.f54);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.40f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.54f)),
					(int) (heights * (0.55f))));
			points2.add(new Point((int) (widths * (0.57f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1f))));
			break;

		case 55:
			imgMid.setImageResource(R.drawable.f55);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.70f))));
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0.70f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.40f)),
					(int) (heights * (0.50f))));
			points2.add(new Point((int) (widths * (0.54f)),
					(int) (heights * (0.55f))));
			points2.add(new Point((int) (widths * (0.57f)),
					(int) (heights * (0.60f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0.60f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1f))));
			break;

		// Frame 56 splits the collage into left and right halves of full height; slot 3 is a
		// single point at the bottom-left corner.
		case 56:
			imgMid.setImageResource(R.drawable.f56);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (1f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.00f))));
			points2.add(new Point((int) (widths * (1)),
					(int) (heights * (1))));
			points2.add(new Point((int) (widths * (0.5f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1f))));
			break;

		// Frames 57 to 61 repeat frame 41's three equal bands.
		case 57:
			imgMid.setImageResource(R.drawable.f57);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		case 58:
			imgMid.setImageResource(R.drawable.f58);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		case 59:
			imgMid.setImageResource(R.drawable.f59);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		case 60:
			imgMid.setImageResource(R.drawable.f60);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		case 61:
			imgMid.setImageResource(R.drawable.f61);
			points1.add(new Point((int) (widths * (0.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.33f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.66f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.66f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		// Frame 62: slot 1 covers the top 0.4 of the height, and slot 2 starts higher at 0.25,
		// taking the left three quarters below with a rounded top-right corner through (0.55,
		// 0.25), (0.7, 0.3) and (0.75, 0.35), drawn over slot 1 where they overlap. Slot 3 is a
		// single point, which is why 62 is in the two-area list.
		case 62:
			imgMid.setImageResource(R.drawable.f62);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.4f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.4f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.25f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.25f))));
			points2.add(new Point((int) (widths * (0.7f)),
					(int) (heights * (0.3f))));
			points2.add(new Point((int) (widths * (0.75f)),
					(int) (heights * (0.35f))));
			points2.add(new Point((int) (widths * (0.75f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.66f))));

			break;

		// Frames 63 and 64 start slot 2's rounded shape at 0.1 of the height and each gives slot 3
		// its own five-point outline on the right, a block down to the bottom edge whose left side
		// leans in to half width; it is drawn above both other slots where they overlap.
		case 63:
			imgMid.setImageResource(R.drawable.f63);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.4f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.4f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.1f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.1f))));
			points2.add(new Point((int) (widths * (0.7f)),
					(int) (heights * (0.3f))));
			points2.add(new Point((int) (widths * (0.75f)),
					(int) (heights * (0.35f))));
			points2.add(new Point((int) (widths * (0.75f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.58)),
					(int) (heights * (0.46f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.46f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1))));
			points3.add(new Point((int) (widths * (0.55)),
					(int) (heights * (1))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.55f))));

			break;

		case 64:
			imgMid.setImageResource(R.drawable.f64);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.4f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.4f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.1f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.1f))));
			points2.add(new Point((int) (widths * (0.7f)),
					(int) (heights * (0.3f))));
			points2.add(new Point((int) (widths * (0.75f)),
					(int) (heights * (0.35f))));
			points2.add(new Point((int) (widths * (0.75f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.62)),
					(int) (heights * (0.50))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.46f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1))));
			points3.add(new Point((int) (widths * (0.55)),
					(int) (heights * (1))));
			points3.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0.59f))));

			break;

		// Frame 65: slot 1's right edge slants from 0.63 of the width at the top to 0.5 at 0.45 of
		// the height; slot 2, from half height down, has a right edge slanting out from 0.55 to
		// 0.65; slot 3 is a right block from 0.52 of the width between 0.3 and 0.6 of the height,
		// drawn over both where they cross.
		case 65:
			imgMid.setImageResource(R.drawable.f65);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.63f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.5f)),
					(int) (heights * (0.45f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.45f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.55f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.65f)),
					(int) (heights * (1.00f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.52)),
					(int) (heights * (0.3))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.3f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.6f))));
			points3.add(new Point((int) (widths * (0.52)),
					(int) (heights * (0.6f))));

			break;

		// Frame 66: a top-left block to 0.6 of the height, a top-right block to 0.4, and a
		// full-width bottom band from 0.6, which leaves the right column between 0.4 and 0.6
		// uncovered.
		case 66:
			imgMid.setImageResource(R.drawable.f66);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.6f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.6f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1)),
					(int) (heights * (0.4f))));
			points2.add(new Point((int) (widths * (0.5f)),
					(int) (heights * (0.4f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.6))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.6f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;
		// Frame 67: the top-left quarter, a top-right block to 0.4 of the height, and a lower-left
		// block from half height to 0.6 of the width; the right column between 0.4 and 0.5 and the
		// lower right beyond 0.6 of the width are uncovered.
		case 67:
			imgMid.setImageResource(R.drawable.f67);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.5f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1)),
					(int) (heights * (0.4f))));
			points2.add(new Point((int) (widths * (0.5f)),
					(int) (heights * (0.4f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5))));
			points3.add(new Point((int) (widths * (0.6)),
					(int) (heights * (0.5f))));
			points3.add(new Point((int) (widths * (0.6)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		// Frame 68 splits at 0.55 of the height with a single point for slot 3, so it belongs to
		// the two-area list.
		case 68:
			imgMid.setImageResource(R.drawable.f68);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.55f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.55f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.55f))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0.55f))));
			points2.add(new Point((int) (widths * (1)),
					(int) (heights * (1f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));

			break;

		// Frame 69 follows frame 65's plan with both slanted edges meeting 0.45 of the width, and
		// gives slot 3 a fifth point so its left side bends out to 0.46 of the width at 0.35 of
		// the height.
		case 69:
			imgMid.setImageResource(R.drawable.f69);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.63f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0.45f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.45f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.45f)),
					(int) (heights * (0.5f))));
			points2.add(new Point((int) (widths * (0.65f)),
					(int) (heights * (1f))));
			points2.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0.52)),
					(int) (heights * (0.3))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.3f))));
			points3.add(new Point((int) (widths * (1)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (0.52)),
					(int) (heights * (0.65f))));
			points3.add(new Point((int) (widths * (0.46)),
					(int) (heights * (0.35f))));

			break;

		// Frame 70: slot 2 is the whole right half, slot 1 the top-left block to 0.45 of the
		// height, and slot 3 the lower-left block from 0.45 down, reaching 0.55 of the width so it
		// is drawn over a 0.05-wide strip of slot 2.
		case 70:
			imgMid.setImageResource(R.drawable.f70);
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0))));
			points1.add(new Point((int) (widths * (0.50f)),
					(int) (heights * (0.45f))));
			points1.add(new Point((int) (widths * (0)),
					(int) (heights * (0.45f))));

			points2 = new ArrayList<Point>();
			points2.add(new Point((int) (widths * (0.5)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1.00f)),
					(int) (heights * (0))));
			points2.add(new Point((int) (widths * (1)),
					(int) (heights * (1f))));
			points2.add(new Point((int) (widths * (0.5f)),
					(int) (heights * (1.00f))));

			points3 = new ArrayList<Point>();
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (0.45))));
			points3.add(new Point((int) (widths * (0.55)),
					(int) (heights * (0.45f))));
			points3.add(new Point((int) (widths * (0.55)),
					(int) (heights * (1.00f))));
			points3.add(new Point((int) (widths * (0)),
					(int) (heights * (1.00f))));

			break;

		// Any other frame number leaves imgMid showing whatever the inflated layout gave it and
		// leaves all three outline lists empty.
		default:
			break;
		}

		// ===================================== for one frame
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		// Each slot starts with a bundled demo bitmap wrapped in a SandboxView, placed in a
		// CustomLayout built from that slot's outline list, Color.WHITE and 0. Slot 3 decodes
		// demo_one a second time instead of reusing bPhoto1's instance.
		vPhoto1 = new SandboxView(this, bPhoto1);
		// The outline list is handed over here, so it has to be complete before this call; the
		// frame switch above fills it.
		frame1 = new CustomLayout(this, points1, Color.WHITE, 0);
		frame1.addView(vPhoto1);

		// ===================================== for two frame
		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		frame2 = new CustomLayout(this, points2, Color.WHITE, 0);
		frame2.addView(vPhoto2);

		// ===================================== for three frame
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		frame3 = new CustomLayout(this, points3, Color.WHITE, 0);
		frame3.addView(vPhoto3);

		// ===================================== draw layout
		lsave.removeAllViews();

		// The caption uses the application context and starts with empty text, so it shows nothing
		// until the text dialog sets it.
		textOverlay = new TextView(getApplicationContext());
		textOverlay.setText("");
		textOverlay.setTextColor(Color.BLACK);
		// Places the caption at about (349, 689) on a 960 by 1440 collage: 960/2.75 and 1440/2.09.
		textOverlay.setX(widths / 2.75F);
		textOverlay.setY(heights / 2.09F);
		textOverlay.setTypeface(tf);
		// heights/60 is integer division, 24 for a 1440-pixel collage; setTextSize with a single
		// float argument reads the value as scaled pixels.
		textOverlay.setTextSize(heights / 60);

		// FrameLayout draws children in the order they are added, so slot 2 lies over slot 1 and
		// slot 3 over both wherever their outlines overlap.
		lsave.addView(frame1);
		lsave.addView(frame2);
		lsave.addView(frame3);

		// The overlay goes above all three slots and the caption above the overlay; wherever the
		// overlay drawable is transparent, the photos below show through.
		lsave.addView(imgMid);
		lsave.addView(textOverlay);
	}

	/**
	 * Replaces the overlay with a randomly chosen color or pattern drawable; numSticker bounds the
	 * random index that the switch reads.
	 */
	public void Mix(int numSticker, int numPattern) {
		// Math.random() lies in [0, 1), so iColor ranges from 0 to numSticker - 1. With numSticker
		// 58 and a random value of 0.5 it is 29, which selects color_30; a numSticker of 0 or 1
		// gives 0 every time.
		int iColor = (int) (Math.random() * numSticker);
		// iPattern is derived from numPattern the same way and is written to the log with iColor;
		// the switch below reads only iColor.
		int iPattern = (int) (Math.random() * numPattern);
		Log.d("MIX", iColor + " " + iPattern);
		// Indices 0 to 29 map to color_01 to color_30 and 30 to 57 to pattern_01 to pattern_28.
		// Any index from 58 up, or a negative one, falls to default and leaves the overlay as it
		// was.
		switch (iColor) {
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

		// From here the index counts patterns: case 30 is pattern_01, so the pattern number is the
		// index minus 29.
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
	 * Sets the overlay to the color or pattern tied to the tapped view's id; it takes the View of
	 * a click handler and works with any view whose id appears below, while other ids change
	 * nothing. Case labels on R.id values need those ids to be compile-time constants.
	 */
	public void ChoosePattern(View v) {
		int id = v.getId();
		switch (id) {
		// c1 to c15 select color_01 to color_15.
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

		// p1 to p15 continue the colors: pN selects color_(N+15), so p1 is color_16 and p15 is
		// color_30.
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
		// From p16 on, pN selects pattern_(N-15): p16 is pattern_01 and p43 is pattern_28.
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

		// p37 and p38 sit out of numeric order but follow the same rule, giving pattern_22 and
		// pattern_23; the order of case labels does not change what a switch selects.
		case R.id.p37:
			imgMid.setImageResource(R.drawable.pattern_22);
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
		case R.id.p38:
			imgMid.setImageResource(R.drawable.pattern_23);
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

	// =======================================================
	// Onclick
	@Override
	public void onClick(View v) {
		// Every click on a wired view lands here and is told apart by id; ids without a case do
		// nothing.
		switch (v.getId()) {

		// Draws the collage into a bitmap on the UI thread, then saves it in the background
		// without sharing; getBitmapFromView needs lsave already laid out, which holds once the
		// screen is showing.
		case R.id.txt_mix_style_three:
			Bitmap b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
			break;
		// Shows the frame panel and hides the style panel, so the frame panel is the only one of
		// the two visible afterwards.
		case R.id.txt_frame:

			layoutFrame.setVisibility(View.VISIBLE);
			layoutStyle.setVisibility(View.GONE);
			break;
		// Same save as txt_mix_style_three, but with sharing requested, so SaveThread opens the
		// share chooser after a successful save.
		case R.id.txt_style:
			Bitmap bMap = getBitmapFromView(lsave);
			new SaveThread(bMap, true).execute();

			break;

		// Selects slot 1: only its photo view stays enabled. The scale1 animation is loaded anew
		// on each click and played on the slot itself, not on the photo view.
		case R.id.photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame1.startAnimation(anim);
			break;

		case R.id.photo2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame2.startAnimation(anim2);
			break;

		// Selects slot 1 as photo_1 does, records it in isPhoto1 so the crop result lands there,
		// and opens the gallery picker. The 3:4 aspect and 1200 by 1800 size extras travel on the
		// pick intent; the crop screen gets its own 3:4 aspect extras in startCropImage.
		case R.id.add_photo_1:
			frame1.getChildAt(0).setEnabled(true);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.putExtra("aspectX", 3);
			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;

		// Same flow for slot 2: enable only its photo view, record 2 in isPhoto1, open the picker.
		case R.id.add_photo_2:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(true);
			frame3.getChildAt(0).setEnabled(false);

			isPhoto1 = 2;
			Intent i2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);
			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);

			break;

		// Same flow for slot 3, recording 3 in isPhoto1.
		case R.id.txt_add_photo3:
			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			isPhoto1 = 3;
			Intent i3 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);
			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);

			break;
		// Whatever its id suggests, this branch writes nothing: it selects slot 3 and plays scale1
		// on it, as photo_1 and photo2 do for their slots.
		case R.id.save:

			frame1.getChildAt(0).setEnabled(false);
			frame2.getChildAt(0).setEnabled(false);
			frame3.getChildAt(0).setEnabled(true);

			Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
			frame3.startAnimation(anim3);
			break;

		// Opens a dialog prefilled with the current caption; Ok copies the edited text into
		// textOverlay, and Cancel leaves it unchanged. The EditText is final so the anonymous
		// listener can read it.
		case R.id.share:
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Enter your text");

			// Set an EditText view to get user input
			final EditText input = new EditText(this);

			input.setText(textOverlay.getText());

			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Editable value = input.getText();
							textOverlay.setText(value);
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Canceled.
						}
					});

			alert.show();
			break;

		// Hides the frame panel that txt_frame shows.
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		// Hides the style panel.
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the answers from the picker, camera and crop screens. A gallery answer is copied
	 * into mFileTemp and sent on to the crop screen; the crop answer is decoded from mFileTemp
	 * into the slot named by isPhoto1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result returns here, before the switch and before the call to
		// super.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		// A camera answer goes straight to cropping whatever is in mFileTemp.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_GALLERY:
			try {
				// data.getData() is the content URI of the chosen image; its bytes are copied so
				// CropImage can work on a plain file path.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				// Both streams are closed before cropping starts, so the file is fully written
				// when CropImage opens it.
				fileOutputStream.close();
				inputStream.close();
				startCropImage();

			} catch (Exception e) {
				// A failure while opening or copying is only logged; no crop screen starts and the
				// slot keeps its current photo.
				try {
					Log.e("<>", "Error while creating temp file", e);

				} catch (Exception e1) {
					Log.e("<>", "Error while creating temp file", e1);

				}
			}

			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the bitmap itself is read from
			// mFileTemp, the file handed to CropImage.
			String path = data.getStringExtra("image-path");
			if (path == null)
				return;

			// Replaces the chosen slot's photo view with a new one built on the decoded bitmap.
			// removeAllViews first keeps each slot at a single child, which onClick's
			// getChildAt(0) relies on.
			if (isPhoto1 == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v1 = new SandboxView(getBaseContext(), bPhoto1);
				frame1.removeAllViews();
				frame1.addView(v1);
			} else if (isPhoto1 == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v2 = new SandboxView(getBaseContext(), bPhoto2);
				frame2.removeAllViews();
				frame2.addView(v2);
			} else if (isPhoto1 == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView v3 = new SandboxView(getBaseContext(), bPhoto3);
				frame3.removeAllViews();
				frame3.addView(v3);
			}
			break;

		default:
			break;

		}
		// super is reached only for RESULT_OK answers that did not return early on a null crop
		// path.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens CropImage on mFileTemp with scaling on and a 3:4 aspect; its answer comes back to
	 * onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
	 * Copies everything from input to output in 1024-byte chunks until read returns -1. Only the
	 * bytes actually read are written, so a 2500-byte stream read in full chunks goes out as 1024,
	 * 1024 and 452 bytes. Neither stream is closed here; the caller does that.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	// Save SD
	public String savePhoto(Bitmap bmp) {
		// Writes bmp as a JPEG into a ViMag folder at the root of external storage and returns the
		// file's path, or an empty string if anything throws; SaveThread reads that empty string
		// as failure. Runs on SaveThread's background thread.
		File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
		// mkdir returns false when the folder already exists; the result is not needed, because if
		// the folder is missing, opening the file below throws and the method returns an empty
		// path.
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
		// date is already a String, so toString returns it unchanged.
		File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

		try {
			out = new FileOutputStream(imageFileName);
			// Quality 100 is the top of the JPEG scale; the stream is flushed and closed before
			// the media scanner hears about the file.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			return imageFileName.toString();
		} catch (Exception e) {
			// Any exception, a missing storage folder included, ends in an empty path.
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Decimal text zero-padded to two digits, for example 5 becomes "05".
	 */
	public String fromInt(int val) {
		// Values of 10 or more pass through unchanged, so the four-digit year keeps all its
		// digits.
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	// Registers the saved file with the media scanner
	public void scanPhoto(final String imageFileName) {
		// connect only starts the binding; once connected, onMediaScannerConnected calls scanFile,
		// and onScanCompleted disconnects. Both callbacks reach the connection through msConn,
		// which is set here before connect runs.
		msConn = new MediaScannerConnection(MagThree01_01.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						// A null MIME type leaves the scanner to infer the type from the .jpg
						// extension.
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
	 * Button looked up and given the typeface in onCreate; declared here, apart from the other
	 * fields.
	 */
	private TextView save;

	/**
	 * Draws a view into a new ARGB_8888 bitmap of the view's current size and returns it. The view
	 * must already be laid out, since a width or height of 0 makes createBitmap throw. At 4 bytes
	 * per pixel, a 960 by 1440 collage takes 5,529,600 bytes.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// Paints the background drawable first, or transparent when there is none, then draws the
		// view over it.
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Saves a rendered bitmap off the UI thread, then reports the outcome. The constructor runs on
	 * the caller's thread and shows the progress dialog, doInBackground calls savePhoto, and
	 * onPostExecute, back on the UI thread, dismisses the dialog, shares or shows a toast, and
	 * opens MenuSave.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private boolean share;
		/**
		 * Path returned by savePhoto; it stays empty if the save failed.
		 */
		private String linkSave = "";

		/**
		 * Has to be built on the UI thread, since it creates and shows a ProgressDialog; type true
		 * asks for the share chooser after saving.
		 */
		public SaveThread(Bitmap b, boolean type) {
			bitmap = b;
			share = type;
			savingProcessing = new ProgressDialog(MagThree01_01.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto also starts the media scan, so the scan is set up from this background
			// thread.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Dismisses the dialog this task showed, read back through the activity field.
			savingProcessing.dismiss();
			// Shares only when the save succeeded (a non-empty path) and sharing was asked for.
			// A plain save shows the saved message, and a failed save says so.
			if (!linkSave.equals("") && share) {
				// This local Intent named share hides the boolean field for the rest of the block;
				// the condition above has already read the boolean.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				share.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The saved file is attached through a file URI built from its path.
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(share, "Share via"));
			} else if (!linkSave.equals("")) {
				Toast.makeText(MagThree01_01.this,
						"Photo is saved to ViMag folder", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(MagThree01_01.this,
						"Photo could not be saved", Toast.LENGTH_LONG)
						.show();
			}
			// MenuSave opens after every outcome: shared, saved, or not saved.
			Intent intent = new Intent(getApplicationContext(), MenuSave.class);
			startActivity(intent);
		}

	}
}
