package com.LorneTro.islamicwallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * About screen, opened from IndexActivity. It only shows the text of its layout.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_about);
	}
}
