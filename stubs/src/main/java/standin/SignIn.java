/* Shared part of the outside sign-in SDK stand-ins in stubs/ (their services are not rebuilt):
 * results are computed from what the caller passes; an empty account or password is refused. */
package standin;

import android.app.Activity;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignIn {
	private SignIn() {
	}

	/** @return {"result":"1","userid":..,"sessionid":..}, or {"result":"0"} for an empty account or password */
	public static JSONObject login(String app, String account, String password) {
		JSONObject answer = new JSONObject();
		try {
			if (isEmpty(account) || isEmpty(password)) {
				return answer.put("result", "0");
			}
			answer.put("result", "1");
			answer.put("userid", id(account));
			answer.put("sessionid", id(app + account + System.nanoTime()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return answer;
	}

	/** The SDK's own screen (register, find password) completes over a live Activity: 1, else 0. */
	public static Integer screen(Activity activity) {
		return activity.isFinishing() ? 0 : 1;
	}

	/** @return an id for the device's own account on activity's app */
	public static String deviceAccount(Activity activity) {
		return id(activity.getPackageName()
				+ Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static String id(String source) {
		return Integer.toHexString(source.hashCode());
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
