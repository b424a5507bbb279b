/* Stand-in for the Wancms sign-in SDK (outside code, not served): its login screen signs in the
 * device's own account on the app at once; over a finishing Activity it can't show and reports an
 * error. */
package com.wancms.sdk;

import android.app.Activity;
import android.content.Context;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.OnLoginListener;

import standin.SignIn;

public class WancmsSDKManager {
	private static final WancmsSDKManager instance = new WancmsSDKManager();

	public static WancmsSDKManager getInstance(Context context) {
		return instance;
	}

	public void showLogin(Context context, boolean showQuickLogin, OnLoginListener listener) {
		Activity activity = (Activity) context;
		if (activity.isFinishing()) {
			LoginErrorMsg error = new LoginErrorMsg();
			error.msg = "login screen closed";
			listener.loginError(error);
			return;
		}
		LogincallBack back = new LogincallBack();
		back.username = SignIn.deviceAccount(activity);
		back.sign = SignIn.id(back.username + System.nanoTime());
		listener.loginSuccess(back);
	}
}
