/*
 * Exercises the wallpaper viewer through the category list and grid. It covers stepping between
 * wallpapers with the ends disabled, image scaling to the 720x1280 size that DeviceWallpaperShadow
 * reports, how often the interstitial appears while stepping, setting the device wallpaper,
 * sharing, and the More Apps link. Images are recognised by comparing one pixel with the named
 * drawable through Screens.shows and Screens.sameImage.
 */
package com.LorneTro.islamicwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {

	@Test
	public void viewerShowsChosenWallpaperAndStepsWithEndsDisabled() throws Exception {
		// Category 1 cell 0 is muhammad wallpaper 1, decoded to the shadow's desired size of
		// 720x1280.
		WallpaperActivity viewer = Screens.openWallpaper(1, 0);
		Bitmap shown = ((BitmapDrawable) viewer.imgWallpaper.getDrawable()).getBitmap();
		assertEquals(720, shown.getWidth());
		assertEquals(1280, shown.getHeight());
		assertTrue(Screens.shows(viewer, "muhammad_wallpaper_1"));
		// On the first wallpaper, Back is disabled and shows its back_h image; one step forward
		// enables it again with btn_back.
		assertFalse(viewer.btnBack.isEnabled());
		assertEquals(R.drawable.back_h, Screens.shownRes(viewer.btnBack));

		viewer.btnNext.performClick();
		assertTrue(Screens.shows(viewer, "muhammad_wallpaper_2"));
		assertTrue(viewer.btnBack.isEnabled());
		assertEquals(R.drawable.btn_back, Screens.shownRes(viewer.btnBack));

		// Cell 9 is the last of ten, so Next is disabled and shows next_h; stepping back to
		// wallpaper 9 enables it again.
		viewer = Screens.openWallpaper(1, 9);
		assertFalse(viewer.btnNext.isEnabled());
		assertEquals(R.drawable.next_h, Screens.shownRes(viewer.btnNext));
		viewer.btnBack.performClick();
		assertTrue(Screens.shows(viewer, "muhammad_wallpaper_9"));
		assertTrue(viewer.btnNext.isEnabled());
		assertEquals(R.drawable.btn_next, Screens.shownRes(viewer.btnNext));
	}

	@Test
	public void sampleSizeIsTheSmallerRoundedRatioAndOneWhenTheImageFits() {
		assertEquals(1, sampleSize(500, 800));
		assertEquals(1, sampleSize(1440, 1600));
		assertEquals(1, sampleSize(800, 2600));
		assertEquals(3, sampleSize(1800, 3500));
	}

	/**
	 * Only outWidth and outHeight are set, the way a bounds-only decode fills them, so no image is
	 * decoded.
	 */
	static int sampleSize(int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return WallpaperActivity.calculateInSampleSize(options, 720, 1280);
	}

	@Test
	public void interstitialComesOnTheFifthSlideAndAgainWithinTheNextFive() throws Exception {
		WallpaperActivity viewer = Screens.openWallpaper(0, 0);
		StringBuilder shown = new StringBuilder();
		for (int slide = 1; slide <= 10; slide++) {
			long before = Screens.adCalls("showInterstitial");
			(slide < 10 ? viewer.btnNext : viewer.btnBack).performClick();
			shown.append(Screens.adCalls("showInterstitial") - before);
		}
		assertEquals("00001", shown.substring(0, 5));
		assertEquals(2, shown.chars().filter(c -> c == '1').count());
	}

	@Test
	public void setWallpaperBlocksBackAndSetsTheShownImage() throws Exception {
		// Makes AsyncTask background work run at once on the calling thread; its result step is
		// still posted to the main looper and runs at idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		WallpaperActivity viewer = Screens.openWallpaper(2, 3);
		// While the wallpaper is being set, the progress bar and the transparent cover are visible
		// and Back does not close the viewer.
		Screens.tapText(viewer, "Set Wallpaper");
		assertEquals(View.VISIBLE, viewer.progressBar.getVisibility());
		assertEquals(View.VISIBLE, viewer.btnTransprnt.getVisibility());
		viewer.onBackPressed();
		assertFalse(viewer.isFinishing());

		// Running the posted result shows the toast, hides both views, and hands the shadow a
		// 720x1280 bitmap of quran wallpaper 4, which is category 2 cell 3.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, viewer.progressBar.getVisibility());
		assertEquals(View.GONE, viewer.btnTransprnt.getVisibility());
		assertEquals(720, DeviceWallpaperShadow.wallpaper.getWidth());
		assertEquals(1280, DeviceWallpaperShadow.wallpaper.getHeight());
		assertTrue(Screens.sameImage(DeviceWallpaperShadow.wallpaper, "quran_wallpaper_4"));
		// With the task done, Back finishes the viewer again.
		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void shareSendsTheStoredImageOrSaysItIsMissing() throws Exception {
		// A viewer started with no extras has no image to share, so it shows a toast and starts
		// nothing.
		WallpaperActivity empty = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		assertNull(Screens.tapText(empty, "Share"));
		assertEquals("Image Not Found", ShadowToast.getTextOfLatestToast());

		Intent chooser = Screens.tapText(Screens.openWallpaper(0, 1), "Share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
		assertEquals("Islamic Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\"Islamic Wallpapers\""));
	}

	@Test
	public void moreAppsViewsTheDeveloperPage() throws Exception {
		// More Apps opens the developer's store page with ACTION_VIEW.
		Intent view = Screens.tapText(Screens.openWallpaper(0, 0), "More Apps");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
				view.getDataString());
	}
}
