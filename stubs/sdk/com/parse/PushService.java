// Stand-in for Parse's push service: no push arrives, the call is logged.
package com.parse;

import android.content.Context;
import android.util.Log;

public class PushService {
	private static final String TAG = "PushService";

	public static void setDefaultPushCallback(Context context, Class<?> cls) {
		Log.i(TAG, "setDefaultPushCallback(" + context + ", " + cls + ")");
	}
}
