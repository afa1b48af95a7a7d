/*
 * Launches the app's launcher activity with chosen SIM and network country codes and checks what
 * the splash screen does. It creates the favourites database, sets the application's
 * chkAsianCountry flag, asks once for the first interstitial, ignores Back, and after its timer
 * opens the category list and finishes.
 */
package com.LorneTro.islamicwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();

	/**
	 * Sets both telephony country codes before launching, because the splash screen reads them
	 * while it starts.
	 */
	Activity launch(String simCountry, String networkCountry) throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso(simCountry);
		shadowOf(tm).setNetworkCountryIso(networkCountry);
		return Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@Test
	public void startCreatesDatabaseAndOpensCategoriesAfterTimer() throws Exception {
		// A "pk" SIM code with an empty network code is enough to set the flag.
		Activity splash = launch("pk", "");
		assertTrue(splash instanceof SplashActivity);
		assertTrue(app.getDatabasePath("wallpapers.db").exists());
		assertTrue(app.chkAsianCountry);
		assertEquals(1, Screens.adCalls("firstInterstitialLoad"));

		// Back is ignored during the splash: the activity does not finish, and idling starts
		// nothing early.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Waits in real time past the splash timer, then runs what it posted to the main looper,
		// which starts IndexActivity and finishes the splash.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void asianCountryIsSetOnlyForListedCodesSimFirst() throws Exception {
		launch("gb", "pk");
		assertFalse(app.chkAsianCountry);
		launch("", "PK");
		assertTrue(app.chkAsianCountry);
	}
}
