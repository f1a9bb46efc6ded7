// Part of the native engine's stand-in: writes one log line a native call, "method(a, b, ...)",
// tagged with the class whose native method was called.
package standin;

import android.util.Log;

final class EngineLog {
	static void call(String tag, String method, Object... args) {
		StringBuilder line = new StringBuilder(method).append('(');
		for (int i = 0; i < args.length; i++)
			line.append(i > 0 ? ", " : "").append(args[i]);
		Log.i(tag, line.append(')').toString());
	}
}
