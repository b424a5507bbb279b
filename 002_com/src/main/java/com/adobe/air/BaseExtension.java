/*
 * FREExtension base whose initialize and dispose only log. Subclasses decide which FREContext
 * createContext returns for a given context type.
 */
package com.adobe.air;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public abstract class BaseExtension implements FREExtension {
	private static final String TAG = "BaseExtension";

	@Override
	public void initialize() {
		Log.e(TAG, "initialize");
		return;
	}

	@Override
	public abstract FREContext createContext(String contextType);

	@Override
	public void dispose() {
		Log.e(TAG, "dispose");
		return;
	}
}
