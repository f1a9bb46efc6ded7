// Stand-in for PlayHaven's open request: nothing is sent; send() logs the token.
package com.playhaven.src.publishersdk.open;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherOpenRequest {
	private static final String TAG = "PHPublisherOpenRequest";

	public PHPublisherOpenRequest(Activity activity) {
	}

	public void send() {
		Log.i(TAG, "send(" + PHConfig.token + ")");
	}
}
