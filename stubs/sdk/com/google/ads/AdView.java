// Stand-in for the banner ad view of Google's old AdMob SDK: an empty layout, no ad is drawn.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private static final String TAG = "AdView";

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd(" + request + ")");
	}
}
