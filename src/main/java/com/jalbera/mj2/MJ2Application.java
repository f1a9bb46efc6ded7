/*
 * Base Application that, in onCreate, initializes Parse and registers MJ2Activity as the default
 * push callback, but only when getParseAppId returns a non-empty string. Subclasses supply the ids
 * and the debug flag by overriding the option getters, and isDEBUG gates every log line.
 */
package com.jalbera.mj2;

import android.app.Application;
import android.util.Log;

import com.parse.Parse;
import com.parse.PushService;

public class MJ2Application extends Application
{
	public MJ2Application()
	{ super(); }

	public static final String TAG = "MJ2Application";

	///////////////////////// OPTIONS ///////////////////////
	
	protected boolean isDEBUG() { return false; }

	protected String getParseAppId() 	{ return ""; }
	protected String getParseClientId() { return ""; }
	
	/////////////////////// CALLBACKS ///////////////////////

	@Override
	public void onCreate()
	{
		super.onCreate();

		if (isDEBUG()) { Log.i(TAG, "onCreate()"); }
		
		// Enable Parse Push Stuff
		if (getParseAppId().length() > 0)
		{
			if (isDEBUG())
			{
				Log.i(TAG, "Enabling Parse:");
				Log.i(TAG, "         AppId: " + getParseAppId());
				Log.i(TAG, "      ClientId: " + getParseClientId());
			}

			// Set before initialize so the error-only level covers Parse's own setup.
			Parse.setLogLevel(Parse.LOG_LEVEL_ERROR);
			Parse.initialize(this, getParseAppId(), getParseClientId());
			PushService.setDefaultPushCallback(this, MJ2Activity.class);
			
			if (isDEBUG()) { Log.i(TAG, "Parse Installed..."); }
		}
		
	}

	@Override
	public void onLowMemory()
	{
		if (isDEBUG()) { Log.i(TAG, "================= LOW MEMORY WARNING =================="); }
		super.onLowMemory();
	}
}
