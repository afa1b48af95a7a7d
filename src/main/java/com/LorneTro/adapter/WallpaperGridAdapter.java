/*
 * Fills a category's wallpaper grid with thumbnails named from one category prefix and a list of
 * wallpaper numbers. A tap opens the full wallpaper screen with that prefix and a one-based
 * position. Each tap then advances counters kept in the shared application object, and these
 * decide when an interstitial is shown, so the count carries over across grids and activities.
 */
package com.LorneTro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorneTro.islamicwallpapers.GlobalClass;
import com.LorneTro.islamicwallpapers.R;
import com.LorneTro.islamicwallpapers.WallpaperActivity;
import com.ninesol.ads.InterstitialAdSingleton;

import java.util.ArrayList;

public class WallpaperGridAdapter extends BaseAdapter {

	String from;
	ArrayList<String> dataList;
	private Context mContext;
	GlobalClass mGlobal;
	InterstitialAdSingleton mInterstitialAdSingleton;

	// Constructor
	public WallpaperGridAdapter(Context c, String from, ArrayList<String> data) {
		mContext = c;

		this.from = from;
		dataList = data;

		// Cached once, because countInterstitial reads and writes its counters on every tap.
		mGlobal = ((GlobalClass) mContext.getApplicationContext());
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		String imgPos = dataList.get(position);

		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallpaper_list_row, null);

			holder = new ViewHolder();

			holder.imgThumb = (ImageView) convertView
					.findViewById(R.id.img_thumb);

			convertView.setTag(holder);

		} else {
			// view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		}

		// For example, from "eid" and imgPos "12" give "drawable/eid_thumb_12".
		String uriImage = "drawable/" + from + "_thumb_" + imgPos;
		int imageResource = mContext.getResources().getIdentifier(uriImage,
				null, mContext.getPackageName());
		holder.imgThumb.setImageResource(imageResource);

		final int pos = position + 1;

		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent wallpaperActivity = new Intent(mContext,
						WallpaperActivity.class);
				wallpaperActivity.putExtra("FROM", from);
				wallpaperActivity.putExtra("IMG_POS", pos);
				mContext.startActivity(wallpaperActivity);

				// Runs after startActivity, so the ad is shown while the wallpaper screen is
				// starting.
				countInterstitial();
			}
		});

		return convertView;

	}

	// Shows an interstitial on the first wallpaper opened and then on every third one
	private void countInterstitial() {

		// Trace from the starting state (firstTimeWall true, count 0). Tap 1 takes the else
		// branch: it resets the count, clears the flag, sets count to 1 and shows the ad. Taps 2
		// and 3 raise the count to 2 and 3. Tap 4 finds count 3, resets it to 0, sets it to 1 and
		// shows the ad again, so ads fall on taps 1, 4, 7 and so on.
		if (mGlobal.firstTimeWall == false && mGlobal.wallPaperCount != 3) {
			mGlobal.wallPaperCount += 1;
		} else {

			if (mGlobal.wallPaperCount == 3 || mGlobal.firstTimeWall == true) {
				mGlobal.wallPaperCount = 0;
			}

			if (mGlobal.firstTimeWall == true) {
				mGlobal.firstTimeWall = false;
			}

			mGlobal.wallPaperCount += 1;
			mInterstitialAdSingleton = InterstitialAdSingleton
					.getInstance(mContext);
			mInterstitialAdSingleton.showInterstitial();
		}

	}

	private class ViewHolder {
		ImageView imgThumb;
	}
}
