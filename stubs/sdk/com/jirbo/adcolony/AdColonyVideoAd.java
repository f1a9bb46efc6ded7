// Stand-in for an AdColony video ad: a configured zone is ready and "plays" at once, with no
// picture; no currency is offered, so a V4VC video always reports a failed result.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd {
	private static final String TAG = "AdColonyVideoAd";
	private final String zoneId;

	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public boolean isReady() {
		Log.i(TAG, "isReady()");
		return AdColony.zoneIds.contains(zoneId);
	}

	public int getV4VCAmount() {
		Log.i(TAG, "getV4VCAmount()");
		return 0;
	}

	public boolean getV4VCAvailable() {
		Log.i(TAG, "getV4VCAvailable()");
		return false;
	}

	public boolean show(AdColonyVideoListener listener) {
		Log.i(TAG, "show(" + listener + ")");
		return play(listener);
	}

	public boolean showV4VC(AdColonyVideoListener listener, boolean showPostPopup) {
		Log.i(TAG, "showV4VC(" + listener + ", " + showPostPopup + ")");
		if (!play(listener))
			return false;
		for (AdColonyV4VCListener v4vc : AdColony.v4vcListeners)
			v4vc.onV4VCResult(false, "", 0);
		return true;
	}

	private boolean play(AdColonyVideoListener listener) {
		if (!AdColony.zoneIds.contains(zoneId))
			return false;
		listener.onAdColonyVideoStarted();
		listener.onAdColonyVideoFinished();
		return true;
	}
}
