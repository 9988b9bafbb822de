/*
 * Builds a square collage screen in which three photos sit in frames made from point lists,
 * stacked over a background picture. The user can replace each photo, pick or randomize the
 * background, and share the result as a JPEG. onCreate sizes the canvas from the screen width,
 * wraps demo bitmaps in SandboxView children of three CustomLayout frames, and stacks them over
 * imgMid inside lsave. Replacing a photo goes from the gallery, to a copy in the single temp file,
 * to the crop screen, and back to onActivityResult. That method uses isPhoto1 to pick the frame,
 * so isPhoto1 must be set before the gallery opens. Sharing renders lsave to a bitmap on the UI
 * thread, then SaveThread writes the JPEG on a worker thread, hands it to the media scanner and
 * opens a share chooser.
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
 * The activity is itself the click listener for every control wired in onCreate, and onClick tells
 * them apart by view id.
 */
public class StyleThree01_10 extends Activity implements View.OnClickListener {

    /**
     * imgMid is the bottom layer of lsave, and both Mix and ChoosePattern work by swapping its
     * image resource.
     */
    private ImageView imgMid,imgFrame;
    private TextView save, picOne,share;
    private FrameLayout frameOne;
    /**
     * This is the one temp file that every gallery pick is copied into and that the crop screen is
     * given. The three photo slots therefore share it, and only the latest pick is held there.
     */
    private File mFileTemp;
    private View vPhoto1,vPhoto2,vPhoto3;
    /**
     * These are the raw screen size in pixels, read from the display metrics in onCreate.
     */
    private int width, height;
    private int iStroke;
    // Constants
    public static final int REQUEST_CODE_GALLERY = 0x1;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they only
     * need to differ from each other.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    /**
     * The same file name is used under external storage or the app files directory, depending on
     * which one onCreate chooses.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    private FrameLayout frameTwo,frameThree;
    /**
     * Each list holds pixel coordinates within the widths by heights canvas, built once in
     * onCreate and handed to the matching CustomLayout.
     */
    private List< Point > pointsOne,pointsTwo,pointsThree;
    /**
     * These are the current bitmap of each photo slot, first the demo drawables and later replaced
     * by decoded crop results.
     */
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    /**
     * lsave is the root that gets its size set in onCreate, holds the background and the three
     * frames, and is what getBitmapFromView renders for sharing.
     */
    private FrameLayout lsave;
    private TextView picTwo,addPhoto1,addPhoto2,addPhoto3,txtMix;
    /**
     * Holds 1, 2 or 3, naming the frame that the next crop result goes into; it starts at 1 and is
     * set only by the three add-photo buttons.
     */
    private int isPhoto1 = 1;
    private RelativeLayout layoutFrame,layoutStyle;
    private TextView txtShowStyle,txtCloseStyle;
    /**
     * Shared by scanPhoto and its callbacks, which read this field to scan and then disconnect.
     */
    MediaScannerConnection msConn;
    /**
     * Canvas size in pixels; both come out equal to the screen width, so the canvas is square.
     */
    private int widths,heights;
    /**
     * Created by each SaveThread constructor and dismissed in its onPostExecute.
     */
    ProgressDialog savingProcessing;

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

        // Filling a DisplayMetrics from the default display gives the full screen size in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;

