/*
 * Bridges AdColony video events into native code: each VideoListener keeps its zone and forwards
 * start and finish callbacks to the static natives, tagged with that zone.
 */
package com.jalbera.mj2;

import com.jirbo.adcolony.AdColonyVideoListener;

public class AdColonyJNI {
	public static class VideoListener implements AdColonyVideoListener
	{
		protected String _zone;
		
		public VideoListener(String zone_)
		{
			// A null zone_ throws NullPointerException here.
			_zone = new String(zone_);
		}
	
		@Override
		public void onAdColonyVideoStarted()
		{ 
			AdColonyJNI.videoStarted(_zone); 
		}
		
		@Override
		public void onAdColonyVideoFinished()
		{ 
			AdColonyJNI.videoFinished(_zone); 
		}
	}

	public static native void videoFinished(String zone_);
	public static native void videoStarted(String _zone);
	public static native void awardVirtualCurrency(String name_, int earned_);
	
}
