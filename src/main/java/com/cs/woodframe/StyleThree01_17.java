/*
 * Composes a square picture from a background image in imgMid with three photo panels stacked over
 * it inside lsave, and lets the user fill, select, restyle and share it. A panel gets a new photo
 * in three steps: onClick records the target panel in isPhoto1 and opens the gallery,
 * onActivityResult copies the picked image into mFileTemp and starts CropImage on that file, and
 * the crop result decodes mFileTemp into a new view for the recorded panel. isPhoto1 and mFileTemp
 * are shared across these separate activity results, so the target must be set before the picker
 * is launched. The background comes either from a tapped swatch in ChoosePattern or a random pick
 * in Mix, both drawing from the same 58 drawables. Sharing renders lsave into a bitmap on the UI
 * thread, then SaveThread writes it as a JPEG in the background, asks the media scanner to index
 * it, and opens a share chooser.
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
 * One onClick serves all of the TextViews that onCreate registers, and each case is chosen by view
 * id.
 */
public class StyleThree01_17 extends Activity implements View.OnClickListener {
    /**
     * One fixed file holds the gallery copy, is given to the crop activity, and is decoded after
     * cropping, so only one photo can be in progress at a time.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * onActivityResult uses these codes to tell results apart. A REQUEST_CODE_TAKE_PICTURE result
     * only starts the crop, which assumes the photo is already in mFileTemp.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Set once in onCreate, in external storage when it is mounted and in the app's internal files
     * directory otherwise.
     */
    private File mFileTemp;
    /**
     * Both scanner callbacks read this field rather than a local, so they act on whichever
     * connection scanPhoto created most recently.
     */
    MediaScannerConnection msConn;
    private TextView save;
    private TextView addPhoto1;
    private TextView addPhoto2;
    private TextView share;
    private TextView picOne;
    private TextView picTwo;
    private TextView addPhoto3;
    /**
     * Holds 1, 2 or 3 for the panel that receives the next cropped photo. It is set by the
     * add-photo clicks before the gallery opens. Any other value makes the crop result change no
     * panel.
     */
    private int isPhoto1 = 1;
    /**
     * Root FrameLayout whose stacked children form the picture. Its rendering is exactly what gets
     * shared.
     */
    private FrameLayout lsave;
    /**
     * Bitmaps shown in the three panels. Each starts as a demo resource and is replaced when a
     * crop result arrives for that panel.
     */
    private Bitmap bPhoto1;
    private Bitmap bPhoto2;
    private Bitmap bPhoto3;
    private View vPhoto1;
    private View vPhoto2;
    private View vPhoto3;
    /**
     * Each panel holds exactly one child at index 0. onClick reaches it through getChildAt(0), so
     * any code that changes a panel must leave one child there.
     */
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout frame3;
    /**
     * Outline points in pixels relative to lsave, computed in onCreate as fractions of widths and
     * heights.
     */
    private List<Point> framePoints1;
    private List<Point> framePoints2;
    private List<Point> framePoints3;
    private int height;
    private int width;
    /**
     * Size given to lsave. Both are equal to the screen width, so the canvas is square.
     */
    private int heights;
    private int widths;
    private ImageView imgFrame;
    private ImageView imgMid;
    private TextView txtMix;
    private TextView txtCloseStyle;
    private TextView txtShowStyle;
    private RelativeLayout layoutFrame;
    private RelativeLayout layoutStyle;
    /**
     * Derived from widths in onCreate. For example, 1080 / 38 gives 28 after integer division.
     */
    private int iStroke;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen in order: find views, size lsave from the screen width, pick the temp
        // file location, apply the font, build the three panels, then stack everything into lsave.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.style_three11);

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

        DisplayMetrics displaymetrics = new DisplayMetrics();

        // Reads the current display size in pixels. Only the width decides the picture size below.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        height = displaymetrics.heightPixels;

        width = displaymetrics.widthPixels;

        // The cast requires lsave's parent to be a LinearLayout, otherwise a ClassCastException is
        // thrown here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
                .getLayoutParams();

