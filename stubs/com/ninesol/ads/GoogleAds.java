// Stand-in for the outside ad library's banner helper, which no registry here serves. It fetches
// and shows no ad; each call writes one log line naming itself, so a run shows when the app asked.
package com.ninesol.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdView;

public class GoogleAds {

	static final String TAG = "GoogleAds";

	public GoogleAds(Context context, AdView adView) {
		Log.i(TAG, "GoogleAds");
	}

	public void startAdsCall() {
		Log.i(TAG, "startAdsCall");
	}

	public void stopAdsCall() {
		Log.i(TAG, "stopAdsCall");
	}

	public void destroyAds() {
		Log.i(TAG, "destroyAds");
	}
}
