// Stand-in for AdColony's video listener: told when a video starts and finishes.
package com.jirbo.adcolony;

public interface AdColonyVideoListener {
	void onAdColonyVideoStarted();
	void onAdColonyVideoFinished();
}
