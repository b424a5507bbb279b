/*
 * Static calls a game makes, each forwarded to the GangaSdk singleton. Login, logout, role data,
 * key-value data, onRestart, onResume and onStop go straight to the shared channel on the caller's
 * thread. pay, charge, exit, onPause and onDestroy go through GangaSdk, which posts them to the
 * main looper, so they complete after the call returns.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;

import com.belsanex.cn.ganga.async.GangaSdk;
import com.belsanex.cn.ganga.base.PayInfo;

/**
 * The SDK's entry points for the game.
 */
public class SFOnlineHelper {

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		GangaSdk.getInstance().init(activity, listener);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		// getForeverToken ignores its Activity argument, so every entry point here reaches the
		// same channel.
		GangaSdk.getInstance().getForeverToken(activity).setLoginListener(listener);
	}

	public static void login(Activity activity, Object customParams) {
		GangaSdk.getInstance().getForeverToken(activity).login(activity, customParams);
	}

	public static void logout(Activity activity, Object customParams) {
		GangaSdk.getInstance().getForeverToken(activity).logout(customParams);
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		GangaSdk.getInstance().getForeverToken(activity).setRoleData(roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Activity activity, String key, String value) {
		GangaSdk.getInstance().getForeverToken(activity).setData(key, value);
	}

	/** @param amount in fen */
	public static void pay(Activity activity, int amount, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		// The new PayInfo holds the arguments unchanged. Nothing is sent until the main thread
		// runs the posted pay task, so this returns before the channel sees the payment.
		GangaSdk.getInstance().pay(activity, new PayInfo(amount, itemName, count, callBackInfo, callBackUrl, listener));
	}

	/** @param amount in fen */
	public static void charge(Activity activity, int amount, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		GangaSdk.getInstance().charge(activity, new PayInfo(amount, itemName, count, callBackInfo, callBackUrl, listener));
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		GangaSdk.getInstance().exit(activity, listener);
	}

	public static void onRestart(Activity activity) {
		GangaSdk.getInstance().getForeverToken(activity).onRestart(activity);
	}

	public static void onResume(Activity activity) {
		GangaSdk.getInstance().getForeverToken(activity).onResume(activity);
	}

	public static void onPause(Activity activity) {
		// Unlike onRestart, onResume and onStop, this call and onDestroy reach the channel only
		// through a posted task.
		GangaSdk.getInstance().onPause(activity);
	}

	public static void onStop(Activity activity) {
		GangaSdk.getInstance().getForeverToken(activity).onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		GangaSdk.getInstance().onDestroy(activity);
	}
}
