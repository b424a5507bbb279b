/* Stand-in for the Adobe AIR runtime's FREContext (the host program, not served by any registry):
 * only the members the extensions call, plus the runtime's delivery of StatusEvents, which it
 * records for the host to read and prints. */
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {
	/** Each delivered StatusEvent as {code, level}, in order. */
	public final List<String[]> statusEvents = new CopyOnWriteArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] { code, level });
		System.out.println("StatusEvent " + code + " " + level);
	}
}
