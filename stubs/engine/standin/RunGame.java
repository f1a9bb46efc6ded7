// The start: boots the game under Robolectric, its host here, as Android would (the manifest's
// Application, then the launcher activity through create, start, resume and window focus) and
// prints every log line, the game's and the stand-ins'.
package standin;

import com.jalbera.luxor.android.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RunGame {
	@Test
	public void start() {
		Robolectric.buildActivity(Activity.class).create().start().resume().visible().windowFocusChanged(true);
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println(item.tag + ": " + item.msg);
	}
}
