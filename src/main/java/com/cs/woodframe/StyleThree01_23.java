/*
 * Builds a collage screen with three photo slots: a square layout sized to the screen width stacks
 * a background image view under three CustomLayout frames, each built from a list of points and
 * holding a SandboxView made from a bitmap. An add-photo tap stores the target slot in isPhoto1
 * and opens the gallery. The picked image is copied into the shared temp file mFileTemp and sent
 * to CropImage, and the cropped file is decoded into a new SandboxView that replaces that slot's
 * child. The background drawable comes from a fixed view-id table in ChoosePattern or from a
 * random index in Mix. Sharing renders the collage to a bitmap on the UI thread, then SaveThread
 * writes it as a JPEG in the background, asks the media scanner to index it and opens a share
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

/**
 * Activity for one collage layout. It also serves as the click listener for every button
 * registered in onCreate, so onClick tells the buttons apart by view id.
 */
public class StyleThree01_23 extends Activity implements View.OnClickListener {

    /**
     * The three request codes keep results apart in onActivityResult: gallery results are copied
     * and then cropped, crop results are decoded into a slot, and take-picture results go straight
     * to the crop step.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    /**
     * Name of the single temp file that every gallery pick and every crop reads and writes. Only
     * one photo can be in progress at a time.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Root FrameLayout that holds the collage. It is sized square in onCreate and is the view
     * captured by getBitmapFromView when sharing.
     */
    private FrameLayout lsave;
    private ImageView imgFrame, imgMid;
    private TextView picOne, picTwo, save, share, addPhoto2, addPhoto3, addPhoto1;
    /**
     * isPhoto1 holds the slot number (1, 2 or 3) that the next crop result is decoded into. It
     * starts at 1, and each add-photo button sets it before launching the picker.
     */
    private int height, width, isPhoto1 = 1;
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    private List<Point> clipPoints1, clipPoints2, clipPoints3;
    //luu kich thuoc layout
    private int heights, widths, iStroke;
    /**
     * Resolved once in onCreate, to external storage when it is mounted and to app-private storage
     * otherwise. The gallery copy, the crop intent and the decode after cropping all use this same
     * path.
     */
    private File mFileTemp;
    /**
     * Each frame always has exactly one child at index 0. onClick relies on this through
     * getChildAt(0), and onActivityResult keeps it true by calling removeAllViews before addView.
     */
    private FrameLayout photoFrame1, photoFrame2, photoFrame3;
    private View vPhoto1, vPhoto2, vPhoto3;
    private RelativeLayout layoutFrame, layoutStyle;
    private TextView txtCloseStyle, txtShowStyle, txtMix;

