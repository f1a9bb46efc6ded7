// Stand-in for the native engine's SessionM side behind SessionMJNI: a Robolectric shadow that
// logs each native call; isInteractableDelayed() answers interactableDelayed.
package standin;

import com.jalbera.mj2.SessionMJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SessionMJNI.class)
public class ShadowSessionMJNI {
	private static final String TAG = "SessionMJNI";

	/** False unless a test sets it; reset after each test. */
	public static boolean interactableDelayed;

	@Implementation
	protected static void lockActivityPresentation() { EngineLog.call(TAG, "lockActivityPresentation"); }

	@Implementation
	protected static void unlockActivityPresentation() { EngineLog.call(TAG, "unlockActivityPresentation"); }

	@Implementation
	protected static boolean isInteractableDelayed() {
		EngineLog.call(TAG, "isInteractableDelayed");
		return interactableDelayed;
	}

	@Implementation
	protected static void setReady(boolean ready_) { EngineLog.call(TAG, "setReady", ready_); }

	@Implementation
	protected static void setAchievementUnclaimedCount(int count_) { EngineLog.call(TAG, "setAchievementUnclaimedCount", count_); }

	@Resetter
	public static void reset() { interactableDelayed = false; }
}
