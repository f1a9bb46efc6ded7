// Stand-in for an ad request of Google's old AdMob SDK: nothing is sent, each call is logged.
package com.google.ads;

import android.util.Log;

import java.util.Map;

public class AdRequest {
	private static final String TAG = "AdRequest";

	public void setExtras(Map<String, Object> extras) {
		Log.i(TAG, "setExtras(" + extras + ")");
	}
}
