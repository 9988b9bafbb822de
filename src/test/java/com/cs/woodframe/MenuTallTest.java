package com.cs.woodframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
		assertEquals(width, Pr.width);
		assertEquals(menu.getResources().getDisplayMetrics().heightPixels, Pr.heigh);
		assertEquals(width, ListAd.CAMERA_WIDTH);

		int[] buttons = { R.id.txt_frames, R.id.txt_magazine, R.id.txt_free_apps, R.id.txt_collection };
		Class<?>[] screens = { ChoiceFrameActivity.class, ChoiceFrameActivityStyle.class,
				AllProductsActivity.class, AllBanerActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}
}
