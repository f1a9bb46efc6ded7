// Stand-in for Flurry's analytics agent: nothing is sent, each call is logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession(" + context + ", " + apiKey + ")");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession(" + context + ")");
	}

	/**
	 * No timer is kept: the real Flurry agent times an event logged with timed true until
	 * endTimedEvent, while this stub only logs.
	 */
	public static void logEvent(String eventId, boolean timed) {
		Log.i(TAG, "logEvent(" + eventId + ", " + timed + ")");
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		Log.i(TAG, "logEvent(" + eventId + ", " + parameters + ", " + timed + ")");
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "logEvent(" + eventId + ", " + parameters + ")");
	}

	public static void endTimedEvent(String eventId) {
		Log.i(TAG, "endTimedEvent(" + eventId + ")");
	}

	public static void onError(String errorId, String message, String errorClass) {
		Log.i(TAG, "onError(" + errorId + ", " + message + ", " + errorClass + ")");
	}
}
