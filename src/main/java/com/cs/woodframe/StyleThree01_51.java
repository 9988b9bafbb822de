/*
 * Builds a square photo collage screen: a top area and a bottom area, plus a third area given a
 * single point, each a SandboxView inside a CustomLayout, all covered by an overlay ImageView
 * whose picture can be changed by button id or at random. An upload button records the target area
 * in isPhoto1. The flow then runs a gallery pick, a copy into the temp file mFileTemp and a crop
 * in CropImage, and onActivityResult decodes the temp file into a new SandboxView for that area.
 * Save and share render the whole collage view lsave into a bitmap on the UI thread and hand it to
 * SaveThread. SaveThread writes a JPEG in the background, asks the media scanner to index it, and
 * then shares it or shows a toast. mFileTemp and isPhoto1 are shared between the click handler and
 * the result handler, so each new pick overwrites the previous temp image.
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
 * Acts as the click listener for its own labels; state lives in fields because onCreate, onClick
 * and onActivityResult all need the same views and values.
 */
public class StyleThree01_51 extends Activity implements View.OnClickListener {

    /**
     * Name of the scratch file that holds a picked image while it is cropped; onCreate puts it on
     * external storage when that is mounted, otherwise in the app's files directory.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request codes let onActivityResult tell its three results apart; gallery and camera results
     * both lead to the crop request, and the crop result is what installs the image.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * One shared scratch file: the gallery copy is written here, CropImage is pointed at it, and
     * the final bitmap is decoded from it, so only one pick can be in flight at a time.
     */
    private File mFileTemp;

    /**
     * Corner lists passed to each CustomLayout, in pixels of the square collage.
     */
    private List<Point> pointsOne, pointsTwo, pointsThree;
    private View vPhoto1, vPhoto2, vPhoto3;
    /**
     * Bitmaps shown in each area; onCreate loads demo drawables, and a successful crop replaces
     * the bitmap for the target area.
     */
    private Bitmap bPhoto1, bPhoto2, bPhoto3;

    /**
     * lsave is the collage root that save and share render; the other three each hold one photo
     * view.
     */
    private FrameLayout frameOne, frameTwo, frameThree, lsave;
    /**
     * width and height are screen pixels; widths and heights are the collage size derived from
     * width, and iStroke is a thickness unit derived from widths.
     */
    private int width, height, heights, widths, iStroke;
    private ImageView imgFrame, imgMid;
    private TextView addPhoto1, addPhoto2, picOne, picTwo, txtCloseStyle, txtShowStyle, txtMix;
    private RelativeLayout layoutFrame, layoutStyle;

    /**
     * Target area for the next cropped image: 1 for frameOne, 2 for frameTwo, 3 for frameThree.
     * The upload buttons set it before launching the picker, and onActivityResult reads it after
     * cropping.
     */
    private int isPhoto1 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // style_two_02 must contain every id looked up below, or findViewById returns null and the
        // setOnClickListener or setTypeface call that follows fails.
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

