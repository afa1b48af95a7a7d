/*
 * Lists the wallpapers of one category as a grid. The category index from the intent selects both
 * the name prefix from the application's category array and the header title. The shared
 * wallpaperIndexList is refilled with the numbers 1 through 10, which the grid adapter shows and
 * the single-wallpaper screen later reads by 1-based position. Ads start and stop with the
 * activity's visibility.
 */
package com.LorneTro.islamicwallpapers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.LorneTro.adapter.WallpaperGridAdapter;
import com.google.android.gms.ads.AdView;
import com.ninesol.ads.GoogleAds;

public class WallpaperListActivity extends Activity {
	
	Context context = this;
	TextView txtHeader, txtNoFavrt;
	String from;
	GoogleAds googleAds;
	
	ImageView adImg;
	AdView adview;

	/**
	 * Indexed by the same category index as fromCategoryArray, so both must keep the same order;
	 * an index beyond these ten entries throws.
	 */
	String[] categoriesHeaderArray={"Allah Wallpapers", 
			"Muhammad Wallpapers", "Quran Wallpapers", "Kalma Wallpapers", "Bismillah Wallpapers",
			"Ayah Wallpapers", "Ramadan Wallpapers", "Eid Wallpapers", "Makkah Wallpapers",
			"Mosque Wallpapers"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wallpaper_list);
		
		// Defaults to 0, the first category, when no index is passed.
		int index = getIntent().getIntExtra("INDEX", 0);
		from = ((GlobalClass)(getApplication())).fromCategoryArray[index];
		txtHeader = (TextView) findViewById(R.id.txt_header);
		txtNoFavrt = (TextView) findViewById(R.id.txt_no_favort);
		txtHeader.setText(categoriesHeaderArray[index]);
		initializeList();
		
		initializeAds();
	}
	private void initializeAds() {
		adImg = (ImageView) findViewById(R.id.adimg);
		adview = (AdView) findViewById(R.id.adView);
		adImg.setVisibility(View.GONE);
		adview.setVisibility(View.GONE);
		googleAds = new GoogleAds(context, adview);
	}
	public void initializeList(){
		
		GridView gridView = (GridView) findViewById(R.id.gridView);
		
		// The list lives in the application object, so clearing it first keeps it at exactly ten
		// entries however often this screen is opened.
		int total_images = 10;
		((GlobalClass)(getApplication())).wallpaperIndexList.clear();
		for(int i=0; i<total_images; i++){
			((GlobalClass)(getApplication())).wallpaperIndexList.add(String.valueOf(i+1));
		}
		WallpaperGridAdapter listAdapter = new WallpaperGridAdapter(this, from, ((GlobalClass)(getApplication())).wallpaperIndexList);
		gridView.setAdapter(listAdapter);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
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
