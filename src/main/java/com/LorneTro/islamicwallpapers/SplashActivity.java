/*
 * Splash screen that shows for about two seconds and then opens the category screen. A background
 * thread sleeps 2000 ms and sends a message to a handler made on the main thread, which starts
 * IndexActivity and finishes this activity. Meanwhile the main thread checks the device country
 * against a fixed list and calls the database helper's createDataBase.
 */
package com.LorneTro.islamicwallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TextView;

import com.cyberdesignz.helper.DBManager;

import java.io.IOException;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity implements Runnable {

	TextView txtLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_splash);

		getUserLocale();

		Thread splashThread = new Thread(this);
		splashThread.start();

		initialize();

	}

	/**
	 * Empty override, so back cannot leave the splash before the timed switch.
	 */
	@Override
	public void onBackPressed() {
	}

	public void initialize() {
		DBManager dbObj = new DBManager(this);
		try {
			dbObj.createDataBase();
			dbObj.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			myHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main looper and handleMessage can start activities.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			Intent indexActivity = new Intent(SplashActivity.this,
					IndexActivity.class);
			startActivity(indexActivity);

			finish();
		}
	};

	// Flags the user as being in one of the listed countries, based on SIM or network country
	public void getUserLocale() {

		String coutryCodes[] = { "il", "gq", "ag", "ga", "bw", "by", "ib",
				"uy", "mu", "kn", "mf", "pa", "mx", "nc", "cw", "gu", "dm",
				"bg", "gd", "kz", "ly", "lc", "ve", "ir", "ro", "cr", "mp",
				"sr", "ai", "br", "vc", "me", "tc", "za", "pe", "mk", "co",
				"az", "rs", "th", "cu", "tn", "do", "tl", "ck", "jm", "cn",
				"ec", "mv", "tm", "ms", "bz", "ba", "pw", "gy", "as", "al",
				"na", "sv", "ua", "to", "dz", "xk", "pm", "eg", "bt", "ws",
				"ao", "lk", "py", "jo", "ki", "ge", "nu", "am", "mn", "sz",
				"ma", "gt", "sy", "nr", "id", "bo", "vu", "fj", "cg", "cd",
				"iq", "hn", "ph", "cv", "in", "wf", "uz", "vn", "md", "sb",
				"tv", "ni", "gh", "la", "pk", "ng", "pg", "dj", "eh", "mh",
				"sh", "sd", "kg", "kh", "st", "cm", "tj", "ye", "fm", "mr",
				"ls", "td", "bd", "sn", "gm", "ke", "kp", "tz", "ci", "zm",
				"bj", "ug", "rw", "sl", "mm", "bf", "np", "km", "ht", "mz",
				"et", "tg", "ml", "gw", "gn", "tk", "mg", "af", "sd", "mw",
				"ne", "cf", "er", "lr", "so", "bi", "zw", "cg", "yt", "mc",
				"bl", "mf", "va", "io" };

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Uses the SIM country first and falls back to the network country when that is empty.
		String countryCode = tm.getSimCountryIso();

		if (countryCode.equals("")) {
			countryCode = tm.getNetworkCountryIso();
		}

		// Lowercased so it can match the all-lowercase list.
		countryCode = countryCode.toLowerCase(Locale.US);

		// The loop only ever sets the flag to true; with no match it keeps its default of false
		// from GlobalClass.
		for (int pos = 0; pos < coutryCodes.length; pos++) {
			if (countryCode.equals(coutryCodes[pos])) {
				((GlobalClass) getApplication()).chkAsianCountry = true;
			}
		}
	}
}
