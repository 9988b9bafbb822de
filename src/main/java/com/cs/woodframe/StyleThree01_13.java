/*
 * Builds a square collage screen in which three photo slots sit over a swappable background image,
 * and exports the result as a JPEG for saving and sharing. onCreate sizes the root FrameLayout to
 * the screen width and builds one point list per slot. It wraps a demo bitmap in a SandboxView
 * inside a CustomLayout for each slot and stacks the background and the three frames. To fill a
 * slot, isPhoto1 is set and the gallery opens. onActivityResult copies the pick into mFileTemp,
 * sends it to the crop activity, then decodes the cropped file into the chosen slot. Share renders
 * the root view to a bitmap, and SaveThread writes it off the UI thread, has the media scanner
 * index it, and opens a share chooser.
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
 * The activity is its own click listener: onCreate registers it on each button, and onClick
 * dispatches on the view id, so a new button needs both a setOnClickListener call and a matching
 * case in onClick.
 */
public class StyleThree01_13 extends Activity implements View.OnClickListener {

    /**
     * One temporary file is reused by the gallery copy, the crop step and the decode that follows,
     * so each new pick overwrites the previous temp copy; the decoded bitmaps live on in
     * bPhoto1..3.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * These codes only need to differ from each other, since onActivityResult uses them to tell
     * which launched activity is returning.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1,
            REQUEST_CODE_TAKE_PICTURE = 0x2,
            REQUEST_CODE_CROP_IMAGE = 0x3;
    private RelativeLayout layoutFrame, layoutStyle;
    private TextView save, addPhoto1, txtMix, addPhoto2, txtCloseStyle, txtShowStyle;
    private TextView share, picOne, picTwo, addPhoto3;
    /**
     * Slot (1, 2 or 3) that the next cropped picture goes into; the add-photo cases set it before
     * launching the gallery and the crop branch reads it later, and any other value leaves every
     * slot unchanged.
     */
    private int isPhoto1 = 1;
    /**
     * Each frame holds one SandboxView as child 0; onClick reaches it through getChildAt(0), so a
     * frame must keep exactly one child.
     */
    private FrameLayout f1, f2, f3;
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    private View vPhoto1, vPhoto2, vPhoto3;
    /**
     * Chosen once in onCreate and never changed afterwards, so every gallery copy, crop and decode
     * uses the same path.
     */
    private File mFileTemp;
    private FrameLayout lsave;
    private ImageView imgFrame;
    /**
     * Each SaveThread creates and shows this dialog in its constructor and dismisses it in
     * onPostExecute, both on the UI thread.
     */
    ProgressDialog savingProcessing;
    private ImageView imgMid;
    /**
     * Integer division of the frame width by 38, e.g. 1080 / 38 = 28 with the remainder dropped.
     */
    private int iStroke;
    private int height, width, heights, widths;
    /**
     * Corner lists for the three frames, computed from widths and heights in onCreate and handed
     * to each CustomLayout.
     */
    private List<Point> l, l2, l3;
    /**
     * Kept in a field because the anonymous client in scanPhoto calls scanFile and disconnect
     * through it.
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

        // lay kich thuoc man hinh
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display size in pixels; only the width drives the layout below.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;


        // chinh kich thuoc
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        // Both factors equal one, so heights and widths both equal the screen width and the
        // collage is square, e.g. width 1080 gives 1080 x 1080; multiplying before dividing keeps
        // integer math exact.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        // The params were cast to LinearLayout.LayoutParams, which throws ClassCastException
        // unless lsave's parent is a LinearLayout; they are edited in place during onCreate,
        // before the first layout pass reads them.
        params.width = widths;
        params.height = heights;
        // text
        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // With external storage mounted the temp file sits at its root; otherwise it falls back to
        // the app's private files directory.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // One typeface loaded from the assets is shared by every label set below.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
        addPhoto1.setTypeface(tf);
        addPhoto2.setTypeface(tf);
        save.setTypeface(tf);
        share.setTypeface(tf);
        picOne.setTypeface(tf);
        picTwo.setTypeface(tf);
        addPhoto3.setTypeface(tf);

        txtCloseStyle.setTypeface(tf);
        txtShowStyle.setTypeface(tf);
        txtMix.setTypeface(tf);

        // photo1
        l = new ArrayList<Point>();
        // For widths = heights = 1080 these truncate to (21,21), (1047,21), (21,540), then the
        // first two points again, so the list holds three distinct corners followed by a repeat.
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.97f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.5f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.97f), (int) (heights * 0.02f)));


        // Demo bitmaps fill the slots until the user picks photos; slot 3 reuses the same demo
        // resource as slot 1.
        bPhoto1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);

        f1 = new CustomLayout(this, l, Color.WHITE, 0);
        f1.addView(vPhoto1);

        // photo2
        l2 = new ArrayList<Point>();
        // For a 1080 square these become (21,561), (1058,37), (1058,1042), then the first two
        // points repeated.
        l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.52f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.035f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.965f)));
        l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.52f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.035f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);

        f2 = new CustomLayout(this, l2, Color.WHITE, 0);
        f2.addView(vPhoto2);

        // photo3
        l3 = new ArrayList<Point>();
        // The x factors here are double literals instead of floats; for 1080 the points still
        // truncate to (21,583), (1047,1058), (21,1058), followed by the repeat.
        l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.54f)));
        l3.add(new Point((int) (widths * 0.97), (int) (heights * 0.98f)));
        l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.98f)));
        l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.54f)));
        l3.add(new Point((int) (widths * 0.97), (int) (heights * 0.98f)));

        bPhoto3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);

        f3 = new CustomLayout(this, l3, Color.WHITE, 0);
        f3.addView(vPhoto3);

        imgMid.setImageResource(R.drawable.color_02);
        // removeAllViews detaches imgMid from lsave first, which lets it be added again without
        // addView throwing for a child that already has a parent.
        lsave.removeAllViews();
        // FrameLayout draws children in the order they are added, so the background lies at the
        // bottom, then f2, f1 and f3 on top; where frames overlap, the later one covers the
        // earlier.
        lsave.addView(imgMid);
        lsave.addView(f2);
        lsave.addView(f1);
        lsave.addView(f3);

    }

    /**
     * Picks x uniformly in [0, a) and maps it to a background; with a = 58 from onClick, x runs
     * 0..57 and each value has a case: 0..29 give color_01..color_30 and 30..57 give
     * pattern_01..pattern_28. For example, Math.random() = 0.5 gives 29, which is color_30. The
     * second argument only feeds y, which is just logged.
     */
    public void Mix(int a, int b) {
        int x = (int) (Math.random() * a);
        int y = (int) (Math.random() * b);
        Log.d("MIX", x + " " + y);
        switch (x) {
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


            // An x of 58 or more, possible only when a is larger, leaves the background unchanged.
            default:
                break;
        }
    }