    /**
     * Reassigned on each scanPhoto call and read back inside that call's callbacks.
     */
    MediaScannerConnection msConn; // for scanning the photouri
    /**
     * Created by each SaveThread constructor and dismissed in its onPostExecute. The field is
     * shared, so a second save started before the first finishes replaces the reference.
     */
    ProgressDialog savingProcessing;// processing dialog
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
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


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        // The cast needs lsave's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The params object is changed in place without calling
        // setLayoutParams, and the new size takes effect at the first layout pass that follows.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        // Both results equal the screen width, so the collage is a square as wide as the screen.
        // For a width of 1080, heights and widths are 1080 and iStroke is 1080 / 38 = 28.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        params.width = widths;
        params.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // The storage state is compared with the literal "mounted", which is the value of
        // Environment.MEDIA_MOUNTED.
        if ("mounted".equals(android.os.Environment.getExternalStorageState()))
        {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else
        {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        //set font type for text view
        Typeface text = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(text);
        addPhoto2.setTypeface(text);
        save.setTypeface(text);
        share.setTypeface(text);
        picOne.setTypeface(text);
        picTwo.setTypeface(text);
        addPhoto3.setTypeface(text);
        txtCloseStyle.setTypeface(text);
        txtShowStyle.setTypeface(text);
        txtMix.setTypeface(text);


        // Points are fractions of the square size, truncated to int. With size 1080 the first slot
        // runs from (21,21) to (529,529). That is the top-left quarter with a 21-pixel margin.
        // Like the other two lists, this one ends by repeating its first two points.
        clipPoints1 = new ArrayList<Point>();
        clipPoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        clipPoints1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
        clipPoints1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.49f)));
        clipPoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.49f)));
        clipPoints1.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        clipPoints1.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
        // Each slot starts with a bundled demo image, so the collage can be shown and shared
        // before the user picks any photo.
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        photoFrame1 = new CustomLayout(this, clipPoints1, -1, 0);
        photoFrame1.addView(vPhoto1);

        // The second slot is the right column with a slanted lower-left edge. With size 1080 it
        // runs through (550,21), (1058,21), (1058,1042) and (550,534).
        clipPoints2 = new ArrayList<Point>();
        clipPoints2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
        clipPoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        clipPoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.965f)));
        clipPoints2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.495f)));
        clipPoints2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
        clipPoints2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        photoFrame2 = new CustomLayout(this, clipPoints2, -1, 0);
        photoFrame2.addView(vPhoto2);


        // The third slot mirrors the slant below the first. With size 1080 it runs through
        // (21,550), (537,550), (1046,1058) and (21,1058).
        clipPoints3 = new ArrayList<Point>();
        // cho mảng tọa độ điểm a,b,c,d của khung thứ 3 (khung mọi thứ trừ 2 cái này)
        clipPoints3.add(new Point((int) (widths * 0.02d), (int) (heights * 0.510f)));
        clipPoints3.add(new Point((int) (widths * 0.498d), (int) (heights * 0.510f)));
        clipPoints3.add(new Point((int) (widths * 0.969d), (int) (heights * 0.980f)));
        clipPoints3.add(new Point((int) (widths * 0.02d), (int) (heights * 0.980f)));
        clipPoints3.add(new Point((int) (widths * 0.02d), (int) (heights* 0.510f )));
        clipPoints3.add(new Point((int) (widths * 0.498d), (int) (heights * 0.510f)));
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        photoFrame3 = new CustomLayout(this, clipPoints3, -1 , 0 );
        photoFrame3.addView(vPhoto3);

        imgMid.setImageResource(R.drawable.color_02);
        // Clearing first means the stacking order comes only from the addView calls below. In a
        // FrameLayout, later children draw on top, so imgMid is the bottom layer and photoFrame3
        // is the top one.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(photoFrame2);
        lsave.addView(photoFrame1);
        lsave.addView(photoFrame3);
    }

    /**
     * Picks the background at random. Math.random() is in [0,1), so k runs from 0 to numberFrame −
     * 1. With numberFrame 58 and a random value of 0.5, k is 29 and the background is color_30. A
     * value of 0.999 gives 57, which is pattern_28. Indices 0 to 29 map to color_(k+1) and 30 to
     * 57 map to pattern_(k−29). A k outside those cases matches nothing and leaves imgMid
     * unchanged. The log line prints both k and p.
     */
    public void Mix(int numberFrame, int numberPattern)
    {
        int k = (int)(Math.random() * numberFrame);
        int p = (int)(Math.random() * numberPattern);
        Log.d("MIX",k + " " + p);
        switch(k)
        {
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
     * Takes a View so it can be used as a click handler, and sets the background from the clicked
     * view's id. c1 to c15 give color_01 to color_15, p1 to p15 give color_16 to color_30, and p16
     * to p43 give pattern_01 to pattern_28. An id not listed leaves the background as it is.
     */
    public void ChoosePattern(View view)
    {
        switch(view.getId())
        {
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
        // Buttons that target one slot enable that slot's child view and disable the other two.
        switch (v.getId()) {
            // isPhoto1 only has to be set before startActivityForResult, because it is read later
            // in onActivityResult when the crop returns. Setting it after the enable calls changes
            // nothing.
            case R.id.add_photo_1:
                photoFrame1.getChildAt(0).setEnabled(true);
                photoFrame2.getChildAt(0).setEnabled(false);
                photoFrame3.getChildAt(0).setEnabled(false);
                Intent intent3 = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                isPhoto1 = 1;
                // Aspect and output sizes ride along on the pick intent. The crop aspect that is
                // applied is the 3:4 set again in startCropImage.
                intent3.putExtra("aspectX", 3);
                intent3.putExtra("aspectY", 4);
                intent3.putExtra("outputX", 1200);
                intent3.putExtra("outputY", 1800);

                startActivityForResult(intent3, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                isPhoto1 = 2;
                photoFrame1.getChildAt(0).setEnabled(false);
                photoFrame2.getChildAt(0).setEnabled(true);
                photoFrame3.getChildAt(0).setEnabled(false);
                Intent intent31 = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent31.putExtra("aspectX", 3);
                intent31.putExtra("aspectY", 4);
                intent31.putExtra("outputX", 1200);
                intent31.putExtra("outputY", 1800);

                startActivityForResult(intent31, REQUEST_CODE_GALLERY);
                break;
            case R.id.txt_add_photo3:
                isPhoto1 = 3;
                photoFrame1.getChildAt(0).setEnabled(false);
                photoFrame2.getChildAt(0).setEnabled(false);
                photoFrame3.getChildAt(0).setEnabled(true);
                Intent intent34 = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent34.putExtra("aspectX", 3);
                intent34.putExtra("aspectY", 4);
                intent34.putExtra("outputX", 1200);
                intent34.putExtra("outputY", 1800);

                startActivityForResult(intent34, REQUEST_CODE_GALLERY);
                break;

            // Enables the first slot's child and plays the scale1 animation on that slot's frame,
            // with no change to its image. The photo2 case does the same for the second slot.
            case R.id.photo_1:
                photoFrame1.getChildAt(0).setEnabled(true);
                photoFrame2.getChildAt(0).setEnabled(false);
                    photoFrame3.getChildAt(0).setEnabled(false);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale1);
                photoFrame1.startAnimation(anim);
                break;
            case R.id.photo2:
                photoFrame1.getChildAt(0).setEnabled(false);
                photoFrame2.getChildAt(0).setEnabled(true);
                photoFrame3.getChildAt(0).setEnabled(false);
                Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                photoFrame2.startAnimation(anim1);
                break;
            case R.id.save:
                photoFrame1.getChildAt(0).setEnabled(false);
                photoFrame2.getChildAt(0).setEnabled(false);
                photoFrame3.getChildAt(0).setEnabled(true);
                Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                photoFrame3.startAnimation(anim2);
                break;
            // The snapshot is taken here on the UI thread, while lsave is laid out. Only the file
            // writing happens in the background. Passing true makes SaveThread open a share
            // chooser once the file exists.
            case R.id.share:
                Bitmap bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, true).execute();
                break;
            // The two panels are switched against each other. Showing either one hides the other,
            // and each close button hides only its own panel.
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
                // Passes 58, which matches the 58 cases in Mix (indices 0 to 57), so every random
                // draw sets a drawable.
                Mix(58, 47);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result returns at once, without calling super, and leaves isPhoto1
        // and the current slot images unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CROP_IMAGE: {
                // The returned path is only null-checked. The bitmap is decoded from mFileTemp,
                // which is the same path that startCropImage passed in as image-path.
                String path = intent.getStringExtra("image-path");
                if (path == null) {
                    return;
                }
                // The slot is chosen by isPhoto1, set when the pick started. Replacing the frame's
                // children, instead of updating the old view, keeps the single child at index 0
                // that onClick expects.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView sv = new SandboxView(getBaseContext(), bPhoto1);
                    photoFrame1.removeAllViews();
                    photoFrame1.addView(sv);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView sv = new SandboxView(getBaseContext(), bPhoto2);
                    photoFrame2.removeAllViews();
                    photoFrame2.addView(sv);
                }
                else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView sv = new SandboxView(getBaseContext(), bPhoto3);
                    photoFrame3.removeAllViews();
                    photoFrame3.addView(sv);
                }
                break;
            }
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            // The gallery result is a content URI, so its bytes are copied into mFileTemp first
            // and the crop screen works on that file path. Any exception while opening or copying
            // is logged, and the crop step is skipped.
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = getContentResolver().openInputStream(
                            intent.getData());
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
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Sends mFileTemp to CropImage with a 3:4 aspect and scaling on. The result comes back to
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
     * Copies in chunks of up to 1024 bytes until read returns -1. A 2500-byte input is written as
     * 1024, 1024 and 452 bytes. Neither stream is closed here, so the caller closes both.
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
     * Writes the bitmap as JPEG at quality 100 into a ViMag folder on external storage and returns
     * the file path, or "" if writing fails. The name joins month, day, year, hour, minute and
     * second, each zero-padded to two digits (the year has four). Calendar.MONTH counts from 0,
     * so January is 00.
     */
    public String savePhoto(Bitmap bmp)
    {
        // mkdir's result is not checked. If the folder already exists nothing changes. If it
        // cannot be created, opening the output file throws, the exception is caught and the
        // method returns "".
        File appDir = new File(Environment.getExternalStorageDirectory(), "ViMag");
        appDir.mkdir();
        Calendar calen = Calendar.getInstance(); // current date
        StringBuilder sb = new StringBuilder();
        sb.append(fromInt(calen.get(Calendar.MONTH)));
        sb.append(fromInt(calen.get(Calendar.DAY_OF_MONTH)));
        sb.append(fromInt(calen.get(Calendar.YEAR)));
        sb.append(fromInt(calen.get(Calendar.HOUR_OF_DAY)));
        sb.append(fromInt(calen.get(Calendar.MINUTE)));
        sb.append(fromInt(calen.get(Calendar.SECOND)));
        // The name has a resolution of one second. A second save in the same second gets the same
        // name, and FileOutputStream replaces that earlier file.
        File photoFile = new File(appDir, sb.toString() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(photoFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            // Called only after the stream is closed, so the scanner reads the complete file. Its
            // return does not wait for the scan to finish.
            scanPhoto(photoFile.toString()); // for populate the photo in the gallery
            return photoFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pads values below 10 with one leading zero: 7 gives "07", while 42 and 123 are left as they
     * are. Calendar fields used here are never negative.
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Writes the snapshot on a background thread and reports the outcome on the UI thread.
     * linkSave starts as "", so a save that fails or returns nothing reads as a failure in
     * onPostExecute.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        Bitmap bitmap;
        private String linkSave = "";
        private boolean share;

        /**
         * The constructor runs on the caller's thread and shows the dialog at once. It therefore
         * has to be created on the UI thread before execute is called.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(StyleThree01_23.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // A failed save (empty path) shows an error toast, and a save without sharing reports the folder.
            // Sharing happens only when a path exists and share is true.
            if (linkSave.equals("")) {
                Toast.makeText(StyleThree01_23.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            } else if (!share) {
                Toast.makeText(StyleThree01_23.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
            } else {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // provide the image path or url of the image
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); // Add subject here
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }

        }

    }

    /**
     * connect returns at once and the scan runs through the callbacks. Once the connection is up
     * the file is scanned, and when the scan completes the connection is closed. msConn is
     * assigned before connect, so the callbacks always see the connection they belong to.
     */
    public void scanPhoto(final String imageFileName)
    {
        msConn = new MediaScannerConnection(StyleThree01_23.this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj  in Photo Utility", "connection established");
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
     * The view must be laid out. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException. The bitmap uses 4 bytes per pixel, so a 1080×1080 collage takes
     * 4,665,600 bytes. The background drawable is drawn first and view.draw then paints the view
     * and its children over it.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.TRANSPARENT);
        }
        view.draw(c);
        return b;
    }
}
