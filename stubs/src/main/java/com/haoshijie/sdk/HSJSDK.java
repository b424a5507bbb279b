/* Stand-in for the Haoshijie sign-in SDK (outside code, not served): an empty account is refused
 * (code 1), any other answers code 0. The password digest and sign the caller makes are passed on
 * unchecked: the caller's digest algorithm is hidden, so they carry nothing to check. */
package com.haoshijie.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SignIn;

public class HSJSDK {
	public static JSONObject login(String channelId, String subchannelId, String timestamp, String sign,
			String appkey, String account, String pwdMD5) {
		try {
			if (SignIn.isEmpty(account)) {
				return new JSONObject().put("code", 1);
			}
			return new JSONObject().put("code", 0).put("data", new JSONObject().put("rid", SignIn.id(account)));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static JSONObject register(Activity activity, String account, String pwdMD5, String timestamp,
			String sign, String appkey, String channelId) {
		try {
			return new JSONObject().put("code", SignIn.isEmpty(account) ? 1 : 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
