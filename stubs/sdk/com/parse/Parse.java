// Stand-in for Parse's setup: there is no server, each call is logged.
package com.parse;

import android.content.Context;
import android.util.Log;

public class Parse {
	private static final String TAG = "Parse";

	public static final int LOG_LEVEL_ERROR = Log.ERROR;

	public static void setLogLevel(int logLevel) {
		Log.i(TAG, "setLogLevel(" + logLevel + ")");
	}

	public static void initialize(Context context, String applicationId, String clientKey) {
		Log.i(TAG, "initialize(" + context + ", " + applicationId + ", " + clientKey + ")");
	}
}
