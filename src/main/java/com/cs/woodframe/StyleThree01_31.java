/*
 * An Android activity that lays three photos into separate regions over a swappable background
 * image, then renders the whole composition to a JPEG to save or share. onCreate sizes the root
 * layout to a square from the screen width, builds the point lists and default photo views, and
 * stacks them above the background. An add-photo click records the target slot in isPhoto1 and
 * opens the gallery; onActivityResult copies the pick into mFileTemp, opens the crop screen, and
 * on the crop result decodes mFileTemp into a new SandboxView for that slot. Mix and ChoosePattern
 * only swap imgMid's drawable, while save and share capture lsave on the UI thread and hand the
 * bitmap to SaveThread, which writes it through savePhoto and then shows a toast or a share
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

public class StyleThree01_31 extends Activity implements View.OnClickListener {
    /**
     * One temp file shared by every step of adding a photo: the gallery copy writes it, the crop
     * screen gets its path, and the crop result is decoded from it. Each new pick overwrites the
     * previous contents.
     */
    private File mFileTemp;
    /**
     * Root container that is both shown on screen and captured by getBitmapFromView, so whatever
     * is added to it ends up in the saved image.
     */
    private FrameLayout lsave;
    private RelativeLayout layoutFrame, layoutStyle;
    private TextView addPhoto1, addPhoto2, save, picOne, picTwo, share, txtCloseStyle, txtShowStyle, txtMix, addPhoto3;
    private ImageView imgFrame, imgMid;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request codes that onActivityResult switches on to tell the gallery, camera and crop results
     * apart.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Each container holds exactly one photo view at child index 0; onClick reaches it through
     * getChildAt(0), and onActivityResult removes all children before adding a replacement to keep
     * that true.
     */
    private FrameLayout f1, f2, f3;
    private View vPhoto1, vPhoto2, vPhoto3;
    private Bitmap bPhoto1, bPhoto2, bPhoto3;
    /**
     * Point lists in pixels, computed as fractions of widths and heights, one per container and
     * passed to its CustomLayout.
     */
    private List<Point> l, l2, l3;
    /**
     * height and width are the raw screen size; heights and widths are the composition size
     * derived from width; iStroke is widths / 38, for example 1080 / 38 = 28 with integer
     * division.
     */
    private int height, heights, width, widths, iStroke;

    /**
     * Kept as a field rather than a local so the anonymous scanner client in scanPhoto can reach
     * the connection from its callbacks.
     */
    MediaScannerConnection msConn;
    /**
     * Created by each SaveThread constructor and dismissed in that task's onPostExecute.
     */
    ProgressDialog savingProcessing;

    /**
     * Builds the whole screen once: wires the click listeners, sizes the composition, picks the
     * temp file location, applies the font and stacks the background and the three photo
     * containers into lsave.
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
        DisplayMetrics dp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dp);
        height = dp.heightPixels;
        width = dp.widthPixels;
        // The cast requires layout_root's parent to be a LinearLayout; any other parent type makes
        // this throw ClassCastException at startup.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lsave
                .getLayoutParams();
        // Multiplying then dividing in integers gives back width exactly, so both sides equal the
        // screen width and the composition is a square. For example, a 1080-pixel-wide screen
        // gives heights = widths = 1080.
        heights = width * 12 / 12;
        widths = width * 5 / 5;
        iStroke = widths / 38;
        // These fields are changed on the existing params object during onCreate, before the first
        // layout pass, so the new size is used without calling setLayoutParams or requestLayout.
        layoutParams.width = widths;
        layoutParams.height = heights;
        picOne = (TextView) findViewById(R.id.photo_1);
        picOne.setOnClickListener(this);
        picTwo = (TextView) findViewById(R.id.photo2);
        picTwo.setOnClickListener(this);
        share = (TextView) findViewById(R.id.share);
        share.setOnClickListener(this);
        // External storage is used only when mounted for reading and writing; otherwise the temp
        // file falls back to the app's private files directory.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        // font.ttf must exist in the assets folder, because createFromAsset fails when the asset
        // cannot be found.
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
        // Five points for the first region. With widths = heights = 1080 they are (21,21),
        // (529,21), (702,540), (529,1058), (21,1058): the casts truncate, so 0.49 × 1080 = 529.2
        // becomes 529.
        l = new ArrayList<Point>();
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.02f)));
        l.add(new Point((int) (widths * 0.65f), (int) (heights * 0.5f)));
        l.add(new Point((int) (widths * 0.49f), (int) (heights * 0.98f)));
        l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));
        bPhoto1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto1 = new SandboxView(this, bPhoto1);
        f1 = new CustomLayout(this, l, -1, 0);
        f1.addView(vPhoto1);
        // Six points for the second region, with the bottom-right corner listed twice. With 1080
        // they are (550,21), (1058,21), (1058,1058) twice, (550,1058) and (723,540), so its x
        // values start 0.02 of the width to the right of l's matching points (0.49 against 0.51,
        // 0.65 against 0.67).
        l2 = new ArrayList<Point>();
        l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.02f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.02f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.98f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.51f), (int) (heights * 0.98f)));
        l2.add(new Point((int) (widths * 0.67f), (int) (heights * 0.5f)));
        bPhoto2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_two);
        vPhoto2 = new SandboxView(this, bPhoto2);
        f2 = new CustomLayout(this, l2, -1, 0);
        f2.addView(vPhoto2);
        // The third list has a single point. 0.02 is a double literal here, but the truncated
        // result is the same: 1080 × 0.02 = 21.6 gives 21, and the y value is 550.
        l3 = new ArrayList<Point>();
        l3.add(new Point((int) (widths * 0.02), (int) (heights * 0.51f)));
        bPhoto3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.demo_one);
        vPhoto3 = new SandboxView(this, bPhoto3);
        f3 = new CustomLayout(this, l3, -1, 0);
        f3.addView(vPhoto3);
        // The starting background, color_02, is the same drawable that Mix case 1 and
        // ChoosePattern c2 set.
        imgMid.setImageResource(R.drawable.color_02);
        // addView throws if a child already has a parent, so lsave is cleared first, which lets
        // imgMid be re-added when it was inflated inside lsave. Children draw in the order they
        // are added: imgMid at the bottom, then f2, f1 and f3 on top, and touches are offered to
        // the topmost child first.
        lsave.removeAllViews();
        lsave.addView(imgMid);
        lsave.addView(f2);
        lsave.addView(f1);
        lsave.addView(f3);
    }

    /**
     * Picks rd as a uniform integer in [0, colorRange): cases 0 to 29 set color_01 to color_30 and
     * cases 30 to 57 set pattern_01 to pattern_28. A value of 58 or more matches no case and
     * leaves the image unchanged. For example, Math.random() = 0.52 with colorRange 58 gives
     * 30.16, which truncates to 30 and selects pattern_01.
     */
    public void Mix(int colorRange, int patternRange) {
        int rd;
        double rd1 = Math.random() * colorRange;
        rd = (int) rd1;
        int rd2 = (int) (Math.random() * patternRange);
        Log.d("MIX", rd+" "+rd2);
        switch (rd) {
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
     * Maps 58 view IDs onto the same ordered drawables Mix uses: c1 to c15 give color_01 to
     * color_15, p1 to p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28.
     * Mix case k therefore matches c(k+1) for k below 15 and p(k−14) from there on, so k = 57
     * matches p43. An unlisted ID changes nothing.
     */
    public void ChoosePattern(View view) {
        // A switch on R.id values compiles only where those IDs are constant expressions, as they
        // are in an application module.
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
     * Slot that the next crop result is loaded into. It starts at 1 and is set to 1 or 2 by the
     * add-photo clicks before the gallery opens; onActivityResult also has a branch for 3.
     */
    private int isPhoto1 = 1;

    /**
     * Dispatches clicks from the views registered in onCreate: panel visibility, random mixing,
     * picking a photo per slot, highlighting a slot, save, share and opening a link.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_frame:
                layoutFrame.setVisibility(View.VISIBLE);
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.txt_mix_style_three:
                // 58 matches the 58 cases in Mix, so every background can be drawn; the second
                // argument only feeds a value that is logged.
                Mix(58, 47);
                break;
            case R.id.txt_style:
                layoutStyle.setVisibility(View.VISIBLE);
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_layout:
                layoutFrame.setVisibility(View.GONE);
                break;
            case R.id.txt_close_pattern:
                layoutStyle.setVisibility(View.GONE);
                break;
            case R.id.add_photo_1:
                // Only slot 1's photo view stays enabled while the other two are disabled, and
                // isPhoto1 = 1 sends the upcoming crop result into f1.
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                isPhoto1 = 1;
                // The gallery returns a content URI in onActivityResult under
                // REQUEST_CODE_GALLERY; the 3:4 crop ratio is applied later in startCropImage.
                Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentGallery.putExtra("aspectX", 3);
                intentGallery.putExtra("aspectY", 4);
                intentGallery.putExtra("outputX", 1200);
                intentGallery.putExtra("outputY", 1800);
                startActivityForResult(intentGallery, REQUEST_CODE_GALLERY);
                break;
            case R.id.add_photo_2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                // Same flow as slot 1, but it enables only f2's view and routes the crop result
                // into f2.
                isPhoto1 = 2;
                Intent intentGallerys = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentGallerys.putExtra("aspectX", 3);
                intentGallerys.putExtra("aspectY", 4);
                intentGallerys.putExtra("outputX", 1200);
                intentGallerys.putExtra("outputY", 1800);
                startActivityForResult(intentGallerys, REQUEST_CODE_GALLERY);
                break;
            case R.id.save:
                // The capture runs here on the UI thread, where drawing views is allowed; only the
                // finished bitmap goes to the background task.
                Bitmap bitSave = getBitmapFromView(lsave);
                new SaveThread(bitSave, false).execute();
                break;
            case R.id.share:
                bitSave = getBitmapFromView(lsave);
                new SaveThread(bitSave, true).execute();
                break;
            case R.id.photo_1:
                f1.getChildAt(0).setEnabled(true);
                f2.getChildAt(0).setEnabled(false);
                f3.getChildAt(0).setEnabled(false);
                // Enables slot 1's view and plays the scale1 animation on f1 to show which slot is
                // active, without opening the gallery.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f1.startAnimation(animation);
                break;
            case R.id.photo2:
                f1.getChildAt(0).setEnabled(false);
                f2.getChildAt(0).setEnabled(true);
                f3.getChildAt(0).setEnabled(false);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.scale1);
                f2.startAnimation(animation2);
                break;
            case R.id.txt_add_photo3:
                // Opens the URL stored in the app_add string with any app that handles
                // ACTION_VIEW; startActivity throws ActivityNotFoundException if none is
                // installed.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_add)));
                startActivity(browserIntent);
                break;
        }
    }

    /**
     * A canceled or failed result returns at once, which also skips the super call at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // The picked content URI is copied into mFileTemp so the crop screen can work
                    // from a plain file path. If anything fails, the error is logged and cropping
                    // never starts, so the slot keeps its old photo.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    try {
                        Log.e("<>", "Error while creating temp file", e);
                    } catch (Exception e2) {
                        Log.e("<>", "Error while creating temp file", e2);
                    }
                }

                break;
            // Goes straight to cropping whatever mFileTemp currently holds.
            case REQUEST_CODE_TAKE_PICTURE:
                startCropImage();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // A missing image-path extra means there is nothing to load, so the method returns
                // without changing any slot.
                String path = data.getStringExtra("image-path");
                if (path == null) {
                    return;
                }

                if (isPhoto1 == 1) {
                    // Decodes mFileTemp, the same path handed to the crop screen in
                    // startCropImage, rather than the returned string.
                    bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
                    SandboxView vPhoto1 = new SandboxView(getBaseContext(),
                            bPhoto1);
                    // The old view is removed before the new one is added, so the container keeps
                    // a single child at index 0 for the getChildAt(0) calls in onClick.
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
        }

        // Reached only for RESULT_OK results, including a gallery copy that failed.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the temp file's path to the crop activity with a 3:4 aspect ratio; the result returns
     * under REQUEST_CODE_CROP_IMAGE.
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
     * Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte stream
     * returning full reads writes 1024, 1024 and then 452 bytes. Neither stream is flushed or
     * closed here; the caller does that.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The constructor runs on the creating thread and shows the progress dialog, doInBackground
     * writes the file on a worker thread, and onPostExecute runs back on the UI thread to dismiss
     * the dialog and report the result.
     */
    public class SaveThread extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the absolute path returned by savePhoto; it is written in doInBackground and read
         * in onPostExecute, and AsyncTask makes it visible between those threads.
         */
        private String linkSave = "";
        private boolean share;
        Bitmap bitmap;

        public SaveThread(Bitmap b, boolean share) {
            this.bitmap = b;
            this.share = share;
            // The dialog is shown as soon as the task is constructed, before execute is called, so
            // it is already visible while the bitmap is compressed.
            savingProcessing = new ProgressDialog(StyleThree01_31.this);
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
            // An empty linkSave means savePhoto failed, and only a failure toast is shown. When
            // share is false, only the saved toast is shown.
            if (linkSave.equals("")) {
                Toast.makeText(StyleThree01_31.this, "Photo could not be saved", Toast.LENGTH_LONG).show();
            } else if (!share) {
                Toast.makeText(StyleThree01_31.this, "Photo is saved to ViMag folder", Toast.LENGTH_LONG).show();
            } else {
                // Shares the saved JPEG as a file URI built from linkSave, with fixed subject and
                // body text, through the system chooser.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the share content body");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a ViMag folder on external storage, asks the
     * media scanner to index it, and returns the file's path, or "" on any exception.
     */
    public String savePhoto(Bitmap bm) {
        File path = new File(Environment.getExternalStorageDirectory(), "ViMag");
        // The result of mkdir is not checked; if the folder is missing and cannot be created,
        // opening the output stream throws and the method returns "".
        path.mkdir();

        Calendar cal = Calendar.getInstance();


        // The name joins month, day, year, hour, minute and second, each zero-padded to two
        // digits (the year has four), so different times give different names. Calendar.MONTH is
        // zero-based. Two saves in the same second get the same name, and the later one replaces
        // the earlier file.
        String s = fromInt(cal.get(Calendar.MONTH)) + fromInt(cal.get(Calendar.DATE)) + fromInt(cal.get(Calendar.YEAR))
                + fromInt(cal.get(Calendar.HOUR_OF_DAY)) + fromInt(cal.get(Calendar.MINUTE)) + fromInt(cal.get(Calendar.SECOND));
        File mypath = new File(path, s.toString() + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(mypath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The scan starts only after the stream is closed, so the scanner sees the complete
            // file. An exception thrown here also returns "", even though the file was already
            // written.
            scanPhoto(mypath.toString());
            return mypath.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Left-pads values below 10 with a single zero: 7 becomes "07", while 12 and a four-digit year
     * are returned unchanged.
     */
    public String fromInt(int x) {
        return x < 10 ? "0" + x : String.valueOf(x);
    }

    /**
     * connect returns right away; the scan itself starts in onMediaScannerConnected. The null MIME
     * type lets the scanner go by the file's extension.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                // msConn is assigned before connect is called, so this callback reads the
                // connection it belongs to.
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj  in Photo Utility", "connection established");
            }

            public void onScanCompleted(String path, Uri uri) {
                // Disconnects once the single file has been scanned, so each call to scanPhoto
                // uses its connection for one file only.
                msConn.disconnect();
                Log.i("msClient obj in Photo Utility", "scan completed");
            }
        });
        msConn.connect();
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap using 4 bytes per
     * pixel, so 1080 × 1080 takes 4,665,600 bytes. A view that has not been laid out has width or
     * height 0, and createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background drawable, if any, is drawn before the view's own content so that it sits
        // underneath.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }
}
