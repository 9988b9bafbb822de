/*
 * Builds a three-photo collage screen: three polygon-shaped frames, each holding one photo view,
 * sit over a background image chosen from a fixed set of color and pattern drawables, either by
 * button or at random. Loading a photo runs through activity results: the gallery pick is copied
 * into one temp file, that file goes to a crop activity, and the cropped file is decoded into the
 * frame that isPhoto1 names. Sharing draws the whole collage layout into a bitmap, writes it as a
 * JPEG on a background task, and asks the media scanner to index it. A share chooser or a toast
 * follows. The temp file, the target-frame index and the progress dialog are fields that these
 * steps share.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import java.util.List;

/**
 * The activity is its own click listener, so every registered view lands in onClick and is told
 * apart there by view id.
 */
public class StyleThree01_05 extends Activity implements View.OnClickListener {

    /**
     * The three request codes are distinct, so onActivityResult can tell which started activity
     * returned.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    /**
     * The gallery copy and the crop step both go through this one file name, so each new pick
     * overwrites the last one.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private TextView save, share, picOne, picTwo,addPhoto1,addPhoto2,addPhoto3;
    /**
     * Current bitmaps for the three frames. They start as bundled demo images and are replaced
     * after each crop.
     */
    private Bitmap bPhoto1,bPhoto2,bPhoto3;
    private View vPhoto1,vPhoto2,vPhoto3;
    private int iStroke;
    private TextView txtMix, txtCloseStyle, txtShowStyle;
    /**
     * height and width are the raw display size. heights and widths are the collage size derived
     * from width in onCreate.
     */
    private int height, width,heights,widths;
    private FrameLayout f1,f2,f3;
    /**
     * Corner lists for the three frames, as pixel points scaled from widths and heights.
     */
    private List<Point> l,l2,l3;
    private ImageView imgFrame;
    /**
     * Temp image file, on external storage when it is mounted and in the app's files directory
     * otherwise.
     */
    private File mFileTemp;
    private ImageView imgMid;
    private FrameLayout lsave;
    private RelativeLayout layoutFrame, layoutStyle;
    /**
     * Which frame (1, 2 or 3) the next cropped image goes into. It is set before the gallery is
     * opened and read when the crop returns, because the result callback carries no other hint.
     */
    private int isPhoto1 = 1;

