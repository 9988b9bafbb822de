/*
 * Lets the user compose a square picture from photos placed over a swappable background image,
 * then save it as a JPEG or share it. onCreate sizes the root FrameLayout to the screen width,
 * builds three corner-defined photo layouts holding demo bitmaps, and stacks them above the
 * background ImageView. Adding a photo is a chain of activity results: the gallery pick is copied
 * into mFileTemp, handed to the CropImage screen, and the cropped file is decoded back into the
 * slot recorded in isPhoto1. The background is changed by ChoosePattern or Mix, and save or share
 * renders the root view to a bitmap that SaveThread writes off the UI thread.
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
 * Handles its own button clicks: every view registered with setOnClickListener(this) in onCreate
 * is routed to onClick by id, so a new button needs both a registration and a matching case there.
 */
public class StyleThree01_28 extends Activity implements View.OnClickListener {

    /**
     * Name of the single scratch file reused for every pick-and-crop round; each new pick
     * overwrites it, so a slot's bitmap has to be decoded from it when the crop result arrives,
     * before another pick starts.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Request codes that onActivityResult switches on; they must stay distinct so a crop result is
     * never handled as a gallery result.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Root FrameLayout holding the background and the photo layouts; it is both what the user sees
     * and what getBitmapFromView renders when saving or sharing.
     */
    private FrameLayout lsave;
    private View vPhoto1, vPhoto2, vPhoto3;
    private ImageView imgFrame, imgMid;
    /**
     * widths and heights are the size of the composed picture, set in onCreate from the screen
     * width; every photo corner is computed as a fraction of them.
     */
    private int width, height, widths, heights;
    private TextView addPhoto1, addPhoto2, save, share, picOne, picTwo,
            addPhoto3, txtCloseStyle, txtShowStyle, txtMix;

    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    private FrameLayout photoLayout1, photoLayout2, photoLayout3;
    /**
     * Corner points, in pixels of the root layout, passed to each CustomLayout; they are computed
     * once in onCreate and not recomputed if the screen size changes.
     */
    private List<Point> photoCorners1, photoCorners2, photoCorners3;
    private RelativeLayout layoutFrame, layoutStyle;
    MediaScannerConnection msConn;
    /**
     * Progress dialog created by each SaveThread in its constructor and dismissed in its
     * onPostExecute; it lives on the activity so the task can reach it from both places.
     */
    ProgressDialog savingProcessing;
    private int iStroke;

    /**
     * Slot (1, 2 or 3) that the next cropped image goes into. It is set by the add-photo clicks
     * and read only when the crop result arrives, because the gallery and crop screens run in
     * between.
     */
    private int isPhoto1 = 1;
    /**
     * Scratch file shared by the copy in onActivityResult, the CropImage screen and the final
     * decode; onCreate places it at the external storage root when that is mounted, otherwise in
     * the app's internal files directory.
     */
    private File mFileTemp;

    @SuppressWarnings("deprecation")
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

        // Screen size in pixels; only the width is used below to size the picture.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
                .getLayoutParams();
        // Both factors reduce to 1, so the picture is a square exactly as wide as the screen: on a
        // 1080-pixel-wide screen widths = heights = 1080, and iStroke = 1080 / 38 = 28 with
        // integer division.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;

