// Stand-in for SessionM's session listener: the callbacks that MJ2Activity implements.
package com.sessionm.api;

public interface SessionListener {
	void onSessionFailed(SessionM instance, int errorCode);
	void onSessionStateChanged(SessionM instance, SessionM.State state);
	void onUnclaimedAchievement(SessionM instance, AchievementData achievement);
	void onUserUpdated(SessionM instance, User user);
}