        // The cast requires lsave's parent in style_three11 to be a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave.getLayoutParams();
        // Both factors cancel, so on a 1080-pixel-wide screen heights and widths are both 1080.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        // This is one thirty-eighth of the canvas width, so 1080 gives 28.
        iStroke = widths / 38;
        // Changing the params object before the first layout pass is enough for the new size to
        // apply, so no requestLayout call is made.
        layoutParams.width = widths;
        layoutParams.height = heights;

        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView)findViewById(R.id.share);
        share.setOnClickListener(this);

        // Uses the external storage root when it is mounted and the app's private files directory
        // otherwise, so a temp file path always exists.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // createFromAsset throws if font.ttf is missing from assets, so that file must ship with
        // the app.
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
        pointsOne = new ArrayList< Point >();

        // The fractions scale with the canvas. On a 1080 canvas, 0.02 gives 21 after truncation,
        // 0.94 gives 1015 and 0.5 gives 540, so the points are (21,21), (1015,21), (21,540),
        // (21,21) and (1015,21).
        pointsOne.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        pointsOne.add(new Point((int) (widths * 0.94f), (int) (heights * 0.02f)));
        pointsOne.add(new Point((int) (widths * 0.02f), (int) (heights * 0.5f)));
        pointsOne.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        pointsOne.add(new Point((int) (widths * 0.94f), (int) (heights * 0.02f)));

        // Each frame starts with a demo drawable so the collage is not empty before the user picks
        // photos.
        bPhoto1 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
        // The SandboxView is the frame's only child, which is why onClick can reach it as
        // getChildAt(0).
        vPhoto1 = new SandboxView(StyleThree01_10.this, bPhoto1);
        frameOne = new CustomLayout(StyleThree01_10.this, pointsOne, -1, 0);
        frameOne.addView(vPhoto1);


        //Frame 2
        pointsTwo = new ArrayList<>();
        // On a 1080 canvas these become (1058,453), (1058,21), (21,561), (1058,1058) and
        // (540,1058), since each product is truncated toward zero.
        pointsTwo.add(new Point((int)(widths* 0.98f),(int)(heights * 0.42f)));
        pointsTwo.add(new Point((int)(widths * 0.98f),(int)(heights * 0.02f)));
        pointsTwo.add(new Point((int)(widths * 0.02f),(int)(heights * 0.52f)));
        pointsTwo.add(new Point((int)(widths * 0.02f),(int)(heights * 0.98f)));
        pointsTwo.add(new Point((int)(widths * 0.5f),(int)(heights * 0.98f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_two);
        vPhoto2 = new SandboxView(StyleThree01_10.this, bPhoto2);
        frameTwo = new CustomLayout(StyleThree01_10.this, pointsTwo, -1, 0);
        frameTwo.addView(vPhoto2);

        //Frame 3
        pointsThree = new ArrayList<>();
        // The x factors are double literals here, but the int cast gives the same result: 1080
        // times 0.98 is 1058.4, which becomes 1058.
        pointsThree.add(new Point((int)(widths*0.98),(int)(heights* 0.44f)));
        pointsThree.add(new Point((int)(widths*0.98),(int)(heights* 0.98f)));
        pointsThree.add(new Point((int)(widths*0.52),(int)(heights* 0.98f)));
        pointsThree.add(new Point((int)(widths*0.98),(int)(heights* 0.44f)));
        pointsThree.add(new Point((int)(widths*0.98),(int)(heights* 0.98f)));
        // The third frame reuses the same demo drawable as the first.
        bPhoto3 = BitmapFactory.decodeResource(getResources(),R.drawable.demo_one);
        vPhoto3 = new SandboxView(StyleThree01_10.this, bPhoto3);
        frameThree = new CustomLayout(StyleThree01_10.this, pointsThree, -1, 0);
        frameThree.addView(vPhoto3);

        // The starting background is the same drawable that Mix picks for index 1.
        imgMid.setImageResource(R.drawable.color_02);
        // If imgMid already sits in lsave from the layout, adding it again would throw, because
        // addView rejects a view that still has a parent. Clearing lsave first avoids that.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        // Children of a FrameLayout are drawn in the order they were added. imgMid is therefore at
        // the bottom and frameThree is on top, with frameTwo drawn under frameOne.
        lsave.addView(frameTwo);
        lsave.addView(frameOne);
        lsave.addView(frameThree);

    }

    /**
     * Picks a background at random from the same 58 drawables ChoosePattern offers: 30 colors
     * followed by 28 patterns.
     */
    public void Mix(int i, int num) {
        // (int)(Math.random() * i) lies between 0 and i minus 1. With i = 58, a random value of
        // 0.5 gives 29, which selects color_30.
        int MixStyle = (int) (Math.random() * i);
        int MixFrame = (int) (Math.random() * num);
        Log.d("MIX", MixStyle + " " + MixFrame);
        // Indices 0 to 29 map to color_01 to color_30 and 30 to 57 map to pattern_01 to
        // pattern_28. An index of 58 or more, possible only if i is above 58, matches no case and
        // leaves the background unchanged.
        switch (MixStyle) {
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
     * Sets the background from the tapped swatch's view id.
     */
    public void ChoosePattern(View v) {
        // Ids c1 to c15 map to color_01 to color_15, p1 to p15 to color_16 to color_30, and p16 to
        // p43 to pattern_01 to pattern_28. Any other id leaves imgMid unchanged.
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

        }
    }

    /**
     * Dispatches every click by view id. Most branches pick one of the three frames by enabling
     * only that frame's photo view, and some also start a gallery pick or play a scale animation.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.share:
                // The root is rendered on the UI thread, because drawing views belongs there. Only
                // the file write is handed to SaveThread, and share = true asks it to open the
                // chooser afterwards.
                Bitmap bitmap = getBitmapFromView(lsave);
                SaveThread mthread = new SaveThread(bitmap,true);
                mthread.execute();
                break;
            case R.id.add_photo_1:
                // The photo view of the chosen frame is enabled and the other two are disabled, so
                // exactly one frame is selected.
                frameOne.getChildAt(0).setEnabled(true);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(false);
                // Must be set before the gallery opens, because the crop result several screens
                // later is routed by this value alone.
                isPhoto1 = 1;
                // ACTION_PICK on the external images content URI returns the chosen image as a
                // content Uri in the result intent's data.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 4);
                intent.putExtra("outputX",1200);
                intent.putExtra("outputY",1800);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(true);
                frameThree.getChildAt(0).setEnabled(false);
                isPhoto1 = 2;
                Intent intentTwo = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentTwo.putExtra("aspectX", 3);
                intentTwo.putExtra("aspectY", 4);
                intentTwo.putExtra("outputX",1200);
                intentTwo.putExtra("outputY",1800);
                startActivityForResult(intentTwo, REQUEST_CODE_GALLERY);
                break;

            // Selects the first frame without picking a new photo and plays the scale animation on
            // it so the user sees which frame is active.
            case R.id.photo_1:
                frameOne.getChildAt(0).setEnabled(true);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(false);
                Animation animationOne = AnimationUtils.loadAnimation(this,R.anim.scale1);
                frameOne.startAnimation(animationOne);
                break;
            case R.id.photo2:
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(true);
                frameThree.getChildAt(0).setEnabled(false);
                Animation animationTwo = AnimationUtils.loadAnimation(this,R.anim.scale1);
                frameTwo.startAnimation(animationTwo);
                break;

            // The control with id save selects the third frame and animates it, in the same way
            // photo_1 and photo2 handle the other two frames.
            case R.id.save:
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(true);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
                frameThree.startAnimation(animation);
                break;
            case R.id.txt_add_photo3:
                frameOne.getChildAt(0).setEnabled(false);
                frameTwo.getChildAt(0).setEnabled(false);
                frameThree.getChildAt(0).setEnabled(true);
                isPhoto1 = 3;
                Intent intentThree = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentThree.putExtra("aspectX", 3);
                intentThree.putExtra("aspectY", 4);
                intentThree.putExtra("outputX",1200);
                intentThree.putExtra("outputY",1800);
                startActivityForResult(intentThree, REQUEST_CODE_GALLERY);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            // Showing the style panel hides the frame panel, so the two never appear together.
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_mix_style_three:
                // 58 matches the number of cases in Mix, so every index it can draw selects a
                // drawable.
                Mix(58, 47);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        // A cancelled or failed result stops here, so nothing changes and super is not called for
        // it.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case REQUEST_CODE_GALLERY:

                try {
                    // If the result intent carries no data Uri, this line throws. The catch below
                    // then logs the error, and the crop screen is not opened.
                    InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);

                    // The picked content Uri is copied into mFileTemp so the crop screen can work
                    // on a plain file path.
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    // Cropping starts only after the copy and both closes have succeeded.
                    startCropImage();

                } catch (Exception e) {
                    Log.e("<>", "Error while creating temp file", e);
                }

                break;
            // For this code the image is expected to be in mFileTemp already, so the flow goes
            // straight to cropping.
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // The crop screen's returned path is checked only for null. The image is then
                // decoded from mFileTemp, the same path that startCropImage gave to the crop
                // screen.
                String path = imageReturnedIntent.getStringExtra("image-path");
                if (path == null) {
                    return;
                }
                // isPhoto1 picks the slot. A value other than 1, 2 or 3 would update no frame.
                if (isPhoto1 == 1) {
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    // Removing the old children first keeps exactly one child per frame, which
                    // onClick's getChildAt(0) depends on. A new view starts enabled, which matches
                    // the selection made when the pick began.
                    SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto1);
                    frameOne.removeAllViews();
                    frameOne.addView(vPhoto);
                } else if (isPhoto1 == 2) {
                    bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto2);
                    frameTwo.removeAllViews();
                    frameTwo.addView(vPhoto);
                }
                else if(isPhoto1 == 3){
                    bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto = new SandboxView(getBaseContext(), bPhoto3);
                    frameThree.removeAllViews();
                    frameThree.addView(vPhoto);
                }

                break;
        }

        // Reached for every successful result code, including codes this switch does not handle.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Sends the crop screen the temp file path, with scaling turned on and a 3 by 4 aspect ratio;
     * its answer comes back as REQUEST_CODE_CROP_IMAGE.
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
     * Copies bytes in 1024-byte chunks until read returns -1; a 2500-byte stream is written as
     * 1024, 1024 and 452. It neither flushes nor closes either stream, so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        // Writing only bytesRead bytes matters because the last chunk is usually shorter than the
        // buffer.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    /**
     * Writes the bitmap as a JPEG into the ViMag folder under a time-based name, queues a media
     * scan and returns the file path. On any exception it returns an empty string, which
     * SaveThread treats as failure.
     */
    public String savePhoto(Bitmap bm) {

        // The folder sits directly under the external storage root, whether or not that storage is
        // mounted.
        File folder = new File(Environment.getExternalStorageDirectory(),
                "ViMag");

        // mkdir creates only this one level, which is enough because the storage root is its
        // parent. Its result is not checked, so a failure shows up later when the file is opened
        // for writing.
        if (!folder.exists())
            folder.mkdir();

        Calendar c = Calendar.getInstance();

        StringBuilder sBuilder = new StringBuilder();
        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        sBuilder.append(fromInt(c.get(Calendar.MONTH)));
        sBuilder.append(fromInt(c.get(Calendar.DAY_OF_MONTH)));
        sBuilder.append(fromInt(c.get(Calendar.YEAR)));
        sBuilder.append(fromInt(c.get(Calendar.HOUR_OF_DAY)));
        sBuilder.append(fromInt(c.get(Calendar.MINUTE)));
        sBuilder.append(fromInt(c.get(Calendar.SECOND)));

        // The result is a single digit string such as 020509... (month index, day and so on) with
        // a .jpg extension.
        File imagesFolder = new File(folder, sBuilder.toString() + ".jpg");
        try {

            FileOutputStream out = new FileOutputStream(imagesFolder);

            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // scan so that the scanner reads a complete file.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Scanning makes the new image visible to gallery apps through the media store.
            scanPhoto(imagesFolder.toString());

            return imagesFolder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty string is the failure marker that onPostExecute checks for.
        return "";
    }

    /**
     * Left-pads values under 10 with one zero, so 7 becomes "07" while 12 and a four-digit year
     * pass through unchanged.
     */
    public String fromInt(int integer) {
        return integer < 10 ? "0" + integer : String.valueOf(integer);
    }


    /**
     * Connects to the media scanner, scans one file once the connection is up, and disconnects
     * when the scan finishes.
     */
    public void scanPhoto(final String imageFileName) {
        // The field must be assigned before connect, because both callbacks reach the connection
        // through msConn.
        msConn = new MediaScannerConnection(this,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {
                        // A null MIME type lets the scanner infer the type from the .jpg
                        // extension.
                        msConn.scanFile(imageFileName, null);
                        Log.i("msClient obj  in Photo Utility", "connection established");
                    }

                    public void onScanCompleted(String path, Uri uri) {
                        // Disconnecting after the scan completes releases the connection, since no
                        // further files are scanned through it.
                        msConn.disconnect();
                        Log.i("msClient obj in Photo Utility", "scan completed");
                    }
                });
        msConn.connect();
    }

    /**
     * Renders a view into a new bitmap of its current on-screen size.
     */
    public static Bitmap getBitmapFromView(View v) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 root takes 4,665,600 bytes. A view
        // not yet laid out has width 0, and createBitmap rejects a zero size.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.TRANSPARENT);
        }
        // The view and its children are drawn after the background, so the photos and frames end
        // up on top.
        v.draw(c);
        return returnedBitmap;
    }

    /**
     * Saves a rendered bitmap off the UI thread, then either reports the result in a toast or
     * opens a share chooser for the saved file.
     */
    public class SaveThread extends AsyncTask< Void, Void, Void > {
        Bitmap bitmap;

        private boolean share;

        private String linkSave = "";

        public SaveThread(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;


            // The dialog is shown on the thread that constructs the task, which in onClick is the
            // UI thread, before any background work starts.
            savingProcessing = new ProgressDialog(StyleThree01_10.this);
            savingProcessing.setMessage("Saving..");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread so JPEG encoding and file I/O do not block the screen; the
            // result is passed on through linkSave.
            linkSave = savePhoto(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the dialog can be dismissed and the toast or
            // chooser shown here.
            savingProcessing.dismiss();

            // An empty path means savePhoto failed, and this branch then shows a failure message;
            // the share chooser opens only when a real path came back and share was asked for.
            if (linkSave.equals("") || share == false) {
                Toast.makeText(StyleThree01_10.this,
                        linkSave.equals("") ? "Photo could not be saved"
                                : "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
            } else {
                // Inside this block the local Intent named share hides the boolean field of the
                // same name.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                // The stream extra is a file Uri built from the absolute path that savePhoto
                // returned.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(share, "Share via"));
            }
        }
    }

}