        // The params object from getLayoutParams is the one the view holds, so changing its fields
        // here, before the first layout pass, sets the size the root is laid out at.
        params.width = widths;
        params.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);

        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // Chooses where the scratch file lives; the same File object is reused for every later
        // pick, crop and decode.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Loads font.ttf from the assets once and applies the same typeface to all ten text
        // controls found above.
        Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

        addPhoto1.setTypeface(font);
        addPhoto2.setTypeface(font);
        save.setTypeface(font);
        share.setTypeface(font);
        picOne.setTypeface(font);
        picTwo.setTypeface(font);
        addPhoto3.setTypeface(font);
        txtCloseStyle.setTypeface(font);
        txtShowStyle.setTypeface(font);
        txtMix.setTypeface(font);

        // First slot spans the left column: on a 1000-pixel square its corners run clockwise from
        // (20, 20) to (490, 20), (490, 980) and (20, 980), leaving a 2% margin and a small gap at
        // the centre line.
        photoCorners1 = new ArrayList<Point>();
        photoCorners1
                .add(new Point((int) (widths * 0.02F), (int) (heights * 0.02F)));
        photoCorners1.add(new Point((int) (widths * 0.49F),
                (int) (heights * 0.02F)));
        photoCorners1.add(new Point((int) (widths * 0.49F),
                (int) (heights * 0.98F)));
        photoCorners1.add(new Point((int) (widths * 0.02F),
                (int) (heights * 0.98F)));
        // Each slot starts with a bundled demo bitmap so the picture is filled before the user
        // picks anything; the SandboxView holding it becomes child 0 of its layout, which onClick
        // relies on when enabling and disabling slots.
        bPhoto1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        photoLayout1 = new CustomLayout(this, photoCorners1, Color.WHITE, 0);
        photoLayout1.addView(vPhoto1);

        // Second slot fills the lower right quarter: on a 1000-pixel square its corners are (510,
        // 500), (980, 500), (980, 980) and (510, 980).
        photoCorners2 = new ArrayList<Point>();
        photoCorners2.add(new Point((int) (widths * 0.51F),
                (int) (heights * 0.5F)));
        photoCorners2
                .add(new Point((int) (widths * 0.98F), (int) (heights * 0.5F)));
        photoCorners2.add(new Point((int) (widths * 0.98F),
                (int) (heights * 0.98F)));
        photoCorners2.add(new Point((int) (widths * 0.51F),
                (int) (heights * 0.98F)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        photoLayout2 = new CustomLayout(this, photoCorners2, Color.WHITE, 0);
        photoLayout2.addView(vPhoto2);

        // Third layout is built from one corner at 2% across and 51% down and, like the first,
        // starts with demo_one.
        photoCorners3 = new ArrayList<Point>();
        photoCorners3
                .add(new Point((int) (widths * 0.02), (int) (heights * 0.51F)));
        bPhoto3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        photoLayout3 = new CustomLayout(this, photoCorners3, Color.WHITE, 0);
        photoLayout3.addView(vPhoto3);

        // Initial background, kept until ChoosePattern or Mix replaces it.
        imgMid.setImageResource(R.drawable.color_02);

        // Children are re-added in drawing order: the background first so it sits underneath
        // everything, then slot 2, slot 1 and the third layout, each later one drawn over the
        // earlier ones where they overlap.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(photoLayout2);
        lsave.addView(photoLayout1);
        lsave.addView(photoLayout3);
    }

    // ---------------------------------------tron
    // style----------------------------------------------------------------
    @SuppressWarnings("rawtypes")
    public void Mix(int color, int pattern) {

        // Math.random() returns a value in [0, 1), so each truncated product lies between 0 and
        // its argument minus 1; Mix(58, 47) from the mix button gives a colour index of 0 to 57.
        double __Color = Math.random();
        double __Pattern = Math.random();

        // Example: a draw of 0.6 gives (int)(0.6 * 58) = (int) 34.8 = 34, which the switch below
        // maps to pattern_05.
        int iMax=(int)(__Color*color);
        int jMax=(int)(__Pattern*pattern);

        Log.d("MIX", (iMax) + " " + (jMax));
        // Indices 0 to 29 select color_01 to color_30 and 30 to 57 select pattern_01 to
        // pattern_28, the same order ChoosePattern uses; an index of 58 or more, reachable only
        // when a larger color argument is passed, falls to default and leaves the background
        // unchanged.
        switch (iMax) {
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
     * Sets the background from the tapped swatch's id: c1 to c15 give color_01 to color_15, p1 to
     * p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. Being public
     * with a single View parameter, it has the shape a layout's onClick attribute requires; any
     * other id leaves the background as it is.
     */
    public void ChoosePattern(View v) {
        int id = v.getId();
        switch (id) {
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
        // The slot controls enable child 0 of the chosen photo layout and disable child 0 of the
        // other two. That assumes each layout holds exactly one child, which onActivityResult
        // keeps true by clearing a layout before adding its new view.
        switch (v.getId()) {
            case R.id.add_photo_1:

                photoLayout1.getChildAt(0).setEnabled(true);
                photoLayout2.getChildAt(0).setEnabled(false);
                photoLayout3.getChildAt(0).setEnabled(false);
                // The target slot is recorded now because this click is the only place it is
                // known; the image itself arrives later, after the gallery and crop screens.
                isPhoto1 = 1;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // These size and aspect extras travel with the pick request; the crop step sets
                // its own 3:4 aspect in startCropImage.
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX", 1200);
                intent.putExtra("outputY", 1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;

            case R.id.add_photo_2:

                photoLayout1.getChildAt(0).setEnabled(false);
                photoLayout2.getChildAt(0).setEnabled(true);
                photoLayout3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.putExtra("aspectX", 3);
                intent2.putExtra("aspectY", 4);
                intent2.putExtra("outputX", 1200);
                intent2.putExtra("outputY", 1800);
                startActivityForResult(intent2, REQUEST_CODE_GALLERY);
                break;

            case R.id.txt_add_photo3:
                // Opens the URI held in the app_add string resource with whichever app handles it,
                // instead of filling a slot.
                Intent intent67 = new Intent(Intent.ACTION_VIEW);
                intent67.setData(Uri.parse(getString(R.string.app_add)));
                startActivity(intent67);
                break;

            // The close and show controls toggle the frame and style panels; each show case hides
            // the other panel, so these cases never leave both open.
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;

            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;

            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.photo_1:
                // Selects slot 1 for editing and plays the scale1 animation on its layout; no
                // picker is started here.
                photoLayout1.getChildAt(0).setEnabled(true);
                photoLayout2.getChildAt(0).setEnabled(false);
                photoLayout3.getChildAt(0).setEnabled(false);
                Animation animationPhoto1 = AnimationUtils.loadAnimation(this,
                        R.anim.scale1);
                photoLayout1.startAnimation(animationPhoto1);

                break;
            case R.id.photo2:

                photoLayout1.getChildAt(0).setEnabled(false);
                photoLayout2.getChildAt(0).setEnabled(true);
                photoLayout3.getChildAt(0).setEnabled(false);
                Animation animationPhoto2 = AnimationUtils.loadAnimation(this,
                        R.anim.scale1);
                photoLayout2.startAnimation(animationPhoto2);
                break;
            case R.id.save:
                // getBitmapFromView sizes its bitmap from the root's current width and height, so
                // the root must already be laid out; rendering happens here on the UI thread and
                // only the file write moves to SaveThread.
                Bitmap bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, false).execute();
                break;

            case R.id.share:
                Bitmap bitmap2 = getBitmapFromView(lsave);
                // Same capture, but the true flag makes SaveThread open a share chooser for the
                // saved file instead of showing the saved toast.
                new SaveThread(bitmap2, true).execute();
                break;
            case R.id.txt_mix_style_three:
                // 58 covers the 30 colour and 28 pattern indices in Mix's switch.
                Mix(58, 47);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop returns here and leaves every slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:

                try {
                    // Copies the picked content into mFileTemp so the crop screen can work on a
                    // plain file path; cropping starts only after the copy has finished and both
                    // streams are closed.
                    InputStream inputStream = getContentResolver()
                            .openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {
                    // A failure while opening or copying is logged and the chain stops here, so no
                    // crop screen opens and the slot keeps its current image.
                    try {
                        Log.e("<>", "Error while creating temp file", e);

                    } catch (Exception e1) {
                        Log.e("<>", "Error while creating temp file", e1);
                    }
                }

                break;
            case REQUEST_CODE_TAKE_PICTURE:
                // Goes straight to cropping, which assumes mFileTemp already holds the captured
                // picture.
                startCropImage();
                break;

            case REQUEST_CODE_CROP_IMAGE:

                // The returned path only gates the update; the bitmap is decoded from mFileTemp,
                // the same path handed to CropImage in startCropImage, so the crop result has to
                // be written back to that file.
                String path = data.getStringExtra("image-path");
                if (path == null) {
                    return;
                }

                // The new view replaces the slot's old child, leaving exactly one child so
                // getChildAt(0) in onClick still finds the photo view.
                if (isPhoto1 == 1) {

                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView view1 = new SandboxView(getBaseContext(),
                            bPhoto1);
                    photoLayout1.removeAllViews();
                    photoLayout1.addView(view1);

                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView view2 = new SandboxView(getBaseContext(),
                            bPhoto2);
                    photoLayout2.removeAllViews();
                    photoLayout2.addView(view2);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView view3 = new SandboxView(getBaseContext(),
                            bPhoto3);
                    photoLayout3.removeAllViews();
                    photoLayout3.addView(view3);
                }
                break;

        }

        // Reached only for RESULT_OK, since the early return above skips it for cancelled
        // requests.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches the CropImage activity on mFileTemp with scaling on and a fixed 3:4 aspect; its
     * result comes back to onActivityResult as REQUEST_CODE_CROP_IMAGE, and both the gallery and
     * camera branches go through here.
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
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte input is written as 1024, 1024
     * and 452 bytes. read may fill less than the buffer, which is why only bytesRead bytes are
     * written each time. Neither stream is closed here, so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @SuppressWarnings("deprecation")
    public String savePhoto(Bitmap bitmap) {
        File retva = null;

        // Output folder ViMag at the external storage root; mkdir returns false when the folder
        // already exists, and an existing folder is simply reused.
        retva = new File(Environment.getExternalStorageDirectory(), "ViMag");
        retva.mkdir();

        Calendar now = Calendar.getInstance();

        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        String path = fromInt(now.get(Calendar.MONTH))
                + fromInt(now.get(Calendar.DAY_OF_MONTH))
                + fromInt(now.get(Calendar.YEAR))
                + fromInt(now.get(Calendar.HOUR_OF_DAY))
                + fromInt(now.get(Calendar.MINUTE))
                + fromInt(now.get(Calendar.SECOND));

        File file = new File(retva, path.toString() + ".jpg");
        try {

            // Quality 100 keeps the JPEG at maximum quality. On success the file is handed to the
            // media scanner and its path returned; any exception is printed and "" is returned,
            // which SaveThread treats as failure.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            scanPhoto(file.toString());
            return file.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pads single-digit values with a leading zero so each time field has a fixed width: 7 becomes
     * "07" and 42 stays "42", while a four-digit year passes through unchanged.
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Asks the media scanner to index the saved file. The connection is stored in msConn before
     * connect() because the callbacks, which run later, read that field first to request the scan
     * and then to disconnect once the scan completes.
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

    public static Bitmap getBitmapFromView(View view) {
        // Renders a view into a new ARGB_8888 bitmap of its current size; at 1080 by 1080 that is
        // 1080 * 1080 * 4 = 4,665,600 bytes. Bitmap.createBitmap rejects a zero width or height,
        // so the view must have been laid out first.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        // The background drawable, or transparent when there is none, is painted first, and
        // view.draw then paints the view and its children on top.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.TRANSPARENT);
        view.draw(c);
        return returnedBitmap;
    }

    /**
     * Writes one captured bitmap to disk off the UI thread, then reports or shares the result. The
     * constructor runs on the calling thread and shows the dialog, doInBackground calls savePhoto
     * on a worker thread, and onPostExecute runs back on the UI thread, where toasts and
     * startActivity can be used.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        /**
         * Path returned by savePhoto, with "" meaning failure; written on the worker thread and
         * read in onPostExecute, which AsyncTask runs after doInBackground returns.
         */
        private String linkSave = "";
        private boolean share;
        Bitmap bitmap;

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;

            savingProcessing = new ProgressDialog(StyleThree01_28.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(Void... params) {

            // Only the disk write and media-scan request run here; the bitmap was already rendered
            // on the UI thread before the task was created.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismissed before any toast or chooser so the dialog does not stay over them.
            savingProcessing.dismiss();
            // A failed save ("") shows a failure toast, and sharing is only attempted when
            // a path was returned.
            if (linkSave.equals("")) {
                Toast.makeText(StyleThree01_28.this,
                        "Photo could not be saved", Toast.LENGTH_LONG)
                        .show();
            } else if (!share) {
                Toast.makeText(StyleThree01_28.this,
                        "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
                        .show();
            } else {
                // The saved file is attached in EXTRA_STREAM as a file URI built from its path,
                // and the chooser lets the user pick the receiving app; the subject and body
                // extras are fixed strings.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "Here is the share content body");
                sharingIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        }

    }
}
