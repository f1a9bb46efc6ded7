// Stand-in for Parse's installation: one per process, saved nowhere; each call is logged.
package com.parse;

import android.util.Log;

public class ParseInstallation {
	private static final String TAG = "ParseInstallation";
	private static final ParseInstallation current = new ParseInstallation();

	public static ParseInstallation getCurrentInstallation() {
		Log.i(TAG, "getCurrentInstallation()");
		return current;
	}

	public void saveInBackground() {
		Log.i(TAG, "saveInBackground()");
	}
}
