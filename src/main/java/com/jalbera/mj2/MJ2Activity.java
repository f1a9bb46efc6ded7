/*
 * Hosts a native game engine inside an Android activity and connects it to system services and
 * optional analytics, ad and engagement libraries. onCreate loads the engine library, turns on
 * each third-party service whose key getter returns a non-empty string, builds a GL view with an
 * optional banner layer on top, and then bootstraps the native side. Lifecycle callbacks start and
 * stop audio, analytics sessions and the GL view in matching pairs. Touch and key input go to
 * MJ2JNILib. Public and static methods are called back from native code to query the device, read
 * assets, show ads and log events. Subclasses set the keys, orientation and device class by
 * overriding the protected getters.
 */
package com.jalbera.mj2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;
import com.sessionm.api.AchievementData;
import com.sessionm.api.ActivityListener;
import com.sessionm.api.SessionListener;
import com.sessionm.api.SessionM;
import com.sessionm.api.User;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.fmod.FMODAudioDevice;

public class MJ2Activity 
	extends Activity
	implements ActivityListener, SessionListener, AdColonyV4VCListener
{
	static { System.loadLibrary("fmodex"); }

	// attributes
	public static final String TAG = "MJ2Activity";
	private static final boolean DEBUG = false;
    /**
     * Static so that the static asset helpers called from native code can reach it without an
     * activity instance; it stays null until onCreate runs.
     */
    private static AssetManager mAssetManager; // set during onCreate
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Set only after a Flurry session starts in onStart and cleared in onStop, so every static
     * Flurry_ wrapper is a no-op outside a running session.
     */
    private static boolean mFlurryActive = false;
    /**
     * Public and static so the static wrappers and the other JNI classes can check it; it becomes
     * true only when getSessionMKey is non-empty and never goes back to false.
     */
    public static boolean mSessionMActive = false;

    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mLicenseChecker;
    private String MJ3_License_PublicKey = "YOUR_LICENSE_PUBLIC_KEY";
    private LinearLayout mAdLinearLayout;
    private AdView mAdView;

    // Override in your class as needed to return specific Flurry Application Key.
	protected String getFlurryKey() { return ""; }
	// Override in your class as needed to return specific Play Haven Application Key/Secret.
	protected String getPlayHavenToken() { return ""; }
	protected String getPlayHavenSecret() { return ""; }
	// Override in your class as needed to return specific SessionM Application Key.
	protected String getSessionMKey() { return ""; }
	// Override in your class as needed to return specific Google AdMob ID.
	protected String getGoogleAdMobId() { return ""; }
	// Override in your class as needed to return specific AdColony Application ID.
	protected String getAdColonyAppId() { return ""; }
    // Override in your class as needed to return specific ActivityInfo.SCREEN_ORIENTATION_.
	protected int getActivityScreenOrientation() { return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; }
    // Override in your class to use tablet resources and controls in tablet sized devices.
	protected boolean isTabletApplication() { return true; }
    // Override in your class to use phone resources and controls in phone sized devices.
	protected boolean isPhoneApplication() { return true; }
	// Override in your class to mark a debug build.
	protected boolean isDEBUG() { return DEBUG; }
	// Override in your class to configure AdColony for your app. Called during onCreate.
	protected void configureAdColony(String appVersion_) { }
	// Override in your class to map AdColony zone indexes to zone IDs.
	public Map<Integer, String> AdColony_getZones() {
		// Default of no zones; a subclass fills in its index-to-zone mapping.
		return new HashMap<Integer, String>();
	}
	
	// banner locations used by AdMob_configSmallBanner.
	public static final int BANNER_LOCATION_TOP_LEFT     = 0;
	public static final int BANNER_LOCATION_TOP_CENTER   = 1;
	public static final int BANNER_LOCATION_TOP_RIGHT    = 2;
	public static final int BANNER_LOCATION_BOT_LEFT     = 3;
	public static final int BANNER_LOCATION_BOT_CENTER   = 4;
	public static final int BANNER_LOCATION_BOT_RIGHT    = 5;
	
	MJ2GLView mView;
	/**
	 * Started in onStart and when focus returns; stopped in onStop and when focus is lost.
	 */
	private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice();
	/**
	 * Previous pointer positions, kept between touch events so that each pointer's last x/y can be
	 * reported alongside its current one.
	 */
	private boolean lastMotionEventValid = false;
	private MotionEvent lastMotionEvent;
	/**
	 * mKeypadShown mirrors whether this code last showed the soft keyboard; the second flag saves
	 * that state across a loss of window focus.
	 */
	private boolean mKeypadShown = false;
	private boolean mBeforeFocusLostKeypadShown = false;

	@Override
	protected void onCreate(Bundle icicle) {
		// init parse, if appID is available.
		boolean parseEnabled = false;
        super.onCreate(icicle);
		try {
			// The whole Parse setup sits in a try, so any failure, including a cast or a missing
			// id, leaves parseEnabled false. The result is only used for logging.
			if (((MJ2Application)getApplication()).getParseAppId().length() > 0)
			{
				ParseAnalytics.trackAppOpened(getIntent());
				ParseInstallation.getCurrentInstallation().saveInBackground();
				parseEnabled = true;
			}
		} catch(Exception ex) {}
		
		// Native initialisation happens before any other engine call in onCreate.
		MJ2JNILib.initLibrary();

        String path = getPackageResourcePath();
        String docs = getFilesDir().getAbsolutePath();
        
        // version and build information.
        String app_ver;
        // Builds "versionName versionCode"; for example, name "1.2" and code 15 give "1.2 15".
        // This string reaches both bootstrap and configureAdColony.
        try {
            app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            app_ver += " ";
            app_ver += getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback string used only when the package cannot be looked up.
            app_ver = "0.0.0.0 XXYYZZABC";
        }        
        
        // PlayHaven
        if (getPlayHavenToken().length() > 0)
        {
        	// The PlayHaven config is set only when a token exists; onResume and
        	// PlayHaven_showPlacement test the same getter before sending requests.
        	PHConfig.token = getPlayHavenToken();
        	PHConfig.secret = getPlayHavenSecret();
        }

        // SessionM                                
        if (getSessionMKey().length() > 0)
        {
        	// Registers this activity for both listener interfaces before the first onStart, so
        	// the session callbacks below receive events.
        	SessionM.getInstance().setActivityListener(this);
        	SessionM.getInstance().setSessionListener(this);
        	mSessionMActive = true;
        }
        
        // AdColony.
        if (getAdColonyAppId().length() > 0)
        {
	        configureAdColony(app_ver); // configure AdColony before doing anything.
	    	AdColony.addV4VCListener(this);
        }
        
        // cache asset manager.
        mAssetManager = getAssets(); 
        
        // GLES view.
        LinearLayout llTop = new LinearLayout(this);
        // Layout tree: a vertical root holds one FrameLayout, and that frame stacks the GL view
        // and, optionally, the ad layer.
        llTop.setOrientation(LinearLayout.VERTICAL);
        llTop.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

        FrameLayout frame = new FrameLayout(this);
        frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        llTop.addView(frame);

        // Built with the application context rather than the activity.
        mView = new MJ2GLView(getApplication());
        mView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        frame.addView(mView);

        // AdMob
        if (getGoogleAdMobId().length() > 0)
        {
	        // Added to the frame after the GL view, so this layer is drawn over the game. Its
	        // gravity is changed later by mShowBannerHandler.
	        mAdLinearLayout = new LinearLayout(this);
	        mAdLinearLayout.setOrientation(LinearLayout.VERTICAL);
	        mAdLinearLayout.setGravity(Gravity.CENTER);
	        mAdLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	        frame.addView(mAdLinearLayout);

	        mAdView = new AdView(this, AdSize.BANNER, getGoogleAdMobId());
	        mAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
	        mAdLinearLayout.addView(mAdView);

	    	// Colour extras, given as hex RGB strings, are attached to the banner request.
	    	Map<String, Object> extras = new HashMap<String, Object>();
	    	extras.put("color_bg", "AAAAFF");
	    	extras.put("color_bg_top", "FFFFFF");
	    	extras.put("color_border", "FFFFFF");
	    	extras.put("color_link", "000080");
	    	extras.put("color_text", "808080");
	    	extras.put("color_url", "008000");

	    	AdRequest adRequest = new AdRequest();
	    	adRequest.setExtras(extras);
	    	if (isDEBUG())
	    	{
	    	}
	    	mAdView.loadAd(adRequest);
	    	// The ad loads right away but stays hidden until native code asks for it through
	    	// AdMob_configSmallBanner.
	    	mAdView.setVisibility(AdView.GONE);
        }
        
        // finish layout.
        setContentView(llTop);
        
        // Applies the subclass orientation and starts with the soft keyboard hidden, so
        // mKeypadShown begins as false.
        _requestUpdatedOrientation();
        hideVirtualKeypad(this);
        
        // log details and bootstrap the native library.
        try
        {
	        Log.i(TAG, "Bootstrap: " + path);
	        Log.i(TAG, "     Docs: " + docs);
	        Log.i(TAG, "     Manufacturer: " + android.os.Build.MANUFACTURER);
	        Log.i(TAG, "     Model:        " + android.os.Build.MODEL);
	        
	        if (parseEnabled)
	        {
	        	Log.i(TAG, "     Parse:        Enabled");
	        }
	        else
	        {
	        	Log.i(TAG, "     Parse:        Disabled");
	        }

	        // If bootstrap throws, onCreate returns here and the report(1) call below is skipped.
	        MJ2JNILib.bootstrap(this, app_ver, path, docs);
        }
        catch (Exception ex)
        {
	        Log.i(TAG, "Exception: MJ2JNILib.bootstrap");
	        return;
        }
        
	    // always allow the executable to run.
        MJ2JNILib.report(1);
	}

	/**
	 * When killProcess_ is false only the activity is finished; when true the whole process is
	 * killed at once.
	 */
	public static void killApp(MJ2Activity context, boolean killProcess_)
	{
	    // The false path lets the normal activity teardown run; the true path ends the process
	    // without any further lifecycle callbacks.
	    if (!killProcess_)
	    {
	    	context.finish();
	    }
	    else
	    {
		    System.runFinalizersOnExit(true);
		    android.os.Process.killProcess(android.os.Process.myPid());
	    }
	}
	
	private final void _requestUpdatedOrientation()
	{
		// Called again when focus returns, so the requested orientation is restored after other
		// windows may have changed it.
		setRequestedOrientation(getActivityScreenOrientation());
	}
	
    public void onRestart() {
        super.onRestart();
    }
    
    public void onStart() {
    	super.onStart();
    	try
    	{
	    	// Each step sits in one try, so if audio start throws, the Flurry and SessionM starts
	    	// after it are skipped without any report.
	    	mFMODAudioDevice.start();
            // Flurry * Start the methods of the Flurry Agent
            if (getFlurryKey().length() > 0) {
            	FlurryAgent.onStartSession(this, getFlurryKey());
            	mFlurryActive = true;
            }

            // SessionM * Start the methods of the SessionM
            if (mSessionMActive)
            	SessionM.getInstance().onActivityStart(this);
    	}
    	catch (Exception ex)
    	{
    	}
    }

    public void onStop() {
    	try
    	{
	        // Flurry * Explicitly endSession for the Flurry Agent
            if (mFlurryActive)
            {
            	// Clearing the flag here means any Flurry_ call made while stopped does nothing
            	// until the next onStart.
            	FlurryAgent.onEndSession(this);
            	mFlurryActive = false;
            }
            
            // SessionM * Explicitly endSession for the SessionM
            if (mSessionMActive)
            	SessionM.getInstance().onActivityStop(this);

            // Audio stops after the analytics sessions end; super.onStop runs last even if any of
            // this throws.
            mFMODAudioDevice.stop();
    	}
    	catch(Exception ex)
    	{
    	}
    	super.onStop();
    }

    public void onConfigurationChanged(Configuration newConfig) {
		// When the subclass fixes a landscape or portrait orientation and the new configuration
		// differs, the fixed orientation is requested again. UNSPECIFIED and any other value skip
		// both branches.
		if (    (getActivityScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ||
				(getActivityScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE))
		{
			if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (    (getActivityScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ||
				     (getActivityScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT))
		{
			if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
		// The native side is told SessionM is not ready before the SDK pauses; onResume does the
		// reverse order.
		if (mSessionMActive)
		{
			SessionMJNI.setReady(false);
			SessionM.getInstance().onActivityPause(this);
		}

		// AdColony is paused and resumed only when an app id is configured, the same test used in
		// onCreate.
		if (getAdColonyAppId().length() > 0)
			AdColony.pause();

        // The GL view is paused after the activity's own onPause.
        super.onPause();
        mView.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
        
        // PlayHaven.
		if (getPlayHavenToken().length() > 0)
		{
			// PlayHaven gets an open request on every resume, not only the first.
			final PHPublisherOpenRequest request = new PHPublisherOpenRequest(this);
			request.send();
		}
		
		if (mSessionMActive)
		{
			SessionM.getInstance().onActivityResume(this);
			SessionMJNI.setReady(true);
		}

		if (getAdColonyAppId().length() > 0)
			AdColony.resume(this);
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The license checker is released only if one was created.
        if (mLicenseChecker != null)
        	mLicenseChecker.onDestroy();
        // Native shutdown runs before the whole process is killed, so the engine gets its chance
        // to clean up.
        MJ2JNILib.shutdown();
    	killApp(this, true);
    }

	@Override
	public void onWindowFocusChanged(boolean focus) {
		super.onWindowFocusChanged(focus);

		// On focus loss the game state is saved and audio stopped, and the keyboard state is
		// remembered before it is hidden, because hideVirtualKeypad clears mKeypadShown.
		if (!focus)
		{
			MJ2JNILib.saveGameState();
			mFMODAudioDevice.stop();
			mBeforeFocusLostKeypadShown = mKeypadShown;
			hideVirtualKeypad(this);
		}
		else
		{
			// On focus gain the keyboard is shown again only if it was up when focus was lost.
			_requestUpdatedOrientation();
			mFMODAudioDevice.start();
			if (mBeforeFocusLostKeypadShown)
				showVirtualKeypad(this);
		}
    }
	
    // from: User Interaction
    public void onBackPressed() {
    	// Back is passed to the engine instead of finishing the activity; super is never called.
    	MJ2JNILib.quit();
    }

    public boolean onSearchRequested() {
    	// Returning false cancels the search UI.
    	return false;
    }

    // from: Touch
    // touch actions: 1 = down, 2 = up, 4 = move, 8 = cancelled.
    public boolean onTouchEvent(MotionEvent event) 
    {
    	// upDown is true for events about the whole gesture (first down, last up, move, cancel)
    	// and false for secondary pointer down/up. Other actions leave action as NONE.
    	boolean upDown = true;
    	int action = MJ2JNILib.ACTION_TOUCH_NONE;
    	final int actionIndex = event.getActionIndex();
    	
    	// determine the current action mask.
    	switch (event.getActionMasked())
    	{
    		// Down touches.
	    	case MotionEvent.ACTION_DOWN:
	    		upDown = true;
	    		action = MJ2JNILib.ACTION_TOUCH_BEGIN;
	    		break;
	    	case MotionEvent.ACTION_POINTER_DOWN:
	    		upDown = false;
	    		action = MJ2JNILib.ACTION_TOUCH_BEGIN;
	    		break;
	    		
	    	// Up touches.
	    	case MotionEvent.ACTION_UP:
	    		upDown = true;
	    		action = MJ2JNILib.ACTION_TOUCH_END;
	    		break;
	    	case MotionEvent.ACTION_POINTER_UP:
	    		upDown = false;
	    		action = MJ2JNILib.ACTION_TOUCH_END;
	    		break;
	    	
	    	// Move touches.
	    	case MotionEvent.ACTION_MOVE:
	    		upDown = true;
	    		action = MJ2JNILib.ACTION_TOUCH_MOVE;
	    		break;

	    	// Cancelled touches.
	    	case MotionEvent.ACTION_CANCEL:
	    		upDown = true;
	    		action = MJ2JNILib.ACTION_TOUCH_CANCEL;
	    		break;
	    		
	    	// other actions are not reported as a specific touch action.
	    	case MotionEvent.ACTION_HOVER_ENTER:
	    	case MotionEvent.ACTION_HOVER_EXIT:
	    	case MotionEvent.ACTION_HOVER_MOVE:
	    	case MotionEvent.ACTION_SCROLL:
	    	case MotionEvent.ACTION_OUTSIDE:
	    	case MotionEvent.ACTION_MASK:
	    	default:
	    		break;
    	}
    	
    	if (upDown)
    	{
    		// A whole-gesture event starts the touch set with its own action. A secondary pointer
    		// down or up starts a MOVE set instead, and the per-pointer action below carries the
    		// begin or end.
    		MJ2JNILib.touchesBeginTouchSet(action);
    	}
    	else
    	{
    		MJ2JNILib.touchesBeginTouchSet(MJ2JNILib.ACTION_TOUCH_MOVE);
    	}
    	
		for (int idx = 0; idx < event.getPointerCount(); idx++)
		{
			final float x = event.getX(idx);
			final float y = event.getY(idx);
			
			float lx;
			float ly;
			// The previous position is used only if the last event is still valid and had this
			// pointer index; otherwise the current position counts as the previous one, so the
			// pointer looks unmoved.
			if (lastMotionEventValid && (idx < lastMotionEvent.getPointerCount()))
			{
				lx = lastMotionEvent.getX(idx);
				ly = lastMotionEvent.getY(idx);
			}
			else
			{
				lx = x;
				ly = y;
			}
			
			int pointerAction;
			// Example: finger 0 is resting and finger 1 lands (POINTER_DOWN, actionIndex 1).
			// Pointer 0 matches its last position and gets NONE; pointer 1 gets BEGIN. A pointer
			// that is not the action index but has moved gets MOVE.
			if ((idx != actionIndex) && (x == lx) && (y == ly))
			{
				pointerAction = MJ2JNILib.ACTION_TOUCH_NONE;
			}
			else if (idx == actionIndex)
			{
				pointerAction = action;
			}
			else
			{
				pointerAction = MJ2JNILib.ACTION_TOUCH_MOVE;
			}
	    	// The pointer id, not the index, identifies the touch to native code, because indices
	    	// can shift when pointers leave.
	    	MJ2JNILib.touchesSingleTouch(pointerAction, event.getPointerId(idx), x, y, lx, ly);
		}
		
		MJ2JNILib.touchesFinishTouchSet();
		
		// After the final up or a cancel, the stored event is marked invalid so that the next
		// gesture's first event uses its own positions as previous. Every other event becomes the
		// new reference through a copy.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				lastMotionEventValid = false;
				break;
			default:
				lastMotionEventValid = true;
				lastMotionEvent = MotionEvent.obtain(event);
				break;
		}
        return true;
    }

    // show/hide virtual keyboard
	public static void showVirtualKeypad(MJ2Activity context)
	{
		// toggleSoftInput flips the keyboard, so it is called only when this code thinks the
		// keyboard is hidden. Repeated calls do not close it again.
		final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm)
	    {
			if (!context.mKeypadShown)
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			context.mKeypadShown = true;
	     }
	}
	public static void hideVirtualKeypad(MJ2Activity context)
	{
		final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm)
	     {
			 // Hiding is unconditional, and the flag is cleared even when no input manager is
			 // available.
			 imm.hideSoftInputFromWindow(context.mView.getWindowToken(), 0);
	     }
		context.mKeypadShown = false;
	}
 
	// input: key down = 1, key up = 0.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		
    	// Auto-repeat events go only to the framework, so native code gets a single down per
    	// press.
    	if (event.getRepeatCount() > 0)
		{
			ret = super.onKeyDown(keyCode, event);
		}
		else
		{
	    	// Each first press sends a raw key-down first, and then a Unicode event when the key
	    	// produces text.
	    	MJ2JNILib.rawKeyboardEvent(MJ2JNILib.DIGITAL_INP_DOWN, keyCode);
	    	if (event.isPrintingKey())
	    	{
	    		final int metaState = event.getMetaState();
	    		final int uC = event.getUnicodeChar(metaState);
	    		// A dead key sets the combining-accent bit in the returned value, and no character
	    		// is sent for it. A value of 0 means the key produced no character.
	    		final boolean isDeadChar = (uC & KeyCharacterMap.COMBINING_ACCENT) != 0;

	    		if (!isDeadChar)
	    		{	
	    			if (uC != 0)
		    			MJ2JNILib.unicodeCharEvent(uC, keyCode);
	    		}
	    	}
	    	ret = super.onKeyDown(keyCode, event);
		}
    	return ret;
    }

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-ups are always sent, including for keys whose down events were repeats.
		MJ2JNILib.rawKeyboardEvent(MJ2JNILib.DIGITAL_INP_UP, keyCode);
		return super.onKeyUp(keyCode, event);
	}
	
	// ****************************************************************************************
	// * callbacks from c++ to query details.
	// ****************************************************************************************
	public static String getLanguageCode() {
		try
		{
			// Gives the ISO language code of the default locale, for example "fr"; "en" is the
			// fallback.
			final Locale currentLocale = Locale.getDefault();
			if (currentLocale != null)
			{
				return currentLocale.getLanguage();
			}
		} catch (Exception ex) {
			; // eat exception and return "en" instead of crashing.
		}
		
		// if there is an exception or currentLocale is empty, give a valid language anyway.
		return "en";
	}

	public boolean isTabletIdiom() {
		// If both device classes are enabled, a large or extra-large screen counts as a tablet.
		// Otherwise the result follows the flags: tablet-only gives true, phone-only gives false,
		// and neither gives true.
		boolean result = false;
		
		// if application has BOTH phone and tablet, we'll check screen size.
		if (isPhoneApplication() && isTabletApplication())
		{
			final boolean isXLarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			final boolean isLarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
			
			result = isXLarge || isLarge;
		}
		else
			result = !isPhoneApplication();
		
		return result;
	}
	
	public boolean isPhoneIdiom() {
		return !isTabletIdiom();
	}
	
	/**
	 * Opens the asset, reads its start offset in the package file and closes it. Any failure,
	 * including a missing asset or one that openFd cannot open, yields 0.
	 */
	public static long getRawAssetFileOffset(String path) {
		long ret = 0;
		try
		{
			AssetFileDescriptor assFD = mAssetManager.openFd(path);
			if (assFD != null)
			{
				ret = assFD.getStartOffset();
				assFD.close();
			}
		}
		catch (Exception ex) { }
		
		return ret;
	}

	/**
	 * Same pattern as the offset helper, returning the asset's length in bytes or 0 on failure.
	 */
	public static long getRawAssetFileLength(String path) {
		long ret = 0;
		try
		{
			AssetFileDescriptor assFD = mAssetManager.openFd(path);
			if (assFD != null)
			{
				ret = assFD.getLength();
				assFD.close();
			}
		}
		catch (Exception ex) { }
		
		return ret;
	}

	// open URL in system-provided web browser.
	public void spawnWebBrowser(String url_)
	{
		try
		{
			// Failures such as no app handling the URI are logged and not rethrown.
			Uri uri = Uri.parse(url_);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		catch(Exception ex)
		{
			Log.e(TAG,	"Exception: spawnWebBrowser");
			Log.e(TAG, ex.getMessage());
		}
	}
	
	// destroy yourself
	public static void terminateActivity(MJ2Activity context)
	{
    	// Ends only the activity; onDestroy then runs, which kills the process.
    	killApp(context, false);
	}

	// PlayHaven
	public boolean PlayHaven_showPlacement(String placement_)
	{
		boolean result = false;
		
		// Placements are never shown on devices whose manufacturer string contains the checked
		// vendor name, and false is returned.
		if (Build.MANUFACTURER.contains("Amazon"))
			return result;
		
		if (getPlayHavenToken().length() != 0)
		{
			try
			{
				// true means the request was sent without an exception, not that content was
				// displayed.
				PHPublisherContentRequest request = new PHPublisherContentRequest(this, placement_);
				request.send();		
				result = true;
			}
			catch(Exception ex)
			{
				Log.i(TAG,	"Exception: PlayHaven_showPlacement");
				Log.i(TAG, ex.getMessage());
			}
		}
		
		return result;
	}	

	// SessionM
	public void onDismissed(SessionM instance_)
	{
		// The presentation lock is released when SessionM content is dismissed or unavailable, and
		// set while it is shown.
		SessionMJNI.unlockActivityPresentation();
	}

	public void onPresented(SessionM instance_)
	{
		SessionMJNI.lockActivityPresentation();
	}

	public void onUnavailable(SessionM instance_)
	{
		SessionMJNI.unlockActivityPresentation();
	}

	public void onUserAction(SessionM instance_, UserAction action_, Map<String, String> data_)
	{
	}

	public boolean shouldAutopresentActivity(SessionM instance_)
	{
		// Automatic presentation is allowed only when native code does not report interaction as
		// delayed.
		return !SessionMJNI.isInteractableDelayed();
	}

	public FrameLayout viewGroupForActivity(SessionM instance_)
	{
		// Returning null provides no custom container.
		return null;
	}

	public void onSessionFailed(SessionM instance_, int errorCode_)
	{
	}

	public void onSessionStateChanged(SessionM instance_, SessionM.State state_)
	{
		// STARTED_ONLINE, STARTED_OFFLINE and STOPPING mark the native side ready; all other
		// states leave the readiness flag as it was.
		switch (state_)
		{
		case STARTED_ONLINE: // intentional fallthru...
		case STARTED_OFFLINE: // intentional fallthru...
		case STOPPING:
		SessionMJNI.setReady(true);
		break;
		default:
		break;
		}
	}

	public void onUnclaimedAchievement(SessionM instance_, AchievementData achievement_)
	{
	}

	public void onUserUpdated(SessionM instance_, User user_)
	{
		// Pushes the user's unclaimed achievement count to native code on each update.
		SessionMJNI.setAchievementUnclaimedCount(user_.getUnclaimedAchievementCount());
	}

	public boolean SessionM_isEnabled() {
		// Reports whether a key is configured, even before or without an active session.
		return getSessionMKey().length() > 0;
	}
	
	public boolean SessionM_isAchievementAvailable() {
		boolean result = false;
		if (mSessionMActive)
		{
			try
			{
				// A non-null unclaimed achievement means true; any exception is logged and gives
				// false.
				final AchievementData achievementData = SessionM.getInstance().getUnclaimedAchievement();
				if (achievementData != null)
					result = true;
			}
			catch(Exception ex)
			{
				Log.i(TAG, "Exception: SessionM_isAchievementAvailable");
				Log.i(TAG, ex.getMessage());
			}
		}
		return result;
	}
	
	public void SessionM_presentActivity(SessionM.ActivityType type_) {
		if (mSessionMActive)
		{
			try
			{
				// Does nothing unless SessionM was activated in onCreate.
				SessionM.getInstance().presentActivity(type_);
			}
			catch(Exception ex)
			{
				Log.i(TAG, "Exception: SessionM_presentActivity");
				Log.i(TAG, ex.getMessage());
			}
		}
	}
	
	public void SessionM_logAction(String action_) {
		if (mSessionMActive)
		{
			try
			{
				SessionM.getInstance().logAction(action_);
			}
			catch(Exception ex)
			{
				Log.i(TAG, "Exception: SessionM_logAction");
				Log.i(TAG, ex.getMessage());
			}
		}
	}

	// Flurry
	public static void Flurry_beginTimedEvent(String evName_) {
		// Each Flurry wrapper checks the session flag and swallows exceptions, so analytics can
		// never interrupt native callers.
		if (mFlurryActive)
		{
			try
			{
				FlurryAgent.logEvent(evName_, true);
			} catch (Exception ex) { }
		}
	}
	
	public static void Flurry_endTimedEvent(String evName_) {
		if (mFlurryActive)
		{
			try
			{
				FlurryAgent.endTimedEvent(evName_);
			} catch (Exception ex) { }
		}
	}
	
	public static void Flurry_endTimedEvent(String evName_, Map<String, String> params_) {
		if (mFlurryActive)
		{
			try
			{
				FlurryAgent.logEvent(evName_, params_, true);
			} catch (Exception ex) { }
		}
	}

	public static void Flurry_logEvent(String evName_)
	{
		if (mFlurryActive)
		{
			try
			{
				FlurryAgent.logEvent(evName_, true);
			} catch (Exception ex) { }
		}
	}
	
	public static void Flurry_logEvent(String evName_, String k1_, String v1_)
	{ 
		if (mFlurryActive)
		{
			try
			{
				// Wraps a single key/value pair into a parameter map for the event.
				Map<String, String> params = new HashMap<String, String>();
				params.put(k1_, v1_);
				FlurryAgent.logEvent(evName_, params);
			} catch (Exception ex) { }
		}
	}
	
	public static void Flurry_logEvent(String evName_, Map<String, String> params_) {
		if (mFlurryActive)
		{
			try
			{
				FlurryAgent.logEvent(evName_, params_);
			}
			catch (Exception ex)
			{ }
		}
	}

	public static void Flurry_onError(String sigName, String errCode)
	{
		if (mFlurryActive)
		{
			try
			{
				// The error is reported with this class's name as its source.
				FlurryAgent.onError(sigName, errCode, MJ2Activity.class.getName());
			}
			catch (Exception ex)
			{ }
		}
	}

	// Interstitial Ads
	public void adWhirlGeneric()
	{
		// nothing...
	}
	
	/**
	 * Turns a license result into a native report call (1 allowed, 0 not allowed) and logs a
	 * matching Flurry event.
	 */
	private class MJ3LicenseCheckerCallback implements LicenseCheckerCallback {

		public void allow() {
			MJ2JNILib.report(1);
			Flurry_logEvent("LICENSE_CHECKER_ALLOWED");
		}
	
		public void dontAllow() {
			MJ2JNILib.report(0);
			Flurry_logEvent("LICENSE_CHECKER_NOT_ALLOWED");
		}
	
		public void applicationError(
			LicenseCheckerCallback.ApplicationErrorCode errorCode) {
			// Log error code...
			Log.i(TAG, "MJ3LicenseCheckerCallback: ApplicationErrorCode:" + errorCode);
			
			// default to "not allowed".
			dontAllow();
		}
		
	}
	
	// adMob
	public final Handler mShowBannerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A Handler built during field initialisation belongs to the thread that constructs
			// the activity, so these view changes run there whatever thread sent the message. arg1
			// sets the vertical position of the layer and the horizontal gravity of the banner.
			switch (msg.arg1)
			{
				case BANNER_LOCATION_TOP_LEFT:
					mAdLinearLayout.setGravity(Gravity.TOP);
					mAdView.setHorizontalGravity(Gravity.LEFT);
					break;
				case BANNER_LOCATION_TOP_CENTER:
					mAdLinearLayout.setGravity(Gravity.TOP);
					mAdView.setHorizontalGravity(Gravity.CENTER);
					break;
				case BANNER_LOCATION_TOP_RIGHT:
					mAdLinearLayout.setGravity(Gravity.TOP);
					mAdView.setHorizontalGravity(Gravity.RIGHT);
					break;
				case BANNER_LOCATION_BOT_LEFT:
					mAdLinearLayout.setGravity(Gravity.BOTTOM);
					mAdView.setHorizontalGravity(Gravity.LEFT);
					break;
				case BANNER_LOCATION_BOT_CENTER:
					mAdLinearLayout.setGravity(Gravity.BOTTOM);
					mAdView.setHorizontalGravity(Gravity.CENTER);
					break;
				case BANNER_LOCATION_BOT_RIGHT:
					mAdLinearLayout.setGravity(Gravity.BOTTOM);
					mAdView.setHorizontalGravity(Gravity.RIGHT);
					break;
			}
			
			// arg2 controls visibility: non-zero shows the banner and zero hides it. Example:
			// location 4 with enabled 1 shows it at the bottom center.
			if (msg.arg2 != 0)
				mAdView.setVisibility(AdView.VISIBLE);
			else
				mAdView.setVisibility(AdView.GONE);
		}
	};
	
	public void AdMob_configSmallBanner(int bannerLocation, int enabled) {
		if (getGoogleAdMobId().length() > 0)
		{
			// Messages are sent only when an AdMob id exists, because the ad views are created
			// only in that case.
			Message msg = new Message();
			msg.arg1 = bannerLocation;
			msg.arg2 = enabled;
			mShowBannerHandler.sendMessage(msg);
		}
	}
	
	// AdColony
	public boolean AdColony_videoReadyForZone(String zone_) {
      // Each query builds a new ad object for the zone and reads its state at the time of the
      // call.
      final AdColonyVideoAd ad = new AdColonyVideoAd(zone_);
      return ad.isReady();
	}

	public boolean AdColony_virtualCurrencyAvailableForZone(String zone_) {
      final AdColonyVideoAd ad = new AdColonyVideoAd(zone_);
      // Currency counts as available when the zone's V4VC amount is above zero.
      return ad.getV4VCAmount() > 0;
	}

	public boolean AdColony_virtualCurrencyRewardAvailableForZone(String zone_) {
	      final AdColonyVideoAd ad = new AdColonyVideoAd(zone_);
	      return ad.getV4VCAvailable();
	}

	public boolean AdColony_playVideoForZone(String zone_, boolean v4vc_, boolean prePopup_, boolean postPopup_) {
	      final AdColonyVideoAd ad = new AdColonyVideoAd(zone_);
	      // The V4VC path passes the post-popup flag; prePopup_ is not used on either path. The
	      // result is the SDK's show result.
	      if (v4vc_)
	    	  return ad.showV4VC(new AdColonyJNI.VideoListener(zone_), postPopup_);
	      else
	          return ad.show(new AdColonyJNI.VideoListener(zone_));
	}
	
	public void onV4VCResult(boolean success_, String name_, int amount_) {
		// A failed reward is still passed to native code with an amount of 0, so its listening
		// objects are reset.
		if (success_)
			AdColonyJNI.awardVirtualCurrency(name_, amount_);
		else
			// call with 0 amount to reset listening objects.
			AdColonyJNI.awardVirtualCurrency(name_, 0); 
		
	}

}
