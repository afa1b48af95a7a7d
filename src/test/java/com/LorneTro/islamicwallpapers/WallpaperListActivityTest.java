/*
 * Opens category row 7, the Eid grid, from the category list, and checks its header, its ten
 * thumbnails, the extras a tapped cell passes to the viewer, and how often opening a wallpaper
 * triggers an interstitial. Interstitial showings are counted from the log lines the ad helper
 * writes.
 */
package com.LorneTro.islamicwallpapers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListActivityTest {

	/**
	 * Every call builds a new category list and taps zero-based row 7, so each test starts from a
	 * freshly opened grid.
	 */
	Activity grid() throws Exception {
		Activity index = Screens.open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
		return Screens.open(Screens.tapItem(index, R.id.listView, 7));
	}

	@Test
	public void gridShowsCategoryThumbnailsAndOpensViewer() throws Exception {
		Activity grid = grid();
		assertEquals("Eid Wallpapers", ((TextView) grid.findViewById(R.id.txt_header)).getText().toString());
		GridView cells = grid.findViewById(R.id.gridView);
		// Ten cells; cell 9 shows eid_thumb_10, so thumbnails are numbered from one.
		assertEquals(10, cells.getAdapter().getCount());
		View cell = cells.getAdapter().getView(9, null, cells);
		assertEquals(Screens.drawable("eid_thumb_10"),
				Screens.shownRes((ImageView) cell.findViewById(R.id.img_thumb)));

		// Tapping zero-based cell 4 sends the category prefix "eid" and the one-based position 5.
		Intent viewer = Screens.tapItem(grid, R.id.gridView, 4);
		assertEquals(WallpaperActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("eid", viewer.getStringExtra("FROM"));
		assertEquals(5, viewer.getIntExtra("IMG_POS", -1));
	}

	@Test
	public void interstitialOnFirstWallpaperOpenedThenEveryThird() throws Exception {
		Activity grid = grid();
		StringBuilder shown = new StringBuilder();
		for (int open = 1; open <= 8; open++) {
			long before = Screens.adCalls("showInterstitial");
			Screens.tapItem(grid, R.id.gridView, 0);
			shown.append(Screens.adCalls("showInterstitial") - before);
		}
		assertEquals("10010010", shown.toString());
	}
}
