/*
 * Robolectric checks of MenuTall: after setup the static screen sizes equal the display metrics,
 * each of the four text buttons starts its own screen, and LIA builds square cells sized from the
 * stored width.
 */
package com.cs.woodframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.renronex.AllBanerActivity;
import com.renronex.AllProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTallTest {

	@Test
	public void storesTheScreenSizeAndOpensEachScreen() {
		MenuTall menu = Robolectric.buildActivity(MenuTall.class).setup().get();
		int width = menu.getResources().getDisplayMetrics().widthPixels;
		// The menu's getDisplay sizes must equal the resource display metrics for these equalities
		// to hold.
		assertEquals(width, Pr.width);
		assertEquals(menu.getResources().getDisplayMetrics().heightPixels, Pr.heigh);
		assertEquals(width, ListAd.CAMERA_WIDTH);

		int[] buttons = { R.id.txt_frames, R.id.txt_magazine, R.id.txt_free_apps, R.id.txt_collection };
		Class<?>[] screens = { ChoiceFrameActivity.class, ChoiceFrameActivityStyle.class,
				AllProductsActivity.class, AllBanerActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked on
			// its own.
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void liaGivesSquareCellsFromTheStoredWidth() {
		MenuTall menu = Robolectric.buildActivity(MenuTall.class).setup().get();
		// LIA is built after the menu's setup, so ListAd.CAMERA_WIDTH already holds the width and
		// not 0.
		LIA adapter = new LIA(menu, new int[] { R.drawable.demo1, R.drawable.demo2 });
		assertEquals(2, adapter.getCount());
		ImageView image = adapter.getView(1, null, new GridView(menu)).findViewById(R.id.img_moreapps);
		// The side is the width over 2.8, truncated: a width of 320 gives (int) 114.28 = 114 for
		// both width and height.
		int side = (int) (ListAd.CAMERA_WIDTH / 2.8f);
		assertEquals(side, image.getLayoutParams().width);
		assertEquals(side, image.getLayoutParams().height);
		// Position 1 must show the second id in the array, demo2.
		assertEquals(R.drawable.demo2, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
