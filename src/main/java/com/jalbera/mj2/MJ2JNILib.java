/*
 * Wraps the native "main" library: the static block loads it when the class is first initialized,
 * and the static native methods carry startup paths, lifecycle, frame, GL context-reset and input
 * events into it. The constants are the integer codes for touch actions, digital key states and
 * mouse messages.
 */
package com.jalbera.mj2;

import android.util.Log;

public class MJ2JNILib
{
	public static final String TAG = "MJ2JNILib";
	
	public static final boolean ENABLE_ANDROID_LICENSING = false;
	public static final boolean ENABLE_DEBUGGING = true;

	/**
	 * Touch actions are single bits (1, 2, 4, 8) with NONE as 0, so each has its own bit;
	 * BEGIN|MOVE would be 5.
	 */
	public static final int ACTION_TOUCH_NONE = 0;
	public static final int ACTION_TOUCH_BEGIN = 1;
	public static final int ACTION_TOUCH_END = 2;
	public static final int ACTION_TOUCH_MOVE = 4;
	public static final int ACTION_TOUCH_CANCEL = 8;

	public static final int DIGITAL_INP_UP = 0;
	public static final int DIGITAL_INP_DOWN = 1;

	/**
	 * Mouse messages count up from 0 through 7 instead, so each value names one message.
	 */
	public static final int MSG_MOUSE_MOVE  = 0;
	public static final int MSG_MOUSE_LEFT  = 1;
	public static final int MSG_MOUSE_RIGHT = 2;
	public static final int MSG_MOUSE_MIDDLE= 3;
	public static final int MSG_MOUSE_X1 = 4;
	public static final int MSG_MOUSE_X2 = 5;
	public static final int MSG_MOUSE_WHEEL_UP = 6;
	public static final int MSG_MOUSE_WHEEL_DOWN = 7;
	
	/**
	 * Calling this initializes the class first, so the static block has already loaded the
	 * library, and a load failure throws before this log runs.
	 */
	public static final void initLibrary()
	{
		Log.i(TAG, "MJ2JNILib(): Loaded \"main\" Library Successfully.");
	}

	// This is the bootstrapping function
	public static native void bootstrap(final Object jactivity_, final String assetsPath_, final String dataPath_, final String cachePath_);
	
	public static native void shutdown();
	public static native void quit();

	public static native void report(int idx_);
	public static native void saveGameState();

	// Surface Callbacks
	public static native void initialize(int width_, int height_);
	public static native void singleFrame();

	public static native void glContextReset();

	// Touch Event Group
	public static native void touchesBeginTouchSet(int count_);
	public static native void touchesSingleTouch(final int id_, final int action_, final float x_, final float y_, final float press_, final float area_);
	public static native void touchesFinishTouchSet();
	
	// Keyboard
	public static native void rawKeyboardEvent(final int action_, final int key_);
	public static native void unicodeCharEvent(final int action_, final int key_);

	// Mouse
	public static native void rawMouseEvent(final int action_, final int type_, final float x_, final float y_, final int code_);

	// Load Our Library
	static
	{
		System.loadLibrary("main");
	}
}
