/*
 * Robolectric tests for SessionM, AdMob and AdColony. Each service is turned on by a small
 * Activity subclass that supplies its key or id, while the plain Activity leaves it off. The tests
 * check the calls each service makes to the engine and SDK through GameTest.calls on the
 * SessionMJNI, AdColonyJNI, SessionM and AdView tags, and read the AdMob banner from the view tree
 * the activity builds.
 */
package com.jalbera.mj2;

import static com.jalbera.mj2.GameTest.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.jalbera.luxor.android.Activity;
import com.sessionm.api.SessionM;
import com.sessionm.api.User;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.ShadowSessionMJNI;

/** The services that this game leaves off, turned on by a subclass that gives the option. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * Supplying a SessionM key is what turns SessionM on for this activity.
	 */
	public static class WithSessionM extends Activity {
		@Override
		protected String getSessionMKey() { return "sessionm-key"; }
	}

	public static class WithAdMob extends Activity {
		@Override
		protected String getGoogleAdMobId() { return "admob-id"; }
	}

	public static class WithAdColony extends Activity {
		@Override
		protected String getAdColonyAppId() { return "adcolony-app"; }
	}

	/**
	 * Runs after each test, pass or fail, so a failing SessionM test cannot leave the flag on for
	 * the next test.
	 */
	@After
	public void sessionMOff() {
		// set once per process by a SessionM key; the other tests' activities have none.
		MJ2Activity.mSessionMActive = false;
	}

	@Test
	public void sessionMCallbacksReachTheEngineAndItsCallsActWithAKey() {
		WithSessionM activity = Robolectric.buildActivity(WithSessionM.class).create().get();
		ShadowLog.clear();
		activity.onPresented(null);
		activity.onDismissed(null);
		activity.onUnavailable(null);
		activity.onUserUpdated(null, new User());
		assertEquals(Arrays.asList("lockActivityPresentation()", "unlockActivityPresentation()",
				"unlockActivityPresentation()", "setAchievementUnclaimedCount(0)"), calls("SessionMJNI"));
		assertTrue(activity.SessionM_isEnabled());
		assertFalse(activity.SessionM_isAchievementAvailable());
		activity.SessionM_logAction("level_won");
		// With a key, the wrapper calls reach SessionM: isEnabled is true and logAction is
		// forwarded.
		assertTrue(calls("SessionM").contains("logAction(level_won)"));
	}

	@Test
	public void sessionMCallsDoNothingWithoutAKey() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		activity.SessionM_logAction("level_won");
		activity.SessionM_presentActivity(null);
		assertFalse(activity.SessionM_isEnabled());
		// Without a key, none of the wrapper calls reach SessionM, including presentActivity with
		// null, so the SessionM log stays empty.
		assertEquals(Arrays.asList(), calls("SessionM"));
	}

	@Test
	public void autopresentFollowsTheEngineAndOnlyStartedOrStoppingStatesSetReady() {
		WithSessionM activity = Robolectric.buildActivity(WithSessionM.class).create().get();
		assertTrue(activity.shouldAutopresentActivity(null));
		ShadowSessionMJNI.interactableDelayed = true;
		// Autopresent is the opposite of the engine's isInteractableDelayed answer, which
		// ShadowSessionMJNI takes from its static field.
		assertFalse(activity.shouldAutopresentActivity(null));
		ShadowLog.clear();
		for (SessionM.State state : SessionM.State.values())
			activity.onSessionStateChanged(null, state);
		// Each state is passed once; exactly three states give setReady(true), and no state gives
		// setReady(false).
		assertEquals(Arrays.asList("setReady(true)", "setReady(true)", "setReady(true)"), calls("SessionMJNI"));
	}

	private static AdView banner(android.app.Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// These indexes must match the layout the activity builds: content's first child, then its
		// first child as the frame, then the frame's second child, which holds the AdView.
		ViewGroup frame = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		return (AdView) ((ViewGroup) frame.getChildAt(1)).getChildAt(0);
	}

	@Test
	public void adMobBannerIsLoadedHiddenAndShownWhereTheEngineAsks() {
		WithAdMob activity = Robolectric.buildActivity(WithAdMob.class).create().get();
		AdView banner = banner(activity);
		assertTrue(calls("AdView").get(0).startsWith("loadAd("));
		assertEquals(View.GONE, banner.getVisibility());
		activity.AdMob_configSmallBanner(MJ2Activity.BANNER_LOCATION_BOT_CENTER, 1);
		// The visibility change is posted to the main looper, so the banner stays GONE until the
		// looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void eachBannerLocationSetsItsGravitiesAndWithoutAnIdNothingHappens() {
		WithAdMob activity = Robolectric.buildActivity(WithAdMob.class).create().get();
		AdView banner = banner(activity);
		LinearLayout row = (LinearLayout) banner.getParent();
		// Entry i holds the row's vertical gravity and the banner's horizontal gravity for
		// location i: three top locations left to right, then three bottom ones.
		int[][] gravities = { { Gravity.TOP, Gravity.LEFT }, { Gravity.TOP, Gravity.CENTER_HORIZONTAL }, { Gravity.TOP, Gravity.RIGHT },
				{ Gravity.BOTTOM, Gravity.LEFT }, { Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL }, { Gravity.BOTTOM, Gravity.RIGHT } };
		for (int location = 0; location < gravities.length; location++) {
			activity.AdMob_configSmallBanner(location, 1);
			// Showing and then hiding leaves the banner GONE, while the location's gravities stay
			// in place.
			activity.AdMob_configSmallBanner(location, 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(gravities[location][0], row.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
			assertEquals(gravities[location][1], banner.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
			assertEquals(View.GONE, banner.getVisibility());
		}
		Robolectric.buildActivity(Activity.class).create().get().AdMob_configSmallBanner(MJ2Activity.BANNER_LOCATION_TOP_LEFT, 1);
		// With no AdMob id, nothing is posted, so the main looper stays idle.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void adColonyVideosReachTheEngineAndV4VCResultsAwardCurrency() {
		WithAdColony activity = Robolectric.buildActivity(WithAdColony.class).create().get();
		Map<Integer, String> zones = new HashMap<Integer, String>();
		zones.put(1, "");
		zones.put(2, "");
		// Two zones, numbered 1 and 2, each with an empty id. videoReadyForZone is true for that
		// empty id and false for any other id.
		assertEquals(zones, activity.AdColony_getZones());
		assertTrue(activity.AdColony_videoReadyForZone(""));
		assertFalse(activity.AdColony_videoReadyForZone("unknown"));
		// AdColonyVideoAd here offers no V4VC currency, so both currency checks are false.
		assertFalse(activity.AdColony_virtualCurrencyAvailableForZone(""));
		assertFalse(activity.AdColony_virtualCurrencyRewardAvailableForZone(""));
		ShadowLog.clear();
		assertTrue(activity.AdColony_playVideoForZone("", false, false, false));
		assertFalse(activity.AdColony_playVideoForZone("unknown", false, false, false));
		// The V4VC result is called directly, and its name and amount are passed on unchanged as
		// the award.
		activity.onV4VCResult(true, "gems", 5);
		assertEquals(Arrays.asList("videoStarted()", "videoFinished()", "awardVirtualCurrency(gems, 5)"), calls("AdColonyJNI"));
		ShadowLog.clear();
		// the stand-in offers no currency: a V4VC video reports a failed result, which awards 0.
		assertTrue(activity.AdColony_playVideoForZone("", true, false, true));
		// Only the first three engine calls are compared.
		assertEquals(Arrays.asList("videoStarted()", "videoFinished()", "awardVirtualCurrency(, 0)"), calls("AdColonyJNI").subList(0, 3));
	}
}
