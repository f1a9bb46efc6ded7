// Stand-in for SessionM's user: with no server behind it, no achievement is unclaimed.
package com.sessionm.api;

import android.util.Log;

public class User {
	private static final String TAG = "User";

	public int getUnclaimedAchievementCount() {
		Log.i(TAG, "getUnclaimedAchievementCount()");
		return 0;
	}
}