        // The multiply happens before the integer divide, so both results equal width exactly. A
        // 1080-pixel-wide screen gives a 1080 by 1080 canvas.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        // The params object is changed in place during onCreate, before the first layout pass, so
        // the new size applies when lsave is first measured.
        params.width = widths;
        params.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // Uses external storage only when its state is exactly MEDIA_MOUNTED. Read-only or absent
        // storage falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);

        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

        }

        // createFromAsset throws if font.ttf is missing from assets, which would fail onCreate.
        Typeface type = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(type);
        addPhoto2.setTypeface(type);
        save.setTypeface(type);// setFont
        share.setTypeface(type);// setFont
        picOne.setTypeface(type);// setFont
        picTwo.setTypeface(type);// setFont
        addPhoto3.setTypeface(type);
        txtCloseStyle.setTypeface(type);
        txtShowStyle.setTypeface(type);
        txtMix.setTypeface(type);

        // Left strip from 2% to 20% of the width and from 2% to 98% of the height. With widths =
        // heights = 1080 the int casts give x 21 to 216 and y 21 to 1058. The first two points
        // appear again at the end, so the outline closes and retraces the top edge.
        framePoints1 = new ArrayList<Point>();
        framePoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        framePoints1.add(new Point((int) (widths * 0.20f), (int) (heights * 0.02f)));
        framePoints1.add(new Point((int) (widths * 0.20f), (int) (heights * 0.98f)));
        framePoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
        framePoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        framePoints1.add(new Point((int) (widths * 0.20f), (int) (heights * 0.02f)));
        // A built-in demo image fills the panel until the user crops a photo into it.
        bPhoto1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        // The panel gets its point list and the values -1 and 0. The bitmap view is added as its
        // only child, at index 0.
        frame1 = new CustomLayout(this, framePoints1, -1, 0);
        frame1.addView(vPhoto1);

        // Middle strip from 22% to 52% of the width. With 1080 this is x 237 to 561, which leaves
        // a 2% gap after the left strip's edge at 216. The fifth point repeats the first, so the
        // outline closes.
        framePoints2 = new ArrayList<Point>();
        framePoints2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
        framePoints2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.98f)));
        framePoints2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.98f)));
        framePoints2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
        framePoints2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
        bPhoto2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        frame2 = new CustomLayout(this, framePoints2, -1, 0);
        frame2.addView(vPhoto2);

        // Right strip from 54% to 98% of the width. With 1080 this is x 583 to 1058, again with
        // the same 2% gap after the middle strip.
        framePoints3 = new ArrayList<Point>();
        framePoints3.add(new Point((int) (widths * 0.54), (int) (heights * 0.02f)));
        framePoints3.add(new Point((int) (widths * 0.54), (int) (heights * 0.98f)));
        framePoints3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
        framePoints3.add(new Point((int) (widths * 0.98), (int) (heights * 0.02f)));
        framePoints3.add(new Point((int) (widths * 0.54), (int) (heights * 0.02f)));
        bPhoto3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        frame3 = new CustomLayout(this, framePoints3, -1, 0);
        frame3.addView(vPhoto3);

        // Starting background. Mix and ChoosePattern replace it later.
        imgMid.setImageResource(R.drawable.color_02);

        // Clears lsave and then adds children in drawing order: background first, then frame2,
        // frame1 and frame3. Later children are drawn on top and receive touches first. addView
        // throws if imgMid still has another parent, so imgMid must be a child of lsave or have no
        // parent.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(frame2);
        lsave.addView(frame1);
        lsave.addView(frame3);

    }

    /**
     * Picks a random background. Math.random() is in [0, 1), so multiplying by imageRange and
     * truncating gives an index from 0 to imageRange - 1. With 58 that is 0 to 57, one per case.
     * For example, 0.5 gives 29, which is color_30. An index above 57 matches no case and leaves
     * the background unchanged. findFr is computed and written to the log only.
     */
    public void Mix(int imageRange, int frameRange) {
        int findImg = (int) (Math.random() * imageRange);
        int findFr = (int) (Math.random() * frameRange);

        Log.d("MIX", findImg + " " + findFr);

        // Indexes 0 to 29 map to color_01 to color_30, and 30 to 57 map to pattern_01 to
        // pattern_28.
        switch (findImg) {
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
                // Patterns start here, so pattern_n is at index n + 29.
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
     * Sets the background from the id of the tapped view. It uses the same 58 drawables and the
     * same order as Mix. An id with no case leaves the background unchanged.
     */
    public void ChoosePattern(View v) {
        switch (v.getId()) {
            // c1 to c15 map straight to color_01 to color_15.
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
            // The p ids are offset: p1 to p15 select color_16 to color_30.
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
            // From p16 the p ids select patterns, so pn selects pattern_(n - 15), ending with p43
            // at pattern_28.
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
            case R.id.save:
                // The save button writes no file. It makes the third panel the active one and
                // plays the scale1 animation on it.
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(true);

                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame3.startAnimation(animation2);
                break;

            case R.id.share:
                // The view is rendered on the UI thread before the task starts. The file is then
                // written in the background, with share set to true.
                Bitmap bd = getBitmapFromView(lsave);
                SaveThread saver = new SaveThread(bd, true);
                saver.execute();
                break;

            case R.id.add_photo_1:
                frame1.getChildAt(0).setEnabled(true);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(false);

                // The target panel must be recorded before the picker opens, because the crop
                // result reads isPhoto1 two activity results later.
                isPhoto1 = 1;
                Intent intent1 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // These extras go on the gallery pick intent. The crop step applies its own 3:4
                // ratio in startCropImage.
                intent1.putExtra("aspectX", 3);
                intent1.putExtra("aspectY", 4);
                intent1.putExtra("outputX", 1200);
                intent1.putExtra("outputY", 1800);
                startActivityForResult(intent1, REQUEST_CODE_GALLERY);
                break;

            // Selects and animates panel 1 without changing its photo.
            case R.id.photo_1:
                frame1.getChildAt(0).setEnabled(true);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(false);

                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame1.startAnimation(animation1);
                break;

            case R.id.add_photo_2:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(true);
                frame3.getChildAt(0).setEnabled(false);

                // Same flow as panel 1, with the target set to 2.
                isPhoto1 = 2;
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.putExtra("aspectX", 3);
                intent2.putExtra("aspectY", 4);
                intent2.putExtra("outputX", 1200);
                intent2.putExtra("outputY", 1800);
                startActivityForResult(intent2, REQUEST_CODE_GALLERY);
                break;

            // Selects and animates panel 2 without changing its photo.
            case R.id.photo2:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(true);
                frame3.getChildAt(0).setEnabled(false);

                Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame2.startAnimation(animation3);

                break;

            case R.id.txt_add_photo3:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(true);

                // Same flow as panel 1, with the target set to 3.
                isPhoto1 = 3;
                Intent intent3 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent3.putExtra("aspectX", 3);
                intent3.putExtra("aspectY", 4);
                intent3.putExtra("outputX", 1200);
                intent3.putExtra("outputY", 1800);
                startActivityForResult(intent3, REQUEST_CODE_GALLERY);
                break;

            // The frame list and the style list are never shown together. Opening one hides the
            // other, and each close id hides only its own list.
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;

            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_mix_style_three:
                // 58 matches the number of cases in Mix, so every random index selects a
                // background.
                Mix(58, 47);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here before any case runs, so the panel and the temp
        // file stay as they were.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // Copies the picked content into mFileTemp because the crop activity is given
                    // a file path, not a content URI. Any failure, including a missing data
                    // intent, is logged, and cropping does not start.
                    InputStream inputStream = getContentResolver()
                            .openInputStream(data.getData());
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
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // Only a null path stops here. The bitmap itself is decoded from mFileTemp, the
                // same path given to the crop activity as IMAGE_PATH.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {
                    return;
                }
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View vv = new SandboxView(getBaseContext(), bPhoto1);
                    // Removing all views and then adding one keeps exactly one child at index 0,
                    // which onClick's getChildAt(0) relies on.
                    frame1.removeAllViews();
                    frame1.addView(vv);

                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View vv = new SandboxView(getBaseContext(), bPhoto2);
                    frame2.removeAllViews();
                    frame2.addView(vv);

                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View vv = new SandboxView(getBaseContext(), bPhoto3);
                    frame3.removeAllViews();
                    frame3.addView(vv);

                }
                break;
        }
        // Reached only when the result was OK and the crop branch did not return early on a null
        // path.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the crop activity on the temp file with scaling on and a fixed 3:4 ratio. Its result
     * comes back under REQUEST_CODE_CROP_IMAGE.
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
     * Copies in 1 KB chunks until read returns -1. Only bytesRead bytes are written each time, so
     * the last partial chunk is not padded. For example, 2500 bytes are written as 1024, 1024 and
     * 452. Neither stream is closed here, so the caller must close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Runs on SaveThread's background thread. It returns the saved file's path, or an empty string
     * if any step throws. SaveThread treats the empty string as the failure marker.
     */
    public String savePhoto(Bitmap bmp) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ViMag");
        // The result of mkdir is not checked. If the folder cannot be made, opening the output
        // stream throws and the method returns an empty string.
        dir.mkdir();
        File imageFile = null;
        Calendar c = Calendar.getInstance();
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        String date = "" + fromInt(c.get(Calendar.MONTH))
                + fromInt(c.get(Calendar.DAY_OF_MONTH))
                + fromInt(c.get(Calendar.YEAR))
                + fromInt(c.get(Calendar.HOUR_OF_DAY))
                + fromInt(c.get(Calendar.MINUTE))
                + fromInt(c.get(Calendar.SECOND));
        imageFile = new File(dir, date.toString() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // scan so the scanner sees the complete file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Indexing happens before returning, so media apps and the share target can find the
            // new file.
            scanPhoto(imageFile.toString());
            return imageFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pads values below 10 with a leading zero. For example, 7 gives "07", 0 gives "00", and 12
     * gives "12" unchanged.
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Connecting is asynchronous. The file is scanned only after the connected callback fires, and
     * the connection is closed once the scan completes. A null MIME type lets the scanner infer
     * the type from the file extension.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(StyleThree01_17.this,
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
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out: a width or height of zero makes createBitmap throw. The background is drawn
     * first, and the view is then drawn over it.
     */
    public static Bitmap getBitmapFromView(View view) {
        // Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        // draw the view on the canvas
        view.draw(canvas);
        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Saves a bitmap off the UI thread. The constructor runs on the caller's thread and shows a
     * progress dialog before execute is called. doInBackground writes the file, and onPostExecute
     * returns to the UI thread to dismiss the dialog and share or report. As an inner class it
     * calls the activity's savePhoto and startActivity directly.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        /**
         * Starts as an empty string and is replaced by savePhoto's result, which is an empty
         * string on failure, so it is never null.
         */
        private String linkSave = "";
        private boolean share;

        public SaveThread(Bitmap bm, boolean share) {
            bitmap = bm;
            this.share = share;
            // Writes the activity's savingProcessing field, so a newer task replaces the dialog
            // reference held by an older one.
            savingProcessing = new ProgressDialog(StyleThree01_17.this);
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
            // Sharing needs both the flag and a saved path; a toast tells whether the photo was saved.
            if (share && !linkSave.equals("")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "Here is the share content body");
                // Builds a file URI from the saved path and attaches it as the shared stream.
                Uri screenshotUri = Uri.fromFile(new File(linkSave));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            } else if (!linkSave.equals("")) {
                Toast.makeText(StyleThree01_17.this,
                        "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(StyleThree01_17.this,
                        "Photo could not be saved", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Progress dialog shared with SaveThread. It is created and shown in each task's constructor
     * and dismissed in that task's onPostExecute.
     */
    ProgressDialog savingProcessing;
}
