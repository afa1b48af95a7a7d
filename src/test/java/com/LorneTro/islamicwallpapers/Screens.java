package com.LorneTro.islamicwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Moves between the app's screens the way a user does: taps on rows, cells and buttons, and the
 * activity each tap starts.
 */
final class Screens {

	/** Builds and resumes the activity that the intent names. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Taps item i of the activity's list or grid and returns the intent that the tap started. */
	static Intent tapItem(Activity activity, int viewId, int i) {
		AdapterView<?> list = activity.findViewById(viewId);
		list.getAdapter().getView(i, null, list).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps the button with that text and returns the intent that the tap started, if any. */
	static Intent tapText(Activity activity, String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** From the category list: category row, then grid cell (both zero-based), to the viewer. */
	static WallpaperActivity openWallpaper(int category, int cell) throws ClassNotFoundException {
		Activity index = open(new Intent(RuntimeEnvironment.getApplication(),
				IndexActivity.class));
		Activity grid = open(tapItem(index, R.id.listView, category));
		return (WallpaperActivity) open(tapItem(grid, R.id.gridView, cell));
	}

	static int drawable(String name) {
		Context app = RuntimeEnvironment.getApplication();
		return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
	}

	static int shownRes(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** True when the bitmap has the colour of the named placeholder drawable. */
	static boolean sameImage(Bitmap bitmap, String name) {
		Bitmap expected = BitmapFactory.decodeResource(
				RuntimeEnvironment.getApplication().getResources(), drawable(name));
		return bitmap.getPixel(1, 1) == expected.getPixel(1, 1);
	}

	static boolean shows(WallpaperActivity viewer, String name) {
		return sameImage(((BitmapDrawable) viewer.imgWallpaper.getDrawable()).getBitmap(), name);
	}

	/** How many log lines the ad stand-ins wrote for that call. */
	static long adCalls(String call) {
		return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(call)).count();
	}
}
