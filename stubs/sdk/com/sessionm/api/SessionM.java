// Stand-in for SessionM's rewards service: one instance with no server behind it, so no session
// starts and no achievement waits; each call is logged.
package com.sessionm.api;

import android.app.Activity;
import android.util.Log;

/**
 * Every call only logs its arguments on one shared instance: listeners are not stored or called
 * back and getUnclaimedAchievement always returns null, unlike SessionM's service, which reports
 * session and achievement changes.
 */
public class SessionM {
	private static final String TAG = "SessionM";
	private static final SessionM instance = new SessionM();

	public enum State { STOPPED, STARTED_ONLINE, STARTED_OFFLINE, STOPPING }

	public enum ActivityType { }

	public static SessionM getInstance() {
		Log.i(TAG, "getInstance()");
		return instance;
	}

	public void setActivityListener(ActivityListener listener) {
		Log.i(TAG, "setActivityListener(" + listener + ")");
	}

	public void setSessionListener(SessionListener listener) {
		Log.i(TAG, "setSessionListener(" + listener + ")");
	}

	public void onActivityStart(Activity activity) { Log.i(TAG, "onActivityStart(" + activity + ")"); }

	public void onActivityStop(Activity activity) { Log.i(TAG, "onActivityStop(" + activity + ")"); }

	public void onActivityPause(Activity activity) { Log.i(TAG, "onActivityPause(" + activity + ")"); }

	public void onActivityResume(Activity activity) { Log.i(TAG, "onActivityResume(" + activity + ")"); }

	public AchievementData getUnclaimedAchievement() {
		Log.i(TAG, "getUnclaimedAchievement()");
		return null;
	}

	public void presentActivity(ActivityType type) {
		Log.i(TAG, "presentActivity(" + type + ")");
	}

	public void logAction(String action) {
		Log.i(TAG, "logAction(" + action + ")");
	}
}
