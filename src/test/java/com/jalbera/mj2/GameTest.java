/*
 * Robolectric tests that drive the game's Activity through create, lifecycle steps, focus, touch,
 * keys and engine queries, then compare the calls made to the native engine and the service SDKs.
 * Each shadow or SDK class writes one log line per call, tagged with its class, and calls() turns
 * the lines for one tag into a list of strings. The tests compare these strings literally and in
 * order. Clearing ShadowLog, usually through created(), marks the point where a test starts
 * watching, so it sees only the calls its own steps cause.
 */
package com.jalbera.mj2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.jalbera.luxor.android.Activity;
import com.playhaven.src.common.PHConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

/** The game's activity and application as the manifest joins them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * JUnit makes a fresh test instance per test, so each test gets its own controller. The
	 * controller keeps one Activity across the lifecycle steps a test chains on it.
	 */
	private final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class);

	/** The stand-in calls logged under a tag since the last ShadowLog.clear(). */
	static List<String> calls(String tag) {
		// Keeps only the message text, in log order. The tag picks one class's calls, so calls to
		// other services never enter a comparison.
		List<String> ret = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			ret.add(item.msg);
		return ret;
	}

	/**
	 * Clears the log after create, so the boot sequence checked in the first test does not appear
	 * in later comparisons.
	 */
	private Activity created() {
		Activity activity = game.create().get();
		ShadowLog.clear();
		return activity;
	}

	/**
	 * Robolectric's shadow of the input method service records whether the soft keyboard was last
	 * shown or hidden, and the keypad asserts read that back.
	 */
	private static ShadowInputMethodManager keypad(Context context) {
		return shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
	}

	@Test
	public void startSetsParseAndPlayHavenUpAndBootstrapsTheEngine() {
		// The log is not cleared here, because the boot calls made during create are what this
		// test checks.
		Activity activity = game.create().get();
		assertEquals(Arrays.asList("setLogLevel(6)", "initialize(" + activity.getApplication() + ", YOUR_PARSE_APP_ID, YOUR_PARSE_CLIENT_KEY)"), calls("Parse"));
		assertEquals(Arrays.asList("trackAppOpened(" + activity.getIntent() + ")"), calls("ParseAnalytics"));
		assertTrue(calls("ParseInstallation").contains("saveInBackground()"));
		assertEquals("YOUR_PLAYHAVEN_TOKEN", PHConfig.token);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		List<String> engine = calls("MJ2JNILib");
		// The engine log is read by position: bootstrap must be the second call and report(1) the
		// third, and the first call is left unchecked.
		assertEquals("bootstrap(" + activity + ", 1.0 1, " + activity.getPackageResourcePath() + ", " + activity.getFilesDir().getAbsolutePath() + ")", engine.get(1));
		assertEquals("report(1)", engine.get(2));
	}

	@Test
	public void glViewHandsContextSizeAndFramesToTheEngine() {
		// mView is set during create; the GL callbacks are called by hand with null GL objects,
		// which the view never reads.
		MJ2GLView view = ((MJ2Activity) created()).mView;
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, 800, 480);
		view.onDrawFrame(null);
		assertEquals(Arrays.asList("glContextReset()", "initialize(800, 480)", "singleFrame()"), calls("MJ2JNILib"));
	}

	@Test
	public void lifecycleRunsAudioFlurryAndPlayHaven() {
		Activity activity = created();
		// There are two resume/pause pairs inside one start/stop. Audio and the Flurry session
		// change once each, following start and stop, while the two PlayHaven open requests match
		// the two resumes.
		game.start().resume().pause().resume().pause().stop();
		assertEquals(Arrays.asList("start()", "stop()"), calls("FMODAudioDevice"));
		assertEquals(Arrays.asList("onStartSession(" + activity + ", YOUR_FLURRY_KEY)", "onEndSession(" + activity + ")"), calls("FlurryAgent"));
		assertEquals(Arrays.asList("send(YOUR_PLAYHAVEN_TOKEN)", "send(YOUR_PLAYHAVEN_TOKEN)"), calls("PHPublisherOpenRequest"));
	}

	@Test
	public void destroyShutsTheEngineDownBeforeKillingTheProcess() {
		created();
		// Android has System.runFinalizersOnExit; the JVM under Robolectric does not.
		assertThrows(NoSuchMethodError.class, game::destroy);
		// Only shutdown() is logged, and it is logged even though destroy then throws, so the
		// engine call runs before the exit step.
		assertEquals(Arrays.asList("shutdown()"), calls("MJ2JNILib"));
	}

	@Test
	public void focusLostSavesAndSilencesAndFocusRegainedRestores() {
		// visible() attaches the window so the keypad can show. The keypad is shown and the
		// orientation set to portrait first, so the test can see both restored when focus returns.
		Activity activity = game.create().start().resume().visible().get();
		MJ2Activity.showVirtualKeypad(activity);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ShadowLog.clear();
		// Losing focus saves the game and hides the keypad. It also stops audio, which the next
		// audio assert reads together with the restart.
		game.windowFocusChanged(false);
		assertEquals(Arrays.asList("saveGameState()"), calls("MJ2JNILib"));
		assertFalse(keypad(activity).isSoftInputVisible());
		game.windowFocusChanged(true);
		// The log was cleared before both focus changes, so stop() comes from the loss and start()
		// from regaining focus.
		assertEquals(Arrays.asList("stop()", "start()"), calls("FMODAudioDevice"));
		assertTrue(keypad(activity).isSoftInputVisible());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
	}

	/** A touch event with pointer ids 0, 1, ... at the given x, y pairs. */
	private static MotionEvent touch(int action, float... xy) {
		// Integer division drops a trailing odd coordinate, and pointer ids follow array order, so
		// each id equals its index.
		final int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Meta state, button state, device, edge flags, source and flags are 0, and both
		// precisions are 1.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchGoesToTheEngineAsOneTouchSet() {
		created().onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// A lone DOWN sends a set holding one touch at index 0. Its last pair equals x and y
		// because the pointer has no earlier position.
		assertEquals(Arrays.asList("touchesBeginTouchSet(1)", "touchesSingleTouch(1, 0, 10.0, 20.0, 10.0, 20.0)", "touchesFinishTouchSet()"), calls("MJ2JNILib"));
	}

	@Test
	public void secondPointersOpenAsMovesAndUpOrCancelForgetsThePreviousEvent() {
		Activity activity = created();
		activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// The pointer index sits in the action's high bits; shifting 1 by
		// ACTION_POINTER_INDEX_SHIFT marks index 1 as the pointer going down.
		activity.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 30, 40));
		ShadowLog.clear();
		// a third finger at index 2: index 0 unmoved, index 1 moved.
		activity.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 35, 45, 50, 60));
		// The first value is 0 for the unmoved pointer, 4 for the moved one and 1 for the new one.
		// The last pair is the previous position: 30, 40 for the moved pointer, and the current
		// position for the other two.
		assertEquals(Arrays.asList("touchesBeginTouchSet(4)", "touchesSingleTouch(0, 0, 10.0, 20.0, 10.0, 20.0)",
				"touchesSingleTouch(4, 1, 35.0, 45.0, 30.0, 40.0)", "touchesSingleTouch(1, 2, 50.0, 60.0, 50.0, 60.0)",
				"touchesFinishTouchSet()"), calls("MJ2JNILib"));
		// After UP or CANCEL the old positions are forgotten: a new DOWN at 70, 80 reports 70, 80
		// as its previous position, not 10, 20.
		for (int end : new int[] { MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL }) {
			activity.onTouchEvent(touch(end, 10, 20));
			ShadowLog.clear();
			activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 70, 80));
			assertEquals("touchesSingleTouch(1, 0, 70.0, 80.0, 70.0, 80.0)", calls("MJ2JNILib").get(1));
		}
	}

	@Test
	public void keysGoToTheEngineRawAndAsCharacters() {
		Activity activity = created();
		activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// Key down sends the raw key with 1 and keycode 29, then the character 97 for the same
		// key. Key up sends only the raw key, with 0.
		assertEquals(Arrays.asList("rawKeyboardEvent(1, 29)", "unicodeCharEvent(97, 29)", "rawKeyboardEvent(0, 29)"), calls("MJ2JNILib"));
	}

	@Test
	public void repeatsAndDeadKeysSendNoCharacter() {
		Activity activity = created();
		// A repeat count of 1 makes this a repeated press, and the expected log shows it sends
		// nothing at all, not even the raw key.
		activity.onKeyDown(KeyEvent.KEYCODE_A, KeyEvent.changeTimeRepeat(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), 0, 1));
		// Returning a value with COMBINING_ACCENT set makes the event read as a dead key, so only
		// its raw key (68) is sent, with no character.
		KeyEvent dead = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_GRAVE) {
			@Override
			public int getUnicodeChar(int metaState) { return KeyCharacterMap.COMBINING_ACCENT | 0x300; }
		};
		activity.onKeyDown(KeyEvent.KEYCODE_GRAVE, dead);
		assertEquals(Arrays.asList("rawKeyboardEvent(1, 68)"), calls("MJ2JNILib"));
	}

	@Test
	public void backAsksTheEngineToQuitAndSearchIsSuppressed() {
		Activity activity = created();
		activity.onBackPressed();
		assertEquals(Arrays.asList("quit()"), calls("MJ2JNILib"));
		// Back does not finish the activity; it only sends quit() to the engine.
		assertFalse(activity.isFinishing());
		// A false return means no search is started.
		assertFalse(activity.onSearchRequested());
	}

	@Test
	public void leavingLandscapeRequestsLandscapeAgain() {
		Activity activity = created();
		Configuration portrait = new Configuration(activity.getResources().getConfiguration());
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		game.configurationChange(portrait);
		// Leaving landscape makes the activity request plain landscape, not the sensor landscape
		// it requested at create.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void engineQueriesAnswerFromTheDevice() {
		Activity activity = created();
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		assertEquals("de", MJ2Activity.getLanguageCode());
		// The default locale is restored so that later tests in the same JVM see the original one.
		Locale.setDefault(before);
		assertTrue(activity.isPhoneIdiom());
		assertEquals(12, MJ2Activity.getRawAssetFileLength("raw.bin"));
		assertTrue(MJ2Activity.getRawAssetFileOffset("raw.bin") > 0);
		activity.spawnWebBrowser("http://localhost/help");
		// Robolectric records the started intent instead of opening a browser, so its action and
		// data can be checked.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://localhost/help"), browser.getData());
		MJ2Activity.showVirtualKeypad(activity);
		assertTrue(keypad(activity).isSoftInputVisible());
		MJ2Activity.hideVirtualKeypad(activity);
		assertFalse(keypad(activity).isSoftInputVisible());
		MJ2Activity.terminateActivity(activity);
		// terminateActivity leaves the activity in the finishing state.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Reports a phone-only game, so the tablet check must be false on every screen size.
	 */
	public static class PhoneOnly extends Activity {
		@Override
		protected boolean isTabletApplication() { return false; }
	}

	@Test
	public void largeScreensAreTabletsOnlyWhenTheGameIsBoth() {
		for (String size : new String[] { "small", "normal", "large", "xlarge" }) {
			// The qualifier applies to activities built after it. Only sizes ending in "large"
			// (large and xlarge) are expected to count as tablets, and only when
			// isTabletApplication is not overridden to false.
			RuntimeEnvironment.setQualifiers(size);
			boolean large = size.endsWith("large");
			assertEquals(size, large, Robolectric.buildActivity(Activity.class).create().get().isTabletIdiom());
			assertFalse(size, Robolectric.buildActivity(PhoneOnly.class).create().get().isTabletIdiom());
		}
	}

	@Test
	public void missingAssetsGiveZero() {
		created();
		// A name that is not an asset gives 0 for both offset and length, with no exception.
		assertEquals(0, MJ2Activity.getRawAssetFileOffset("missing.bin"));
		assertEquals(0, MJ2Activity.getRawAssetFileLength("missing.bin"));
	}

	@Test
	public void playHavenPlacementSendsAContentRequestButNotOnAmazon() {
		Activity activity = created();
		assertTrue(activity.PlayHaven_showPlacement("level_end"));
		ShadowBuild.setManufacturer("Amazon");
		// Once Build reports Amazon as the manufacturer, the placement call returns false and
		// sends nothing, so the log holds only the first request.
		assertFalse(activity.PlayHaven_showPlacement("level_end"));
		assertEquals(Arrays.asList("send(level_end, YOUR_PLAYHAVEN_TOKEN)"), calls("PHPublisherContentRequest"));
	}

	@Test
	public void flurryHearsEventsOnlyWhileItsSessionIsOn() {
		Activity activity = game.create().start().get();
		ShadowLog.clear();
		MJ2Activity.Flurry_beginTimedEvent("level");
		MJ2Activity.Flurry_endTimedEvent("level");
		// The key and value given after the event name arrive in Flurry as a one-entry map,
		// {score=10}.
		MJ2Activity.Flurry_logEvent("won", "score", "10");
		MJ2Activity.Flurry_onError("SIGSEGV", "11");
		game.stop();
		MJ2Activity.Flurry_logEvent("after stop");
		// Creating a second activity without starting it does not turn event logging back on, so
		// "before start" is dropped as "after stop" was.
		Robolectric.buildActivity(Activity.class).create();
		MJ2Activity.Flurry_logEvent("before start");
		// onEndSession is last because stop logs it, and both later events are dropped. The error
		// names MJ2Activity as its class, and beginTimedEvent becomes a timed logEvent.
		assertEquals(Arrays.asList("logEvent(level, true)", "endTimedEvent(level)", "logEvent(won, {score=10})",
				"onError(SIGSEGV, 11, com.jalbera.mj2.MJ2Activity)", "onEndSession(" + activity + ")"), calls("FlurryAgent"));
	}
}
