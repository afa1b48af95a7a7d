/*
 * Fills a grid with favourite wallpaper thumbnails from two parallel lists, one holding each
 * item's category prefix and one its wallpaper number, and opens the full wallpaper screen when a
 * cell is tapped. getView reuses recycled cells through a holder kept in the view tag, looks up
 * the thumbnail drawable by name at run time, and attaches a new click listener on every call.
 */
package com.LorneTro.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.LorneTro.islamicwallpapers.R;
import com.LorneTro.islamicwallpapers.WallpaperActivity;

import java.util.ArrayList;

public class FavoriteWallpaperGridAdapter extends BaseAdapter {

	/**
	 * These are parallel lists indexed by grid position. getCount reads dataList, so fromList must
	 * be at least as long or getView throws.
	 */
	ArrayList<String> fromList, dataList;
	private Context mContext;

	// Constructor
	public FavoriteWallpaperGridAdapter(Context c, ArrayList<String> from,
			ArrayList<String> data) {
		mContext = c;

		fromList = from;
		dataList = data;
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
		String from = fromList.get(position);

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

		// Builds the drawable name from the prefix and the number, so from "quran" and imgPos "4"
		// give "drawable/quran_thumb_4".
		String uriImage = "drawable/" + from + "_thumb_" + imgPos;
		int imageResource = mContext.getResources().getIdentifier(uriImage,
				null, mContext.getPackageName());
		holder.imgThumb.setImageResource(imageResource);

		// This is the one-based position sent as IMG_POS, and it is the only extra the intent
		// carries; no category prefix is passed on.
		final int pos = position + 1;

		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent wallpaperActivity = new Intent(mContext,
						WallpaperActivity.class);
				wallpaperActivity.putExtra("IMG_POS", pos);
				mContext.startActivity(wallpaperActivity);
			}
		});

		convertView.setBackgroundColor(Color.parseColor("#093762"));

		return convertView;

	}

	private class ViewHolder {
		ImageView imgThumb;
	}
}