    /**
     * Sets up the views, sizes the collage area to a square the width of the screen, and stacks
     * the background image under the three frames.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_three11);

        lsave = (FrameLayout) findViewById(R.id.layout_root);
        imgFrame = (ImageView) findViewById(R.id.img_fr);
        imgMid = (ImageView) findViewById(R.id.imgFrame);


        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        addPhoto1 = (TextView)findViewById(R.id.add_photo_1);
        addPhoto1.setOnClickListener(this);
        addPhoto2 = (TextView)findViewById(R.id.add_photo_2);
        addPhoto2.setOnClickListener(this);
        addPhoto3 = (TextView)findViewById(R.id.txt_add_photo3);
        addPhoto3.setOnClickListener(this);
        // mix style
        txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
        txtMix.setOnClickListener(this);

        layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
        layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);

        txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);
        txtShowStyle = (TextView) findViewById(R.id.txt_style);
        txtCloseStyle.setOnClickListener(this);
        txtShowStyle.setOnClickListener(this);

        // The display size is read once here, so later rotation or resizing does not change the
        // frame geometry.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // set height width for picture frames
        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) lsave
                .getLayoutParams();
         // Both expressions reduce to width, so the collage is a square. On a 1080-pixel-wide
         // screen heights and widths are both 1080, and iStroke is 1080 / 38 = 28.
         heights = (width * 12) / 12;
         widths = (width * 5) / 5;
        iStroke = widths / 38;
        // These sizes are set before the first layout pass, so they apply without a requestLayout
        // call.
        lp.width = widths;
        lp.height = heights;


        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);

        // The literal "mounted" is the value of Environment.MEDIA_MOUNTED.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }


        // One font asset is loaded and applied to every labeled control. createFromAsset throws if
        // the asset is missing.
        Typeface tf = Typeface.createFromAsset(getAssets(),"font.ttf");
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
        // set frame photo 1
        l = new ArrayList<Point>();
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.35f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.55f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        bPhoto1 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);

        // Every frame is a CustomLayout built from its point list with white and 0, and it holds
        // exactly one SandboxView at child index 0. onClick depends on that index.
        vPhoto1 = new SandboxView(this,bPhoto1);
        f1 = new CustomLayout(this, l, Color.WHITE, 0);
        f1.addView(vPhoto1);

        // frame photo 2
        l2 = new ArrayList<Point>();
        l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.57f)));
        l2.add(new Point((int) (widths * 0.35f), (int) (heights * 0.50f)));
        l2.add(new Point((int) (widths * 0.55f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.02f), (int) (heights * 0.57f)));
        l2.add(new Point((int) (widths * 0.35f), (int) (heights * 0.50f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        f2 = new CustomLayout(this, l2, Color.WHITE, 0);
        f2.addView(vPhoto2);

        // frame photo 3
        l3 = new ArrayList<Point>();
        l3.add(new Point((int) (widths * 0.37), (int) (heights * 0.497f)));
        l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.37f)));
        l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
        l3.add(new Point((int) (widths * 0.57), (int) (heights * 0.98f)));
        l3.add(new Point((int) (widths * 0.37), (int) (heights * 0.497f)));
        l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.37f)));
        bPhoto3 = BitmapFactory.decodeResource(getResources(), R.drawable.demo_one);
        vPhoto3 = new SandboxView(this,bPhoto3);
        f3 = new CustomLayout(this, l3, Color.WHITE, 0);
        f3.addView(vPhoto3);
        // The background starts as color_02, the same drawable Mix picks for c = 1.
        imgMid.setImageResource(R.drawable.color_02);
        // Clearing first means imgMid can be re-added even if it already sat inside lsave, because
        // addView throws for a view that still has a parent.
        lsave.removeAllViews();
        // In a FrameLayout later children draw on top. So the background goes first and f3 last,
        // and f3 covers f1 and f2 where they overlap.
        lsave.addView(imgMid);
        lsave.addView(f2);
        lsave.addView(f1);
        lsave.addView(f3);
    }

    /**
     * Picks c uniformly in [0, range) and maps it onto the same drawable list that ChoosePattern
     * uses. Called with 58, c runs 0 to 57 and every value has a case. For example, Math.random()
     * = 0.5 gives c = 29 and color_30. A larger range would make values above 57 leave the image
     * unchanged. d only goes to the log next to c.
     */
    public void Mix(int range, int range2) {

        int c = (int)(Math.random()*range);
        int d = (int)(Math.random()*range2);
        Log.d("MIX", c+" "+d);
        switch (c) {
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
     * Maps the id of a clicked swatch view to a background drawable: c1 to c15 give color_01 to
     * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
     * Any other id leaves the background as it is.
     */
    public void ChoosePattern(View mButton) {
        switch (mButton.getId()) {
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
        // Each frame's photo view is found at child index 0. The three selection cases enable that
        // view in one frame and disable it in the other two, so exactly one is enabled afterwards.
        switch (view.getId()) {
            case R.id.photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                Animation scale2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f1.startAnimation(scale2);
                break;
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                Animation scale = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f2.startAnimation(scale);
                break;
            // The save id selects the third frame, like the add-photo-3 case does but without
            // opening the gallery.
            case R.id.save:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);
                Animation scale3 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f3.startAnimation(scale3);
                break;
            case R.id.add_photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                // isPhoto1 is set before the picker starts, because the crop result that comes
                // back later uses it to find the target frame.
                isPhoto1 = 1;
                Intent photo1 = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // These extras ride on the pick intent. The 3:4 crop itself is requested again in
                // startCropImage.
                photo1.putExtra("aspectX", 3);
                photo1.putExtra("aspectY", 4);
                photo1.putExtra("outputX", 1200);
                photo1.putExtra("outputY", 1800);
                startActivityForResult(photo1, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                Intent photo2 = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photo2.putExtra("aspectX", 3);
                photo2.putExtra("aspectY", 4);
                photo2.putExtra("outputX", 1200);
                photo2.putExtra("outputY", 1800);
                startActivityForResult(photo2, REQUEST_CODE_GALLERY);
                break;
            case R.id.txt_add_photo3:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(true);
                isPhoto1 = 3;
                Intent photo3 = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photo3.putExtra("aspectX", 3);
                photo3.putExtra("aspectY", 4);
                photo3.putExtra("outputX", 1200);
                photo3.putExtra("outputY", 1800);
                startActivityForResult(photo3, REQUEST_CODE_GALLERY);
                break;
            // The collage is captured on the UI thread, and only the JPEG write runs on the
            // background task. lsave must already be laid out, or the bitmap has zero size.
            case R.id.share:
                Bitmap bitmap = getBitmapFromView(lsave);
                new SaveThread(bitmap, true).execute();
                break;
            case R.id.txt_mix_style_three:
                // 58 covers case 0 through case 57 in Mix.
                Mix(58,47);
                break;
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed step ends the chain at once, and the temp file and isPhoto1 stay
        // as they were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:

                try {
                    // The picked content is copied into mFileTemp so the crop activity can work
                    // from a file path rather than a content URI.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    // The streams are closed before the crop starts, so the file is complete when
                    // the crop activity reads it.
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();

                } catch (Exception e) {

                    // Any failure in opening, copying or closing is logged, and no crop is
                    // started, so the frame keeps its old photo.
                    Log.e("<>", "Error while creating temp file", e);
                }

                break;

            case REQUEST_CODE_TAKE_PICTURE:

                // This case expects an image already written to mFileTemp and goes straight to
                // cropping.
                startCropImage();

                break;

            case REQUEST_CODE_CROP_IMAGE:

                // A missing path returns early, without the super call at the end.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {
                    return;
                }
                // The image is read back from mFileTemp, the path startCropImage gave as
                // IMAGE_PATH. The returned path only acts as a presence check here.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView sandboxView = new SandboxView(getBaseContext(), bPhoto1);
                    // Removing the old view before adding the new one keeps the new SandboxView as
                    // the only child at index 0, which onClick relies on.
                    f1.removeAllViews();

                    f1.addView(sandboxView);

                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView sandboxView = new SandboxView(getBaseContext(), bPhoto2);
                    f2.removeAllViews();
                    f2.addView(sandboxView);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView sandboxView = new SandboxView(getBaseContext(), bPhoto3);
                    f3.removeAllViews();
                    f3.addView(sandboxView);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the temp file to the crop activity with scaling on and a 3:4 aspect, matching the
     * ratio the pick intent asks for. Its result returns as REQUEST_CODE_CROP_IMAGE.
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
     * Copies in chunks of up to 1024 bytes until read returns -1, for example 1024, 1024 and then
     * 452 for a 2500-byte input. Neither stream is closed here; the caller owns both.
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
     * Runs on the SaveThread background thread. It writes the bitmap as a quality-100 JPEG into a
     * ViMag folder under external storage, starts a media scan, and returns the file path, or an
     * empty string if anything throws.
     */
    public String savePhoto(Bitmap bmp) {

        File extStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(extStorageDirectory, "ViMag");
        // The result of mkdir is not checked. It returns false when the folder already exists, and
        // the write below still works in that case.
        file.mkdir();
        OutputStream outStream = null;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        sb.append(fromInt(cal.get(java.util.Calendar.MONTH)));
        sb.append(fromInt(cal.get(java.util.Calendar.DATE)));
        sb.append(fromInt(cal.get(java.util.Calendar.YEAR)));
        sb.append(fromInt(cal.get(java.util.Calendar.HOUR_OF_DAY)));
        sb.append(fromInt(cal.get(java.util.Calendar.MINUTE)));
        sb.append(fromInt(cal.get(java.util.Calendar.SECOND)));
        String filename = sb.toString();
        File outFile = new File(file, filename.toString() + ".jpg");
        try {
            outStream = new FileOutputStream(outFile);
            // The stream is flushed and closed before the scan is requested, so the scanner reads
            // a complete file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            // Connect to a service that will check the path for the MIME type appropriate
            scanPhoto(outFile.toString());
            return outFile.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty string is the failure signal that SaveThread checks.
        return "";
    }

    /**
     * Pads values under 10 with a leading zero, so 5 becomes "05" and 42 stays "42". Every field
     * in the file name then has a fixed width.
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Held in a field so both callbacks can reach the connection. Each scanPhoto call replaces it.
     */
    MediaScannerConnection msConn;

    public void scanPhoto(final String imageFileName) {

        // Connecting is asynchronous, so the scan is requested in onMediaScannerConnected rather
        // than right after connect.
        msConn = new MediaScannerConnection(StyleThree01_05.this,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {

                        // A null MIME type leaves the scanner to infer the type from the .jpg
                        // extension.
                        msConn.scanFile(imageFileName, null);
                        Log.i("msClient obj  in Photo Utility", "connection established");

                    }

                    public void onScanCompleted(String path, Uri uri) {
                        // The connection is released once the single file has been scanned.
                        msConn.disconnect();
                        Log.i("msClient obj in Photo Utility", "scan completed");
                    }
                });
        msConn.connect();

    }

    /**
     * Created in the SaveThread constructor and dismissed in onPostExecute. Both run on the UI
     * thread, as a dialog requires.
     */
    ProgressDialog savingProcessing;

    /**
     * Saves a bitmap off the UI thread and then reports or shares the result on the UI thread.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        private boolean share;
        Bitmap bitmap;
        /**
         * Starts empty, so if savePhoto never returns a path, onPostExecute treats the save as
         * failed.
         */
        private String linkSave = "";

        /**
         * The constructor runs on the caller's thread, here the UI thread from onClick, which is
         * why the dialog is shown here and not in doInBackground.
         */
        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            savingProcessing = new ProgressDialog(StyleThree01_05.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // File writing and compression stay off the UI thread here.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before either branch, so it closes on success and on
            // failure.
            savingProcessing.dismiss();

            // Sharing happens only when the save succeeded and share was requested. Otherwise a
            // toast tells whether the photo was saved.
            if (!linkSave.equals("") && share) {

                Intent sharingIntent = new Intent(
                        Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareBody = "Here is the share content body";
                sharingIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Subject Here");
                sharingIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        shareBody);
                sharingIntent
                        .putExtra(
                                android.content.Intent.EXTRA_STREAM,
                                Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(sharingIntent,
                        "Share via"));

            } else {
                Toast.makeText(StyleThree01_05.this,
                        linkSave.equals("") ? "Photo could not be saved"
                                : "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
                        .show();

            }

        }
    }

    /**
     * Renders a laid-out view into a new ARGB_8888 bitmap of the view's current size, at 4 bytes
     * per pixel, so a 1080 by 1080 view takes 4,665,600 bytes. A view that has not been laid out
     * has zero width or height, and createBitmap throws for that.
     */
    public static Bitmap getBitmapFromView(View view) {
        // Define a bitmap with the same size as the view

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Get the view's background
        Drawable bgDrawable = view.getBackground();
        // Without a background the canvas stays transparent, so uncovered areas come out clear in
        // the bitmap; the JPEG encoder in savePhoto then decides how they look.
        if (bgDrawable != null)
            // has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            // does not have background drawable, then fill the canvas
            // with transparent color
            canvas.drawColor(Color.TRANSPARENT);
        // draw the view on the canvas
        view.draw(canvas);
        // return the bitmap
        return returnedBitmap;
    }

}
