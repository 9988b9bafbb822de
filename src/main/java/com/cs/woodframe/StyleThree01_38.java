/*
 * Builds a square photo collage: a background image lies beneath three frames, and each frame
 * holds one SandboxView showing its bitmap. An add button records the target frame in isPhoto1 and
 * opens the gallery. The picked image is copied into the one temp file, cropped to 3:4 by
 * CropImage, and decoded into that frame. Mix picks the background at random, and ChoosePattern
 * picks it by swatch id. Save and share draw the root layout into a bitmap, and SaveThread writes
 * it as a JPEG to the ViMag folder and has the media scanner index it. It then shares the file or
 * shows a toast.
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
 * Acts as the click listener for its own buttons, so onClick routes by view id. The frames, the
 * background view and the temp file live in fields that onCreate fills and that later callbacks
 * rely on.
 */
public class StyleThree01_38 extends Activity implements View.OnClickListener {
    private View vPhoto1;
    private TextView save;
    private TextView addPhoto1;
    private TextView addPhoto2;
    private FrameLayout lsave;
    /**
     * Start as bundled demo images and are replaced by decodes of the temp file after a crop.
     */
    private Bitmap bPhoto1, bPhoto2;
    /**
     * Each frame holds exactly one photo view at index 0, because onCreate adds one and every crop
     * result swaps in one. onClick reads it with getChildAt(0), so any change must keep a child
     * there.
     */
    private FrameLayout f1, f2;
    /**
     * Screen size in pixels, read once from the default display in onCreate.
     */
    private int height;
    private int width;
    private TextView picOne;
    private TextView picTwo;
    private TextView share;
    /**
     * Collage size in pixels. Both work out to the screen width, so the collage is square.
     */
    private int heights;
    private int widths;
    private RelativeLayout layoutFrame;
    private RelativeLayout layoutStyle;
    private TextView txtCloseStyle;
    private TextView txtShowStyle;
    /**
     * Point lists handed to the three frame layouts, built from fractions of widths and heights in
     * onCreate.
     */
    private List<Point> l3;
    private List<Point> l2;
    private List<Point> l;
    private TextView addPhoto3;
    /**
     * The single scratch file that every gallery pick is copied into and every crop reads from, so
     * each pick overwrites the last.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private File mFileTemp;
    /**
     * Request codes told apart in onActivityResult: a gallery result leads to a crop, and a crop
     * result loads the photo.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Frame that the next cropped photo goes to: 1 means f1, 2 means f2 and 3 means f3. Any other
     * value drops the result. The add buttons set it before the picker opens.
     */
    private int isPhoto1 = 1;
    private Bitmap bPhoto3;
    private FrameLayout f3;
    private View vPhoto2;
    private View vPhoto3;
    /**
     * Shared with SaveThread: each instance creates and shows a dialog here in its constructor,
     * then dismisses the one held here when it finishes.
     */
    ProgressDialog savingProcessing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_two_01);
        // The root is cast to FrameLayout, so its children are stacked, and its own layout params
        // are read below.
        lsave = (FrameLayout) findViewById(R.id.layout_root);
        imgFrame = (ImageView) findViewById(R.id.img_fr);
        imgMid = (ImageView) findViewById(R.id.imgFrame);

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

        txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
        txtShowStyle = (TextView) findViewById(R.id.txt_style);

        txtCloseStyle.setOnClickListener(this);
        txtShowStyle.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // The cast assumes the root's parent is a LinearLayout. A different parent in the layout
        // would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        int COLS = 12;
        int ROWS = 12;

        // With 12 columns and 12 rows, heights = width * 12 / 12 = width, and widths = width * 5 /
        // 5 = width. A 1080-pixel-wide screen gives a 1080 by 1080 collage.
        heights = width * COLS / ROWS;
        widths = width * 5 / 5;

        // Stroke unit by integer division: 1080 / 38 gives 28. Frame f2 uses 1.2 times this.
        iStroke = widths / 38;

        // The params are edited in place before the first layout pass, so the root takes the
        // square size.
        layoutParams.width = widths;
        layoutParams.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);

        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // Uses shared external storage when it is mounted and the app's private files directory
        // otherwise. Every later step uses this same path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Loads the asset font once and applies it to every text button.
        Typeface fm = Typeface.createFromAsset(StyleThree01_38.this.getAssets(), "font.ttf");
        addPhoto1.setTypeface(fm);
        addPhoto2.setTypeface(fm);
        save.setTypeface(fm);
        share.setTypeface(fm);
        picOne.setTypeface(fm);
        picTwo.setTypeface(fm);
        addPhoto3.setTypeface(fm);

        txtCloseStyle.setTypeface(fm);
        txtShowStyle.setTypeface(fm);
        txtMix.setTypeface(fm);

        // First frame covers the collage inset by 2 percent on each side. For 1080 pixels the
        // corners are (21,21), (1058,21), (1058,1058) and (21,1058), because the int casts
        // truncate 21.6 and 1058.4.
        l = new ArrayList<Point>();
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
        // The demo image is decoded from resources and wrapped in a SandboxView, which becomes the
        // frame's only child.
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto1 = new SandboxView(StyleThree01_38.this, bPhoto1);
        // White colour and a stroke of zero for the first frame.
        f1 = new CustomLayout(StyleThree01_38.this, l, Color.WHITE, 0);
        f1.addView(vPhoto1);

        // Points span 60 to 98 percent, a square in the lower right, which is 648 to 1058 for 1080
        // pixels. The list goes round the four corners and then repeats the first two points.
        l2 = new ArrayList<Point>();
        l2.add(new Point((int) (widths * 0.60f), (int) (heights * 0.60f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.60f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.60f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.60f), (int) (heights * 0.60f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.60f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(StyleThree01_38.this, bPhoto2);
        // Stroke is iStroke * 1.2, truncated: 28 * 1.2 = 33.6 gives 33.
        f2 = new CustomLayout(StyleThree01_38.this, l2, Color.WHITE, (int) (iStroke * 1.2f));
        f2.addView(vPhoto2);

        // A single point at 2 percent across and 51 percent down, which is (21, 550) for 1080
        // pixels.
        l3 = new ArrayList<Point>();
        l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.510f)));
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(StyleThree01_38.this, bPhoto3);
        f3 = new CustomLayout(StyleThree01_38.this, l3, Color.WHITE, 0);
        f3.addView(vPhoto3);

        // Default background until Mix or ChoosePattern changes it.
        imgMid.setImageResource(R.drawable.color_02);

        // Clearing first leaves the root with only these four children. A FrameLayout draws later
        // children over earlier ones, so the background is at the bottom, f2 lies over f1 and f3
        // is on top.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(f1);
        lsave.addView(f2);
        lsave.addView(f3);
    }

    private ImageView imgFrame;
    /**
     * Background view beneath the frames. Mix and ChoosePattern change only this view.
     */
    private ImageView imgMid;

	/**
	 * Set in onCreate as widths / 38.
	 */
	private int iStroke;
    private TextView txtMix;

    // Sets a randomly chosen colour or pattern as the background
    public void Mix(int x, int y) {
        int _x, _y;
        // Uniform in 0 to x - 1, since the cast truncates toward zero.
        _x = (int) (Math.random() * x);
        _y = (int) (Math.random() * y);
        Log.d("MIX", _x + " " + _y);
        // Cases 0 to 29 pick the thirty colours and 30 to 57 the twenty-eight patterns, so Mix(58,
        // 47) can reach every case. For example, Math.random() of 0.5 gives 29, which is color_30.
        // A value of 0.52 gives 30.16, truncated to 30, which is pattern_01.
        switch (_x) {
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

            // Reached only when x is above 58. The current background then stays.
            default:
                break;
        }
    }

    /**
     * Sets the background from the tapped swatch's id. c1 to c15 map to color_01 to color_15, p1
     * to p15 continue with color_16 to color_30, and p16 to p43 map to pattern_01 to pattern_28.
     * Any other id leaves the background unchanged.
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
        // The add and select buttons for the first two frames each enable that frame's photo view
        // and disable the other two, so after any of them only one photo view is enabled.
        switch (v.getId()) {
            case R.id.add_photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                // Recorded before the picker opens. onActivityResult reads it after the crop to
                // choose the frame to fill.
                isPhoto1 = 1;
                {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // These extras go with the pick request. The crop that follows sets its own
                    // 3:4 aspect in startCropImage.
                    intent.putExtra("aspectX", 3);
                    intent.putExtra("aspectY", 4);
                    intent.putExtra("outputX", 1200);
                    intent.putExtra("outputY", 1800);

                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                }
                break;

            case R.id.add_photo_2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra("aspectX", 3);
                    intent.putExtra("aspectY", 4);
                    intent.putExtra("outputX", 1200);
                    intent.putExtra("outputY", 1800);
                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                }
                break;

            case R.id.txt_add_photo3:
                // Opens the address in the string resource app_add in another app. It changes
                // neither isPhoto1 nor any frame.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.app_add)));
                startActivity(intent);
                break;
            case R.id.save:
                // The root is drawn into a bitmap here on the main thread, and only the file write
                // runs in the background. The root must already be laid out, since its width and
                // height size the bitmap.
                Bitmap bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, false).execute();
                break;
            case R.id.photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                // Enables the first frame's photo without picking a new image, and plays the
                // scale1 animation on that frame.
                Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f1.startAnimation(anim2);
                break;
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f2.startAnimation(anim);
                break;
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            // The style panel and the frame panel replace one another: showing one hides the
            // other.
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.share:
                Bitmap bitmap2 = getBitmapFromView(lsave);
                new SaveThread(bitmap2, true).execute();
                break;
            case R.id.txt_mix_style_three:
                // 58 matches the number of background cases in Mix. The second argument does not
                // affect the choice.
                Mix(58, 47);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns at once, before the temp file or any frame changes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // Goes straight to cropping the temp file.
                startCropImage();
                break;
            case REQUEST_CODE_GALLERY:
                try {
                    // Copies the picked content into the temp file so the crop activity works on a
                    // plain file path. The output is closed before the crop starts, so the file is
                    // fully written.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    // A failure while opening or copying is logged and no crop starts, so the
                    // frame keeps its current photo.
                    Log.e("<>", "Error while creating temp file", e);
                }
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // The returned path only gates this step. The image is decoded from mFileTemp, the
                // same path that was handed to the cropper.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {
                    return;
                }

                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    // A fresh SandboxView replaces the frame's only child, which keeps index 0
                    // valid for onClick.
                    SandboxView view = new SandboxView(getBaseContext(), bPhoto1);
                    f1.removeAllViews();
                    f1.addView(view);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView view = new SandboxView(getBaseContext(), bPhoto2);
                    f2.removeAllViews();
                    f2.addView(view);
                } else if (isPhoto1 == 3) {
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
     * Starts CropImage on the temp file with scaling on and a 3:4 aspect. The result comes back as
     * REQUEST_CODE_CROP_IMAGE, which loads the file into the frame chosen by isPhoto1.
     */
    private void startCropImage() {
        Intent intent = new Intent(StyleThree01_38.this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);

        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 4);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        // Loops until read returns -1 and writes only the bytesRead filled in each pass, so a
        // short final read adds no stale bytes. An empty input writes nothing. Neither stream is
        // closed here; the caller closes both.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Builds a name from month, day, year, hour, minute and second, each zero-padded to two
     * digits (the year has four). Calendar.MONTH counts from 0, so the first month appears as
     * 00. Two saves within the same second get the same name and the second one overwrites the
     * first.
     */
    public String savePhoto(Bitmap bitmap) {
        // Saves into a ViMag folder at the root of external storage. The result of mkdir is
        // ignored, so a folder that already exists is fine.
        File folder = new File(Environment.getExternalStorageDirectory(), "ViMag");
        folder.mkdir();
        Calendar cal = Calendar.getInstance();
        StringBuilder time = new StringBuilder();
        time.append(fromInt(cal.get(Calendar.MONTH))).
                append(fromInt(cal.get(Calendar.DATE))).append(fromInt(cal.get(Calendar.YEAR))).
                append(fromInt(cal.get(Calendar.HOUR_OF_DAY))).append(fromInt(cal.get(Calendar.MINUTE))).append(fromInt(cal.get(Calendar.SECOND)));
        File outputFile = new File(folder, time.toString() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            // Quality 100 is the highest setting that JPEG compression accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The file goes to the media scanner before its path is returned. Any exception
            // returns an empty string instead, which SaveThread reports as a failure.
            scanPhoto(outputFile.toString());
            return outputFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07" and 12 gives "12". Larger values pass
     * through unchanged, so the year keeps its four digits.
     */
    public String fromInt(int a) { // Chuyen int sang string
        return a < 10 ? "0" + a : String.valueOf(a);
    }

    /**
     * Held in a field so the callbacks below, which run after connect, can reach their connection.
     * It is assigned before connect is called.
     */
    MediaScannerConnection msConn;

    /**
     * Has the system media scanner index one saved file. The scan starts only once the connection
     * is up, and the connection closes when that scan completes. A null MIME type lets the scanner
     * infer it from the file extension.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(StyleThree01_38.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
     * Writes a rendered bitmap off the main thread, then opens a share chooser or shows a toast.
     * The constructor runs on the thread that creates the task and shows the dialog before
     * execute. doInBackground calls savePhoto, and onPostExecute runs back on the main thread.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        private boolean share;
        /**
         * Path returned by savePhoto. It stays empty when the save failed.
         */
        private String linkSave = "";

        public SaveThread(Bitmap b, boolean bl) {
            bitmap = b;
            share = bl;
            savingProcessing = new ProgressDialog(StyleThree01_38.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // The chooser opens only when a path came back and sharing was requested. An empty
            // path shows a failure toast, and any other case shows the saved toast.
            if (!linkSave.equals("") && share) {
                // Inside this block the local Intent named share hides the boolean field. The
                // condition above was already checked against the field.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                // The saved file is attached as a file URI built from its path.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(share, "Share via"));
            } else if (linkSave.equals("")) {
                Toast.makeText(StyleThree01_38.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(StyleThree01_38.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size, painting its background
     * drawable first when it has one. At 4 bytes per pixel, a 1080 by 1080 view needs 4,665,600
     * bytes. A view not yet laid out has zero size, and Bitmap.createBitmap throws for a zero
     * width or height.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }
}
