/*
 * Drives the cross-promotion screens from the MenuTall buttons while a local AdListServer answers
 * as the JVM's HTTP proxy, so the app's own URLs get the data files instead of the network. Each
 * test clicks a menu button, opens the screen that MenuTall started, waits for its grid and checks
 * the entries, the store intent and the click the server records. The fields server and menu, the
 * proxy properties and the static lists are shared, so start must run before a test and stop after
 * it. The last two tests cover the image loader's order and the failure paths.
 */
package com.renronex;

import static com.cs.woodframe.Screens.open;
import static com.cs.woodframe.Screens.waitFor;
import static com.cs.woodframe.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.AdListServer;

import com.cs.woodframe.MenuTall;
import com.cs.woodframe.Pr;
import com.cs.woodframe.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The cross-promotion screens against the ad list server's stand-in, reached as the proxy. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	/**
	 * A store intent's data is this prefix followed by the tapped entry's package name.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AdListServer server;
	private MenuTall menu;

	/**
	 * Port 0 takes a free port, and the proxy properties point at it; a second call overwrites
	 * server, so the old one must be stopped first.
	 */
	private void serve(File data) throws Exception {
		server = new AdListServer(0, data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@Before
	public void start() throws Exception {
		serve(new File("stubs/adserver"));
		// Clears the lists kept across screens so that no earlier test's list is reused, which
		// would skip the request that the reuse test counts.
		LoadInforAds.adsList = null;
		LoadBanerAds.adsList = null;
		menu = Robolectric.buildActivity(MenuTall.class).setup().get();
	}

	@After
	public void stop() {
		// Clearing the properties keeps later tests in the same JVM from going through a closed
		// port.
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * T is inferred from the assignment, so a screen of another type fails there with a
	 * ClassCastException.
	 */
	private <T extends Activity> T fromMenu(int button) throws Exception {
		menu.findViewById(button).performClick();
		return open(shadowOf(menu).getNextStartedActivity());
	}

	private static View loaded(Activity screen) throws Exception {
		GridView grid = screen.findViewById(R.id.grid);
		// A set adapter marks a finished load; only then are the grid shown and the loading frame
		// hidden.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.frame_loading).getVisibility());
		return grid;
	}

	@Test
	public void freeAppsListsTheOtherAppsAndRecordsATap() throws Exception {
		AllProductsActivity products = fromMenu(R.id.txt_free_apps);
		assertTrue(products.findViewById(R.id.load_icon).getAnimation() instanceof RotateAnimation);
		GridView grid = (GridView) loaded(products);
		// Three entries, as in get_all_ads.json of stubs/adserver.
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Photo Editor", ((TextView) cell.findViewById(R.id.text_name)).getText().toString());
		ImageView icon = cell.findViewById(R.id.icon);
		waitFor(() -> icon.getDrawable() != null);
		assertEquals(64, icon.getDrawable().getIntrinsicWidth());

		// Position 2 is the third entry; a tap on this screen is recorded with type 1, one on the
		// banner screen with type 2.
		grid.performItemClick(null, 2, 0);
		Intent store = shadowOf(products).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE + "com.example.notes", store.getDataString());
		waitFor(() -> server.clicks().contains("com.example.notes 1"));

		View screen = products.getWindow().getDecorView();
		withText(screen, "SKIP").performClick();
		assertEquals(MenuTall.class.getName(),
				shadowOf(products).getNextStartedActivity().getComponent().getClassName());
		withText(screen, "Back").performClick();
		assertTrue(products.isFinishing());
	}

	@Test
	public void ourCollectionShowsOneBannerARowAndRecordsATap() throws Exception {
		AllBanerActivity banners = fromMenu(R.id.txt_collection);
		GridView grid = (GridView) loaded(banners);
		assertEquals(1, grid.getNumColumns());
		assertEquals(2, grid.getAdapter().getCount());
		ImageView banner = grid.getAdapter().getView(1, null, grid).findViewById(R.id.icon);
		assertEquals(Pr.width, banner.getLayoutParams().width);
		// The banner keeps the ratio 1.226 at full width, e.g. Pr.width 720 gives (int) 587.27 =
		// 587.
		assertEquals((int) (Pr.width / 1.226), banner.getLayoutParams().height);
		waitFor(() -> banner.getDrawable() != null);

		grid.performItemClick(null, 1, 0);
		assertEquals(STORE + "com.example.puzzle",
				shadowOf(banners).getNextStartedActivity().getDataString());
		waitFor(() -> server.clicks().contains("com.example.puzzle 2"));

		ViewGroup header = (ViewGroup) withText(banners.getWindow().getDecorView(),
				"OUR COLLECTION").getParent();
		// The header's second child closes the screen.
		header.getChildAt(1).performClick();
		assertTrue(banners.isFinishing());
	}

	@Test
	public void openingAScreenAgainReusesTheLoadedList() throws Exception {
		loaded(fromMenu(R.id.txt_free_apps));
		String list = "/tai_android_icons/get_all_ads.php";
		// The first opening makes exactly one list request.
		assertEquals(1, Collections.frequency(server.requests(), list));
		AllProductsActivity again = fromMenu(R.id.txt_free_apps);
		assertEquals(View.VISIBLE, again.findViewById(R.id.grid).getVisibility());
		assertEquals(3, ((GridView) again.findViewById(R.id.grid)).getAdapter().getCount());
		// Still one: the second screen used the kept list, so its grid shows three entries at once
		// without waiting.
		assertEquals(1, Collections.frequency(server.requests(), list));
	}

	@Test
	public void aRecycledViewShowsTheImageOfItsLatestUrl() throws Exception {
		ImageView view = new ImageView(menu);
		ImageLoader loader = new ImageLoader(menu);
		String icons = "/tai_android_icons/icons/";
		// Both requests target the same view, the way a recycled grid cell would; the later URL
		// must win whatever order the downloads finish in.
		loader.DisplayImage("http://ads-server.example" + icons + "editor.png", view);
		loader.DisplayImage("http://ads-server.example" + icons + "puzzle.png", view);
		waitFor(() -> server.requests().containsAll(List.of(icons + "editor.png", icons + "puzzle.png"))
				&& view.getDrawable() != null);
		// The pause and the idle let any late result of the first download post to the main thread
		// before the check.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		int puzzle = BitmapFactory.decodeFile("stubs/adserver" + icons + "puzzle.png").getPixel(0, 0);
		// Comparing one pixel with the decoded puzzle.png shows which image is displayed.
		assertEquals(puzzle, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void aFailedListLeavesTheLoader() throws Exception {
		// An answer whose success is not 1.
		server.stop();
		File data = folder.newFolder();
		new File(data, "tai_android_icons").mkdir();
		// The server answers get_all_ads.php with this file, so the list reports failure.
		Files.write(new File(data, "tai_android_icons/get_all_ads.json").toPath(),
				"{\"success\": 0}".getBytes());
		serve(data);
		ShadowToast.reset();
		AllProductsActivity products = fromMenu(R.id.txt_free_apps);
		waitFor(() -> "Load Error".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, products.findViewById(R.id.frame_loading).getVisibility());
		// After a failed load the loading frame stays and the grid stays hidden.
		assertEquals(View.INVISIBLE, products.findViewById(R.id.grid).getVisibility());

		// A server that does not answer.
		server.stop();
		AllBanerActivity banners = fromMenu(R.id.txt_collection);
		// With the server stopped, the connection fails; a log under the tag "JSON Parser" marks
		// that the attempt is over, and the idle then runs whatever it posted.
		waitFor(() -> !ShadowLog.getLogsForTag("JSON Parser").isEmpty());
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banners.findViewById(R.id.frame_loading).getVisibility());
		assertEquals(View.INVISIBLE, banners.findViewById(R.id.grid).getVisibility());
	}
}
