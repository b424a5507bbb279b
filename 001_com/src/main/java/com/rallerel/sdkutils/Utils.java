package com.rallerel.sdkutils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device facts, read from Android at call time.
 */
public class Utils {

	/** @return the network operator's name */
	public static String getOperators(Context context) {
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return phone.getNetworkOperatorName();
	}

	/** @return the active network's kind (e.g. WIFI, MOBILE), or null without one */
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info == null ? null : info.getTypeName();
	}

	/** @return the device id */
	public static String getImei(Context context) {
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return phone.getDeviceId();
	}

	/** @return width_height in pixels */
	public static String getDisplaySize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels + "_" + metrics.heightPixels;
	}

	public static String getOsType() {
		return "android";
	}

	/** @return the model */
	public static String getDeviceType() {
		return Build.MODEL;
	}
}
