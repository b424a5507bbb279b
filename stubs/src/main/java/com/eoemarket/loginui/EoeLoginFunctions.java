/* Stand-in for the eoe market sign-in SDK (outside code, not served): its login screen signs in the
 * device's own account on the app at once; the float icon is a button on the Activity that logs in,
 * or out when signed in. */
package com.eoemarket.loginui;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import standin.SignIn;

public class EoeLoginFunctions {
	private static String userId;

	public interface EoeLoginCallback {
		void loginSucceed(String userid, String usertoken);
	}

	public interface EoeLogOutCallback {
		void logoutCallback(boolean result, String logInfo);
	}

	public void showLoginAct(Activity activity, EoeLoginCallback callback) {
		if (activity.isFinishing()) {
			return;
		}
		userId = SignIn.deviceAccount(activity);
		callback.loginSucceed(userId, SignIn.id(userId + System.nanoTime()));
	}

	public void logout(Context context, EoeLogOutCallback callback) {
		boolean signedIn = userId != null;
		userId = null;
		callback.logoutCallback(signedIn, signedIn ? "logged out" : "not logged in");
	}

	public void showLogIcon(final Activity activity, final EoeLoginCallback login, final EoeLogOutCallback logout) {
		Button icon = new Button(activity);
		icon.setText("eoe");
		icon.setOnClickListener(v -> {
			if (userId == null) {
				showLoginAct(activity, login);
			} else {
				logout(activity, logout);
			}
		});
		activity.addContentView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
