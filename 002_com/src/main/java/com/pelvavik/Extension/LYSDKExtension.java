/*
 * Every createContext call returns the same LYSDKContext instance, whatever contextType is.
 */
package com.pelvavik.Extension;

import android.util.Log;

import com.adobe.air.BaseExtension;
import com.adobe.fre.FREContext;

public class LYSDKExtension extends BaseExtension {

	private static final String TAG = "LYSDKExtension";
	
	@Override
	public FREContext createContext(String contextType) {
		Log.d(TAG, "LYSDKExtension create Context");
		return LYSDKContext.getInstance();
	}
}
