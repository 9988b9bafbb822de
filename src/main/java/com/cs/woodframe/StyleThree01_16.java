/*
 * Builds a square three-photo collage on top of a background image that can be swapped, lets the
 * user replace the photo in any of the three outlined slots by picking from the gallery and then
 * cropping, and saves or shares a snapshot of the collage. onCreate works out each slot's outline
 * from the screen width and stacks the background and three CustomLayout frames inside lsave.
 * onClick routes taps to slot selection, photo picking, panel toggles and the random background. A
 * photo pick runs in this order: onClick sets isPhoto1 and opens the gallery, onActivityResult
 * copies the picked image into mFileTemp, startCropImage crops it, and the crop result is decoded
 * into the slot that isPhoto1 named. Sharing draws lsave into a bitmap, and SaveThread then writes
 * a JPEG off the UI thread, requests a media scan and opens a share chooser.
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
 * The activity is its own click listener: onCreate passes this to every button it looks up, and
 * onClick tells them apart by view id.
 */
public class StyleThree01_16 extends Activity implements View.OnClickListener {

    /**
     * Root container for the collage; getBitmapFromView renders exactly this view and its
     * children, so whatever sits inside it is what gets saved.
     */
    private FrameLayout lsave;
    private RelativeLayout layoutFrame;
    private RelativeLayout layoutStyle;
    private ImageView imgFrame, imgMid;
    private TextView save, picOne, picTwo, addPhoto1, addPhoto2, share, addPhoto3, txtMix;
    private TextView txtCloseStyle, txtShowStyle;

    /**
     * One temp file name serves the gallery copy and the crop step for all three slots; the
     * request codes let onActivityResult tell which started activity is returning.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    private FrameLayout frame1, frame2, frame3;
    /**
     * Each list holds one slot's outline as pixel points inside lsave, built in onCreate from
     * widths and heights.
     */
    List<Point> points1, points2, points3;
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    private View vPhoto1, vPhoto2, vPhoto3;
    /**
     * width and height are the screen size in pixels; widths and heights are the collage size
     * derived from width; iStroke is widths / 38, e.g. 1080 / 38 = 28.
     */
    private int width, height, iStroke;
    private int widths, heights;
    /**
     * Single temp file shared by all slots, so only one pick-and-crop can be in progress at a
     * time.
     */
    private File mFileTemp;
    /**
     * Slot number (1, 2 or 3) that the current gallery pick is for; onActivityResult reads it when
     * the crop returns to decide which frame receives the image.
     */
    private int isPhoto1 = 1;
    /**
     * Held in a field so that the constructor of SaveThread can show it and onPostExecute can
     * dismiss the same dialog.
     */
    ProgressDialog savingProcessing;
    /**
     * Kept in a field because the anonymous client's callbacks refer to it to scan and later
     * disconnect.
     */
    MediaScannerConnection msConn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        // The screen metrics are read once here; only width feeds the collage size below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // The cast requires lsave's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        // width * 12 / 12 and width * 5 / 5 both equal width, so the collage is a square as wide
        // as the screen, e.g. 1080 x 1080.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        // The existing params object is changed in place during onCreate, before the first layout
        // pass, so the new size applies when lsave is first measured.
        layoutParams.width = widths;
        layoutParams.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // The temp file goes on external storage when it is mounted and otherwise in the app's
        // private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // One asset font is loaded once and applied to every button label looked up above.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(typeFace);
        addPhoto2.setTypeface(typeFace);
        save.setTypeface(typeFace);
        share.setTypeface(typeFace);
        picOne.setTypeface(typeFace);
        picTwo.setTypeface(typeFace);
        addPhoto3.setTypeface(typeFace);
        txtCloseStyle.setTypeface(typeFace);
        txtShowStyle.setTypeface(typeFace);
        txtMix.setTypeface(typeFace);

