// Stand-in for SessionM's activity listener: the callbacks that MJ2Activity implements.
package com.sessionm.api;

import android.widget.FrameLayout;

import java.util.Map;

public interface ActivityListener {
	enum UserAction { }

	void onDismissed(SessionM instance);
	void onPresented(SessionM instance);
	void onUnavailable(SessionM instance);
	void onUserAction(SessionM instance, UserAction action, Map<String, String> data);
	boolean shouldAutopresentActivity(SessionM instance);
	FrameLayout viewGroupForActivity(SessionM instance);
}