        // The collage is sized from the screen width alone.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // The cast needs lsave's parent to be a LinearLayout. Both sizes reduce to the screen
        // width because the ratios are 12/12 and 5/5, so the collage is square: on a
        // 1080-pixel-wide screen widths = heights = 1080, and iStroke = 1080 / 38 = 28 by integer
        // division.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        lParams.width = widths;
        lParams.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);

        // Falls back to internal storage when external storage is not mounted, so the gallery copy
        // can still be written.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // createFromAsset needs font.ttf in the assets folder; the same typeface is applied to
        // every label below.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");

        addPhoto1.setTypeface(tf);
        addPhoto2.setTypeface(tf);
        picOne.setTypeface(tf);
        picTwo.setTypeface(tf);
        txtCloseStyle.setTypeface(tf);
        txtShowStyle.setTypeface(tf);
        txtMix.setTypeface(tf);

        // Frame One .
        pointsOne = new ArrayList<>();
        // Top area is a rectangle across the full width, from the top down to 79% of the height.
        // With 1080 pixels its corners are (0,0), (1080,0), (1080,853) and (0,853), since 0.79 ×
        // 1080 = 853.2 is truncated.
        pointsOne.add(new Point((int) (widths * 0), (int) (heights * 0)));
        pointsOne.add(new Point((int) (widths * 1), (int) (heights * 0)));
        pointsOne.add(new Point((int) (widths * 1), (int) (heights * 0.79F)));
        pointsOne.add(new Point((int) (widths * 0), (int) (heights * 0.79F)));
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        // Stroke width 0 for this area. The photo view is added as the first and only child, which
        // onClick later reaches with getChildAt(0).
        frameOne = new CustomLayout(this, pointsOne, Color.WHITE, 0);
        frameOne.addView(vPhoto1);

        // Frame Two .
        pointsTwo = new ArrayList<>();
        // Bottom area shares the y = 0.79 edge with frameOne and runs to the bottom, so with 1080
        // pixels it spans y 853 to 1080 across the full width.
        pointsTwo.add(new Point((int) (widths * 0F), (int) (heights * 0.79F)));
        pointsTwo.add(new Point((int) (widths * 1F), (int) (heights * 0.79F)));
        pointsTwo.add(new Point((int) (widths * 1F), (int) (heights * 1)));
        pointsTwo.add(new Point((int) (widths * 0F), (int) (heights * 1)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        // iStroke * 0 gives a stroke width of 0 here as well.
        frameTwo = new CustomLayout(this, pointsTwo, Color.WHITE, (int) (iStroke * 0));
        frameTwo.addView(vPhoto2);

        // Frame Three .
        pointsThree = new ArrayList<>();
        // The third area gets one point only, (0.02 × 1080, 0.51 × 1080), which truncates to (21,
        // 550) on a 1080-pixel screen. It reuses demo_one as its starting picture.
        pointsThree.add(new Point((int) (widths * 0.02), (int) (heights * 0.51F)));
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        frameThree = new CustomLayout(this, pointsThree, Color.WHITE, 0);
        frameThree.addView(vPhoto3);

        // Initial overlay picture; Mix and ChoosePattern later replace it on the same ImageView.
        imgMid.setImageResource(R.drawable.style04);

        // Clears whatever the layout put inside the root, then adds the areas in order. imgMid
        // goes last, so the FrameLayout draws it above all three photos.
        lsave.removeAllViews();
        lsave.addView(frameOne);
        lsave.addView(frameTwo);
        lsave.addView(frameThree);
        lsave.addView(imgMid);
    }

    /**
     * Picks the overlay at random: a is uniform over 0 to m − 1, with 0–29 mapped to
     * color_01–color_30 and 30–57 to pattern_01–pattern_28. With m = 58, Math.random() = 0.55
     * gives 31.9, truncated to 31, which shows pattern_02. Values of 58 or more leave the overlay
     * unchanged, and m = 0 always gives 0 (color_01). A negative m gives zero or negative values,
     * of which only 0 changes anything. f only feeds the logged b.
     */
    public void Mix(int m, int f) {
        int a = (int) (Math.random() * m);
        int b = (int) (Math.random() * f);

        Log.d("MIX", a + " " + b);

        if (a == 0) {
            imgMid.setImageResource(R.drawable.color_01);
        } else if (a == 1) {
            imgMid.setImageResource(R.drawable.color_02);
        } else if (a == 2) {
            imgMid.setImageResource(R.drawable.color_03);
        } else if (a == 3) {
            imgMid.setImageResource(R.drawable.color_04);
        } else if (a == 4) {
            imgMid.setImageResource(R.drawable.color_05);
        } else if (a == 5) {
            imgMid.setImageResource(R.drawable.color_06);
        } else if (a == 6) {
            imgMid.setImageResource(R.drawable.color_07);
        } else if (a == 7) {
            imgMid.setImageResource(R.drawable.color_08);
        } else if (a == 8) {
            imgMid.setImageResource(R.drawable.color_09);
        } else if (a == 9) {
            imgMid.setImageResource(R.drawable.color_10);
        } else if (a == 10) {
            imgMid.setImageResource(R.drawable.color_11);
        } else if (a == 11) {
            imgMid.setImageResource(R.drawable.color_12);
        } else if (a == 12) {
            imgMid.setImageResource(R.drawable.color_13);
        } else if (a == 13) {
            imgMid.setImageResource(R.drawable.color_14);
        } else if (a == 14) {
            imgMid.setImageResource(R.drawable.color_15);
        } else if (a == 15) {
            imgMid.setImageResource(R.drawable.color_16);
        } else if (a == 16) {
            imgMid.setImageResource(R.drawable.color_17);
        } else if (a == 17) {
            imgMid.setImageResource(R.drawable.color_18);
        } else if (a == 18) {
            imgMid.setImageResource(R.drawable.color_19);
        } else if (a == 19) {
            imgMid.setImageResource(R.drawable.color_20);
        } else if (a == 20) {
            imgMid.setImageResource(R.drawable.color_21);
        } else if (a == 21) {
            imgMid.setImageResource(R.drawable.color_22);
        } else if (a == 22) {
            imgMid.setImageResource(R.drawable.color_23);
        } else if (a == 23) {
            imgMid.setImageResource(R.drawable.color_24);
        } else if (a == 24) {
            imgMid.setImageResource(R.drawable.color_25);
        } else if (a == 25) {
            imgMid.setImageResource(R.drawable.color_26);
        } else if (a == 26) {
            imgMid.setImageResource(R.drawable.color_27);
        } else if (a == 27) {
            imgMid.setImageResource(R.drawable.color_28);
        } else if (a == 28) {
            imgMid.setImageResource(R.drawable.color_29);
        } else if (a == 29) {
            imgMid.setImageResource(R.drawable.color_30);
        } else if (a == 30) {
            // From index 30 on, the overlay switches from the color set to the pattern set;
            // ChoosePattern maps p16 to the same pattern_01.
            imgMid.setImageResource(R.drawable.pattern_01);
        } else if (a == 31) {
            imgMid.setImageResource(R.drawable.pattern_02);
        } else if (a == 32) {
            imgMid.setImageResource(R.drawable.pattern_03);
        } else if (a == 33) {
            imgMid.setImageResource(R.drawable.pattern_04);
        } else if (a == 34) {
            imgMid.setImageResource(R.drawable.pattern_05);
        } else if (a == 35) {
            imgMid.setImageResource(R.drawable.pattern_06);
        } else if (a == 36) {
            imgMid.setImageResource(R.drawable.pattern_07);
        } else if (a == 37) {
            imgMid.setImageResource(R.drawable.pattern_08);
        } else if (a == 38) {
            imgMid.setImageResource(R.drawable.pattern_09);
        } else if (a == 39) {
            imgMid.setImageResource(R.drawable.pattern_10);
        } else if (a == 40) {
            imgMid.setImageResource(R.drawable.pattern_11);
        } else if (a == 41) {
            imgMid.setImageResource(R.drawable.pattern_12);
        } else if (a == 42) {
            imgMid.setImageResource(R.drawable.pattern_13);
        } else if (a == 43) {
            imgMid.setImageResource(R.drawable.pattern_14);
        } else if (a == 44) {
            imgMid.setImageResource(R.drawable.pattern_15);
        } else if (a == 45) {
            imgMid.setImageResource(R.drawable.pattern_16);
        } else if (a == 46) {
            imgMid.setImageResource(R.drawable.pattern_17);
        } else if (a == 47) {
            imgMid.setImageResource(R.drawable.pattern_18);
        } else if (a == 48) {
            imgMid.setImageResource(R.drawable.pattern_19);
        } else if (a == 49) {
            imgMid.setImageResource(R.drawable.pattern_20);
        } else if (a == 50) {
            imgMid.setImageResource(R.drawable.pattern_21);
        } else if (a == 51) {
            imgMid.setImageResource(R.drawable.pattern_22);
        } else if (a == 52) {
            imgMid.setImageResource(R.drawable.pattern_23);
        } else if (a == 53) {
            imgMid.setImageResource(R.drawable.pattern_24);
        } else if (a == 54) {
            imgMid.setImageResource(R.drawable.pattern_25);
        } else if (a == 55) {
            imgMid.setImageResource(R.drawable.pattern_26);
        } else if (a == 56) {
            imgMid.setImageResource(R.drawable.pattern_27);
        } else if (a == 57) {
            imgMid.setImageResource(R.drawable.pattern_28);
        }
    }

    /**
     * Sets the overlay from the id of the tapped view: c1–c15 give color_01–color_15, p1–p15
     * continue with color_16–color_30, and p16–p43 give pattern_01–pattern_28, so p20 shows
     * pattern_05. Any other id leaves the overlay as it is. Its single View parameter fits the
     * shape Android requires for a click handler named in a layout's onClick attribute.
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
            // The p series starts with colors, not patterns: p1 maps to color_16.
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
            // From p16 on, the ids map to the pattern set.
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

    /**
     * Cases that pick or select an area first enable only that area's photo view and disable the
     * other two. They use getChildAt(0), which relies on each area holding exactly one child.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_1:// Click on upload 1.
                frameOne.getChildAt(0).setEnabled(true);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(false);
                // Recorded before the picker starts because the crop result arrives later in
                // onActivityResult, which has only this field to tell which area to fill.
                isPhoto1 = 1;
                // The picker's result data is read in onActivityResult as a content URI; the crop
                // step there applies its own 3:4 ratio.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.putExtra("aspectX", 3);
                i.putExtra("aspectY", 4);
                i.putExtra("outputX", 1200);
                i.putExtra("outputY", 1800);
                startActivityForResult(i, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:// Click on upload 2.
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(true);
                frameThree.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                // Reuses the Intent variable declared in the first case, since a switch body is
                // one scope in Java; sw below is shared between cases the same way.
                i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.putExtra("aspectX", 3);
                i.putExtra("aspectY", 4);
                i.putExtra("outputX", 1200);
                i.putExtra("outputY", 1800);
                startActivityForResult(i, REQUEST_CODE_GALLERY);
                break;
            // Selecting an area here only enables its photo view and plays the scale1 animation on
            // it. isPhoto1 is left as it is, so the next upload target is still set by the upload
            // buttons.
            case R.id.photo2:// Choose photo on layout photo 2.
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(true);
                frameThree.getChildAt(0).setEnabled(false);
                Animation sw = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frameTwo.startAnimation(sw);
                break;
            case R.id.photo_1:// Choose photo on layout photo 1.
                frameOne.getChildAt(0).setEnabled(true);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(false);
                sw = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frameOne.startAnimation(sw);
                break;
            // The collage is rendered on the UI thread here, then SaveThread writes it in the
            // background; false means save only.
            case R.id.save:
                Bitmap b = getBitmapFromView(lsave);
                new SaveThread(b, false).execute();
                break;
            // Same render and save, but with true so SaveThread opens a share chooser after
            // writing.
            case R.id.share:
                b = getBitmapFromView(lsave);
                new SaveThread(b, true).execute();
                break;
            // Opens the address held in the app_add string resource in whatever app handles
            // ACTION_VIEW for it.
            case R.id.txt_add_photo3:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.app_add)));
                startActivity(i);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            // Showing the frame panel hides the style panel, so after this case only the frame
            // panel of the two is visible.
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            // Same as the save case: renders lsave and writes it without sharing.
            case R.id.txt_mix_style_three:
                Bitmap bp = getBitmapFromView(lsave);
                new SaveThread(bp, false).execute();
                break;
            // Same as the share case: renders, writes, then opens the chooser.
            case R.id.txt_style:
                bp = getBitmapFromView(lsave);
                new SaveThread(bp, true).execute();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the three steps of the pick-and-crop flow. A cancelled or failed result returns at
     * once and skips the call to super at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:

                try {

                    // startCropImage gives CropImage a file path, so the picked content is copied
                    // into mFileTemp first. A failure while opening or copying lands in the catch,
                    // which only logs, so no crop is started.
                    InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    // Both streams are closed before cropping, so the copy is complete on disk
                    // when CropImage reads it.
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                    Log.e("<>", "Error while creating temp file", e);
                }

                break;
            case REQUEST_CODE_TAKE_PICTURE:

                // No copy is made here; cropping starts directly on whatever mFileTemp holds.
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:

                // The returned path is only checked for null. The image itself is decoded from
                // mFileTemp, which is the path startCropImage handed to CropImage.
                String path = imageReturnedIntent.getStringExtra("image-path");
                if (path == null) {

                    return;
                }

                // Each branch swaps in a new SandboxView built on the decoded bitmap and removes
                // the old view first, so the area keeps a single child for getChildAt(0). A value
                // other than 1, 2 or 3 changes nothing.
                if (isPhoto1 == 1) {

                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto1 = new SandboxView(getBaseContext(), bPhoto1);
                    frameOne.removeAllViews();
                    frameOne.addView(vPhoto1);

                } else if (isPhoto1 == 2) {

                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto2 = new SandboxView(getBaseContext(), bPhoto2);
                    frameTwo.removeAllViews();
                    frameTwo.addView(vPhoto2);

                } else if (isPhoto1 == 3) {

                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto3 = new SandboxView(getBaseContext(), bPhoto3);
                    frameThree.removeAllViews();
                    frameThree.addView(vPhoto3);
                }

                break;
        }

        // Reached for every RESULT_OK result except a crop result with no path.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Opens CropImage on mFileTemp with scaling on and a 3:4 aspect ratio; its result comes back
     * to onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
     * Copies in 1,024-byte chunks until read returns -1. Each pass writes only the bytes read, so
     * a 2,500-byte stream is written as 1,024, 1,024 and 452. Neither stream is closed here; the
     * caller closes both, and an IOException from either side passes to the caller.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    // Save.
    public String savePhoto(Bitmap bitmap) {
        // Writes the bitmap as a JPEG into the ViMag folder at the root of external storage and
        // returns its full path, or an empty string on any exception, which SaveThread treats as
        // failure. It runs on SaveThread's background thread. mkdir returns false when the folder
        // exists or cannot be made; that result is not checked, so a missing folder shows up as an
        // exception when the file is opened.
        File extStorageAppBasePath = new File(Environment.getExternalStorageDirectory(), "ViMag");
        extStorageAppBasePath.mkdir();    // Make directory if not exists.
        // Each field goes through fromInt, so a single-digit value gains a leading zero: minute 7
        // becomes "07".
        Calendar calendar = Calendar.getInstance();
        int mountInt = calendar.get(Calendar.MONTH);
        String monthInt = fromInt(mountInt);
        int inDay = calendar.get(Calendar.DAY_OF_MONTH);
        String dayInt = fromInt(inDay);
        int inYear = calendar.get(Calendar.YEAR);
        String yearInt = fromInt(inYear);
        int indHour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourOFday = fromInt(indHour);
        int inMin = calendar.get(Calendar.MINUTE);
        String minFromStr = fromInt(inMin);
        int inSec = calendar.get(Calendar.SECOND);
        String secFromStr = fromInt(inSec);
        StringBuilder exactPath = new StringBuilder();
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        exactPath.append(monthInt).append(dayInt).append(yearInt).append(hourOFday).append(minFromStr)
                .append(secFromStr);
        File saveFilePath = new File(extStorageAppBasePath, exactPath.toString() + ".jpg");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath);
            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // scan, so the scanner reads a complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            scanPhoto(saveFilePath.toString());

            return saveFilePath.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Pads values below 10 with one zero: 7 gives "07", 42 stays "42", and a four-digit year
     * passes unchanged. A negative value also counts as below 10, so -3 would become "0-3".
     */
    public String fromInt(int inValue) {
        return inValue < 10 ? "0" + inValue : String.valueOf(inValue);
    }

    /**
     * Held in a field so the anonymous client below can reach the connection it belongs to. It is
     * assigned before connect() is called, so it is set by the time either callback runs.
     */
    MediaScannerConnection msConn;

    /**
     * Asks the media scanner to index the saved file so media apps can list it: connect() leads to
     * onMediaScannerConnected, which requests the scan, and onScanCompleted disconnects. savePhoto
     * calls it, so it starts on SaveThread's background thread.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {

            @Override
            public void onMediaScannerConnected() {
                // A null MIME type lets the scanner infer the type from the .jpg extension.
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
     * Renders a view into a new bitmap of its current size. The view must already be laid out,
     * because a width or height of 0 makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel,
     * so a 1080 × 1080 collage takes 4,665,600 bytes.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background drawable, if there is one, is painted first, and the view's own drawing
        // goes on top.
        Drawable bgDrawable = view.getBackground();

        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {

            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    // Set up save.
    ProgressDialog savingProcessing;

    /**
     * Runs savePhoto off the UI thread for a bitmap that onClick has already rendered. The
     * constructor creates a dialog, so the task must be built on the UI thread. onPostExecute also
     * runs there and reads the linkSave written in doInBackground.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        /**
         * true opens the share chooser after a successful save; linkSave holds the path returned
         * by savePhoto, and empty means the save failed.
         */
        private boolean share;
        private String linkSave = "";
        Bitmap bitmap;

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            // Shown before execute() is called, so the dialog is up while the background write
            // runs. savingProcessing is an activity field, and each new SaveThread replaces it.
            savingProcessing = new ProgressDialog(StyleThree01_51.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // File writing and the media scan request happen here, off the UI thread.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed before any chooser or toast, whatever the outcome.
            savingProcessing.dismiss();
            // A failed save never opens the share chooser: it shows its own toast, and a plain
            // save shows the saved toast.
            if (!linkSave.equals("") && share) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here"); //Optional.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");

                // The chooser receives the saved JPEG as a file URI built from linkSave.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else if (!linkSave.equals("")) {
                Toast.makeText(StyleThree01_51.this, "Photo is saved to ViMag folder",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(StyleThree01_51.this, "Photo could not be saved",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
