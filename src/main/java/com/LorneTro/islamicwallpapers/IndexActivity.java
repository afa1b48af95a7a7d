/*
 * Start screen that lists the categories. It sets its header text in code, has buttons for
 * favourites and about, and starts a banner ad on resume and stops it on pause.
 */
package com.LorneTro.islamicwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.LorneTro.adapter.IndexListAdapter;
import com.google.android.gms.ads.AdView;
import com.ninesol.ads.GoogleAds;

public class IndexActivity extends Activity {

	Context context = this;
	ListView list;
	AdView adview;
	ImageView adImg;
	GoogleAds googleAds;
	TextView txtHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_index);

		list = (ListView) findViewById(R.id.listView);
		txtHeader = (TextView) findViewById(R.id.txt_header);
		txtHeader.setText("Categories");

		// initializeAds must run in onCreate, because onResume calls googleAds.startAdsCall and
		// would find the field null otherwise.
		initializeList();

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

	/**
	 * The adapter is built only in onCreate; the category list is fixed, so it is not rebuilt on
	 * resume.
	 */
	public void initializeList() {
		IndexListAdapter listAdapter = new IndexListAdapter(this);
		list.setAdapter(listAdapter);
	}

	/**
	 * Sets fromFavorite before opening favourites. onResume clears it again, so it is true only
	 * between this tap and the return to this screen.
	 */
	public void onFavoriteClick(View view) {
		
		((GlobalClass)getApplication()).fromFavorite = true;

		Intent favoriteActivity = new Intent(this, FavoritiesActivity.class);
		startActivity(favoriteActivity);
	}

	public void onAboutClick(View view) {
		Intent aboutActivity = new Intent(this, AboutActivity.class);
		startActivity(aboutActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((GlobalClass)getApplication()).fromFavorite = false;
		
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
