/*
 * Static native calls into the engine's SessionM side; under Robolectric, ShadowSessionMJNI logs
 * each one instead.
 */
package com.jalbera.mj2;

public class SessionMJNI {
	public static native void lockActivityPresentation();
	public static native void unlockActivityPresentation();
	public static native boolean isInteractableDelayed();
	public static native void setReady(boolean ready_);
	public static native void setAchievementUnclaimedCount(int count_);
}
