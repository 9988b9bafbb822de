/*
 * Builds a square collage screen in which photo layers sit over a background image inside one
 * FrameLayout, and lets the user restyle, refill, save and share it. At startup each photo goes
 * into a SandboxView, which is wrapped in a CustomLayout built from corner points that are
 * fractions of the square's side. The background comes from either a tapped swatch (ChoosePattern)
 * or a random pick (Mix). A new photo travels from the gallery pick, is copied into mFileTemp,
 * goes through CropImage, is decoded again from mFileTemp and replaces the chosen layer's view;
 * isPhoto1 records which layer that is. Save and share capture the container as a bitmap, write it
 * as a JPEG on an AsyncTask and ask the media scanner to index it, then show a toast or open a
 * share chooser.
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
 * Every state field below is set in onCreate and then changed only from click handlers and
 * activity results, all of which run on the main thread, except savePhoto, which SaveThread runs
 * in the background.
 */
public class StyleThree01_26 extends Activity implements View.OnClickListener {

    /**
     * Name of the scratch file that carries a picked photo through copy, crop and decode.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Request codes that onActivityResult uses to tell apart the gallery pick, the camera result
     * and the crop result.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    /**
     * The one scratch file shared by all three steps of the photo flow, so only one photo can be
     * in progress at a time; it lives on external storage when that is mounted and in the app's
     * private files directory otherwise.
     */
    private File mFileTemp;
    private FrameLayout frameOne;
    private FrameLayout frameTwo;
    private FrameLayout frameThree;

    /**
     * Corner points for the photo layers, in pixels within the square collage.
     */
    private List<Point> pointsOne;
    private List<Point> pointsTwo;
    private List<Point> pointsThree;
    private TextView share, save;
    private TextView picOne, picTwo;
    private RelativeLayout layoutStyle, layoutFrame;
    private TextView txtShowStyle, txtCloseStyle;
    private TextView txtMix;
    /**
     * Selects which layer the next crop result replaces: the add-photo buttons set it to 1 or 2,
     * and onActivityResult also handles 3; it starts at 1.
     */
    private int isPhoto1 = 1;
    private View vPhoto1, vPhoto2, vPhoto3;
    /**
     * Raw screen size in pixels, read once in onCreate.
     */
    private int width;
    private TextView addPhoto1, addPhoto2, addPhoto3;
    private int height;
    private ImageView imgMid;
    private FrameLayout lsave;

    /**
     * Latest decoded bitmap for each layer; onActivityResult replaces one of them when a crop
     * succeeds.
     */
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    /**
     * Side lengths of the collage; both equal the screen width, so the collage is a square.
     */
    private int heights;
    private int widths;
    /**
     * One thirty-eighth of the side, by integer division: a 1080-pixel side gives 28.
     */
    private int iStroke;
    private ImageView imgFrame;