    // chọn pattern
    public void ChoosePattern(View view) {
        // Maps picker ids to the same 58 drawables as Mix: c1..c15 give color_01..color_15,
        // p1..p15 give color_16..color_30, and p16..p43 give pattern_01..pattern_28; an unknown id
        // changes nothing.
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


            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_1:
                // Selecting a slot enables only its SandboxView and disables the other two, then
                // plays the scale1 animation on that frame as a visual cue.
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.scale1);
                f1.startAnimation(animation);

                break;

            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                animation = AnimationUtils.loadAnimation(StyleThree01_13.this,
                        R.anim.scale1);
                f2.startAnimation(animation);
                break;
            case R.id.save:
                // The save id selects slot 3 the same way the photo cases select theirs; writing a
                // file happens only through the share case.
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);
                animation = AnimationUtils.loadAnimation(StyleThree01_13.this,
                        R.anim.scale1);
                f3.startAnimation(animation);
                break;
            case R.id.add_photo_1:
                // The three add-photo cases differ only in which slot they enable and the isPhoto1
                // value they set; that value must be set before startActivityForResult, because
                // the picture arrives later in onActivityResult.
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // startCropImage sends its own aspectX and aspectY to the crop activity, so
                // changing the crop ratio means editing it there as well as here.
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;

            case R.id.txt_add_photo3:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);
                isPhoto1 = 3;
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;

            case R.id.txt_frame:
                // The frame panel and the style panel are shown one at a time: opening either
                // hides the other, while each close case hides only its own panel.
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

            case R.id.share:
                // Renders lsave as it is currently drawn (background and all three frames) into a
                // new bitmap on the UI thread; SaveThread then writes it off the UI thread, and
                // share = true opens the chooser on success.
                Bitmap b = getBitmapFromView(lsave);
                new SaveThread(b, true).execute(new Void[0]);

                break;

            case R.id.txt_mix_style_three:
                // 58 matches the 58 cases 0..57 in Mix; 47 affects only the logged y value.
                Mix(58, 47);
                break;


        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here before any case runs and before the super call
        // at the end.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // The gallery returns a content Uri; copying its bytes into mFileTemp gives
                    // the crop activity a plain file path. The streams are closed only on the
                    // success path, and any exception is logged and skips the crop.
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
                // Goes straight to cropping whatever mFileTemp currently holds.
                startCropImage();
                break;

            case REQUEST_CODE_CROP_IMAGE:
                // A missing image-path extra is treated as no crop; the picture itself is decoded
                // from mFileTemp, not from this path.
                String path = data.getStringExtra("image-path");
                if (path == null) {
                    return;
                }
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto1 = new SandboxView(getBaseContext(),
                            bPhoto1);
                    // Clearing the frame before adding keeps it at exactly one child, so
                    // getChildAt(0) in onClick finds the new view.
                    f1.removeAllViews();
                    f1.addView(vPhoto1);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto2 = new SandboxView(getBaseContext(),
                            bPhoto2);
                    f2.removeAllViews();
                    f2.addView(vPhoto2);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto3 = new SandboxView(getBaseContext(),
                            bPhoto3);
                    f3.removeAllViews();
                    f3.addView(vPhoto3);
                }


                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the temp file path to the crop activity with scaling on and a 3:4 ratio. Its result
     * comes back as REQUEST_CODE_CROP_IMAGE, and that branch decodes mFileTemp, so the cropped
     * image is read from this same path.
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
     * Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes each time
     * because a read can return fewer than the buffer holds; e.g. 2500 bytes go out as 1024, 1024
     * and 452. Neither stream is flushed or closed here, so the caller does that.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /*save file*/

    public class SaveThread extends AsyncTask<Void, Void, Void> {
        /**
         * Read in onPostExecute: false makes a successful save show only a toast, true opens the
         * share chooser.
         */
        private boolean share;
        Bitmap bitmap;
        /**
         * The empty default stays in place when savePhoto fails, and onPostExecute takes it as the
         * failure signal.
         */
        private String linkSave = "";

        /**
         * Creates and shows the progress dialog on the calling thread, so the task must be created
         * on the UI thread, as onClick does.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(StyleThree01_13.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The file I/O runs on the worker thread; linkSave is read only in onPostExecute,
            // which runs on the UI thread after this returns.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            savingProcessing.dismiss();
            // A toast is shown when there is no file or when sharing was not requested, telling which. Otherwise
            // the saved file is offered to a share chooser as a file Uri.
            if (linkSave.equals("") || !share) {
                Toast.makeText(StyleThree01_13.this,
                        linkSave.equals("") ? "Photo could not be saved"
                                : "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
                        .show();
            } else {
                {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/*");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,
                            "Here is the share content body");
                    Uri screenshotUri = Uri.fromFile(new File(linkSave));

                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            }

        }

    }

    public String savePhoto(Bitmap bitmap) {

        // Saves into a ViMag folder at the root of external storage; mkdir returns false when the
        // folder already exists, and that result is ignored.
        File dirImages = new File(Environment.getExternalStorageDirectory(),
                "ViMag");
        dirImages.mkdir();
        Calendar c = Calendar.getInstance();
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        StringBuilder datetime = new StringBuilder(fromInt(c.get(Calendar.MONTH)))
                .append(fromInt(c.get(Calendar.DAY_OF_MONTH)));
        datetime.append(fromInt(c.get(Calendar.YEAR)))
                .append(fromInt(c.get(Calendar.HOUR_OF_DAY)))
                .append(fromInt(c.get(Calendar.MINUTE)))
                .append(fromInt(c.get(Calendar.SECOND)));
        // With the padding in fromInt, each name has 14 digits before the .jpg extension.
        File finalBitmap = new File(dirImages, datetime.toString() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(finalBitmap);
            // Quality 100 is the highest JPEG setting and gives the largest file; the stream is
            // flushed and closed before the scan is requested.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The scan runs only after the file is closed, so the media scanner reads a complete
            // file.
            scanPhoto(finalBitmap.toString());
            return finalBitmap.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while writing ends here, and the empty result tells SaveThread that saving
        // failed.
        return "";
    }

    public String fromInt(int val) {
        // Pads values below 10 with one leading zero: 7 becomes "07" and 12 stays "12"; a
        // four-digit year passes through unchanged.
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Connecting is asynchronous: the file is scanned only once onMediaScannerConnected fires, and
     * the connection is dropped in onScanCompleted. A null MIME type lets the scanner infer the
     * type from the .jpg extension.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(StyleThree01_13.this,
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
        // Because msConn is assigned before connect is called, the callbacks find the connection
        // when they run.
        msConn.connect();
    }

    /**
     * Makes a bitmap the size of the view, so a view not yet laid out, with zero width or height,
     * makes createBitmap throw IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, e.g.
     * 1080 x 1080 needs 4,665,600 bytes. Any background is drawn first, otherwise the canvas is
     * filled with transparent; view.draw then paints the view and its children on top.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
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
