package com.LorneTro.islamicwallpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part of WallpaperManager under Robolectric: Robolectric's own shadow needs an
 * Android 16 class and reports a desired size of 0, so this one answers like a 720x1280 phone and
 * keeps the bitmap it is given.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaperShadow {

	static Bitmap wallpaper;

	@Implementation
	protected int getDesiredMinimumWidth() {
		return 720;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return 1280;
	}

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		wallpaper = bitmap;
	}
}
