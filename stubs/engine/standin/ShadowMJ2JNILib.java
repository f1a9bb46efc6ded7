// Stand-in for the native engine (libmain) behind MJ2JNILib: a Robolectric shadow that runs no
// game, renders nothing and logs each native call.
package standin;

import com.jalbera.mj2.MJ2JNILib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MJ2JNILib.class)
public class ShadowMJ2JNILib {
	private static final String TAG = "MJ2JNILib";

	/**
	 * Every argument here is only logged through its toString and nothing is kept, so later calls
	 * such as initialize or singleFrame never see the activity or the paths.
	 */
	@Implementation
	protected static void bootstrap(Object jactivity_, String assetsPath_, String dataPath_, String cachePath_) {
		EngineLog.call(TAG, "bootstrap", jactivity_, assetsPath_, dataPath_, cachePath_);
	}

	@Implementation
	protected static void shutdown() { EngineLog.call(TAG, "shutdown"); }

	@Implementation
	protected static void quit() { EngineLog.call(TAG, "quit"); }

	@Implementation
	protected static void report(int idx_) { EngineLog.call(TAG, "report", idx_); }

	@Implementation
	protected static void saveGameState() { EngineLog.call(TAG, "saveGameState"); }

	@Implementation
	protected static void initialize(int width_, int height_) { EngineLog.call(TAG, "initialize", width_, height_); }

	@Implementation
	protected static void singleFrame() { EngineLog.call(TAG, "singleFrame"); }

	@Implementation
	protected static void glContextReset() { EngineLog.call(TAG, "glContextReset"); }

	@Implementation
	protected static void touchesBeginTouchSet(int count_) { EngineLog.call(TAG, "touchesBeginTouchSet", count_); }

	@Implementation
	protected static void touchesSingleTouch(int id_, int action_, float x_, float y_, float press_, float area_) {
		EngineLog.call(TAG, "touchesSingleTouch", id_, action_, x_, y_, press_, area_);
	}

	@Implementation
	protected static void touchesFinishTouchSet() { EngineLog.call(TAG, "touchesFinishTouchSet"); }

	@Implementation
	protected static void rawKeyboardEvent(int action_, int key_) { EngineLog.call(TAG, "rawKeyboardEvent", action_, key_); }

	@Implementation
	protected static void unicodeCharEvent(int action_, int key_) { EngineLog.call(TAG, "unicodeCharEvent", action_, key_); }

	@Implementation
	protected static void rawMouseEvent(int action_, int type_, float x_, float y_, int code_) {
		EngineLog.call(TAG, "rawMouseEvent", action_, type_, x_, y_, code_);
	}
}
