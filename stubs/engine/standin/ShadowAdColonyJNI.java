// Stand-in for the native engine's AdColony side behind AdColonyJNI: a Robolectric shadow that
// logs each native call.
package standin;

import com.jalbera.mj2.AdColonyJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdColonyJNI.class)
public class ShadowAdColonyJNI {
	private static final String TAG = "AdColonyJNI";

	@Implementation
	protected static void videoFinished(String zone_) { EngineLog.call(TAG, "videoFinished", zone_); }

	@Implementation
	protected static void videoStarted(String _zone) { EngineLog.call(TAG, "videoStarted", _zone); }

	@Implementation
	protected static void awardVirtualCurrency(String name_, int earned_) { EngineLog.call(TAG, "awardVirtualCurrency", name_, earned_); }
}
