/*
 * Robolectric tests drive the magazine-frame flow: the tall menu opens a grid of 70 frames, each
 * cell starts the frame activity with a frame number, and that activity is then checked for its
 * photo areas, photo slots, swatch panels, text dialog, saving and sharing, followed by the save
 * menu and the home-screen widget. Helpers from Screens open a started intent as an activity,
 * render views to bitmaps and test for colours. Each test builds its own activities; the toast
 * record is reset before toasts are counted, and the saving test puts back the default time zone
 * that atThreeOClock returned.
 */
package com.cs.woodframe;

import static com.cs.woodframe.Screens.addsToChosenFrameOnly;
import static com.cs.woodframe.Screens.atThreeOClock;
import static com.cs.woodframe.Screens.colorOf;
import static com.cs.woodframe.Screens.open;
import static com.cs.woodframe.Screens.render;
import static com.cs.woodframe.Screens.shows;
import static com.cs.woodframe.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.io.File;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

	/**
	 * Starts the frame activity with the same extra the grid sends, so a test can begin at any
	 * frame number without going through the menu and the grid.
	 */
	private static MagThree01_01 frame(int number) {
		Intent intent = new Intent().putExtra(ChoiceFrameActivityStyle.NUMBERFRAME, number);
		return Robolectric.buildActivity(MagThree01_01.class, intent).setup().get();
	}

	@Test
	public void menuOpensTheMagazineFramesWhoseCellsOpenTheirFrame() throws Exception {
		MenuTall menu = Robolectric.buildActivity(MenuTall.class).setup().get();
		menu.findViewById(R.id.txt_magazine).performClick();
		ChoiceFrameActivityStyle frames = open(shadowOf(menu).getNextStartedActivity());
		GridView grid = frames.findViewById(R.id.gridView1);
		// Position 69 is the last cell, so its view is built directly from the adapter rather than
		// taken from the laid-out grid.
		assertEquals(70, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(69, null, grid).findViewById(R.id.img_moreapps);
		int width = frames.getResources().getDisplayMetrics().widthPixels;
		// Cell size follows the screen width; at 320 pixels wide the cell is (int) 94.1 = 94 wide
		// and (int) 152.4 = 152 high.
		assertEquals((int) (width / 3.4f), cell.getLayoutParams().width);
		assertEquals((int) (width / 2.1f), cell.getLayoutParams().height);
		// Positions 0, 4 and 69 cover the first, a middle and the last cell; the frame number is
		// always position + 1, so 69 sends 70, and each getNextStartedActivity call consumes one
		// start.
		for (int position : new int[] { 0, 4, 69 }) {
			grid.performItemClick(null, position, 0);
			Intent next = shadowOf(frames).getNextStartedActivity();
			assertEquals(MagThree01_01.class.getName(), next.getComponent().getClassName());
			assertEquals(position + 1, next.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 0));
		}
	}

	@Test
	public void onlyFramesWithThreePhotoAreasShowTheThirdControl() {
		int[] numbers = { 1, 5, 70 };
		int[] overlays = { R.drawable.f1, R.drawable.f5, R.drawable.f70 };
		for (int i = 0; i < numbers.length; i++) {
			MagThree01_01 magazine = frame(numbers[i]);
			// Frame 1 has two photo areas and frames 5 and 70 have three, which shows the third
			// control and raises the bottom bar's weight sum from 60 to 90.
			boolean three = numbers[i] != 1;
			assertEquals(three ? View.VISIBLE : View.GONE,
					magazine.findViewById(R.id.layout_3).getVisibility());
			assertEquals(three ? 90f : 60f,
					((LinearLayout) magazine.findViewById(R.id.bottom_layout)).getWeightSum(), 0f);
			ImageView overlay = magazine.findViewById(R.id.img_fr);
			// The overlay drawable matches the frame number, as f1, f5 and f70.
			assertEquals(overlays[i], shadowOf(overlay.getDrawable()).getCreatedFromResId());
			Bitmap canvas = render(magazine.findViewById(R.id.layout_root));
			// Both demo photos must appear before any photo is added.
			assertTrue(shows(canvas, colorOf(magazine, R.drawable.demo_one)));
			assertTrue(shows(canvas, colorOf(magazine, R.drawable.demo_two)));
		}
	}

	@Test
	public void anAddedPhotoGoesToItsSlotOnly() throws Exception {
		MagThree01_01 magazine = frame(5);
		// Slot and button ids are paired as the layout names them; the third slot is the view with
		// id save.
		addsToChosenFrameOnly(magazine, R.id.photo_1, R.id.add_photo_1, Color.GREEN);
		addsToChosenFrameOnly(magazine, R.id.photo2, R.id.add_photo_2, Color.MAGENTA);
		addsToChosenFrameOnly(magazine, R.id.save, R.id.txt_add_photo3, Color.YELLOW);
		// Frame 5: a band over two columns, so photo 2 fills the right column only.
		Bitmap canvas = render(magazine.findViewById(R.id.layout_root));
		// Samples one pixel at four fifths of the width; on a 500 by 500 canvas that is column 400
		// at rows 100 and 400, which must be green and magenta.
		int right = canvas.getWidth() * 4 / 5, height = canvas.getHeight();
		assertTrue(shows(Bitmap.createBitmap(canvas, right, height / 5, 1, 1), Color.GREEN));
		assertTrue(shows(Bitmap.createBitmap(canvas, right, height * 4 / 5, 1, 1), Color.MAGENTA));
	}

	@Test
	public void swatchesSetTheOverlayAndThePanelsClose() {
		// Frame 1 opens with the style panel already visible.
		MagThree01_01 magazine = frame(1);
		View panel = magazine.findViewById(R.id.layout_style);
		assertEquals(View.VISIBLE, panel.getVisibility());
		ImageView overlay = magazine.findViewById(R.id.img_fr);
		magazine.findViewById(R.id.c15).performClick();
		assertEquals(R.drawable.color_15, shadowOf(overlay.getDrawable()).getCreatedFromResId());
		// Swatch ids and drawable numbers differ, so p43 sets pattern_28 while c15 sets color_15.
		magazine.findViewById(R.id.p43).performClick();
		assertEquals(R.drawable.pattern_28, shadowOf(overlay.getDrawable()).getCreatedFromResId());
		magazine.findViewById(R.id.txt_close_pattern).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		magazine.findViewById(R.id.txt_frame).performClick();
		assertEquals(View.VISIBLE, magazine.findViewById(R.id.layout_fr).getVisibility());
		magazine.findViewById(R.id.txt_close_layout).performClick();
		assertEquals(View.GONE, magazine.findViewById(R.id.layout_fr).getVisibility());
	}

	/**
	 * Opens the text dialog from the share button, types into its EditText and presses the given
	 * button, then idles the main looper so work posted by the click runs before the caller
	 * asserts.
	 */
	private static void answerText(MagThree01_01 magazine, String text, int button) {
		magazine.findViewById(R.id.share).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void theTextDialogSetsTheOverlayTextOnOkOnly() {
		MagThree01_01 magazine = frame(2);
		FrameLayout canvas = magazine.findViewById(R.id.layout_root);
		// The overlay text is the last child of the root frame.
		TextView overlay = (TextView) canvas.getChildAt(canvas.getChildCount() - 1);
		answerText(magazine, "Summer", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Summer", overlay.getText().toString());
		answerText(magazine, "Winter", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Summer", overlay.getText().toString());
		// An empty text on OK is applied and clears the overlay; only the negative button leaves
		// the text unchanged.
		answerText(magazine, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("", overlay.getText().toString());
	}

	@Test
	public void savingWritesAJpegThenOpensMenuSave() throws Exception {
		MagThree01_01 magazine = frame(3);
		TimeZone zone = atThreeOClock();
		ShadowToast.reset();
		magazine.findViewById(R.id.txt_mix_style_three).performClick();
		// Polls until a start is recorded, peeking so the intent stays queued for the assertion
		// that follows.
		waitFor(() -> shadowOf(magazine).peekNextStartedActivity() != null);
		assertEquals("Photo is saved to ViMag folder", ShadowToast.getTextOfLatestToast());
		assertEquals(MenuSave.class.getName(),
				shadowOf(magazine).getNextStartedActivity().getComponent().getClassName());

		magazine.findViewById(R.id.txt_style).performClick();
		waitFor(() -> shadowOf(magazine).peekNextStartedActivity() != null);
		// The latest start comes first: MenuSave, then the share chooser before it.
		assertEquals(MenuSave.class.getName(),
				shadowOf(magazine).getNextStartedActivity().getComponent().getClassName());
		// The share chooser wraps the real send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(magazine).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("ViMag", file.getParentFile().getName());
		// The saved JPEG has the root view's height, so the whole canvas is written at view size.
		assertEquals(magazine.findViewById(R.id.layout_root).getHeight(),
				BitmapFactory.decodeFile(file.getPath()).getHeight());
		// Two digits for each field, four for the year, even at a one-digit hour.
		assertTrue(file.getName(), file.getName().matches("\\d{14}\\.jpg"));
		// Restores the zone that atThreeOClock returned, so later tests see the earlier default.
		TimeZone.setDefault(zone);
	}

	@Test
	public void menuSaveRatesTheAppClosesAndShowsItsBanner() {
		MenuSave menu = Robolectric.buildActivity(MenuSave.class).setup().get();
		// The banner is added as the first child of the ad holder.
		assertTrue(((FrameLayout) menu.findViewById(R.id.layoutAds)).getChildAt(0) instanceof AdView);
		menu.findViewById(R.id.txt_style1).performClick();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// txt_style1 opens the store page for this package with a view intent.
		assertEquals("https://play.google.com/store/apps/details?id=com.cs.woodframe",
				rate.getDataString());
		menu.findViewById(R.id.txt_style2).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void theWidgetButtonOpensTheMagazineFrames() {
		// Widgets are created in the test application, so started activities are recorded on its
		// shadow.
		android.app.Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		ShadowToast.reset();
		int[] ids = widgets.createWidgets(MyWidgetProvider.class, R.layout.widget_demo, 2);
		// Each of the two widgets shows one toast when created, and the earlier reset makes the
		// count exact.
		assertEquals(2, ShadowToast.shownToastCount());
		for (int id : ids) {
			// Every widget's button must start the frame chooser on its own.
			widgets.getViewFor(id).findViewById(R.id.widget_button).performClick();
			assertEquals(ChoiceFrameActivityStyle.class.getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
