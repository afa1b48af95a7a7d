/*
 * Shows the saved favourite wallpapers in a grid and reloads them from the database on every
 * resume, so changes made elsewhere appear on return. Each favourite row holds a one-based
 * category index and a wallpaper number. These are turned into the shared parallel lists in the
 * application object, which the grid adapter reads directly. An interstitial is shown on creation,
 * and a banner ad is started and stopped with resume and pause.
 */
package com.LorneTro.islamicwallpapers;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.LorneTro.adapter.FavoriteWallpaperGridAdapter;
import com.cyberdesignz.helper.DBManager;
import com.google.android.gms.ads.AdView;
import com.ninesol.ads.GoogleAds;
import com.ninesol.ads.InterstitialAdSingleton;

public class FavoritiesActivity extends Activity {

	Context context = this;
	AdView adview;
	ImageView adImg;
	GoogleAds googleAds;
	TextView txtHeader, txtNoFavrt;
	ImageButton btnFavort, btnAbout;
	InterstitialAdSingleton mInterstitialAdSingleton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mInterstitialAdSingleton = InterstitialAdSingleton
				.getInstance(FavoritiesActivity.this);

		mInterstitialAdSingleton.showInterstitial();

		// requestWindowFeature must come before setContentView; Android throws if a feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Reuses the wallpaper list layout, which also carries the no-favourites text shown when
		// the table is empty.
		setContentView(R.layout.activity_wallpaper_list);

		txtHeader = (TextView) findViewById(R.id.txt_header);
		txtNoFavrt = (TextView) findViewById(R.id.txt_no_favort);

		initializeAds();

	}

	private void initializeAds() {

		// AD IMAGE
		adImg = (ImageView) findViewById(R.id.adimg);
		adview = (AdView) findViewById(R.id.adView);

		adImg.setVisibility(View.GONE);
		adview.setVisibility(View.GONE);

		googleAds = new GoogleAds(context, adview);
	}

	public void initializeList() {

		GridView gridView = (GridView) findViewById(R.id.gridView);

		DBManager dbObj = new DBManager(this);

		dbObj.open();

		Cursor c = dbObj.getAllFavoriteCategories();
		// The shared lists are cleared only when the cursor has rows. On an empty cursor they keep
		// earlier contents and the grid is hidden instead, until a later resume finds rows again.
		if (c.moveToFirst()) {

			txtNoFavrt.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			((GlobalClass) getApplication()).wallpaperIndexList.clear();
			((GlobalClass) getApplication()).fromList.clear();
			((GlobalClass) getApplication()).categoryIndexList.clear();

			do {

				// Both columns are read as strings and parsed, and a non-numeric value makes
				// parseInt throw. catPos is one-based, so catPos 3 maps to fromCategoryArray[2],
				// "quran". A value of 0 or above the array length throws
				// ArrayIndexOutOfBoundsException.
				int catPos = Integer.parseInt(c.getString(c
						.getColumnIndex(DBManager.FLD_CATEGORY_INDEX)));
				int wallPos = Integer.parseInt(c.getString(c
						.getColumnIndex(DBManager.FLD_WALLPAPER_INDEX)));

				((GlobalClass) getApplication()).categoryIndexList
						.add(catPos);
				((GlobalClass) getApplication()).fromList
						.add(((GlobalClass) getApplication()).fromCategoryArray[catPos - 1]);
				((GlobalClass) getApplication()).wallpaperIndexList
						.add(String.valueOf(wallPos));

			} while (c.moveToNext());

			// The adapter receives the shared list objects themselves, not copies of them.
			FavoriteWallpaperGridAdapter listAdapter = new FavoriteWallpaperGridAdapter(
					this, ((GlobalClass) getApplication()).fromList,
					((GlobalClass) getApplication()).wallpaperIndexList);
			gridView.setAdapter(listAdapter);

		} else {
			txtNoFavrt.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}

		// The cursor and database are closed on both branches, after the lists have been filled.
		c.close();

		dbObj.close();

	}

	@Override
	protected void onResume() {
		super.onResume();
		initializeList();
		googleAds.startAdsCall();
	}

	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		googleAds.destroyAds();
	}

}