        // Slot 1 is the left piece. With widths = heights = 1000 its points are (20,20), (200,20),
        // (400,500), (200,980), (20,980); the list then repeats the first two points.
        points1 = new ArrayList<Point>();
        points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        points1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));
        points1.add(new Point((int) (widths * 0.4f), (int) (heights * 0.5f)));
        points1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.98f)));
        points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
        points1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        points1.add(new Point((int) (widths * 0.2f), (int) (heights * 0.02f)));

        // Demo images fill the slots until the user picks photos; slots 1 and 3 both start with
        // demo_one.
        bPhoto1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_one);

        // The SandboxView becomes the frame's only child, and onClick reaches it later as
        // getChildAt(0).
        vPhoto1 = new SandboxView(this, bPhoto1);

        frame1 = new CustomLayout(this, points1, 0xFFFFFFFF, 0);
        frame1.addView(vPhoto1);

        // Slot 2 is the middle chevron, offset 2% to the right of slot 1's edge (0.20 -> 0.22,
        // 0.40 -> 0.42), so the pieces are separated by a thin strip. With 1000 px its points are
        // (220,20), (420,500), (220,980), (520,980), (720,500), (520,20).
        points2 = new ArrayList<Point>();
        points2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
        points2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.5f)));
        points2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.98f)));
        points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.98f)));
        points2.add(new Point((int) (widths * 0.72f), (int) (heights * 0.5f)));
        points2.add(new Point((int) (widths * 0.52f), (int) (heights * 0.02f)));
        points2.add(new Point((int) (widths * 0.22f), (int) (heights * 0.02f)));
        points2.add(new Point((int) (widths * 0.42f), (int) (heights * 0.5f)));
        bPhoto2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_two);

        vPhoto2 = new SandboxView(this, bPhoto2);

        frame2 = new CustomLayout(this, points2, 0xFFFFFFFF, 0);
        frame2.addView(vPhoto2);

        // Slot 3 fills the right side, again starting 2% past slot 2's edge (0.52 -> 0.54, 0.72 ->
        // 0.74) and reaching 98% of the width.
        points3 = new ArrayList<Point>();
        points3.add(new Point((int) (widths * 0.54), (int) (heights * 0.02f)));
        points3.add(new Point((int) (widths * 0.74), (int) (heights * 0.5f)));
        points3.add(new Point((int) (widths * 0.54), (int) (heights * 0.98f)));
        points3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
        points3.add(new Point((int) (widths * 0.98), (int) (heights * 0.02f)));
        points3.add(new Point((int) (widths * 0.54), (int) (heights * 0.02f)));
        points3.add(new Point((int) (widths * 0.74), (int) (heights * 0.5f)));

        bPhoto3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.demo_one);

        vPhoto3 = new SandboxView(this, bPhoto3);

        frame3 = new CustomLayout(this, points3, 0xFFFFFFFF, 0);
        frame3.addView(vPhoto3);

        imgMid.setImageResource(R.drawable.color_02);

        // Children draw in the order they are added, so imgMid is the bottom layer, then frame2,
        // then frame1, with frame3 on top.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(frame2);
        lsave.addView(frame1);
        lsave.addView(frame3);

    }

    // Picks a random background colour or pattern
    public void Mix(int number1, int number2) {
        // Math.random() lies in [0, 1), so the product truncates to an index from 0 to number1 -
        // 1. With Mix(58, 47) the index runs 0..57, matching the 58 cases: 0-29 pick
        // color_01..color_30 and 30-57 pick pattern_01..pattern_28. For example, 0.6 * 58 = 34.8
        // gives index 34, which is pattern_05. An index with no case leaves the background as it
        // was. randomPatten2 is only written to the log.
        int randomPatten1 = (int) (Math.random() * number1);
        int randomPatten2 = (int) (Math.random() * number2);
        Log.d("MIX", randomPatten1 + " " + randomPatten2);
        switch (randomPatten1) {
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
     * Maps the tapped swatch's id to a background image: c1-c15 give color_01..color_15, p1-p15
     * give color_16..color_30 and p16-p43 give pattern_01..pattern_28. Any other id leaves imgMid
     * unchanged.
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
    public void onClick(View view) {
        switch (view.getId()) {
            // Selecting a slot enables only that slot's photo view and disables the other two,
            // then plays the scale1 animation on the chosen frame as a visual cue.
            case R.id.photo_1:
                frame1.getChildAt(0).setEnabled(true);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(false);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame1.startAnimation(animation);
                break;
            case R.id.photo2:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(true);
                frame3.getChildAt(0).setEnabled(false);
                animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame2.startAnimation(animation);
                break;
            // The button with the save id selects slot 3 in the same way as photo_1 and photo2; it
            // does not write a file, because writing happens through the share case.
            case R.id.save:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(true);
                animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frame3.startAnimation(animation);
                break;
            // The snapshot is drawn on the UI thread here, and only the finished bitmap is passed
            // to SaveThread, which writes it in the background and then shares it, since share is
            // true.
            case R.id.share:
                Bitmap bitmap = getBitmapFromView(this.lsave);
                new SaveThread(bitmap, true).execute();
                break;
            // Each add-photo button selects its slot and sets isPhoto1 before the gallery opens,
            // because the crop result is routed by isPhoto1 when it comes back. The aspect and
            // output extras travel with the pick intent; the crop step sets the 3:4 aspect again.
            case R.id.add_photo_1:
                frame1.getChildAt(0).setEnabled(true);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(true);
                frame3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            case R.id.txt_add_photo3:
                frame1.getChildAt(0).setEnabled(false);
                frame2.getChildAt(0).setEnabled(false);
                frame3.getChildAt(0).setEnabled(true);
                isPhoto1 = 3;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            // txt_style shows the style panel and hides the frame panel; the other toggle cases
            // show or hide one panel each.
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            // 58 is the number of cases in Mix, so every random index chooses a background.
            case R.id.txt_mix_style_three:
                Mix(58,47);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns at once, skipping every branch and the super call.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {

                    // The picked content is copied into mFileTemp so the crop activity can work on
                    // a file path. If opening, copying or closing throws, the error is logged and
                    // cropping does not start.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                    Log.e("<>", "Error while creating temp file", e);
                }

                break;
            // This branch starts the crop directly, so it expects the image to be in mFileTemp
            // already.
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // A null path means the crop produced no result, and the slot keeps its current
                // photo. Otherwise the image is read from mFileTemp, the path that startCropImage
                // handed to the crop activity.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {
                    return;
                }
                // The new SandboxView replaces the frame's old child, so child 0 is still the
                // photo view that onClick enables and disables. The local variables shadow the
                // fields, so the vPhoto fields keep the views created in onCreate.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto1 = new SandboxView(this.getBaseContext(), bPhoto1);
                    frame1.removeAllViews();
                    frame1.addView(vPhoto1);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto2 = new SandboxView(this.getBaseContext(), bPhoto2);
                    frame2.removeAllViews();
                    frame2.addView(vPhoto2);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto3 = new SandboxView(this.getBaseContext(), bPhoto3);
                    frame3.removeAllViews();
                    frame3.addView(vPhoto3);
                }
                break;
        }

        // Only results that were not returned early reach the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches the crop activity on mFileTemp with scaling on and a 3:4 aspect; its result comes
     * back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte input is written as 1024, 1024
     * and 452 bytes. Neither stream is closed here, so the caller must close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while (true) {
            bytesRead = input.read(buffer);
            if (bytesRead == -1) break;
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Writes the bitmap as a JPEG into a ViMag folder at the root of external storage and returns
     * the file's path, or "" if any step throws. It is called from SaveThread.doInBackground.
     */
    public String savePhoto(Bitmap bmp) {
        File imageFileFolder = new File(Environment.getExternalStorageDirectory(), "ViMag");
        // The result of mkdir is not checked; a folder that already exists is used as it is.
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
        File imageFileName = new File(imageFileFolder, date.toString() + ".jpg");

        try {
            out = new FileOutputStream(imageFileName);
            // Quality 100 is the highest JPEG quality Bitmap.compress accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            //MEDIA GALLERY
            final String path = imageFileName.toString();
            // The file is handed to the media scanner so gallery apps can list it; the scan runs
            // asynchronously and does not hold up the return.
            scanPhoto(path);
            return imageFileName.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pads values below 10 with a leading zero and leaves larger values unchanged: 7 gives "07"
     * and 45 gives "45".
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Creates a new connection on each call and stores it in msConn. connect() works
     * asynchronously, so scanFile is issued only once the connected callback fires, and the
     * connection is closed in the completion callback.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
     * The constructor runs on the calling thread and shows the progress dialog before execute() is
     * called. doInBackground saves through the outer activity's savePhoto, and onPostExecute runs
     * on the UI thread to dismiss the dialog and then share the file or show a toast.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        /**
         * Starts as "" and takes savePhoto's return value, so it stays "" when saving fails.
         */
        private String linkSave = "";
        private boolean share;

        public SaveThread(Bitmap bmp, boolean share) {
            this.bitmap = bmp;
            this.share = share;
            savingProcessing = new ProgressDialog(StyleThree01_16.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // File writing happens here so the UI thread is not blocked during compression and
            // disk I/O.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingProcessing.dismiss();
            // Sharing needs both a non-empty path and share = true. Every other outcome, including
            // share = false or a save that returned "", takes the toast branch, which
            // tells whether the photo was saved.
            if (!linkSave.equals("") && share) {
                // The send intent carries a fixed subject and body plus the saved JPEG as a
                // stream, and createChooser lets the user pick the target app.
                Intent emailIntent2 = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent2.setType("image/*");
                String sub = "Subject Here";
                String msg = "Here is the share content body";
                emailIntent2.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
                emailIntent2.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                // Uri.fromFile builds a file: scheme URI from the path savePhoto returned.
                Uri uri = Uri.fromFile(new File(linkSave));
                emailIntent2.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                StyleThree01_16.this.startActivity(Intent.createChooser(emailIntent2, "Share via"));
            } else {
                Toast.makeText(StyleThree01_16.this, linkSave.equals("") ? "Photo could not be saved"
                        : "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * The bitmap has the view's current size, so the view must already be laid out; a width or
     * height of 0 makes createBitmap throw IllegalArgumentException. At 1080 x 1080 in ARGB_8888
     * it takes 1080 * 1080 * 4 = 4,665,600 bytes.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // The background is drawn onto the canvas first, and then view.draw paints the view and
        // its children over it.
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then clear the canvas to transparent
            canvas.drawColor(Color.TRANSPARENT);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }
}
