// Stand-in for AdColony's virtual currency (V4VC) listener: told the result of a V4VC video.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onV4VCResult(boolean success, String name, int amount);
}
