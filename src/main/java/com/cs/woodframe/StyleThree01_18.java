/*
 * Builds a three-panel photo collage screen: a background image with three rectangular panels side
 * by side, each holding a photo view that the user can refill, restyle and share. Picking a photo
 * runs a fixed chain. onClick records the target panel in isPhoto1 and opens the gallery picker,
 * onActivityResult copies the chosen image into mFileTemp and starts CropImage, and the crop
 * result is decoded from mFileTemp into a new view for that panel. The background is set from a
 * fixed drawable list, either at random by Mix or by view id in ChoosePattern. Sharing renders the
 * root layout to a bitmap, and SaveThread writes it as a JPEG off the UI thread, asks the media
 * scanner to index it, and opens a share chooser.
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
 * Acts as its own click listener, so every clickable text view is routed through the one onClick
 * switch on view id.
 */
public class StyleThree01_18 extends Activity implements View.OnClickListener {

  /**
   * imgMid is the bottom layer of the collage and the only view that Mix and ChoosePattern change.
   */
  private ImageView imgFrame, imgMid;

  /**
   * Root of the collage. Its children are stacked with the background first, and the whole layout
   * is rendered to a bitmap when sharing.
   */
  private FrameLayout lsave;

  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult; each photo
   * pick uses the gallery code and then the crop code, in that order.
   */
  public static final int REQUEST_CODE_GALLERY = 0x1;

  public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

  public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

  public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

  /**
   * One scratch file shared by all three panels. The gallery copy is written here, CropImage is
   * given its path, and the result is decoded back from it, so each new pick overwrites the
   * previous one.
   */
  private File mFileTemp;

  private int height;

  private int width;

  /**
   * Collage size in pixels; onCreate sets both to the screen width, and every panel corner is a
   * fraction of these.
   */
  private int widths;

  private int heights;

  /**
   * Corner list for the left panel, passed to CustomLayout in onCreate; l2 and l3 do the same for
   * the middle and right panels.
   */
  private List<Point> l;

  private List<Point> l2;

  private List<Point> l3;

  private View vPhoto1;

  private View vPhoto2;

  private View vPhoto3;

  private FrameLayout f1;

  private FrameLayout f2;

  private FrameLayout f3;

  private RelativeLayout layoutFrame;

  private RelativeLayout layoutStyle;

  private TextView save, addPhoto1, addPhoto2, share;

  private TextView picOne;

  private TextView picTwo;

  private TextView txtCloseStyle;

  private TextView txtShowStyle;

  private int iStroke;

  /**
   * Which panel (1, 2 or 3) the next crop result goes to. It is set when an add-photo button is
   * pressed and read in onActivityResult.
   */
  private int isPhoto1 = 1;

  /**
   * Created by each SaveThread and dismissed in that thread's onPostExecute.
   */
  ProgressDialog savingProcessing;

  private TextView txtMix;

  /**
   * Bitmap currently shown in each panel, replaced after each crop.
   */
  private Bitmap bPhoto1;
  private Bitmap bPhoto2;
  private Bitmap bPhoto3;
  
  /**
   * Held as a field so the scanner callbacks can reach the connection, first to scan and then to
   * disconnect.
   */
  MediaScannerConnection msConn;

  private TextView addPhoto3;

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

    // Screen size in pixels; only the width feeds the collage size.
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    height = displaymetrics.heightPixels;
    width = displaymetrics.widthPixels;

    // Assumes lsave's parent is a LinearLayout, or this cast throws. The params are changed in
    // place before the first layout pass.
    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lsave
        .getLayoutParams();
    // The 12/12 and 5/5 factors cancel, so both sizes equal the screen width. For example, a
    // screen 1080 wide gives a 1080 by 1080 collage and iStroke = 1080 / 38 = 28.
    heights = width * 12 / 12;
    widths = width * 5 / 5;
    iStroke = widths / 38;

    linearParams.width = widths;
    linearParams.height = heights;

    picOne = (TextView) findViewById(R.id.photo_1);
    picOne.setOnClickListener(this);

