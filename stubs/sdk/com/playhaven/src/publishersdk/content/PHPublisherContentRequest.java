// Stand-in for PlayHaven's content request: nothing is sent or shown; send() logs the placement
// and the token.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherContentRequest {
	private static final String TAG = "PHPublisherContentRequest";
	private final String placement;

	public PHPublisherContentRequest(Activity activity, String placement) {
		this.placement = placement;
	}

	public void send() {
		Log.i(TAG, "send(" + placement + ", " + PHConfig.token + ")");
	}
}
