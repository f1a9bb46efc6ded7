// Stand-in for AdColony's video ad service: it remembers the configured zones and the V4VC
// listeners, shows no video and offers no currency; each call is logged.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
	private static final String TAG = "AdColony";

	static List<String> zoneIds = new ArrayList<String>();
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.i(TAG, "configure(" + activity + ", " + clientOptions + ", " + appId + ", " + Arrays.toString(zoneIds) + ")");
		AdColony.zoneIds = Arrays.asList(zoneIds);
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		Log.i(TAG, "addV4VCListener(" + listener + ")");
		v4vcListeners.add(listener);
	}

	public static void pause() {
		Log.i(TAG, "pause()");
	}

	public static void resume(Activity activity) {
		Log.i(TAG, "resume(" + activity + ")");
	}
}
