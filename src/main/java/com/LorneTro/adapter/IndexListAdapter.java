/*
 * Supplies the fixed list of ten wallpaper categories on the start screen, alternating between two
 * row layouts by position and opening that category's wallpaper grid on tap. Labels, colours and
 * drawable names all come from arrays indexed by position. A tap writes the one-based category
 * into the shared application object before it starts the list activity.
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
import android.widget.TextView;

import com.LorneTro.islamicwallpapers.GlobalClass;
import com.LorneTro.islamicwallpapers.R;
import com.LorneTro.islamicwallpapers.WallpaperListActivity;

import java.util.Locale;

public class IndexListAdapter extends BaseAdapter {

	/**
	 * Indexed by the same position as categoriesArray, so both arrays must keep the same length
	 * and order; getView reads one colour for each row.
	 */
	String[] colorArray = { "#825CCB", "#12ABFB", "#84C138", "#FF9F00",
			"#A12525", "#CE9B42", "#FB9ADD", "#46AF4A", "#843A8F", "#FF8518", };

	/**
	 * Each label also produces its image name, and getCount is this array's length.
	 */
	String[] categoriesArray = { "Allah\nWallpapers", "Muhammad\nWallpapers",
			"Quran\nWallpapers", "Kalma\nWallpapers", "Bismillah\nWallpapers",
			"Ayah\nWallpapers", "Ramadan\nWallpapers", "Eid\nWallpapers",
			"Makkah\nWallpapers", "Mosque\nWallpapers" };

	int selected;

	private Context mContext;

	// Constructor
	public IndexListAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return categoriesArray.length;
	}

	public Object getItem(int position) {
		return categoriesArray[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		String name = categoriesArray[position];
		String color = colorArray[position];

		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.index_row, null);

			holder = new ViewHolder();

			holder.img_odd = (ImageView) convertView.findViewById(R.id.img_odd);
			holder.img_even = (ImageView) convertView
					.findViewById(R.id.img_even);

			holder.tv_name_odd = (TextView) convertView
					.findViewById(R.id.txt_odd);
			holder.tv_name_even = (TextView) convertView
					.findViewById(R.id.txt_even);

			convertView.setTag(holder);

		} else {
			// view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		}

		// Derives the image name from the label: "Allah\nWallpapers" becomes "allah_wallpapers",
		// and the lookup name becomes "drawable/img_allah_wallpapers". Locale.US keeps the
		// lowercasing the same whatever the device locale.
		String imageName = name.toLowerCase(Locale.US).replace("\n", "_");

		String uriImage = "drawable/img_" + imageName;
		int imageResource = mContext.getResources().getIdentifier(uriImage,
				null, mContext.getPackageName());

		// Even positions (0, 2, 4 and so on) show the even image and label and hide the odd pair,
		// and odd positions do the reverse. Both pairs must be set on every call because a
		// recycled cell may come from a row of the other parity.
		if (position % 2 == 0) {
			holder.img_even.setVisibility(View.VISIBLE);
			holder.img_odd.setVisibility(View.GONE);
			holder.tv_name_even.setVisibility(View.VISIBLE);
			holder.tv_name_odd.setVisibility(View.GONE);
			holder.img_even.setImageResource(imageResource);
			holder.tv_name_even.setBackgroundColor(Color.parseColor(color));
			holder.tv_name_even.setText(name);
		} else {
			holder.img_even.setVisibility(View.GONE);
			holder.img_odd.setVisibility(View.VISIBLE);
			holder.tv_name_even.setVisibility(View.GONE);
			holder.tv_name_odd.setVisibility(View.VISIBLE);
			holder.img_odd.setImageResource(imageResource);
			holder.tv_name_odd.setBackgroundColor(Color.parseColor(color));
			holder.tv_name_odd.setText(name);
		}

		convertView.setBackgroundColor(Color.parseColor("#FEFFFF"));

		// position is the zero-based INDEX extra. catPos is one-based and is stored in
		// GlobalClass.categoryFrom before the list activity starts.
		final int catPos = position + 1;

		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				((GlobalClass) mContext.getApplicationContext()).categoryFrom = catPos;

				Intent wallpaperListActivity = new Intent(mContext,
						WallpaperListActivity.class);
				// Passes the zero-based position, so tapping the third row sends INDEX 2 while
				// categoryFrom holds 3.
				wallpaperListActivity.putExtra("INDEX", position);
				mContext.startActivity(wallpaperListActivity);
			}
		});

		return convertView;

	}

	private class ViewHolder {
		public TextView tv_name_odd, tv_name_even;
		public ImageView img_odd, img_even;
	}
}
