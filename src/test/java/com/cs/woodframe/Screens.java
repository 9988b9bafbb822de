package com.cs.woodframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the tests do as a person would: open screens, pick photos, wait for the app. */
public class Screens {

	/** Opens the activity that the given intent starts, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so a caller expecting another type gets a
		// ClassCastException where it uses the result.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds with a 10 ms sleep each. Idling the main looper delivers what
		// background threads posted.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("waited too long", condition.getAsBoolean());
	}

	/**
	 * Moves the default time zone so that it is now about 3 o'clock, an hour with one digit, and
	 * returns the zone it replaced.
	 */
	public static TimeZone atThreeOClock() {
		TimeZone before = TimeZone.getDefault();
		// Hours from UTC to 3, kept within -11..12. At 20:00 UTC, floorMod(-17, 24) is 7, giving
		// GMT+07:00; at 10:00 UTC it is 17, giving GMT-07:00.
		int offset = Math.floorMod(3 - Instant.now().atZone(ZoneOffset.UTC).getHour(), 24);
		// %+03d gives a sign and two digits. An ID that TimeZone cannot parse would give GMT.
		TimeZone.setDefault(TimeZone.getTimeZone(
				String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
		// The caller restores this zone with TimeZone.setDefault.
		return before;
	}

	/**
	 * The view must be laid out first: a zero width or height makes createBitmap throw.
	 */
	public static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static Bitmap solid(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** Whether some pixel has about this colour (JPEG shifts colours a little). */
	public static boolean shows(Bitmap bitmap, int color) {
		// Checks every second pixel each way, a quarter of them, so a patch under 2 pixels wide
		// can be missed.
		for (int y = 0; y < bitmap.getHeight(); y += 2)
			for (int x = 0; x < bitmap.getWidth(); x += 2) {
				int pixel = bitmap.getPixel(x, y);
				// Only opaque pixels count, with each channel within 7.
				if (Color.alpha(pixel) == 255
						&& Math.abs(Color.red(pixel) - Color.red(color)) < 8
						&& Math.abs(Color.green(pixel) - Color.green(color)) < 8
						&& Math.abs(Color.blue(pixel) - Color.blue(color)) < 8)
					return true;
			}
		return false;
	}

	/** The colour of a placeholder drawable. */
	public static int colorOf(Activity activity, int drawable) {
		// The top-left pixel stands for the whole drawable.
		return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
	}

	/** The photo frames of a collage canvas, in drawing order. */
	public static List<CustomLayout> frames(Activity collage) {
		FrameLayout root = collage.findViewById(R.id.layout_root);
		List<CustomLayout> frames = new ArrayList<>();
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof CustomLayout)
				frames.add((CustomLayout) root.getChildAt(i));
		return frames;
	}

	/** The frame whose photo the given button leaves enabled. */
	public static CustomLayout chosen(Activity collage, int button) {
		collage.findViewById(button).performClick();
		CustomLayout chosen = null;
		for (CustomLayout frame : frames(collage))
			if (frame.getChildAt(0).isEnabled()) {
				assertEquals("one photo enabled", null, chosen);
				chosen = frame;
			}
		return chosen;
	}

	/**
	 * Taps an add button, answers the gallery with an image of the given size and colour, and runs
	 * the crop screen that the collage then starts. Returns the cropped file's path.
	 */
	public static String addPhoto(Activity collage, int button, int width, int height, int color)
			throws Exception {
		collage.findViewById(button).performClick();
		Intent pick = shadowOf(collage).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		solid(width, height, color).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/" + color);
		shadowOf(collage.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(collage).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		// onCreate already crops, sets the result and finishes, so the result is ready here.
		CropImage cropper = open(crop);
		shadowOf(collage).receiveResult(crop, shadowOf(cropper).getResultCode(),
				shadowOf(cropper).getResultIntent());
		String path = shadowOf(cropper).getResultIntent().getStringExtra(CropImage.IMAGE_PATH);
		assertNotNull(path);
		return path;
	}

	/**
	 * Chooses a frame with one button, adds a photo with another, and checks that the photo is
	 * cropped to 3:4 and replaces the photo of the chosen frame alone.
	 */
	public static void addsToChosenFrameOnly(Activity collage, int choose, int add, int color)
			throws Exception {
		CustomLayout target = chosen(collage, choose);
		List<View> before = new ArrayList<>();
		for (CustomLayout frame : frames(collage))
			before.add(frame.getChildAt(0));
		// A 400 by 400 square cut to 3:4 keeps the full height and 400 * 3 / 4 = 300 of the width.
		Bitmap cropped = BitmapFactory.decodeFile(addPhoto(collage, add, 400, 400, color));
		assertEquals(300, cropped.getWidth());
		assertEquals(400, cropped.getHeight());
		for (int f = 0; f < before.size(); f++) {
			CustomLayout frame = frames(collage).get(f);
			// Compared by identity: only the chosen frame's photo view may be new.
			assertEquals(frame == target, before.get(f) != frame.getChildAt(0));
		}
		// The new photo is laid out later, and render needs a width above 0.
		waitFor(() -> target.getChildAt(0).getWidth() > 0);
		assertTrue(shows(render(target.getChildAt(0)), color));
	}

	/** The shown text view with the given text, anywhere under the view. */
	public static TextView withText(View view, String text) {
		// Searches depth-first in child order. The first exact, case-sensitive match wins, and
		// null means none.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
