/*
 * Lets the user fill framed photo slots laid over a swappable background image, then save or share
 * the result as a JPEG. onCreate sizes a square root layout to the screen width, builds three
 * CustomLayout frames from point lists scaled to that size, and stacks them over the background
 * ImageView. Adding a photo runs a gallery pick, then a copy into one shared temp file, then the
 * cropper, and onActivityResult puts the cropped file into the frame that isPhoto1 names at that
 * moment. Saving draws the root layout into a bitmap on the main thread and writes it from an
 * AsyncTask, which then asks the media scanner to index the file.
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

public class StyleThree01_29 extends Activity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell gallery,
     * camera and crop results apart, so each must stay distinct.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Holds the picked image: the gallery stream is copied here, startCropImage hands this path to
     * the cropper, and the crop result is decoded back from it. onCreate places it on external
     * storage when mounted, else in app-private storage.
     */
    private File mFileTemp;

    private TextView addPhoto1;
    private TextView addPhoto2;
    private TextView addPhoto3;

    /**
     * Chooses which frame the next crop result fills: 1 for f1, 2 for f2, 3 for f3. The add-photo
     * clicks set it before the gallery opens and onActivityResult reads it when the crop returns,
     * so it must not change in between.
     */
    private int isPhoto1 = 1;

    private TextView picOne;
    private TextView picTwo;

    private TextView save;

    private View vPhoto1;
    private View vPhoto2;
    private View vPhoto3;

    private TextView share;

    private ImageView imgMid;


    /**
     * Images shown in the three frames: demo resources at start, replaced by the decoded crop file
     * for the frame that isPhoto1 selects.
     */
    private Bitmap bPhoto1;
    private Bitmap bPhoto2;
    private Bitmap bPhoto3;

    /**
     * Corner points, in pixels of the square root layout, that each CustomLayout receives;
     * computed once in onCreate from widths and heights.
     */
    private List<Point> l;
    private List<Point> l2;
    private List<Point> l3;
    /**
     * Screen size in pixels from the default display; the layout math below uses width.
     */
    private int height;
    private int width;
    /**
     * Size of the square root layout and the base for every point list.
     */
    private int heights;
    private int widths;

    /**
     * Frames for the photos; each holds one SandboxView as child 0, which the click handlers
     * enable or disable.
     */
    private FrameLayout f1;
    private FrameLayout f2;
    private FrameLayout f3;
    /**
     * Root layout that save and share render to a bitmap, so its children at draw time are exactly
     * what the JPEG contains.
     */
    private FrameLayout lsave;

    /**
     * Connection for the latest scanPhoto call; its callbacks read this field, which is assigned
     * before connect() is called.
     */
    MediaScannerConnection msConn;
    /**
     * Created and shown by each SaveThread constructor and dismissed in its onPostExecute.
     */
    ProgressDialog savingProcessing;
    private int iStroke;

    /**
     * Panels toggled by onClick; showing one of them hides the other.
     */
    private RelativeLayout layoutStyle;
    private RelativeLayout layoutFrame;

    private TextView txtCloseStyle;
    private TextView txtShowStyle;

    private ImageView imgFrame;

    private TextView txtMix;


    /**
     * Builds the screen once: finds the views and wires their clicks, sizes the root, applies the
     * asset font, creates the three frames with demo images and stacks them over the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_two_01);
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



        // Pixel size of the default display; every size and point below derives from its width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // The cast assumes lsave sits in a LinearLayout; any other parent type throws
        // ClassCastException here. The params object is changed in place before the first layout
        // pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        // Both sides come out equal to the screen width, giving a square: on a 1080-pixel-wide
        // screen heights = 1080*12/12 = 1080 and widths = 1080*5/5 = 1080.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        // Integer division: a 1080 width gives 1080/38 = 28.
        iStroke = widths / 38;

        layoutParams.width = widths;
        layoutParams.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // External storage is used only when mounted; otherwise the temp file goes under the app's
        // files directory so the copy and crop steps still have a path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // createFromAsset throws if font.ttf is missing from assets, which would end onCreate
        // here.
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
        // Left frame: a rectangle from 2% to 49% across and 2% to 98% down. The int casts
        // truncate, so with widths = heights = 1080 the corners are (21,21), (529,21), (529,1058)
        // and (21,1058).
        l = new ArrayList<Point>();
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.98f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        // f1 wraps the first SandboxView; later code reaches it as child 0.
        f1 = new CustomLayout(this, l, -1, 0);
        f1.addView(vPhoto1);
        l2 = new ArrayList<Point>();

        // Right frame: five points forming a shape from 51% to 98% across whose top edge rises to
        // a peak at 75% across and 40% down. At 1080 pixels the points are (550,540), (810,432),
        // (1058,540), (1058,1058) and (550,1058).
        l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.5f)));
        l2.add(new Point((int) (widths * 0.75f), (int) (heights * 0.4f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.5f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.98f)));


        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        f2 = new CustomLayout(this, l2, -1, 0);
        f2.addView(vPhoto2);

        // Third frame gets one point, (21,550) at 1080 pixels; 0.02 here is a double literal, but
        // truncation gives the same 21 as 0.02f would.
        l3 = new ArrayList<Point>();
        l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));


        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        f3 = new CustomLayout(this, l3, -1, 0);
        f3.addView(vPhoto3);

        // Starting background, the same drawable Mix maps to index 1.
        imgMid.setImageResource(R.drawable.color_02);


        // Rebuilds lsave's children in drawing order: background first, then f2, f1 and f3, each
        // later child drawn over the earlier ones. Clearing first matters because addView rejects
        // a view that still has a parent, which imgMid has if it was inflated inside lsave.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(f2);
        lsave.addView(f1);
        lsave.addView(f3);


    }

    /**
     * Picks a random background. i = (int)(Math.random()*color) is spread over 0..color-1; with
     * color 58, as onClick passes, every index 0..57 has a case: 0..29 give color_01..color_30 and
     * 30..57 give pattern_01..pattern_28. For example a random value of 0.6 gives 34.8, truncated
     * to 34, which shows pattern_05. An index with no case leaves the image as it is.
     */
    public void Mix(int color, int pattern) {
        int i = (int) (Math.random() * color);
        // j spans 0..pattern-1 and goes only into the log line; the switch reads i alone.
        int j = (int) (Math.random() * pattern);
        Log.d("MIX", i + " " + j);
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
        }
    }

    /**
     * Sets the background from the id of the view passed in: c1..c15 give color_01..color_15,
     * p1..p15 give color_16..color_30, and p16..p43 give pattern_01..pattern_28, the same 58
     * drawables Mix draws from. Any other id leaves the image unchanged.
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
            // From here pattern_n belongs to id p(n+15): p16 gives pattern_01 and p43 gives
            // pattern_28.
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

    /**
     * Single click handler for every view registered in onCreate, dispatched on the view id; an id
     * with no case does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The style and frame panels are exclusive: showing one hides the other, and each
            // close id hides only its own panel.
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            // 58 equals the number of cases in Mix, so every random index shows a drawable.
            case R.id.txt_mix_style_three:
                Mix(58, 47);
                break;
            // The view is drawn into a bitmap here on the main thread; only the JPEG write runs in
            // SaveThread. The false flag saves without opening the share chooser.
            case R.id.save:
                Bitmap bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, false).execute();
                break;
            // Same capture as save, but SaveThread opens a share chooser once the write succeeds.
            case R.id.share:
                bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, true).execute();
                break;
            // Only the first frame's view stays enabled, and isPhoto1 = 1 routes the later crop
            // result to f1. The aspect and output extras ride on the pick intent; the crop itself
            // is set up again in startCropImage.
            case R.id.add_photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent1.putExtra("aspectX", 3);
                intent1.putExtra("aspectY", 4);
                intent1.putExtra("outputX", 1200);
                intent1.putExtra("outputY", 1800);
                startActivityForResult(intent1, REQUEST_CODE_GALLERY);
                break;
            // Same flow as add_photo_1 for the second frame: isPhoto1 = 2 sends the crop result to
            // f2.
            case R.id.add_photo_2:
                isPhoto1 = 2;
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent1.putExtra("aspectX", 3);
                intent1.putExtra("aspectY", 4);
                intent1.putExtra("outputX", 1200);
                intent1.putExtra("outputY", 1800);
                startActivityForResult(intent1, REQUEST_CODE_GALLERY);
                break;



            // Enables only the first frame's view and plays the scale1 animation on f1; the image
            // itself is not changed.
            case R.id.photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);

                Animation mTranslate1 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f1.startAnimation(mTranslate1);
                break;

            // Same as photo_1, applied to f2.
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                Animation mTranslate2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f2.startAnimation(mTranslate2);
                break;
            // Opens the URL from the app_add string resource in whatever app handles a view
            // intent; startActivity throws ActivityNotFoundException if none can.
            case R.id.txt_add_photo3:
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_add)));
                startActivity(browserIntent1);
                break;


        }
    }

    /**
     * Runs each step of the pick-and-crop chain. A cancelled or failed result returns before the
     * switch and before super.onActivityResult is reached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Copies the picked image's content stream into mFileTemp so the cropper can work from
            // a file path, then starts cropping. Any exception, including one from a null intent
            // or Uri, is logged and the chain stops without cropping; the streams are closed only
            // on the success path.
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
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
            // Goes straight to cropping without the copy step the gallery branch uses, so the
            // image must already be in mFileTemp.
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            // The cropper's image-path extra only gates this step, returning early when null; the
            // bitmap is decoded from mFileTemp, the path startCropImage passed as IMAGE_PATH.
            case REQUEST_CODE_CROP_IMAGE:
                String path = data.getStringExtra("image-path");
                if (path == null) {
                    return;
                }
                // Each branch replaces the frame's only child with a new SandboxView, so
                // getChildAt(0) in onClick still finds it. With isPhoto1 outside 1..3 nothing
                // changes.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    // This view gets the base context, while onCreate built the first ones with
                    // the activity.
                    View v = new SandboxView(getBaseContext(), bPhoto1);
                    f1.removeAllViews();
                    f1.addView(v);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View v = new SandboxView(getBaseContext(), bPhoto2);
                    f2.removeAllViews();
                    f2.addView(v);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    View v = new SandboxView(getBaseContext(), bPhoto3);
                    f3.removeAllViews();
                    f3.addView(v);
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands mFileTemp to the cropper with scaling on and a 3:4 aspect; its result comes back to
     * onActivityResult as REQUEST_CODE_CROP_IMAGE.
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
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes filled each time,
     * so a 2500-byte stream goes out as 1024, 1024 and 452. Neither stream is closed here; the
     * caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Writes the bitmap as a JPEG in the ViMag folder on external storage and returns its path, or
     * an empty string if opening, writing or closing the file throws. SaveThread calls it on its
     * worker thread.
     */
    public String savePhoto(Bitmap bm) {
        File outDir = new File(Environment.getExternalStorageDirectory(), "ViMag");
        // The result is ignored: an existing folder is fine, and if none can be made the
        // FileOutputStream below throws and the empty string is returned.
        outDir.mkdir();
        Calendar c = Calendar.getInstance();
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        String date = fromInt(c.get(Calendar.MONTH)) + fromInt(c.get(Calendar.DAY_OF_MONTH))
                + fromInt(c.get(Calendar.YEAR)) + fromInt(c.get(Calendar.HOUR_OF_DAY)) + fromInt(c.get(Calendar.MINUTE))
                + fromInt(c.get(Calendar.SECOND));
        File outFile = new File(outDir, date.toString() + ".jpg");
        try {
            FileOutputStream outStream = new FileOutputStream(outFile);
            // 100 is the top JPEG quality; the scan is requested only after the stream is closed,
            // so the scanner sees the whole file.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            scanPhoto(outFile.toString());
            return outFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Pads single digits with a leading zero: 7 gives "07", 12 gives "12", and larger values such
     * as the year pass through whole.
     */
    public String fromInt(int a) {
        return a < 10 ? "0" + a : String.valueOf(a);
    }

    /**
     * Asks the media scanner to index the saved file so gallery apps can list it. connect()
     * returns at once; the scan starts in onMediaScannerConnected and the connection is closed in
     * onScanCompleted. A null MIME type lets the scanner go by the file extension.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(StyleThree01_29.this, new MediaScannerConnection.MediaScannerConnectionClient() {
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
     * Writes the bitmap on a background thread and shows a progress dialog until it finishes. When
     * sharing is requested and the save worked, it opens a share chooser; if the save failed it
     * shows a failure toast, otherwise a saved-to-folder toast.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        /**
         * Bitmap drawn from lsave on the main thread before this task starts.
         */
        Bitmap bitmap;
        /**
         * Saved file path, or empty after a failed save; set in doInBackground and read in
         * onPostExecute.
         */
        private String linkSave = "";
        private boolean share;

        /**
         * Runs on the caller's thread, the main thread when created from onClick, so the dialog is
         * up before execute() starts the worker.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(StyleThree01_29.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        /**
         * Runs off the main thread; only the file write and scan request happen here.
         */
        @Override
        protected Void doInBackground(Void... params) {
            linkSave = savePhoto(bitmap);
            return null;
        }

        /**
         * Back on the main thread: closes the dialog, then shares or shows a toast.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingProcessing.dismiss();
            // savePhoto returns an empty string on failure. That case shows a failure toast,
            // whether or not sharing was requested.
            if (!linkSave.equals("") && share) {
                // Attaches the file as a file Uri under EXTRA_STREAM, with fixed subject and body
                // text.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareSub = "Subject Here";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } else if (linkSave.equals("")) Toast.makeText(StyleThree01_29.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            else Toast.makeText(StyleThree01_29.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap the size the view has now, background first and
     * then the view itself. The view must be laid out: a zero width or height makes createBitmap
     * throw. At 1080 by 1080 the bitmap takes 1080*1080*4 = 4,665,600 bytes.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background drawable the canvas is filled with transparent, which leaves the
        // fresh bitmap clear.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }
}
