/*
 * Robolectric tests that drive the collage screens as a person would, through the Screens helpers:
 * reaching the chooser from the menu, mapping its 56 cells to screen classes, the three photo
 * frames of each collage, adding and cropping photos, dragging and pinching, background swatches
 * and panels, and saving and sharing. FAMILIES holds one screen per layout, so checks that depend
 * on the layout run once for each. Started activities are only recorded, so each test takes the
 * next intent from the shadow and opens it itself with open.
 */
package com.cs.woodframe;

import static com.cs.woodframe.Screens.addsToChosenFrameOnly;
import static com.cs.woodframe.Screens.atThreeOClock;
import static com.cs.woodframe.Screens.chosen;
import static com.cs.woodframe.Screens.colorOf;
import static com.cs.woodframe.Screens.frames;
import static com.cs.woodframe.Screens.open;
import static com.cs.woodframe.Screens.render;
import static com.cs.woodframe.Screens.shows;
import static com.cs.woodframe.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.AdView;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
	/** One screen of each layout: style_three11, style_two_01, style_two_02. */
	private static final List<Class<? extends Activity>> FAMILIES = List.of(StyleThree01.class,
			StyleThree01_26.class, StyleThree01_48.class);

	/**
	 * Going through the menu makes the chooser get the intent the menu really sends, and runs
	 * MenuTall.onCreate, which stores the screen sizes first.
	 */
	private static ChoiceFrameActivity chooser() throws Exception {
		MenuTall menu = Robolectric.buildActivity(MenuTall.class).setup().get();
		menu.findViewById(R.id.txt_frames).performClick();
		return open(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void menuOpensTheChooserWhoseCellsOpenTheirCollage() throws Exception {
		ChoiceFrameActivity chooser = chooser();
		GridView grid = chooser.findViewById(R.id.gridView1);
		assertEquals(56, grid.getAdapter().getCount());
		// Position 55 is the last of the 56 cells.
		View cell = grid.getAdapter().getView(55, null, grid).findViewById(R.id.img_moreapps);
		int width = chooser.getResources().getDisplayMetrics().widthPixels;
		// Both sides are truncated: for a 320-pixel width the cell is (int) 94.1 = 94 wide and
		// (int) 103.2 = 103 high.
		assertEquals((int) (width / 3.4f), cell.getLayoutParams().width);
		assertEquals((int) (width / 3.1f), cell.getLayoutParams().height);
		assertTrue(((FrameLayout) chooser.findViewById(R.id.layoutAds)).getChildAt(0) instanceof AdView);
		// The pairs 25/26 and 47/48 straddle the points where the screens switch to the
		// StyleThree01_26 and StyleThree01_48 layouts that FAMILIES names.
		int[] cells = { 0, 1, 25, 26, 47, 48, 55 };
		Class<?>[] screens = { StyleThree01.class, StyleThree01_01.class, StyleThree01_25.class,
				StyleThree01_26.class, StyleThree01_47.class, StyleThree01_48.class,
				StyleThree01_55.class };
		for (int i = 0; i < cells.length; i++) {
			grid.performItemClick(null, cells[i], 0);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen its own click started.
			assertEquals(screens[i].getName(),
					shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void everyCollageOpensWithItsDemoPhotosInTheirFrames() throws Exception {
		ChoiceFrameActivity chooser = chooser();
		GridView grid = chooser.findViewById(R.id.gridView1);
		// colorOf takes pixel (0, 0) of each demo drawable, and shows later looks for that colour
		// anywhere on the canvas within 8 per channel.
		int demoOne = colorOf(chooser, R.drawable.demo_one);
		int demoTwo = colorOf(chooser, R.drawable.demo_two);
		for (int cell = 0; cell < 56; cell++) {
			grid.performItemClick(null, cell, 0);
			// Opening from the chooser's intent passes along whatever extras the click put in it.
			Activity collage = open(shadowOf(chooser).getNextStartedActivity());
			assertEquals(3, frames(collage).size());
			for (CustomLayout frame : frames(collage))
				assertTrue(frame.getChildAt(0) instanceof SandboxView);
			assertTrue(((ImageView) collage.findViewById(R.id.imgFrame)).getDrawable() != null);
			// Each frame shows only its own part, so both demo photos are seen.
			Bitmap canvas = render(collage.findViewById(R.id.layout_root));
			assertTrue("cell " + cell, shows(canvas, demoOne) && shows(canvas, demoTwo));
		}
	}

	/**
	 * The pairing of select and add buttons is by index, and the loop stops at adds.length, so the
	 * third select button is used only on StyleThree01.
	 */
	@Test
	public void anAddedPhotoIsCroppedToThreeByFourAndShownInItsFrameOnly() throws Exception {
		// One distinct colour per added photo lets each frame's photo be told apart.
		int[] colors = { Color.GREEN, Color.MAGENTA, Color.YELLOW };
		for (Class<? extends Activity> type : FAMILIES) {
			Activity collage = Robolectric.buildActivity(type).setup().get();
			// Only style_three11 adds a third photo; the others open a link there.
			int[] adds = type == StyleThree01.class
					? new int[] { R.id.add_photo_1, R.id.add_photo_2, R.id.txt_add_photo3 }
					: new int[] { R.id.add_photo_1, R.id.add_photo_2 };
			int[] selects = { R.id.photo_1, R.id.photo2, R.id.save };
			for (int i = 0; i < adds.length; i++)
				addsToChosenFrameOnly(collage, selects[i], adds[i], colors[i]);
			// A cancelled pick changes nothing.
			View photo = frames(collage).get(0).getChildAt(0);
			collage.findViewById(R.id.add_photo_1).performClick();
			Intent pick = shadowOf(collage).getNextStartedActivity();
			shadowOf(collage).receiveResult(pick, Activity.RESULT_CANCELED, null);
			// No crop screen may start after a cancelled pick.
			assertNull(shadowOf(collage).getNextStartedActivity());
			assertSame(photo, frames(collage).get(0).getChildAt(0));
		}
	}

	/**
	 * One finger goes down at (100, 100), moves dx to the right, and lifts; a single pointer makes
	 * SandboxView translate its matrix by dx.
	 */
	private static void drag(View view, float dx) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
	}

	@Test
	public void aDragMovesOnlyTheChosenPhoto() throws Exception {
		for (Class<? extends Activity> type : FAMILIES) {
			Activity collage = Robolectric.buildActivity(type).setup().get();
			for (int button : new int[] { R.id.photo_1, R.id.photo2 }) {
				CustomLayout target = chosen(collage, button);
				for (CustomLayout frame : frames(collage)) {
					View photo = frame.getChildAt(0);
					Bitmap before = render(photo);
					drag(photo, 60);
					// A disabled SandboxView returns false from onTouchEvent and keeps its matrix,
					// so only the chosen frame's render may differ from its earlier render.
					assertEquals(frame == target, !render(photo).sameAs(before));
				}
			}
		}
	}

	/**
	 * Builds an event with one pointer per x, pointer ids 0 upwards, every pointer at y = 150.
	 */
	private static MotionEvent fingers(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 150;
		}
		// The arguments after the coords are metaState 0, buttonState 0, x and y precision 1, then
		// device id, edge flags, source and flags all 0.
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingersScaleTheChosenPhotoAboutTheirMiddle() throws Exception {
		Activity collage = Robolectric.buildActivity(StyleThree01.class).setup().get();
		View photo = chosen(collage, R.id.photo_1).getChildAt(0);
		photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 60));
		// The second finger goes down at pointer index 1, so SandboxView records a distance of 260
		// - 60 = 200.
		photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260));
		// The fingers now lie 100 apart, so the scale is 100 / 200 = 0.5 about their midpoint
		// ((110 + 210) / 2, 150) = (160, 150).
		photo.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 110, 210));
		// Half the size about x = 160: both sides are left bare, the middle still shows it.
		Bitmap scaled = render(photo);
		int demo = colorOf(collage, R.drawable.demo_one);
		// A photo that spanned x = 0 to 320 now spans 80 to 240, leaving x = 20 and x = 300
		// transparent.
		assertEquals(0, Color.alpha(scaled.getPixel(20, 150)));
		assertEquals(0, Color.alpha(scaled.getPixel(300, 150)));
		// The render is never compressed, so the centre pixel must match the demo colour exactly.
		assertEquals(demo, scaled.getPixel(160, 150));
	}

	@Test
	public void swatchesSetTheBackgroundAndThePanelsOpenAndClose() throws Exception {
		for (Class<? extends Activity> type : FAMILIES) {
			Activity collage = Robolectric.buildActivity(type).setup().get();
			View panel = collage.findViewById(R.id.layout_style);
			View frames = collage.findViewById(R.id.layout_fr);
			// Only StyleThree01_48 opens with the style panel already shown; the others open it
			// with txt_style.
			if (type == StyleThree01_48.class) {
				assertEquals(View.VISIBLE, panel.getVisibility());
			} else {
				assertEquals(View.GONE, panel.getVisibility());
				collage.findViewById(R.id.txt_style).performClick();
				assertEquals(View.VISIBLE, panel.getVisibility());
			}
			ImageView background = collage.findViewById(R.id.imgFrame);
			// Swatches and resources pair by index: c1 gives color_01, p1 color_16, p16 pattern_01
			// and p43 pattern_28.
			int[] swatches = { R.id.c1, R.id.p1, R.id.p16, R.id.p43 };
			int[] drawables = { R.drawable.color_01, R.drawable.color_16, R.drawable.pattern_01,
					R.drawable.pattern_28 };
			for (int i = 0; i < swatches.length; i++) {
				collage.findViewById(swatches[i]).performClick();
				// The shadow records which resource a drawable was created from, so the exact
				// drawable is compared rather than its pixels.
				assertEquals(drawables[i], shadowOf(background.getDrawable()).getCreatedFromResId());
			}
			collage.findViewById(R.id.txt_close_pattern).performClick();
			assertEquals(View.GONE, panel.getVisibility());
			collage.findViewById(R.id.txt_frame).performClick();
			assertEquals(View.VISIBLE, frames.getVisibility());
			collage.findViewById(R.id.txt_close_layout).performClick();
			assertEquals(View.GONE, frames.getVisibility());
		}
		// Mix picks one of the 30 colours and 28 patterns.
		Activity collage = Robolectric.buildActivity(StyleThree01_26.class).setup().get();
		ImageView background = collage.findViewById(R.id.imgFrame);
		// Twenty taps only check that every pick stays in range; they do not prove that every
		// colour and pattern can come up.
		for (int i = 0; i < 20; i++) {
			collage.findViewById(R.id.txt_mix_style_three).performClick();
			String name = collage.getResources().getResourceEntryName(
					shadowOf(background.getDrawable()).getCreatedFromResId());
			// The pattern admits color_01 to color_30 and pattern_01 to pattern_28, so color_31 or
			// pattern_29 would fail.
			assertTrue(name, name.matches("color_(0[1-9]|[12][0-9]|30)|pattern_(0[1-9]|1[0-9]|2[0-8])"));
		}
	}

	/**
	 * Returns the file written by a save or share button, after checking that it sits in ViMag and
	 * decodes to the canvas's width.
	 */
	private static File saved(Activity collage, int button) throws Exception {
		ShadowToast.reset();
		collage.findViewById(button).performClick();
		// peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity below
		// still receives it.
		waitFor(() -> ShadowToast.getLatestToast() != null
				|| shadowOf(collage).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(collage).getNextStartedActivity();
		File file;
		// With no chooser started, the button was a save, which reports with a toast, and the file
		// is taken as the last one listed in ViMag.
		if (chooser == null) {
			assertEquals("Photo is saved to ViMag folder", ShadowToast.getTextOfLatestToast());
			File[] files = new File(android.os.Environment.getExternalStorageDirectory(), "ViMag")
					.listFiles();
			file = files[files.length - 1];
		} else {
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			// The shared stream's uri path is read as the path of the saved file.
			file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		}
		assertEquals("ViMag", file.getParentFile().getName());
		assertEquals(collage.findViewById(R.id.layout_root).getWidth(),
				BitmapFactory.decodeFile(file.getPath()).getWidth());
		return file;
	}

	@Test
	public void theCanvasIsSavedAsAJpegAndShared() throws Exception {
		String link = "https://play.google.com/store/apps/details?id=com.cs.woodframe";
		// style_three11 shares; style_two_01 saves, shares and links; style_two_02 saves and
		// shares twice over, and links.
		int[][] buttons = { { R.id.share }, { R.id.save, R.id.share, R.id.txt_add_photo3 },
				{ R.id.save, R.id.txt_mix_style_three, R.id.share, R.id.txt_style, R.id.txt_add_photo3 } };
		// atThreeOClock makes the local hour 3 and returns the zone it replaced, which is put back
		// at the end so later tests see it again.
		TimeZone zone = atThreeOClock();
		for (int f = 0; f < 3; f++) {
			Activity collage = Robolectric.buildActivity(FAMILIES.get(f)).setup().get();
			for (int button : buttons[f]) {
				if (button == R.id.txt_add_photo3) {
					collage.findViewById(button).performClick();
					Intent view = shadowOf(collage).getNextStartedActivity();
					assertEquals(Intent.ACTION_VIEW, view.getAction());
					assertEquals(link, view.getDataString());
				} else {
					// Month, day, hour, minute and second take two digits each, the year four,
					// so no two times give one name, even at a one-digit hour.
					String name = saved(collage, button).getName();
					// Year 4 digits plus month, day, hour, minute and second at 2 each gives 14;
					// an unpadded 3 o'clock hour would give 13 and fail.
					assertTrue(name, name.matches("\\d{14}\\.jpg"));
				}
			}
		}
		TimeZone.setDefault(zone);
	}

	@Test
	public void aSaveThatCannotBeWrittenSaysSoOnEveryCollage() throws Exception {
		// A plain file where the ViMag folder goes makes every write fail.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ViMag").createNewFile());
		ChoiceFrameActivity chooser = chooser();
		GridView grid = chooser.findViewById(R.id.gridView1);
		for (int cell = 0; cell < 56; cell++) {
			grid.performItemClick(null, cell, 0);
			Activity collage = open(shadowOf(chooser).getNextStartedActivity());
			ShadowToast.reset();
			collage.findViewById(R.id.share).performClick();
			// Only a toast is awaited, since a failed save must not start the share chooser.
			waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals("cell " + cell, "Photo could not be saved", ShadowToast.getTextOfLatestToast());
			// Nothing may be started once saving has failed.
			assertNull(shadowOf(collage).getNextStartedActivity());
		}
	}
}
