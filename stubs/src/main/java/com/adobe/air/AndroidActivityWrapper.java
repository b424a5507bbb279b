/* Stand-in for the Adobe AIR runtime's AndroidActivityWrapper (the host program, not served by any
 * registry): holds the app's Activity that the host gives it and delivers activity state changes
 * and results to the registered listeners. */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();

	private final List<ExtensionLifeCycle> resultListeners = new CopyOnWriteArrayList<ExtensionLifeCycle>();
	private final List<ExtensionLifeCycle> stateListeners = new CopyOnWriteArrayList<ExtensionLifeCycle>();
	private Activity activity;

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return wrapper;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The host's part: the Activity the AIR app runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void addActivityResultListener(ExtensionLifeCycle listener) {
		resultListeners.add(listener);
	}

	public void removeActivityResultListener(ExtensionLifeCycle listener) {
		resultListeners.remove(listener);
	}

	public void addActivityStateChangeListner(ExtensionLifeCycle listener) {
		stateListeners.add(listener);
	}

	public void removeActivityStateChangeListner(ExtensionLifeCycle listener) {
		stateListeners.remove(listener);
	}

	/** The host's part: the Activity reached a new state. */
	public void onStateChanged(ActivityState state) {
		for (ExtensionLifeCycle listener : stateListeners) {
			listener.onActivityStateChanged(state);
		}
	}

	/** The host's part: an Activity started for a result has answered. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ExtensionLifeCycle listener : resultListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}
