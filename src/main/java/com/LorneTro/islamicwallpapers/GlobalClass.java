/*
 * Holds application-wide state shared by the activities and adapters: the category prefixes, the
 * favourites' parallel lists and the interstitial counters. It also starts the first interstitial
 * load when the process starts.
 */
package com.LorneTro.islamicwallpapers;

import android.app.Application;

import com.ninesol.ads.InterstitialAdSingleton;

import java.util.ArrayList;

public class GlobalClass extends Application {
	
	boolean fromFavorite = false;
	
	public boolean deviceS3 = false;
	public boolean chkAsianCountry = false;

	public String FLD_ID = "_id";
	public String FLD_CATEGORY_INDEX = "category_index";
	public String FLD_WALLPAPER_INDEX = "wallpaper_index";
	public String TBL_WALLPAPER = "tbl_wallpaper";
	
	public int categoryFrom;
	
	public boolean firstWallPaper;
	
	/**
	 * Lowercase drawable prefixes in the same order as the category rows, so one-based category n
	 * maps to element n-1.
	 */
	String[] fromCategoryArray = new String[] { "allah", "muhammad",
			"quran", "kalma", "bismillah", "ayah", "ramadan", "eid", "makkah",
			"mosque"};
	
	ArrayList<String> fromList = new ArrayList<String>();
	ArrayList<Integer> categoryIndexList = new ArrayList<Integer>();
	ArrayList<String> wallpaperIndexList = new ArrayList<String>();
	
	/**
	 * WallpaperGridAdapter reads and changes these counters to space out interstitials.
	 */
	public boolean firstTimeWall = true;
	public int wallPaperCount = 0;
	public int wallPaperSlideCount = 0;
	
	@Override
	public void onCreate() {
		InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton
				.getInstance(GlobalClass.this);

		mInterstitialAdSingleton.firstInterstitialLoad();
	}

}
