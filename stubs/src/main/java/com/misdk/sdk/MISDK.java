/* Stand-in for the MI sign-in SDK (outside code, not served): see standin.SignIn. */
package com.misdk.sdk;

import android.app.Activity;

import org.json.JSONObject;

import standin.SignIn;

public class MISDK {
	public static JSONObject login(String channelId, String appkey, String subchannelId, String account, String password) {
		return SignIn.login(channelId + appkey + subchannelId, account, password);
	}

	public static Integer register(Activity activity) {
		return SignIn.screen(activity);
	}

	public static Integer findPassword(Activity activity) {
		return SignIn.screen(activity);
	}
}