    /**
     * Inflates the layout, wires every button to onClick, sizes the collage square, chooses the
     * scratch file, applies the custom font and builds the three photo layers before stacking them
     * over the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_two_01);

        // lsave is the container that getBitmapFromView later captures, so everything added to it
        // ends up in the saved picture.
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

        // Reads the display metrics once; rotating the screen rebuilds the activity, which runs
        // this again with the new width.
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        height = d.heightPixels;
        width = d.widthPixels;
        // The cast requires lsave's parent to be a LinearLayout, or a ClassCastException is
        // thrown; the width and height are written into the params object in place before the
        // first layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsave
                .getLayoutParams();
        // Multiplying by 12/12 and 5/5 leaves the width unchanged, so a 1080-pixel-wide screen
        // gives a 1080 by 1080 collage whatever its height.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        // A 720-pixel side gives 720 / 38 = 18 here, because the remainder is dropped.
        iStroke = widths / 38;
        params.width = widths;
        params.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);

        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        // External storage is used only when it is mounted and writable; otherwise the scratch
        // file goes to internal storage, which the crop activity receives as a path just the same.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // createFromAsset throws if font.ttf is missing from the assets, which would stop onCreate
        // before any layer is built.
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
        // The three distinct points are the top-left, top-right and bottom-left corners, each
        // inset by 2 or 3 percent, so they lie on the top-left side of the diagonal from top-right
        // to bottom-left; the first two are then listed again.
        pointsOne = new ArrayList<Point>();
        // The float products are cut to whole pixels: on a 1080 side, 0.02 gives 21.6, stored as
        // 21, and 0.97 gives 1047.6, stored as 1047.
        pointsOne.add(new Point((int) (widths * 0.02f),
                (int) (heights * 0.02f)));
        pointsOne.add(new Point((int) (widths * 0.97f),
                (int) (heights * 0.02f)));
        pointsOne.add(new Point((int) (widths * 0.02f),
                (int) (heights * 0.97f)));
        pointsOne.add(new Point((int) (widths * 0.02f),
                (int) (heights * 0.02f)));
        pointsOne.add(new Point((int) (widths * 0.97f),
                (int) (heights * 0.02f)));
        // Each layer starts with a bundled demo picture, so the screen shows a complete collage
        // before the user picks any photo.
        bPhoto1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        // The SandboxView must be child 0 of its frame, because onClick turns layers on and off
        // through getChildAt(0).
        vPhoto1 = new SandboxView(this, bPhoto1);
        frameOne = new CustomLayout(this, pointsOne, -1, 0);
        frameOne.addView(vPhoto1);

        // These points are the top-right, bottom-right and bottom-left corners, inset by 2 or 3
        // percent, which is the other side of the same diagonal; again the first two are repeated.
        pointsTwo = new ArrayList<Point>();
        pointsTwo
                .add(new Point((int) (widths * 0.98f), (int) (heights * 0.03f)));
        pointsTwo
                .add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
        pointsTwo
                .add(new Point((int) (widths * 0.03f), (int) (heights * 0.98f)));
        pointsTwo
                .add(new Point((int) (widths * 0.98f), (int) (heights * 0.03f)));
        pointsTwo
                .add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));

        bPhoto2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        frameTwo = new CustomLayout(this, pointsTwo, -1, 0);
        frameTwo.addView(vPhoto2);

        // This layer gets a single point, near the left edge at 51 percent of the height: 21 and
        // 550 on a 1080 side.
        pointsThree = new ArrayList<Point>();
        pointsThree.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));

        bPhoto3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        frameThree = new CustomLayout(this, pointsThree, -1, 0);
        frameThree.addView(vPhoto3);

        // The startup background is color_02; Mix or ChoosePattern replace it later.
        imgMid.setImageResource(R.drawable.color_02);

        // The children are added in this order because a FrameLayout draws later children on top:
        // the background goes at the bottom, then layer two, layer one and layer three. imgMid
        // must end up with no parent once removeAllViews runs, because addView throws when a view
        // is still attached to another parent.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(frameTwo);
        lsave.addView(frameOne);
        lsave.addView(frameThree);
    }

    /**
     * Picks a random background: a is the number of entries the pick can reach, and b only bounds
     * a second value that is logged beside it.
     */
    public void Mix(int a, int b) {
        // Math.random returns a value in [0, 1), so multiplying by a and truncating gives 0 to a-1
        // with equal odds; with a = 58, a draw of 0.53 gives 30.74, then 30, which is pattern_01.
        int s = (int) (Math.random() * a);
        int s2 = (int) (Math.random() * b);

        Log.d("MIX", s + " " + s2);
        // Cases 0 to 29 give color_01 to color_30 and cases 30 to 57 give pattern_01 to
        // pattern_28, the same order ChoosePattern uses. Passing an a above 58 can give a value
        // that matches no case, and then the background stays as it is.
        switch (s) {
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
     * Sets the background from the id of the tapped swatch: c1 to c15 give color_01 to color_15,
     * p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28. An id not
     * listed leaves the background unchanged.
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

    /**
     * Sends every registered button to its action, which may be switching the active layer,
     * starting the photo flow, changing panel visibility, rolling a background, or starting a
     * save.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_photo_1:
                // Only the chosen layer's SandboxView is left enabled, so that layer alone takes
                // touches; isPhoto1 is set before the picker opens, so the crop result later lands
                // in the same layer.
                frameOne.getChildAt(0).setEnabled(true);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                // The picker returns through onActivityResult with REQUEST_CODE_GALLERY. The
                // aspect and output extras ride on the pick intent; the crop step sets its own 3:4
                // ratio in startCropImage.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3); // tỉ lệ chiều dài
                intent.putExtra("aspectY", 4); // tỉ lệ chiều rộng
                intent.putExtra("outputX", 1200); // chiều dài ảnh sau khi Crop
                intent.putExtra("outputY", 1800); // chiều rộng ảnh sau khi Crop
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(true);
                frameThree.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent2.putExtra("aspectX", 3); // tỉ lệ chiều dài
                intent2.putExtra("aspectY", 4); // tỉ lệ chiều rộng
                intent2.putExtra("outputX", 1200); // chiều dài ảnh sau khi Crop
                intent2.putExtra("outputY", 1800); // chiều rộng ảnh sau khi
                // Crop
                startActivityForResult(intent2, REQUEST_CODE_GALLERY);
                break;
            // These buttons make a layer the active one and play the scale1 animation on its frame
            // without opening the picker, and they leave isPhoto1 as it was.
            case R.id.photo_1:
                frameOne.getChildAt(0).setEnabled(true);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(false);
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.scale1);
                frameOne.startAnimation(animation);
                break;
            case R.id.photo2:
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(true);
                frameThree.getChildAt(0).setEnabled(false);
                animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frameTwo.startAnimation(animation);
                break;
            // The capture is taken at once on the main thread, so it shows exactly what is on
            // screen when the button is tapped; only the file writing moves to the background.
            case R.id.save:
                Bitmap mBitmap = getBitmapFromView(lsave);
                // The second argument picks what happens after the write: false shows a saved
                // toast, true opens the share chooser.
                new SaveThread(mBitmap, false).execute();
                break;
            case R.id.share:
                Bitmap mBitmap3 = getBitmapFromView(lsave);
                new SaveThread(mBitmap3, true).execute();
                break;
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
            // Despite its id, this button opens the URI held in the app_add string resource with
            // ACTION_VIEW rather than picking a photo.
            case R.id.txt_add_photo3:
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                intent3.setData(Uri.parse(getString(R.string.app_add)));
                startActivity(intent3);
                break;
            // The bound of 58 reaches exactly the 30 colour and 28 pattern backgrounds, cases 0 to
            // 57.
            case R.id.txt_mix_style_three:
                Mix(58, 47);
                break;
        }

    }

    /**
     * Routes each result through the photo flow: a gallery pick is copied to mFileTemp and sent to
     * crop, a camera result goes straight to crop, and a crop result is decoded into the layer
     * chosen by isPhoto1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns at once, without the call to super at the end of
        // this method, and leaves every layer as it was.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {

            // The returned path is checked only for null; the bitmap itself is decoded from
            // mFileTemp, which is the path startCropImage handed to the crop activity.
            case REQUEST_CODE_CROP_IMAGE:
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                if (path == null) {
                    return;
                }
                // The old view is removed before the new SandboxView is added, so the new one
                // becomes child 0, which the enable and disable calls in onClick rely on. If
                // isPhoto1 holds no handled value, the decoded crop is not used.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView test = new SandboxView(getBaseContext(),
                            bPhoto1);
                    frameOne.removeAllViews();
                    frameOne.addView(test);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView test2 = new SandboxView(getBaseContext(),
                            bPhoto2);
                    frameTwo.removeAllViews();
                    frameTwo.addView(test2);
                } else if (isPhoto1 == 3) {
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView test3 = new SandboxView(getBaseContext(),
                            bPhoto3);
                    frameThree.removeAllViews();
                    frameThree.addView(test3);
                }
                break;
            // Copies the picked image's content URI into mFileTemp, because the crop activity
            // works on a file path and not on a content URI.
            case REQUEST_CODE_GALLERY:

                try {

                    // Any failure here, such as a null data intent, an unreadable URI or a full
                    // disk, is caught below and logged, and cropping does not start.
                    InputStream inputStream = getContentResolver()
                            .openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    // Cropping starts only after both streams are closed, so the crop activity
                    // reads a file that is fully written.
                    startCropImage();

                } catch (Exception e) {

                    Log.e("<>", "Error while creating temp file", e);
                }

                break;
            // No copy step comes first: cropping begins on whatever mFileTemp already holds.
            case REQUEST_CODE_TAKE_PICTURE:

                startCropImage();
                break;
        }

        // Reached only for a successful result, after the switch has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the crop activity on the scratch file; its result comes back as
     * REQUEST_CODE_CROP_IMAGE, and the flow then reads mFileTemp again.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);

        // A 3:4 ratio, so a crop 600 pixels wide is 800 pixels tall.
        intent.putExtra(CropImage.ASPECT_X, 3);
        intent.putExtra(CropImage.ASPECT_Y, 4);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Copies until the end of input in chunks of up to 1024 bytes and closes neither stream, which
     * is left to the caller; empty input writes nothing. IOExceptions pass up to the caller.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        // read returns -1 only at end of stream; writing only bytesRead bytes keeps stale buffer
        // contents out of the last chunk.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Writes the bitmap as a JPEG into a ViMag folder on external storage, starts a media scan,
     * and returns the file's path, or an empty string when writing fails. SaveThread calls it on a
     * background thread.
     */
    public String savePhoto(Bitmap bmp) {
        File imageFileFolder = new File(Environment
                .getExternalStorageDirectory(), "ViMag");
        // mkdir returns false when the folder already exists; that result is ignored, and a folder
        // that could not be made shows up as a failed FileOutputStream below.
        imageFileFolder.mkdir();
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
            // Any exception from opening, compressing or closing lands in the catch below, and the
            // method returns an empty string in place of a path.
            FileOutputStream out = new FileOutputStream(imageFileName);

            // Quality 100 is the highest JPEG setting; a 1080 by 1080 capture is compressed from
            // about 4.7 MB of pixels.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();

            // The scan starts only after the stream is closed, so the scanner sees the finished
            // file.
            scanPhoto(imageFileName.toString());
            return imageFileName.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty string is the failure signal that SaveThread.onPostExecute checks.
        return "";
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07", 0 becomes "00" and 12 stays
     * "12"; a four-digit year passes through unchanged.
     */
    public String fromInt(int val) {
        return val < 10 ? "0" + val : String.valueOf(val);
    }

    /**
     * Saves a captured bitmap off the main thread, then on the main thread either confirms the
     * save or opens a share chooser for the new file.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {
        /**
         * Filled by doInBackground and read by onPostExecute; the empty string means the save
         * failed.
         */
        private String linkSave = "";
        Bitmap bitmap;
        /**
         * true sends the saved file to a share chooser, false only shows a toast.
         */
        private boolean share = false;

        /**
         * Runs on the thread that creates the task, which is the main thread in onClick, so the
         * progress dialog is on screen before execute starts the background work. The dialog is
         * kept in the activity's savingProcessing field for onPostExecute to dismiss.
         */
        public SaveThread(Bitmap mBitmap, boolean sharePhoto) {
            bitmap = mBitmap;
            share = sharePhoto;
            savingProcessing = new ProgressDialog(StyleThree01_26.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        /**
         * Runs off the main thread, so the compress and write in savePhoto do not block the UI.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // The path is stored in a field because this task returns Void.
            linkSave = savePhoto(bitmap);
            return null;
        }

        /**
         * Runs on the main thread after doInBackground finishes, which is why it can dismiss the
         * dialog and start activities.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The dialog is dismissed first, so it closes on success and on failure alike.
            savingProcessing.dismiss();

            // A failed save (empty path) shows its own message and neither claims a save nor
            // opens the share chooser.
            if (linkSave.equals("")) {
                Toast.makeText(StyleThree01_26.this,
                        "Photo could not be saved", Toast.LENGTH_LONG)
                        .show();
            } else if (!share) {
                Toast.makeText(StyleThree01_26.this,
                        "Photo is saved to ViMag folder", Toast.LENGTH_LONG)
                        .show();
            } else {
                // Inside this block the local Intent named share hides the boolean share field.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT,
                        "Here is the share content body");
                Uri uri = Uri.fromFile(new File(linkSave));
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share via"));
            }
        }

    }

    /**
     * The scanner connection is kept in a field because its callbacks reach it through msConn, and
     * they run only after connect has been called.
     */
    MediaScannerConnection msConn;
    /**
     * Set by each SaveThread constructor and dismissed in its onPostExecute.
     */
    ProgressDialog savingProcessing;

    /**
     * Asks the media scanner to index one saved file: connecting calls onMediaScannerConnected,
     * which starts the scan, and onScanCompleted then disconnects.
     */
    public void scanPhoto(final String imageFileName) {
        // msConn is assigned before connect runs below, so the callbacks find the field set when
        // they fire.
        msConn = new MediaScannerConnection(StyleThree01_26.this,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    // The scan cannot be requested until the service is connected, so it is
                    // started here and not right after connect.
                    @Override
                    public void onMediaScannerConnected() {
                        msConn.scanFile(imageFileName, null);
                        Log.i("msClient obj  in Photo Utility",
                                "connection established");
                    }

                    // Disconnecting once the single file is done releases the service binding.
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        msConn.disconnect();
                        Log.i("msClient obj in Photo Utility", "scan completed");
                    }
                });
        // connect is the last step; everything else in this flow happens later in the callbacks.
        msConn.connect();
    }

    /**
     * Renders a view and its children into a new bitmap the size the view currently has on screen.
     * The view must already be laid out: a width or height of 0 makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        // ARGB_8888 uses 4 bytes a pixel, so a 1080 by 1080 view takes 1080 × 1080 × 4 = 4,665,600
        // bytes.
        Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        // The background drawable is drawn onto the canvas first; when the view has none, the
        // canvas is filled with transparent colour.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        // view.draw paints the view and every child into the canvas in their on-screen stacking
        // order, so the capture keeps the same layering as the screen.
        view.draw(canvas);
        return mBitmap;
    }

}
