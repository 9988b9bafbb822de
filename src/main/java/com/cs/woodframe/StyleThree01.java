/*
 * Builds a screen that lays three photos into square cells along the diagonal of a square canvas,
 * over a background image that the user sets from a palette or by a random mix. Each slot starts
 * with a demo bitmap. Picking a slot stores its index, opens the gallery, copies the chosen image
 * into one temp file, sends that file to CropImage and, on the crop result, decodes the temp file
 * into that slot. Share renders the canvas to a bitmap, writes it as a JPEG through an AsyncTask,
 * asks the media scanner to index it, and then opens a share chooser or shows a toast.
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
 * Each of the three slots is kept as four parallel fields: a corner list, a bitmap, the
 * SandboxView showing it, and the CustomLayout holding that view. The isPhoto1 field links a
 * gallery pick to the slot that later receives the cropped result.
 */
public class StyleThree01 extends Activity implements View.OnClickListener {
    /**
     * @uml.property  name="savingProcessing"
     * @uml.associationEnd
     */
    ProgressDialog savingProcessing;
    /**
     * @uml.property  name="iStroke"
     */
    private int iStroke;// độ dày viền
    /**
     * @uml.property  name="heights"
     */
    private int heights;
    /**
     * @uml.property  name="widths"
     */
    private int widths;
    /**
     * One temp file serves every pick: the gallery copy is written here, the cropper is pointed at
     * it, and the slot bitmap is decoded from it. Each new pick overwrites the previous image.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * onActivityResult uses these codes to chain steps: a gallery result starts a crop, a
     * take-picture result goes straight to cropping the temp file, and a crop result fills the
     * slot chosen by isPhoto1.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * @uml.property  name="mFileTemp"
     */
    private File mFileTemp;
    /**
     * @uml.property  name="isPhoto1"
     */
    private int isPhoto1 = 1;
    /**
     * @uml.property  name="height"
     */
    private int height;
    /**
     * @uml.property  name="width"
     */
    private int width;
    /**
     * @uml.property  name="framePoints1"
     */
    private List<Point> framePoints1;
    /**
     * @uml.property  name="framePoints2"
     */
    private List<Point> framePoints2;

    /**
     * @uml.property  name="imgFrame"
     * @uml.associationEnd
     */
    private ImageView imgFrame;
    /**
     * @uml.property  name="layoutFrame"
     * @uml.associationEnd
     */
    private RelativeLayout layoutFrame;
    /**
     * @uml.property  name="bPhoto2"
     * @uml.associationEnd
     */
    private Bitmap bPhoto2;

    /**
     * @uml.property  name="bPhoto1"
     * @uml.associationEnd
     */
    private Bitmap bPhoto1;
    /**
     * @uml.property  name="vPhoto2"
     * @uml.associationEnd
     */
    private View vPhoto2;
    /**
     * @uml.property  name="vPhoto1"
     * @uml.associationEnd
     */
    private View vPhoto1;
    /**
     * @uml.property  name="frame1"
     * @uml.associationEnd
     */
    private FrameLayout frame1;
    /**
     * @uml.property  name="frame2"
     * @uml.associationEnd
     */
    private FrameLayout frame2;
    /**
     * @uml.property  name="framePoints3"
     */
    private List<Point> framePoints3;
    /**
     * @uml.property  name="bPhoto3"
     * @uml.associationEnd
     */
    private Bitmap bPhoto3;
    /**
     * @uml.property  name="vPhoto3"
     * @uml.associationEnd
     */
    private View vPhoto3;
    /**
     * @uml.property  name="frame3"
     * @uml.associationEnd
     */
    private FrameLayout frame3;
    /**
     * @uml.property  name="picOne"
     * @uml.associationEnd
     */
    private TextView picOne;
    /**
     * @uml.property  name="picTwo"
     * @uml.associationEnd
     */
    private TextView picTwo;
    /**
     * @uml.property  name="share"
     * @uml.associationEnd
     */
    private TextView share;
    /**
     * @uml.property  name="layoutStyle"
     * @uml.associationEnd
     */
    private RelativeLayout layoutStyle;
    /**
     * @uml.property  name="txtShowStyle"
     * @uml.associationEnd
     */
    private TextView txtShowStyle;
    /**
     * @uml.property  name="txtCloseStyle"
     * @uml.associationEnd
     */
    private TextView txtCloseStyle;
    /**
     * @uml.property  name="lsave"
     * @uml.associationEnd
     */
    private FrameLayout lsave;
    /**
     * @uml.property  name="imgMid"
     * @uml.associationEnd
     */
    private ImageView imgMid;
    /**
     * @uml.property  name="addPhoto1"
     * @uml.associationEnd
     */
    private TextView addPhoto1;
    /**
     * @uml.property  name="addPhoto2"
     * @uml.associationEnd
     */
    private TextView addPhoto2;
    /**
     * @uml.property  name="save"
     * @uml.associationEnd
     */
    private TextView save;
    /**
     * @uml.property  name="addPhoto3"
     * @uml.associationEnd
     */
    private TextView addPhoto3;
    /**
     * @uml.property  name="txtMix"
     * @uml.associationEnd
     */
    private TextView txtMix;

