/*
 * Supplies the Parse ids that MJ2Application.onCreate reads to initialize Parse push.
 */
package com.jalbera.luxor.android;

import com.jalbera.mj2.MJ2Application;

public class Application extends MJ2Application {

	@Override
	protected String getParseAppId()
	{
		return "YOUR_PARSE_APP_ID";
	}

	@Override
	protected String getParseClientId()
	{
		return "YOUR_PARSE_CLIENT_KEY";
	}
	
}
