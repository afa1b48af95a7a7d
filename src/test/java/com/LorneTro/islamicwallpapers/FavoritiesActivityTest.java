/*
 * Drives the wallpaper viewer's favourite button and the favourites screen through real taps, then
 * checks the database rows behind them with a fresh DBManager. Screens are opened with zero-based
 * category and cell numbers, while rows are stored with one-based numbers, so opening (2, 3) is
 * checked as row (3, 4). The second test keeps its ActivityController so it can pause and resume
 * the favourites screen, which rebuilds the grid from the current rows.
 */
package com.LorneTro.islamicwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberdesignz.helper.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritiesActivityTest {

	GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();

	/**
	 * Counts the stored rows for one one-based pair. It opens and closes its own connection and
	 * cursor, so it reads what the viewer has already written.
	 */
	int savedRows(int category, int wallpaper) {
		DBManager db = new DBManager(app);
		db.open();
		Cursor rows = db.getOneFavoriteWallpaper(category, wallpaper);
		int count = rows.getCount();
		rows.close();
		db.close();
		return count;
	}

	@Test
	public void favouriteToggleSavesTheRowAndShowsItsStateAgain() throws Exception {
		// Category row 2 and cell 3 are zero-based, so this is wallpaper 4 of category 3 in stored
		// terms; it starts as not a favourite.
		WallpaperActivity viewer = Screens.openWallpaper(2, 3);
		assertEquals(R.drawable.btn_favorite, Screens.shownRes(viewer.btnFavrt));
		viewer.btnFavrt.performClick();
		assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_favorite_s, Screens.shownRes(viewer.btnFavrt));
		// One row for (3, 4) shows that the viewer stores both numbers one-based.
		assertEquals(1, savedRows(3, 4));

		// Stepping to the next wallpaper shows that one's own state, and stepping back shows the
		// saved state again, so the icon is looked up again on each step.
		viewer.btnNext.performClick();
		assertEquals(R.drawable.btn_favorite, Screens.shownRes(viewer.btnFavrt));
		viewer.btnBack.performClick();
		assertEquals(R.drawable.btn_favorite_s, Screens.shownRes(viewer.btnFavrt));

		// A newly opened viewer reads the saved row, so the state outlasts the activity.
		viewer = Screens.openWallpaper(2, 3);
		assertEquals(R.drawable.btn_favorite_s, Screens.shownRes(viewer.btnFavrt));
		viewer.btnFavrt.performClick();
		assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_favorite, Screens.shownRes(viewer.btnFavrt));
		assertEquals(0, savedRows(3, 4));
		// After removal, a fresh viewer finds no row and shows the plain icon.
		assertEquals(R.drawable.btn_favorite, Screens.shownRes(Screens.openWallpaper(2, 3).btnFavrt));
	}

	@Test
	public void favouritesScreenStepsAcrossCategoriesAndIsRebuiltOnReturn() throws Exception {
		// Adds favourites in two categories: category 0 cell 2, then category 4 cell 6, which is
		// wallpaper 7 of category 5.
		Screens.openWallpaper(0, 2).btnFavrt.performClick();
		Screens.openWallpaper(4, 6).btnFavrt.performClick();
		// Tapping "Favorites" on the category list gives the intent; building it by hand keeps the
		// controller that pause and resume need later.
		Intent open = Screens.tapText(Screens.open(new Intent(app, IndexActivity.class)), "Favorites");
		ActivityController<FavoritiesActivity> screen =
				Robolectric.buildActivity(FavoritiesActivity.class, open).setup();
		FavoritiesActivity favourites = screen.get();
		GridView grid = favourites.findViewById(R.id.gridView);
		assertEquals("Favorites", ((TextView) favourites.findViewById(R.id.txt_header)).getText().toString());
		// Grid position 1 holds the second favourite added, wallpaper 7 of category 5, because
		// rows come back in insertion order.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(Screens.drawable("bismillah_thumb_7"), Screens.shownRes(
				(ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_thumb)));

		// Opening favourite 0 shows allah wallpaper 3, which is cell 2 of category 0, already
		// marked as a favourite.
		WallpaperActivity viewer = (WallpaperActivity) Screens.open(Screens.tapItem(favourites, R.id.gridView, 0));
		assertTrue(Screens.shows(viewer, "allah_wallpaper_3"));
		assertEquals(R.drawable.btn_favorite_s, Screens.shownRes(viewer.btnFavrt));
		// Next steps to the next favourite even though it is in another category. It is the last
		// favourite, so Next is then disabled.
		viewer.btnNext.performClick();
		assertTrue(Screens.shows(viewer, "bismillah_wallpaper_7"));
		assertFalse(viewer.btnNext.isEnabled());
		viewer.btnFavrt.performClick();
		// Un-favouriting from this viewer deletes row (5, 7).
		assertEquals(0, savedRows(5, 7));

		// Resuming rebuilds the grid, which now holds only the allah_thumb_3 favourite.
		screen.pause().resume();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(Screens.drawable("allah_thumb_3"), Screens.shownRes(
				(ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_thumb)));

		viewer = (WallpaperActivity) Screens.open(Screens.tapItem(favourites, R.id.gridView, 0));
		viewer.btnFavrt.performClick();
		screen.pause().resume();
		// Once the last favourite is removed, resuming hides the grid and shows the no-favourites
		// text instead.
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.txt_no_favort).getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
	}
}
