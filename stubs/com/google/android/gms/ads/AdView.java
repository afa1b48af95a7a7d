// Stand-in for the ad SDK's banner view, which no registry here serves. It is an empty view that
// shows no ad and makes no network call; it only lets the layouts hold an AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