    picTwo = (TextView) findViewById(R.id.photo2);
    picTwo.setOnClickListener(this);

    share = (TextView) findViewById(R.id.share);
    share.setOnClickListener(this);

    // The temp file goes to external storage when it is mounted, and otherwise to app-private
    // storage.
    if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
        .getExternalStorageState())) {
      mFileTemp = new File(Environment.getExternalStorageDirectory(),
          TEMP_PHOTO_FILE_NAME);
    } else {
      mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
    }
    // One asset font is applied to every labelled button below.
    Typeface typeface = Typeface.createFromAsset(StyleThree01_18.this.getAssets(),
        "font.ttf");
    addPhoto1.setTypeface(typeface);
    addPhoto2.setTypeface(typeface);

    save.setTypeface(typeface);
    share.setTypeface(typeface);

    picOne.setTypeface(typeface);
    picTwo.setTypeface(typeface);
    addPhoto3.setTypeface(typeface);

    txtCloseStyle.setTypeface(typeface);
    txtShowStyle.setTypeface(typeface);
    txtMix.setTypeface(typeface);

    // Left panel outline
    l = new ArrayList<Point>();
    // With widths and heights of 1080, the int casts truncate so this panel spans x 21 to 356 and
    // y 21 to 1058. The list repeats its first two corners after the fourth.
    l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
    l.add(new Point((int) (widths * 0.33f), (int) (heights * 0.02f)));
    l.add(new Point((int) (widths * 0.33f), (int) (heights * 0.98f)));
    l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.98f)));

    l.add(new Point((int) (widths * 0.02f), (int) (heights * 0.02f)));
    l.add(new Point((int) (widths * 0.33f), (int) (heights * 0.02f)));

    // Demo bitmaps fill each panel until the user picks a photo; the right panel reuses demo_one.
    bPhoto1 = BitmapFactory.decodeResource(getResources(),
            R.drawable.demo_one);

    vPhoto1 = new SandboxView(this, bPhoto1);

    // Each panel is a CustomLayout built from its corner list, holding one SandboxView child.
    // onClick and onActivityResult reach that child as getChildAt(0).
    f1 = new CustomLayout(this, l, Color.WHITE, 0);
    f1.addView(vPhoto1);

    l2 = new ArrayList<Point>();
    // Middle panel, from 0.35 to 0.68 of the width (about 378 to 734 on a 1080-wide screen),
    // leaving about 0.02 of the width to each neighbour. The list closes by repeating its first
    // corner.
    l2.add(new Point((int) (widths * 0.35f), (int) (heights * 0.02f)));
    l2.add(new Point((int) (widths * 0.35f), (int) (heights * 0.98f)));
    l2.add(new Point((int) (widths * 0.68f), (int) (heights * 0.98f)));
    l2.add(new Point((int) (widths * 0.68f), (int) (heights * 0.02f)));
    l2.add(new Point((int) (widths * 0.35f), (int) (heights * 0.02f)));

    bPhoto2 = BitmapFactory.decodeResource(getResources(),
            R.drawable.demo_two);

    vPhoto2 = new SandboxView(this, bPhoto2);

    f2 = new CustomLayout(this, l2, Color.WHITE, 0);
    f2.addView(vPhoto2);

    l3 = new ArrayList<Point>();
    // Right panel, from 0.7 to 0.98 of the width. These two factors are doubles, not floats,
    // before the int cast.
    l3.add(new Point((int) (widths * 0.7), (int) (heights * 0.02f)));
    l3.add(new Point((int) (widths * 0.7), (int) (heights * 0.98f)));
    l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.98f)));
    l3.add(new Point((int) (widths * 0.98), (int) (heights * 0.02f)));
    l3.add(new Point((int) (widths * 0.7), (int) (heights * 0.02f)));

    bPhoto3 = BitmapFactory.decodeResource(getResources(),
            R.drawable.demo_one);

    vPhoto3 = new SandboxView(this, bPhoto3);

    f3 = new CustomLayout(this, l3, Color.WHITE, 0);
    f3.addView(vPhoto3);


    // Starting background, later replaced by Mix or ChoosePattern.
    imgMid.setImageResource(R.drawable.color_02);
    // Children draw in the order they are added, so the background lies underneath, f1 draws over
    // f2, and f3, added last, draws over f1.
    lsave.removeAllViews();
    lsave.addView(imgMid);
    lsave.addView(f2);
    lsave.addView(f1);
    lsave.addView(f3);
  }

  @Override
  public void onClick(View v) {
    // Each photo case follows one pattern: it enables one panel's photo view, disables the other
    // two, and then either opens the gallery or plays the scale1 animation on that panel's frame.
    switch (v.getId()) {
      case R.id.add_photo_1:
          f1.getChildAt(0).setEnabled(true);
          f2.getChildAt(0).setEnabled(false);
          f3.getChildAt(0).setEnabled(false);
          // Records the target panel before the picker opens, because the crop result arrives
          // later through onActivityResult with no other marker.
          isPhoto1 = 1;
          Intent intent = new Intent(Intent.ACTION_PICK,
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          // These aspect and output extras go to the gallery picker; cropping uses the 3:4 ratio
          // set again in startCropImage.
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
          Intent intent2 = new Intent(Intent.ACTION_PICK,
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          intent2.putExtra("aspectX", 3);
          intent2.putExtra("aspectY", 4);
          intent2.putExtra("outputX", 1200);
          intent2.putExtra("outputY", 1800);
          startActivityForResult(intent2, REQUEST_CODE_GALLERY);
          break;
      case R.id.photo_1:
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
          Animation animation2 = AnimationUtils.loadAnimation(this,
                  R.anim.scale1);
          f2.startAnimation(animation2);
          break;
      case R.id.txt_frame:
        // Shows one options panel and hides the other; the close cases below only hide.
        layoutFrame.setVisibility(View.VISIBLE);
        layoutStyle.setVisibility(View.GONE);
        break;
      case R.id.txt_style:
        layoutStyle.setVisibility(View.VISIBLE);
        layoutFrame.setVisibility(View.GONE);
        break;
      case R.id.txt_mix_style_three:
        // Passes 58 as the background count; Mix maps indexes 0 to 57 onto drawables.
        Mix(58, 47);
        break;
      case R.id.txt_close_layout:
        layoutFrame.setVisibility(View.GONE);
        break;
      case R.id.txt_close_pattern:
        layoutStyle.setVisibility(View.GONE);
        break;
      
      case R.id.save:
          // Enables the right panel's view and animates it, as photo_1 and photo2 do for the left
          // and middle panels.
          f1.getChildAt(0).setEnabled(false);
          f2.getChildAt(0).setEnabled(false);
          f3.getChildAt(0).setEnabled(true);
          Animation animation3 = AnimationUtils.loadAnimation(this,
                  R.anim.scale1);
          f3.startAnimation(animation3);
          break;
      case R.id.share:
      {
    	  // lsave must already be laid out, since getBitmapFromView sizes the bitmap from its
    	  // current width and height. The true argument makes SaveThread open a share chooser
    	  // after saving.
    	  Bitmap bitmap = getBitmapFromView(lsave);
    	        new SaveThread(bitmap, true).execute();
      
          break;
      }
      case R.id.txt_add_photo3:
          f1.getChildAt(0).setEnabled(false);
          f2.getChildAt(0).setEnabled(false);
          f3.getChildAt(0).setEnabled(true);
          // Same as the add_photo_1 and add_photo_2 cases, but targets the right panel.
          isPhoto1 = 3;
          Intent intent3 = new Intent(Intent.ACTION_PICK,
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          intent3.putExtra("aspectX", 3);
          intent3.putExtra("aspectY", 4);
          intent3.putExtra("outputX", 1200);
          intent3.putExtra("outputY", 1800);
          startActivityForResult(intent3, REQUEST_CODE_GALLERY);
          break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed result leaves every panel unchanged.
    if (resultCode != RESULT_OK)
      return;

    switch (requestCode) {
      case REQUEST_CODE_GALLERY:

        try {
          // Copies the picked content into mFileTemp so that CropImage works on a plain file path.
          // Any exception here, including one from missing data, is logged and no crop starts.
          InputStream inputStream = getContentResolver().openInputStream(
              data.getData());
          FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
          copyStream(inputStream, fileOutputStream);
          fileOutputStream.close();
          inputStream.close();

          startCropImage();

        } catch (Exception e) {

          Log.e("<>", "Error while creating temp file", e);
        }

        break;
      case REQUEST_CODE_TAKE_PICTURE:

        // Goes straight to cropping, reading whatever is already in mFileTemp.
        startCropImage();
        break;
      case REQUEST_CODE_CROP_IMAGE:

        // The returned path is only checked for null; the image itself is read back from mFileTemp
        // below.
        String path = data.getStringExtra(CropImage.IMAGE_PATH);
        if (path == null) {

          return;
        }
        if (isPhoto1 == 1) {


          // Replaces the panel's only child with a new SandboxView, so the new view is again
          // getChildAt(0) for the click handlers.
          bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
          View view = new SandboxView(this.getBaseContext(), bPhoto1);
          f1.removeAllViews();
          f1.addView(view);
        } else if (isPhoto1 == 2) {


          bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
          View view = new SandboxView(this.getBaseContext(), bPhoto2);
          f2.removeAllViews();
          f2.addView(view);
        } else if (isPhoto1 == 3) {


          bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
          View view = new SandboxView(this.getBaseContext(), bPhoto3);
          f3.removeAllViews();
          f3.addView(view);
        }

        break;

    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Second step of the pick chain. CropImage is given mFileTemp's path with SCALE on and a 3:4
   * ratio, and its result returns under REQUEST_CODE_CROP_IMAGE.
   */
  private void startCropImage() {
    Intent intent = new Intent(StyleThree01_18.this, CropImage.class);
    intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
    intent.putExtra(CropImage.SCALE, true);
    intent.putExtra("aspectX", 3);
    intent.putExtra("aspectY", 4);
    startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
  }

  /**
   * Copies everything from the input stream to the output stream.
   *
   * @param in
   * @param out
   * @throws IOException
   */
  public static void copyStream(InputStream in, OutputStream out)
      throws IOException {
    final int BUFFER_SIZE = 1024;
    byte[] buffer = new byte[BUFFER_SIZE];
    int len = 0;
    // read returns -1 only at end of stream and may fill less than the buffer, so only len bytes
    // are written on each pass; an empty input writes nothing. Neither stream is closed here, so
    // callers close both.
    while ((len = in.read(buffer)) != -1) {
      out.write(buffer, 0, len);
    }
  }

  /**
   * Runs on SaveThread's worker thread. It writes the bitmap as a full-quality JPEG into a ViMag
   * folder at the top of external storage, starts a media scan, and returns the file path. On any
   * failure it returns an empty string, which SaveThread reads as failure.
   */
  public String savePhoto(Bitmap bitmap) {
    File sdCardDirectory = new File(Environment.getExternalStorageDirectory(),
        "ViMag");
    // mkdir makes only this one folder and its result is ignored. An existing folder is kept, and
    // if the folder cannot be made, opening the stream below throws and the method returns the
    // empty string.
    sdCardDirectory.mkdir();


    Calendar calendar = Calendar.getInstance();
    String fileName;
    // The name joins month, day, year, hour, minute and second, each zero-padded to two
    // digits (the year has four), so different times give different names. Calendar.MONTH is
    // zero-based. Two saves in the same second get the same name, and the later one replaces
    // the earlier file.
    fileName = fromInt(calendar.get(Calendar.MONTH))
        + fromInt(calendar.get(Calendar.DAY_OF_MONTH))
        + fromInt(calendar.get(Calendar.YEAR))
        + fromInt(calendar.get(Calendar.HOUR_OF_DAY))
        + fromInt(calendar.get(Calendar.MINUTE))
        + fromInt(calendar.get(Calendar.SECOND));

    File image = new File(sdCardDirectory, fileName.toString() + ".jpg");

    FileOutputStream outStream;
    try {
      outStream = new FileOutputStream(image);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100 /* quality */, outStream);
      outStream.flush();
      outStream.close();

      // Only starts the scan; it finishes later through the scanner callbacks.
      scanPhoto(image.toString());

      return image.toString();

    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Draws the view into a new ARGB_8888 bitmap of its current size; the view must have a non-zero
   * width and height, or createBitmap throws. The background drawable is drawn first, then
   * view.draw paints the view and its children on top.
   */
  public static Bitmap getBitmapFromView(View view) {
    Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(returnedBitmap);
    Drawable bgDrawable = view.getBackground();
    if (bgDrawable != null)
      bgDrawable.draw(canvas);
    else
      canvas.drawColor(Color.TRANSPARENT);
    view.draw(canvas);

    return returnedBitmap;
  }

  /**
   * Pads to two digits: 7 gives "07", 12 gives "12", and a four-digit year passes through
   * unchanged.
   */
  public String fromInt(int value) {
    return value < 10 ? "0" + value : String.valueOf(value);
  }


  /**
   * connect is asynchronous. Once the service connects, the file is queued for scanning, and when
   * that scan completes the connection is closed. Each call overwrites msConn.
   */
  public void scanPhoto(final String imageFileName) {
    msConn = new MediaScannerConnection(StyleThree01_18.this,
        new MediaScannerConnection.MediaScannerConnectionClient() {
          public void onMediaScannerConnected() {
            msConn.scanFile(imageFileName, null);
            Log.i("msClient obj  in Photo Utility", "connection established");
          }

          public void onScanCompleted(String path, Uri uri) {
            msConn.disconnect();
            Log.i("msClient obj in Photo Utility", "scan completed");
          }
        });
    msConn.connect();
  }

  // save thread
  public class SaveThread extends AsyncTask<Void, Void, Void> {
    Bitmap bitmap;
    private boolean share;
    /**
     * Stays empty unless savePhoto succeeds, so the empty string marks a failed save.
     */
    private String linkSave = "";
    public SaveThread(Bitmap bitmap, boolean share) {
      this.bitmap = bitmap;
      this.share = share;
      // Stored in the activity's field, so a second SaveThread replaces the reference to the first
      // one's dialog.
      savingProcessing = new ProgressDialog(StyleThree01_18.this);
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

      // A successful save with share set to false ends in the saved toast; a failed save shows a
      // failure toast.
      if (!linkSave.equals("") && share) {
        // Attaches the saved file as a file URI, with generic subject and body text, and lets the
        // user pick the target app from a chooser.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        share.putExtra(android.content.Intent.EXTRA_TEXT,
                "Here is the share content body");

        share.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(linkSave)));
        startActivity(Intent.createChooser(share, "Share via"));
      } else if (!linkSave.equals("")) {
        Toast.makeText(StyleThree01_18.this, "Photo is saved to ViMag folder",
                Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(StyleThree01_18.this,
                "Photo could not be saved", Toast.LENGTH_LONG).show();
      }
    }

  }

  /**
   * Picks a random background. Math.random() is in [0, 1), so i1 runs from 0 to backgroundCount -
   * 1. With 58, indexes 0 to 29 map to color_01 to color_30 and indexes 30 to 57 map to pattern_01
   * to pattern_28; for example, a draw of 0.5 gives 29, which is color_30. An index above 57 hits
   * default and keeps the current background.
   */
  public void Mix(int backgroundCount, int otherCount) {
    int i1 = (int) (Math.random() * backgroundCount);
    int i2 = (int) (Math.random() * otherCount);
	Log.d("MIX", i1 + " " + i2);
    switch (i1) {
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
   * Sets the background from the id of the tapped view: c1 to c15 give color_01 to color_15, p1 to
   * p15 give color_16 to color_30, and p16 to p43 give pattern_01 to pattern_28, the same order
   * Mix uses. Any other id leaves the background as is. A public void method with one View
   * parameter is the form a layout's android:onClick attribute can call.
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

}