    /**
     * The order matters: views and listeners are bound first, then the canvas size is computed.
     * The corner lists depend on that size, so the frames can only be built after it, and lsave is
     * rebuilt last from the finished frames.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_three11);
        // lsave is the composition root. The share action later snapshots this view, so whatever
        // it contains is what gets saved.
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

        // Screen metrics are read in pixels. Only the width feeds the canvas size below, and
        // height is stored without being used in layout.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // get size screen

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        // Both sides come from the screen width, so the canvas is square. With a 1080 px wide
        // screen, heights = 1080 * 12 / 12 = 1080, widths = 1080 and iStroke = 1080 / 38 = 28.
        heights = width * 12 / 12;
        widths = (width * 5 / 5);
        iStroke = (widths / 38);
        // These lines write into the params object returned by getLayoutParams. Because this runs
        // inside onCreate, before the first layout pass, the new size is used when lsave is first
        // measured. The cast above needs lsave's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        params.width = widths;
        params.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        // The temp file goes to the external storage root when storage is mounted, and to the
        // app's private files directory otherwise. Either way, every later step reads and writes
        // this same File.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            mFileTemp = new File(
                    Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(),
                    TEMP_PHOTO_FILE_NAME);
        }
        // set font
        Typeface face = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(face);
        addPhoto2.setTypeface(face);
        save.setTypeface(face);
        share.setTypeface(face);
        picOne.setTypeface(face);
        picTwo.setTypeface(face);
        addPhoto3.setTypeface(face);
        txtCloseStyle.setTypeface(face);
        txtShowStyle.setTypeface(face);
        txtMix.setTypeface(face);

        /* Define fixed polygon points */
        framePoints1 = new ArrayList<Point>();
        framePoints1.add(new Point((int) (0.02f * widths),
                (int) (0.02f * heights)));
        framePoints1.add(new Point((int) (0.32f * widths),
                (int) (0.02f * heights)));
        framePoints1.add(new Point((int) (0.32f * widths),
                (int) (0.32f * heights)));
        framePoints1.add(new Point((int) (0.02f * widths),
                (int) (0.32f * heights)));
        framePoints1.add(new Point((int) (0.02f * widths),
                (int) (0.02f * heights)));
        framePoints1.add(new Point((int) (0.32f * widths),
                (int) (0.02f * heights)));
        // Demo bitmaps fill the slots until the user picks real photos. They are decoded at full
        // resource size.
        bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.demo_one);

        // Each slot view is placed inside a CustomLayout built from its corner list, the colour
        // white and 0. The onClick and crop code reach this view later as child 0 of the frame.
        vPhoto1 = new SandboxView(this, bPhoto1);

        frame1 = new CustomLayout(this, framePoints1, Color.WHITE, 0);
        frame1.addView(vPhoto1);

        // Cell two runs from 0.33 to 0.65, which is 356 to 702 at 1080 px. Unlike cells one and
        // three, its sixth point repeats the first corner instead of the second.
        framePoints2 = new ArrayList<Point>();
        framePoints2.add(new Point((int) (0.33f * widths), (int) (0.33f
                * heights)));
        framePoints2.add(new Point((int) (0.65f * widths), (int) (0.33f
                * heights)));
        framePoints2.add(new Point((int) (0.65f * widths), (int) (0.65f
                * heights)));
        framePoints2.add(new Point((int) (0.33f * widths), (int) (0.65f
                * heights)));
        framePoints2.add(new Point((int) (0.33f * widths), (int) (0.33f
                * heights)));
        framePoints2.add(new Point((int) (0.33f * widths), (int) (0.33f
                * heights)));

        bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.demo_two);

        vPhoto2 = new SandboxView(this, bPhoto2);

        frame2 = new CustomLayout(this, framePoints2, Color.WHITE, 0);
        frame2.addView(vPhoto2);

        // Cell three multiplies x by double literals and y by float literals. Both truncate the
        // same way here: 0.66 gives 712 and 0.98 gives 1058 at 1080 px. The three cells sit on the
        // diagonal with gaps of about 1% (345 to 356, 702 to 712).
        framePoints3 = new ArrayList<Point>();
        framePoints3.add(new Point((int) (0.66 * widths),
                (int) (0.66f * heights)));
        framePoints3.add(new Point((int) (0.98 * widths),
                (int) (0.66f * heights)));
        framePoints3.add(new Point((int) (0.98 * widths),
                (int) (0.98f * heights)));
        framePoints3.add(new Point((int) (0.66 * widths),
                (int) (0.98f * heights)));
        framePoints3.add(new Point((int) (0.66 * widths),
                (int) (0.66f * heights)));
        framePoints3.add(new Point((int) (0.98 * widths),
                (int) (0.66f * heights)));

        // Slot three starts with the same demo image as slot one.
        bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.demo_one);

        vPhoto3 = new SandboxView(this, bPhoto3);

        frame3 = new CustomLayout(this, framePoints3, Color.WHITE, 0);
        frame3.addView(vPhoto3);
        // The background starts as color_02. Mix and ChoosePattern only ever change this one
        // ImageView.
        imgMid.setImageResource(R.drawable.color_02);
        // The children are cleared and re-added in drawing order. imgMid goes first so it is drawn
        // beneath the frames, and the three frames follow. If imgMid came from lsave's own XML
        // children, removing them first keeps addView from throwing IllegalStateException for a
        // view that still has a parent.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(frame2);
        lsave.addView(frame1);
        lsave.addView(frame3);
    }

    /**
     * Picks a background index as (int)(Math.random() * iMau), which falls in 0..iMau-1. For
     * example, a draw of 0.5 with iMau 58 gives 29, which maps to color_30. Indices 0..29 map to
     * color_01..color_30 and 30..57 map to pattern_01..pattern_28.
     */
    public void Mix(int iMau, int iHoa) {
        int i;
        double dA = Math.random();
        i = (int) (dA * iMau);
        // The second logged number comes from a separate random draw scaled by iHoa. It does not
        // affect the chosen image.
        Log.d("MIX", i + " " + (int) (Math.random() * iHoa));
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
            // An index outside 0..57, which happens when iMau is above 58, leaves the current
            // background unchanged.
            default:
                break;
        }
    }

    /**
     * Maps palette ids to background images: c1..c15 give color_01..color_15, p1..p15 give
     * color_16..color_30, and p16..p43 give pattern_01..pattern_28. That is the same 58 images
     * that Mix draws from. Its public (View) signature is the shape that a layout onClick
     * attribute can bind to.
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

            // Ids not listed here are ignored, so the background stays as it is.
            default:
                break;
        }
    }

    /**
     * Dispatches every click registered in onCreate. Panel ids toggle visibility, selection ids
     * switch which slot view is enabled, and pick ids also start the gallery flow.
     */
    @Override
    public void onClick(View v) {
        // anim is only loaded in the branches that highlight a slot, and it stays null elsewhere.
        Animation anim = null;
        switch (v.getId()) {
            // The style and frame panels are made mutually exclusive: showing one hides the other.
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            // With 58 as the first argument, every possible draw lands on a case, so the
            // background is always replaced, though possibly by the same image it already shows.
            case R.id.txt_mix_style_three:
                Mix(58, 47);
                break;
            // Enables only the chosen slot's view and disables the other two, then plays scale1 on
            // that slot's frame. getChildAt(0) relies on each frame holding exactly one child,
            // which onCreate and the crop branch both keep true.
            case R.id.photo_1:
                frame1.getChildAt(0).setEnabled(true);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(false);
                anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame1.startAnimation(anim);
                break;
            case R.id.photo2:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(true);
                frame3.getChildAt(0).setEnabled(false);
                anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame2.startAnimation(anim);
                break;
            // The save id selects slot three in the same way as txt_add_photo3, but without
            // opening the gallery.
            case R.id.save:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(true);
                anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame3.startAnimation(anim);
                break;
            // The snapshot is taken here on the UI thread, so the image reflects the canvas at the
            // moment of the click. Only the file write runs in the background, with share set to
            // true.
            case R.id.share:
                Bitmap bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, true).execute();
                break;
            // isPhoto1 records the target slot before leaving the screen, because onActivityResult
            // has only this field to tell it where the result goes. The aspect and output extras
            // travel with the pick intent. The crop aspect is set separately in startCropImage.
            case R.id.txt_add_photo3:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(true);
                isPhoto1 = 3;
                Intent i1 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i1.putExtra("aspectX", 3);
                i1.putExtra("aspectY", 4);
                i1.putExtra("outputX", 1200);
                i1.putExtra("outputY", 1800);
                startActivityForResult(i1, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_1:
                frame1.getChildAt(0).setEnabled(true);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                Intent i2 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i2.putExtra("aspectX", 3);
                i2.putExtra("aspectY", 4);
                i2.putExtra("outputX", 1200);
                i2.putExtra("outputY", 1800);
                startActivityForResult(i2, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(true);
                frame3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                Intent i3 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i3.putExtra("aspectX", 3);
                i3.putExtra("aspectY", 4);
                i3.putExtra("outputX", 1200);
                i3.putExtra("outputY", 1800);
                startActivityForResult(i3, REQUEST_CODE_GALLERY);
                break;
        }
    }

    /**
     * Second half of the pick flow. A gallery result copies the chosen content into mFileTemp and
     * starts the crop. A crop result decodes mFileTemp into the slot chosen by isPhoto1 and swaps
     * in a new view for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as a cancel, returns here without touching data or the slots, and
        // super is not called.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    try {
                        InputStream inputStream;
                        // The content Uri is copied into the temp file so the cropper gets a plain
                        // file path. The streams are closed only on the success path. Any
                        // exception is logged and the crop is not started.
                        inputStream = getContentResolver().openInputStream(
                                data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                mFileTemp);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();

                        // The crop starts only after the copy has finished and the output is
                        // closed, so the cropper reads the complete file.
                        startCropImage();

                    } catch (Exception e) {
                        Log.e("<>", "Error while creating temp file", e);
                    }
                    break;
                case REQUEST_CODE_TAKE_PICTURE:
                    startCropImage();
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    // A crop result without an image path returns early and leaves every slot as
                    // it was.
                    String path = data
                            .getStringExtra(eu.janmuller.android.simplecropimage.CropImage.IMAGE_PATH);
                    if (path == null) {
                        return;
                    }
                    // The bitmap is decoded from the temp file that was passed to the cropper as
                    // IMAGE_PATH. The frame's old view is removed before the new one is added, so
                    // each frame keeps a single child and getChildAt(0) stays valid.
                    if (isPhoto1 == 1) {
                        bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                        SandboxView vPh = new SandboxView(getBaseContext(),
                                bPhoto1);

                        frame1.removeAllViews();
                        frame1.addView(vPh);
                    } else if (isPhoto1 == 2) {
                        bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                        SandboxView vPh = new SandboxView(getBaseContext(),
                                bPhoto2);
                        frame2.removeAllViews();
                        frame2.addView(vPh);

                    } else if (isPhoto1 == 3) {
                        bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                        SandboxView vPh = new SandboxView(getBaseContext(),
                                bPhoto3);
                        frame3.removeAllViews();
                        frame3.addView(vPh);
                    }
                    break;
            }
        } else
            return;
        // This is reached only for OK results; the other paths returned earlier.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens CropImage on the temp file with scaling on and a 3:4 aspect. Its result comes back
     * under REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {
        Intent intent = new Intent(StyleThree01.this,
                eu.janmuller.android.simplecropimage.CropImage.class);
        intent.putExtra(
                eu.janmuller.android.simplecropimage.CropImage.IMAGE_PATH,
                mFileTemp.getPath());
        intent.putExtra(eu.janmuller.android.simplecropimage.CropImage.SCALE,
                true);
        intent.putExtra(eu.janmuller.android.simplecropimage.CropImage.ASPECT_X,
                3);
        intent.putExtra(eu.janmuller.android.simplecropimage.CropImage.ASPECT_Y,
                4);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Copies until read returns -1, writing only the bytesRead bytes of each chunk because a read
     * can return fewer than 1024. Empty input writes nothing. Neither stream is closed here; the
     * caller owns them.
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
     * Runs from SaveThread.doInBackground, off the UI thread. It writes the bitmap into the ViMag
     * folder under external storage and returns the file path, or an empty string on any failure.
     * The return value of mkdir is ignored, so an existing folder is fine.
     */
    public String savePhoto(Bitmap bitImage) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ViMag");
        dir.mkdir();
        Calendar myCal = Calendar.getInstance(); // Get a calendar object with
        // current time
        String Name = fromInt(myCal.get(Calendar.MONTH));
        Name += fromInt(myCal.get(Calendar.DATE));
        Name += fromInt(myCal.get(Calendar.YEAR));
        Name += fromInt(myCal.get(Calendar.HOUR_OF_DAY));
        Name += fromInt(myCal.get(Calendar.MINUTE));
        Name += fromInt(myCal.get(Calendar.SECOND));
        // Two saves within the same second produce the same name. FileOutputStream truncates the
        // existing file, so the later save replaces the earlier one.
        File fileF = new File(dir, Name.toString() + ".jpg");
        try {
            FileOutputStream fOut = new FileOutputStream(fileF);
            bitImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The scan is requested only after the stream is flushed and closed, so the scanner
            // sees the finished file.
            scanPhoto(fileF.toString());
            return fileF.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The empty string is the failure sentinel that onPostExecute tests for.
            return "";
        }
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" while 10 and a four-digit year
     * pass through unchanged.
     */
    public String fromInt(int digit) {
        return digit < 10 ? "0" + digit : String.valueOf(digit);
    }

    /**
     * The callbacks run in a fixed order: connect, then onMediaScannerConnected starts the scan,
     * then onScanCompleted disconnects. The anonymous client reads the msConn field rather than a
     * local variable, because the client must exist before the connection object is created.
     */
    public void scanPhoto(String imageFileName) {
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
     * Shared by scanPhoto and its callbacks. A new call replaces the reference that any earlier
     * scan's callbacks read.
     */
    MediaScannerConnection msConn;

    /**
     * Moves savePhoto off the UI thread. The constructor shows the progress dialog, doInBackground
     * writes the file, and onPostExecute, back on the UI thread, dismisses the dialog and reports
     * the result.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private boolean share;
        private String linkSave = "";


        /**
         * Stores the saved path for onPostExecute. Only this method and that one touch linkSave,
         * and the AsyncTask ordering guarantees this one finishes first.
         */
        @Override
        protected Void doInBackground(Void... params) {
            linkSave = savePhoto(bitmap);
            return null;
        }

        /**
         * Dismisses the dialog held in the outer field, which is the one that the most recently
         * constructed SaveThread assigned.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // The chooser opens only when sharing was requested and a path came back. Every other
            // case shows a toast.
            if (linkSave.equals("")) {
                Toast.makeText(StyleThree01.this, "Photo could not be saved",
                        Toast.LENGTH_LONG).show();
            } else if (!share) {
                Toast.makeText(StyleThree01.this, "Photo is saved to ViMag folder",
                        Toast.LENGTH_LONG).show();
            } else {
                // From here on, the local Intent named share hides the boolean field. That field
                // was already read in the branch above. The stream extra is a file Uri pointing at
                // the saved JPEG.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT,
                        "Here is the share content body");
                share.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(share, "Share via"));
            }
        }

        /**
         * Runs on the caller's thread, the UI thread when called from onClick, so the dialog is
         * shown before execute starts the background work. Assigning the outer field lets
         * onPostExecute find and dismiss it.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;

            savingProcessing = new ProgressDialog(StyleThree01.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

    }

    /**
     * The view must already be laid out. A zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 canvas takes
     * 4,665,600 bytes.
     */
    public static Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap;
        returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background drawable, if there is one, is painted first. Otherwise the canvas is
        // filled with transparent, which leaves the new bitmap's pixels unchanged. Then the view
        // and its children are drawn on top.
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        v.draw(canvas);
        return returnedBitmap;
    }
}
