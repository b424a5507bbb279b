/* Stand-in for the Laoyuegou sign-in SDK (outside code, not served): answers at once; an empty
 * account or password is refused. The user's data holds the user id under the key the callers read. */
package com.laoyuegou.gameapi;

import com.laoyuegou.gameapi.callback.ErrorMessage;
import com.laoyuegou.gameapi.callback.IRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import standin.SignIn;

public class LYLoginManger {
	private static final LYLoginManger instance = new LYLoginManger();

	public static LYLoginManger getInstance() {
		return instance;
	}

	public void login(String account, String password, IRequestCallback callback) {
		answer(account, password, callback);
	}

	public void register(String account, String password, IRequestCallback callback) {
		answer(account, password, callback);
	}

	public void uploadExtSignInService(String userId, String token, String mac, String androidId, String deviceId,
			String imsi, String model, String screenSize, String osVersion, IRequestCallback callback) {
		boolean known = !SignIn.isEmpty(userId) && !SignIn.isEmpty(token);
		callback.onRequestSuccess(known, new JSONObject(), new ErrorMessage(known ? "" : "no user"));
	}

	private void answer(String account, String password, IRequestCallback callback) {
		if (SignIn.isEmpty(account) || SignIn.isEmpty(password)) {
			callback.onRequestSuccess(false, new JSONObject(), new ErrorMessage("account and password are required"));
			return;
		}
		try {
			JSONObject user = new JSONObject();
			user.put("name", account);
			user.put("", SignIn.id(account));
			user.put("token", SignIn.id(account + System.nanoTime()));
			callback.onRequestSuccess(true, user, new ErrorMessage(""));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
