// Stand-in for Parse's analytics: nothing is sent, the call is logged.
package com.parse;

import android.content.Intent;
import android.util.Log;

public class ParseAnalytics {
	private static final String TAG = "ParseAnalytics";

	public static void trackAppOpened(Intent intent) {
		Log.i(TAG, "trackAppOpened(" + intent + ")");
	}
}
