/*
 * Builds a photo-collage screen: onCreate sizes a square canvas to the screen width and stacks a
 * background image under three CustomLayout slots, each built from a list of points and holding
 * one SandboxView that starts with a demo bitmap. Tapping an add button records the target slot in
 * isPhoto1 and opens the gallery; onActivityResult copies the picked image into the shared temp
 * file, runs it through CropImage at a 3:4 ratio, and decodes the cropped file into a new
 * SandboxView for that slot. Mix and ChoosePattern swap the background drawable. Save and share
 * render the canvas to a bitmap on the UI thread, then SaveThread writes it as a JPEG in the
 * background, asks the media scanner to index it, and either opens a share chooser or shows a
 * toast.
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

public class StyleThree01_36 extends Activity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which step returned: a gallery pick, a camera shot,
     * or the crop screen, in that order.
     */
    public final static int REQUEST_CODE_GALLERY = 1;
    public final static int REQUEST_CODE_TAKE_PICTURE = 2;
    public final static int REQUEST_CODE_CROP_IMAGE = 3;
    /**
     * Name of the single scratch file that every gallery pick is copied into and that the crop
     * screen edits in place, so each new pick overwrites the last one.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * The three photo slots; each holds exactly one child, and onClick reaches that child through
     * getChildAt(0), so code that swaps a slot's photo must keep it at one child.
     */
    private FrameLayout f1, f2, f3;
    /**
     * Corner points of each slot in pixels, derived in onCreate from fractions of the square
     * canvas size.
     */
    private List<Point> points1, points2, points3;
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    private File mFileTemp;
    /**
     * widths and heights are the canvas size set in onCreate; width and height hold the raw screen
     * size.
     */
    private int iStroke, width, height, widths, heights;
    private ImageView imgMid,imgFrame;
    private View vPhoto1, vPhoto2, vPhoto3;
    private TextView addPhoto1, addPhoto2, addPhoto3;
    private TextView save, picOne, picTwo, share;
    private FrameLayout lsave;
    private TextView txtMix;
    private TextView txtShowStyle, txtCloseStyle;
    private RelativeLayout layoutFrame, layoutStyle;
    // which photo slot (1, 2 or 3) receives the next cropped image
    private int isPhoto1 = 1;

    /**
     * Lays out the collage once: it measures the screen, sizes the canvas, picks the temp file
     * location, applies the asset font to every button, builds the three slots with demo photos,
     * and fixes the drawing order of the background and slots.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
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

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        // The cast needs the canvas's parent to be a LinearLayout; the params are changed in place
        // before the first layout pass, so the new size applies when the view is first measured.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave
                .getLayoutParams();
        // Both factors reduce to 1, so heights and widths both equal the screen width and the
        // canvas is square; on a 1080-pixel-wide screen the canvas is 1080 by 1080 and iStroke is
        // 1080 / 38 = 28.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        layoutParams.width = widths;
        layoutParams.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);

        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // The temp file goes on external storage when it is mounted and in the app's private files
        // directory otherwise; both the gallery copy and the crop screen use this same path.
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // One typeface loaded from the app's assets is shared by all ten buttons below.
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

        // Upper photo area, given as fractions of the layout size
        final float x1 = 0.02f;
        final float y1 = 0.02f;
        final float xx1 = 0.98f;
        final float yy1 = 0.02f;
        final float X1 = 0.98f;
        final float Y1 = 0.2f;
        final float x = 0.02f;
        final float y = 0.8f;

        // The fractions are multiplied by the canvas size and truncated to int; with a 1080 canvas
        // this gives (21,21), (1058,21), (1058,216) and (21,864), since for example 0.98 × 1080 =
        // 1058.4 truncates to 1058.
        points1 = new ArrayList<Point>();
        points1.add(new Point((int) (widths * x1), (int) (heights * y1)));
        points1.add(new Point((int) (widths * xx1), (int) (heights * yy1)));
        points1.add(new Point((int) (widths * X1), (int) (heights * Y1)));
        points1.add(new Point((int) (widths * x), (int) (heights * y)));

        bPhoto1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);

        vPhoto1 = new SandboxView(this, bPhoto1);

        f1 = new CustomLayout(this, points1, -1, 0);
        f1.addView(vPhoto1);

        // Lower photo area
        final float x2 = 0.02f;
        final float y2 = 0.82f;
        final float X2 = 0.98f;
        final float Y2 = 0.22f;
        final float xx2 = 0.98f;
        final float yy2 = 0.98f;
        final float XX2 = 0.02f;
        final float YY2 = 0.98f;

        // With a 1080 canvas this slot's points are (21,885), (1058,237), (1058,1058) and
        // (21,1058); 0.82 × 1080 = 885.6 and 0.22 × 1080 = 237.6 both round down.
        points2 = new ArrayList<Point>();
        points2.add(new Point((int) (widths * x2), (int) (heights * y2)));
        points2.add(new Point((int) (widths * X2), (int) (heights * Y2)));
        points2.add(new Point((int) (widths * xx2), (int) (heights * yy2)));
        points2.add(new Point((int) (widths * XX2), (int) (heights * YY2)));

        bPhoto2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);

        f2 = new CustomLayout(this, points2, -1, 0);
        f2.addView(vPhoto2);

        // Third area is defined by a single point
        final double x33 = 0.02;
        final float y33 = 0.51f;

        // Only one point is given for this slot; with a 1080 canvas it is (21,550), from 0.02 ×
        // 1080 = 21.6 and 0.51 × 1080 = 550.8.
        points3 = new ArrayList<Point>();
        points3.add(new Point((int) (widths * x33), (int) (heights * y33)));

        bPhoto3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);

        f3 = new CustomLayout(this, points3, -1, 0);
        f3.addView(vPhoto3);
        imgMid.setImageResource(R.drawable.color_02);
        // The inflated children are cleared and the views added back in a fixed order; FrameLayout
        // draws children in the order they were added, so the background sits at the bottom, then
        // the lower slot, then the upper slot, with the third slot on top.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(f2);
        lsave.addView(f1);
        lsave.addView(f3);

    }

    // Picks a random background from the colors and patterns
    public void Mix(int c, int p) {
        // Math.random is in [0, 1), so i runs from 0 to c − 1; with c = 58, cases 0–29 map to
        // color_01–color_30 and cases 30–57 to pattern_01–pattern_28, for example 0.5 × 58 = 29
        // selects color_30. A larger c can produce an index with no case, which falls to default
        // and leaves the background as it was. Both indices are logged under the tag MIX.
        int i = (int) (Math.random() * c);
        int j = (int) (Math.random() * p);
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

            default:
                break;
        }

    }

    /**
     * Sets the background from the id of the tapped swatch: c1–c15 give color_01–color_15, p1–p15
     * give color_16–color_30, and p16–p43 give pattern_01–pattern_28. Any other id leaves the
     * background unchanged.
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

    /**
     * Dispatches every button registered in onCreate; a case runs only for a view whose click
     * listener is this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The canvas is rendered to a bitmap here on the UI thread, because drawing views
                // must happen there; only the file writing moves to the background task.
                Bitmap returnedBitmap = getBitmapFromView(lsave);
                // The task must be built on the UI thread, since its constructor shows the
                // progress dialog; the false flag ends with a toast instead of a share chooser.
                SaveThread save = new SaveThread(returnedBitmap, false);
                save.execute();
                break;

            case R.id.share:
                Bitmap returnedBitmap2 = getBitmapFromView(lsave);
                SaveThread save2 = new SaveThread(returnedBitmap2, true);
                save2.execute();
                break;
            case R.id.add_photo_1:
                // Only this slot's view is left enabled, and isPhoto1 records which slot the
                // cropped result will replace when onActivityResult runs later.
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // These extras go to whichever gallery app handles the pick; the 3:4 crop that the
                // slot receives is applied afterwards by startCropImage.
                galleryIntent.putExtra("aspectX", 3);
                galleryIntent.putExtra("aspectY", 4);
                galleryIntent.putExtra("outputX", 1200);
                galleryIntent.putExtra("outputY", 1800);
                startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);

                break;
            case R.id.add_photo_2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                Intent galleryIntent1 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent1.putExtra("aspectX", 3);
                galleryIntent1.putExtra("aspectY", 4);
                galleryIntent1.putExtra("outputX", 1200);
                galleryIntent1.putExtra("outputY", 1800);
                startActivityForResult(galleryIntent1, REQUEST_CODE_GALLERY);
                break;

            case R.id.photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                // Besides leaving only the upper slot enabled, this plays the scale1 animation on
                // it; it does not change the photo.
                Animation scaleAni = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f1.startAnimation(scaleAni);
                break;
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                Animation scaleAni2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f2.startAnimation(scaleAni2);
                break;
            case R.id.txt_add_photo3:
                // Opens the URI stored in the app_add string with whatever app handles ACTION_VIEW
                // for it; it does not touch the third slot or isPhoto1.
                String appPackageName = getString(R.string.app_add);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appPackageName));
                startActivity(intent);
                break;

            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;

            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;

            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;

            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;

            case R.id.txt_mix_style_three:
                // 58 matches the 58 cases of Mix, so every index it can draw has a background.
                Mix(58, 47);
                break;

        }

    }



    /**
     * Carries the photo-adding flow forward: a gallery result is copied into mFileTemp and sent to
     * cropping, and the crop result is decoded into the slot chosen by isPhoto1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result returns here, leaving the slots and the temp file
        // unchanged; the super call at the end is skipped in that case.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // The picked content URI is copied into mFileTemp because the crop screen
                    // takes a file path, not a URI; the streams are closed before cropping starts
                    // so the file is complete.
                    InputStream inputStream = getContentResolver()
                            .openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    // If the copy fails, the error is logged and cropping is not started, so the
                    // slot keeps its current photo.
                    try {
                        Log.e("<>", "Error while creating temp file", e);
                    } catch (Exception ex) {
                        Log.e("<>", "Error while creating temp file", ex);
                    }
                }

                break;
            case REQUEST_CODE_CROP_IMAGE:
                // The returned path is only checked for null; the bitmap itself is decoded from
                // mFileTemp, the same file that was passed to the crop screen as IMAGE_PATH.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {

                    return;
                }
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto1 = new SandboxView(getBaseContext(),
                            bPhoto1);
                    // The old view is removed before the new one is added, which keeps the slot at
                    // one child so getChildAt(0) in onClick still finds the current photo view.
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
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens CropImage on the temp file with scaling on and a 3:4 ratio; its result comes back to
     * onActivityResult under REQUEST_CODE_CROP_IMAGE.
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
     * Copies in 1024-byte chunks until read returns -1; an empty input writes nothing. Neither
     * stream is closed here, so the caller owns both and must close them.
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
     * Saves a rendered bitmap off the UI thread: the constructor shows the progress dialog,
     * doInBackground calls savePhoto, and onPostExecute on the UI thread dismisses the dialog and
     * then shares or shows a toast. linkSave starts empty and stays empty when savePhoto fails.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;

        private boolean share;
        private String linkSave = "";

        public SaveThread(Bitmap bitmap, boolean share) {
            super();
            this.bitmap = bitmap;
            this.share = share;
            // The dialog is stored in the activity's savingProcessing field, which onPostExecute
            // reads to dismiss it.
            savingProcessing = new ProgressDialog(StyleThree01_36.this);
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
            // The share chooser opens only after a successful save with share set. Every other
            // outcome shows a toast that tells whether the photo was saved.
            if (!linkSave.equals("") && share == true) {
                // The chooser receives the saved JPEG as a file URI built from the path that
                // savePhoto returned, plus a fixed subject and body text.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Here is the share content body");
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile((new File(linkSave))));
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            } else {
                Toast.makeText(StyleThree01_36.this,
                        linkSave.equals("") ? "Photo could not be saved"
                                : "Photo is saved to ViMag folder",
                        Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Writes the bitmap as a JPEG under a ViMag folder on external storage and returns the file's
     * path, or an empty string when writing fails; SaveThread treats the empty string as failure.
     */
    public String savePhoto(Bitmap bm) {

        File imgFolder = new File(Environment.getExternalStorageDirectory(),
                "ViMag");
        // The result of mkdir is ignored; it is false when the folder already exists, and if the
        // folder cannot be made, opening the output stream below throws and the method returns the
        // empty string.
        imgFolder.mkdir();

        Calendar calendar = Calendar.getInstance();

        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        String mDay = fromInt(calendar.get(Calendar.MONTH))
                + fromInt(calendar.get(Calendar.DAY_OF_MONTH))
                + fromInt(calendar.get(Calendar.YEAR))
                + fromInt(calendar.get(Calendar.HOUR_OF_DAY))
                + fromInt(calendar.get(Calendar.MINUTE))
                + fromInt(calendar.get(Calendar.SECOND));

        // With month index 2, day 5, hour 9, minute 7 and second 3, the time parts read 02, 05,
        // 09, 07 and 03, with the four-digit year placed between the day and the hour.
        String mImageName = mDay.toString() + ".jpg";

        File imageFile = new File(imgFolder, mImageName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(
                    imageFile);
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // scan so the scanner reads a complete file.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // The scan runs asynchronously, so the path is returned before indexing finishes.
            scanPhoto(imageFile.toString());

            return imageFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" while 12 and larger values come
     * back unchanged; the Calendar fields used are never negative.
     */
    public String fromInt(int val) {

        return val < 10 ? "0" + val : String.valueOf(val);

    }

    /**
     * Holds the most recent scanner connection; the callbacks in scanPhoto read it from this
     * field.
     */
    MediaScannerConnection msConn;

    /**
     * Connects to the media scanner and, once connected, asks it to index the file so it appears
     * in gallery apps; when the scan completes, the connection is closed. The field is assigned
     * before connect() is called because the connect callback uses msConn.
     */
    public void scanPhoto(final String imageFileName) {

        msConn = new MediaScannerConnection(StyleThree01_36.this,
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
        msConn.connect();

    }

    /**
     * Renders a laid-out view and its children into a new ARGB_8888 bitmap of the same size,
     * drawing the view's background first. The view must have a non-zero width and height, since
     * Bitmap.createBitmap throws IllegalArgumentException for a size of zero; that is why callers
     * use it on a view that is already on screen.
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
            // has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            // does not have background drawable, then fill the canvas
            // with transparent color
            canvas.drawColor(Color.TRANSPARENT);
        }
        // draw the view on the canvas
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Assigned by each SaveThread constructor and dismissed in that task's onPostExecute.
     */
    ProgressDialog savingProcessing;

}
