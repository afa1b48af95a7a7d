// Stand-in for the outside ad library's interstitial helper, which no registry here serves. One
// instance per process; it fetches and shows no ad, and each call writes one log line naming itself.
package com.ninesol.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAdSingleton {

	static final String TAG = "InterstitialAdSingleton";

	private static InterstitialAdSingleton instance;

	public static synchronized InterstitialAdSingleton getInstance(Context context) {
		if (instance == null) {
			instance = new InterstitialAdSingleton();
		}
		return instance;
	}

	public void firstInterstitialLoad() {
		Log.i(TAG, "firstInterstitialLoad");
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial");
	}
}
