/*
 * Checks the category list, which has ten rows: even rows show their picture and label on one side
 * and odd rows on the other, each label with its own colour. It also checks that tapping a row
 * opens the wallpaper grid, that About opens from the list, and that every banner screen calls its
 * ad helper on create, pause and destroy. The ad helper's calls are counted from the log lines it
 * writes; those lines build up during a test run, so all counts are compared as changes from a
 * baseline.
 */
package com.LorneTro.islamicwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexActivityTest {

	GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();

	@Test
	public void categoryListAlternatesRowsAndOpensTappedCategory() throws Exception {
		Activity index = Screens.open(new Intent(app, IndexActivity.class));
		assertEquals("Categories", ((TextView) index.findViewById(R.id.txt_header)).getText().toString());
		ListView list = index.findViewById(R.id.listView);
		// Ten categories, one row each.
		assertEquals(10, list.getAdapter().getCount());

		// Row 0 uses the even layout, with img_even and txt_even shown and img_odd hidden. Its
		// label breaks across two lines.
		View even = list.getAdapter().getView(0, null, list);
		TextView evenText = even.findViewById(R.id.txt_even);
		assertEquals(View.GONE, even.findViewById(R.id.img_odd).getVisibility());
		assertEquals("Allah\nWallpapers", evenText.getText().toString());
		assertEquals(0xFF825CCB, ((ColorDrawable) evenText.getBackground()).getColor());
		assertEquals(Screens.drawable("img_allah_wallpapers"),
				Screens.shownRes((ImageView) even.findViewById(R.id.img_even)));

		// Row 9 is built reusing row 0's view, so the adapter must hide the even-side views it
		// left visible; otherwise both sides would show.
		View odd = list.getAdapter().getView(9, even, list);
		TextView oddText = odd.findViewById(R.id.txt_odd);
		assertEquals(View.GONE, odd.findViewById(R.id.img_even).getVisibility());
		assertEquals(View.GONE, odd.findViewById(R.id.txt_even).getVisibility());
		assertEquals("Mosque\nWallpapers", oddText.getText().toString());
		assertEquals(0xFFFF8518, ((ColorDrawable) oddText.getBackground()).getColor());
		assertEquals(Screens.drawable("img_mosque_wallpapers"),
				Screens.shownRes((ImageView) odd.findViewById(R.id.img_odd)));

		// Tapping zero-based row 3 passes INDEX 3 in the intent and stores the one-based number 4
		// in the application's categoryFrom field.
		Intent grid = Screens.tapItem(index, R.id.listView, 3);
		assertEquals(WallpaperListActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(3, grid.getIntExtra("INDEX", -1));
		assertEquals(4, app.categoryFrom);
	}

	@Test
	public void aboutOpensFromCategoryListAndShowsItsText() throws Exception {
		Activity index = Screens.open(new Intent(app, IndexActivity.class));
		Activity about = Screens.open(Screens.tapText(index, "About"));
		assertTrue(about instanceof AboutActivity);
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the phrase, ignoring case;
		// exactly one such view must exist.
		about.getWindow().getDecorView().findViewsWithText(found, "ten categories",
				View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}

	/**
	 * setup() runs create, start and resume, which adds one helper construction and one start
	 * call. Pause adds a stop call, and stop plus destroy add one destroy call.
	 */
	@Test
	public void bannerAdsFollowEachScreensLifecycle() {
		for (Class<? extends Activity> screen : List.of(IndexActivity.class,
				WallpaperActivity.class, WallpaperListActivity.class, FavoritiesActivity.class)) {
			// Logs persist across the loop, so each screen is measured against its own starting
			// counts.
			long[] before = adCalls();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			assertAdCalls(screen, before, 1, 1, 0, 0);
			controller.pause();
			assertAdCalls(screen, before, 1, 1, 1, 0);
			controller.stop().destroy();
			assertAdCalls(screen, before, 1, 1, 1, 1);
		}
	}

	/**
	 * The order GoogleAds, start, stop, destroy matches the order of the added counts passed to
	 * assertAdCalls.
	 */
	static long[] adCalls() {
		return new long[] { Screens.adCalls("GoogleAds"), Screens.adCalls("startAdsCall"),
				Screens.adCalls("stopAdsCall"), Screens.adCalls("destroyAds") };
	}

	/**
	 * The message names the screen and the call index, so a failure shows which screen missed
	 * which call; for example "WallpaperActivity call 2" is the stop call.
	 */
	static void assertAdCalls(Class<?> screen, long[] before, long... added) {
		long[] now = adCalls();
		for (int i = 0; i < added.length; i++) {
			assertEquals(screen.getSimpleName() + " call " + i, before[i] + added[i], now[i]);
		}
	}
}
