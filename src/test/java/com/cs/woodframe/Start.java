package com.cs.woodframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric, its host, opens the launcher activity MenuTall. Its screen
 * is drawn into target/menu_tall.png; the file's path and the labels on screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The decor view is the whole window, not just the content layout.
		View screen = Robolectric.buildActivity(MenuTall.class).setup().get().getWindow()
				.getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory. A missing target folder makes the stream
		// throw FileNotFoundException.
		File file = new File("target/menu_tall.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file);
		printLabels(screen);
	}

	private static void printLabels(View view) {
		// isShown() skips labels hidden themselves or under a hidden parent.
		if (view instanceof TextView && view.isShown())
			System.out.println("Label: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printLabels(((ViewGroup) view).getChildAt(i));
	}
}
