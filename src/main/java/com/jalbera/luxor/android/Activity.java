/*
 * Configures the Luxor game activity by overriding MJ2Activity hooks: it returns the service keys
 * and ids, supports both tablets and phones, fixes a sensor-driven landscape orientation, ties
 * debug mode to BuildConfig, and sets up AdColony with its app id and two zone entries.
 */
package com.jalbera.luxor.android;

import android.content.pm.ActivityInfo;

import com.jirbo.adcolony.AdColony;
import com.jalbera.mj2.MJ2Activity;

import java.util.HashMap;
import java.util.Map;

public class Activity extends MJ2Activity {
	
	// OPTIONS
	private final String zone_1 = "";
	private final String zone_2 = "";

	@Override
	protected String getFlurryKey()
	{
		return "YOUR_FLURRY_KEY";
	}
	
	@Override
	protected String getPlayHavenToken()
	{
		return "YOUR_PLAYHAVEN_TOKEN";
	}
	
	@Override
	protected String getPlayHavenSecret()
	{
		return "YOUR_PLAYHAVEN_SECRET";
	}
	
	@Override
	protected String getSessionMKey()
	{
		return "";
	}
	
	@Override
	protected String getGoogleAdMobId()
	{
		return "";
	}
	
	@Override
	protected String getAdColonyAppId()
	{
		return "";
	}

	@Override
	protected boolean isTabletApplication()
	{
		return true;
	}
	
	@Override
	protected boolean isPhoneApplication()
	{
		return true;
	}

	@Override
	protected int getActivityScreenOrientation()
	{
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	}

	///////////////////////// METHODS ////////////////////////

	@Override
	protected boolean isDEBUG()
	{
		// BuildConfig.DEBUG is a compile-time false here, so this returns false.
		return BuildConfig.DEBUG;
	}

	@Override
	protected void configureAdColony(String appVersion_)
	{
		AdColony.configure(this, appVersion_, getAdColonyAppId(), "", "");
	}
	
	@Override
	public Map<Integer, String> AdColony_getZones()
	{
		// Builds a fresh map on every call; key 1 maps to zone_1 and key 2 maps to zone_2.
		HashMap<Integer,String> ret = new HashMap<Integer,String>();
		ret.put(1, zone_1);
		ret.put(2, zone_2);
		return ret;
	}
}
