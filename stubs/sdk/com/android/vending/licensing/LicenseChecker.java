// Stand-in for Android's licence checker: it holds no licence server and never allows; the
// project starts no check, it only releases the checker in onDestroy.
package com.android.vending.licensing;

import android.util.Log;

public class LicenseChecker {
	private static final String TAG = "LicenseChecker";

	public void onDestroy() {
		Log.i(TAG, "onDestroy()");
	}
}
