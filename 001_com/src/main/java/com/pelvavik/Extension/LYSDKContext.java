/*
 * Singleton extension context that passes activity lifecycle events on to SFOnlineHelper and
 * exposes one function object to the runtime. Each lifecycle override logs the event, and most
 * also forward mActivity to the matching SFOnlineHelper call. getFunctions publishes the shared
 * LYSDKFunction instance under a single name, so every SDK request from the game goes through that
 * one object.
 */
package com.pelvavik.Extension;

import android.content.Intent;
import android.util.Log;

import com.adobe.air.BaseContext;
import com.adobe.fre.FREFunction;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import java.util.HashMap;
import java.util.Map;

public class LYSDKContext extends BaseContext {
	private static final String TAG = "LYSDKContext";
	
	public static LYSDKContext getInstance() {
		return LYSDKContextHolder.instance;
	}

	/**
	 * Holder idiom: the instance is created lazily on the first getInstance call, and class
	 * initialisation makes that creation thread-safe.
	 */
	private static class LYSDKContextHolder {
		private static final LYSDKContext instance = new LYSDKContext();
	}

	private LYSDKContext() {
	}

	
	
	@Override
	public void extensionActivityResult( int requestCode, int resultCode, Intent data )
	{
		Log.i(TAG, "onActivityResult call, requestCode:" + requestCode + " ,resultCode:" + resultCode);
		
	}
	
	/**
	 * Forwards destroy to SFOnlineHelper using the activity the base context holds.
	 */
	@Override
	public void extensionOnDestroy()
	{
		Log.i(TAG, "onDestroy call...");
		
		
		SFOnlineHelper.onDestroy(mActivity);
	}
	
	@Override
	public void extensionOnPause()
	{
		Log.i(TAG, "onPause call...");
		
		SFOnlineHelper.onPause(mActivity);
	}
	
	@Override
	public void extensionOnRestart()
	{
		Log.i(TAG, "onReStart call...");
		
		SFOnlineHelper.onRestart(mActivity);
	}
	
	@Override
	public void extensionOnResume()
	{
		Log.i(TAG, "onResume call...");
		
		SFOnlineHelper.onResume(mActivity);
	}
	
	/**
	 * Start is only logged and is not forwarded to SFOnlineHelper.
	 */
	@Override
	public void extensionOnStart()
	{
		Log.i(TAG, "onStart call...");
	}
	
	@Override
	public void extensionOnStop()
	{
		Log.i(TAG, "onStop call...");
		
		SFOnlineHelper.onStop(mActivity);
	}
	
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map is built on each call, but it always holds the same singleton function under
		// the key "ANEUtils".
		Map<String, FREFunction> extensionMap = new HashMap<String, FREFunction>();
		extensionMap.put("ANEUtils", LYSDKFunction.getInstance());
		return extensionMap;
	}

}
