/* Stand-in for the Liebao sign-in SDK (outside code, not served): see standin.SignIn. */
package com.liebao.sdk;

import android.app.Activity;

import org.json.JSONObject;

import standin.SignIn;

public class LBSDK {
	public static JSONObject login(String appId, String channelId, String subchannelId, String account, String password) {
		return SignIn.login(appId + channelId + subchannelId, account, password);
	}

	public static Integer register(Activity activity) {
		return SignIn.screen(activity);
	}

	public static Integer findPassword(Activity activity) {
		return SignIn.screen(activity);
	}
}
