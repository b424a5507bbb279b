/*
 * Dispatches login, logout, registration, password recovery and a floating icon to one of several
 * channel SDKs chosen by an integer flag, with SDK-specific parameters passed as a JSON string.
 * login and register first store the listener in the LoginSession or AccountSession singleton.
 * Flags 1 to 3 then call their SDK synchronously and normally report through the listener before
 * returning. The other flags hand the session to a background-thread task or an SDK callback
 * object. A flag with no branch in a method does nothing and produces no callback.
 */
package com.belsanex.cn.third.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eoemarket.loginui.EoeLoginFunctions;
import com.haoshijie.sdk.HSJSDK;
import com.laoyuegou.gameapi.LYLoginManger;
import com.liebao.sdk.LBSDK;
import com.misdk.sdk.MISDK;
import com.belsanex.ganga.yj.user.AccountSession;
import com.belsanex.ganga.yj.user.DeviceInfo;
import com.belsanex.ganga.yj.user.EoeLoginForwarder;
import com.belsanex.ganga.yj.user.EoeLogoutForwarder;
import com.belsanex.ganga.yj.user.FloatViewState;
import com.belsanex.ganga.yj.user.HaoyouLogoutForwarder;
import com.belsanex.ganga.yj.user.Joy84LoginTask;
import com.belsanex.ganga.yj.user.Joy84RegisterTask;
import com.belsanex.ganga.yj.user.Km32LoginTask;
import com.belsanex.ganga.yj.user.Km32RegisterTask;
import com.belsanex.ganga.yj.user.LaoyuegouLoginCallback;
import com.belsanex.ganga.yj.user.LaoyuegouRegisterCallback;
import com.belsanex.ganga.yj.user.LoginSession;
import com.belsanex.ganga.yj.user.PlainLoginForwarder;
import com.belsanex.ganga.yj.user.SessionReset;
import com.belsanex.ganga.yj.user.WanCmsLoginListener;
import com.wancms.sdk.WancmsSDKManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUserCenter {
	/**
	 * 
	 * @param context
	 *            上下文环境
	 * @param flag
	 *            玩家选择的是哪一个渠道SDK
	 * @param paramstr
	 *            SDK登陆需要的参数（各个SDK之间参数皆不相同，请看每个SDK文档）
	 * @param listener
	 *            回调监听，填写一个回调监听的方法类
	 */
	public static void login(Context context, int flag, String paramstr, ThirdUserListener listener) {
		// The session is a process-wide singleton handed to the task and callback classes, so the
		// listener and flag set here replace those from any earlier call.
		LoginSession loginSession = LoginSession.getInstance();
		loginSession.listener = listener;
		loginSession.flag = flag;

		// This runs for every flag, including values with no branch below, before any SDK is
		// contacted.
		DeviceInfo.init(context);
		if (loginSession.flag == 1) {
			String appId = null;
			String channelId = null;
			String subchannelId = null;
			// All keys are optional. A missing account or passwd keeps whatever the shared session
			// held from an earlier call, and a missing id stays null. A malformed paramstr is only
			// printed, and the SDK login below still runs with those values.
			try {
				JSONObject parameterJSON = new JSONObject(paramstr);
				if (parameterJSON.has("account")) {
					loginSession.account = parameterJSON.getString("account");
				}
				if (parameterJSON.has("passwd")) {
					loginSession.password = parameterJSON.getString("passwd");
				}
				if (parameterJSON.has("appid")) {
					appId = parameterJSON.getString("appid");
				}
				if (parameterJSON.has("channelid")) {
					channelId = parameterJSON.getString("channelid");
				}
				if (parameterJSON.has("subchannelid")) {
					subchannelId = parameterJSON.getString("subchannelid");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This blocks the caller until LBSDK returns. The reply is a JSON object whose
			// "result" string decides the outcome.
			JSONObject obj = LBSDK.login(appId, channelId, subchannelId,
					loginSession.account, loginSession.password);
			Integer code;
			try {
				// "1" maps to LOGIN_SUCCESS and any other number to LOGIN_FAIL. A null reply, a
				// missing key or a non-numeric value throws and is reported as LOGIN_FAIL by the
				// catch below.
				code = Integer.valueOf(obj.getString("result"));
				switch (code) {
				case 1:
					String userId = obj.getString("userid");
					String sessionId = obj.getString("sessionid");
					// For account "player1", userid "42" and sessionid "s9" the payload is
					// {"username":"player1","userid":"42","userparam":"s9"}, the same shape every
					// synchronous login branch here sends.
					JSONObject callInfo = new JSONObject();
					callInfo.put("username", loginSession.account);
					callInfo.put("userid", userId);
					callInfo.put("userparam", sessionId);
					loginSession.listener.onCallBack(ThirdCallback.LOGIN_SUCCESS,
							callInfo.toString());
					break;
				default:
					loginSession.listener.onCallBack(ThirdCallback.LOGIN_FAIL,
							"");
					break;
				}
			} catch (Exception e) {
				// An exception thrown by the listener's own LOGIN_SUCCESS call also lands here, so
				// the listener can then receive LOGIN_FAIL as a second callback.
				e.printStackTrace();
				loginSession.listener.onCallBack(ThirdCallback.LOGIN_FAIL, "");
			}

		} else if (loginSession.flag == 2) {
			String channelId = null;
			String subchannelid = null;
			String appkey = null;
			try {
				JSONObject parameterJSON = new JSONObject(paramstr);
				if (parameterJSON.has("account")) {
					loginSession.account = parameterJSON.getString("account");
				}
				if (parameterJSON.has("passwd")) {
					loginSession.password = parameterJSON.getString("passwd");
				}
				if (parameterJSON.has("channelid")) {
					channelId = parameterJSON.getString("channelid");
				}
				if (parameterJSON.has("subchannelid")) {
					subchannelid = parameterJSON.getString("subchannelid");
				}
				if (parameterJSON.has("appkey")) {
					appkey = parameterJSON.getString("appkey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Same flow as flag 1 against MISDK, except that appkey is read instead of appid and
			// the arguments go in the order channel, appkey, subchannel.
			JSONObject obj = MISDK.login(channelId, appkey, subchannelid,
					loginSession.account, loginSession.password);
			Integer code;
			try {
				code = Integer.valueOf(obj.getString("result"));
				switch (code) {
				case 1:
					String userId = obj.getString("userid");
					String sessionId = obj.getString("sessionid");
					JSONObject callInfo = new JSONObject();
					callInfo.put("username", loginSession.account);
					callInfo.put("userid", userId);
					callInfo.put("userparam", sessionId);
					loginSession.listener.onCallBack(ThirdCallback.LOGIN_SUCCESS,
							callInfo.toString());
					break;
				default:
					loginSession.listener.onCallBack(ThirdCallback.LOGIN_FAIL,
							"");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				loginSession.listener.onCallBack(ThirdCallback.LOGIN_FAIL, "");
			}
		} else if (loginSession.flag == 3) {
			String channelId = null;
			String subchannelid = null;
			String appkey = null;
			try {
				JSONObject parameterJSON = new JSONObject(paramstr);
				if (parameterJSON.has("account")) {
					loginSession.account = parameterJSON.getString("account");
				}
				if (parameterJSON.has("passwd")) {
					loginSession.password = parameterJSON.getString("passwd");
				}
				if (parameterJSON.has("channelid")) {
					channelId = parameterJSON.getString("channelid");
				}
				if (parameterJSON.has("subchannelid")) {
					subchannelid = parameterJSON.getString("subchannelid");
				}
				if (parameterJSON.has("appkey")) {
					appkey = parameterJSON.getString("appkey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// Seconds since the epoch as a decimal string, so 1700000000123 ms becomes
				// "1700000000".
				String timestamp = Long
						.valueOf(System.currentTimeMillis() / 1000).toString();
				// The URL-encoded password is hashed first. The sign then hashes the URL-encoded
				// concatenation of account, that hash, channel, subchannel, timestamp and appkey
				// in that order, and any id left null contributes the literal text "null".
				String pwdMD5 = LoginSession.md5Hex(URLEncoder.encode(
						loginSession.password, "UTF-8"));
				String sign = LoginSession.md5Hex(URLEncoder.encode(
						loginSession.account + pwdMD5 + channelId + subchannelid
								+ timestamp + appkey, "UTF-8"));
				JSONObject obj = HSJSDK.login(channelId, subchannelid,
						timestamp, sign, appkey, loginSession.account, pwdMD5);
				Integer code;
				try {
					// This SDK signals success with code 0 rather than result 1 and takes the user
					// id from data.rid. It has no session value, so userparam is sent as "0".
					code = Integer.valueOf(obj.getString("code"));
					switch (code) {
					case 0:
						String userId = obj.getJSONObject("data").getString(
								"rid");
						JSONObject callInfo = new JSONObject();
						callInfo.put("username", loginSession.account);
						callInfo.put("userid", userId);
						callInfo.put("userparam", "0");
						loginSession.listener.onCallBack(
								ThirdCallback.LOGIN_SUCCESS, callInfo.toString());
						break;
					default:
						loginSession.listener.onCallBack(
								ThirdCallback.LOGIN_FAIL, "");
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					loginSession.listener.onCallBack(ThirdCallback.LOGIN_FAIL, "");
				}
			} catch (UnsupportedEncodingException e1) {
				// Every Java platform supports UTF-8, so this is not expected to run; if it did,
				// no callback would be sent.
				e1.printStackTrace();
			}
		} else if (loginSession.flag == 4) {// KM32 Login
			// login returns at once without waiting. Parsing and reporting are left to
			// Km32LoginTask, which receives the session holding the listener.
			Thread km32Thread = new Thread(new Km32LoginTask(loginSession,
					paramstr));
			km32Thread.start();
		} else if (flag == 5) {// LY Login
			try {
				JSONObject parameterJSON = new JSONObject(paramstr);
				if (parameterJSON.has("account")) {
					loginSession.account = parameterJSON.getString("account");
				}
				if (parameterJSON.has("passwd")) {
					loginSession.password = parameterJSON.getString("passwd");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LYLoginManger.getInstance().login(loginSession.account,
					loginSession.password, new LaoyuegouLoginCallback(
							loginSession));
		} else if (flag == 6) {// Joy84 Login
			// As with flag 4, the work moves to a new thread running Joy84LoginTask, and login
			// does not wait for it.
			Thread joy84Thread = new Thread(new Joy84LoginTask(loginSession,
					paramstr));
			joy84Thread.start();
		}else if(flag == 7){
			//wancms
			WancmsSDKManager.getInstance(context).showLogin(context, true, new WanCmsLoginListener(loginSession));
		}else if(flag == 8){
			//eoe
			new EoeLoginFunctions().showLoginAct((Activity)context, new PlainLoginForwarder(loginSession));
		} 
	}


	/**
	 * 
	 * @param context
	 *            上下文环境
	 * @param flag
	 *            玩家选择的是哪一个渠道SDK
	 * @param listener
	 *            回调监听，填写一个回调监听的方法类
	 */
	public static void logout(Context context, int flag, ThirdUserListener listener) {
		// Only flag 8 does anything, and its context must be an Activity because of the cast. The
		// listener goes straight to HaoyouLogoutForwarder rather than into the session.
		LoginSession loginSession = LoginSession.getInstance();
		if (flag == 8) {
			new EoeLoginFunctions().logout(((Activity) context).getApplication(),  new HaoyouLogoutForwarder(loginSession, listener));
		}
	}

	/**
	 * 
	 * @param context
	 *            上下文环境
	 * @param flag
	 *            玩家选择的是哪一个渠道SDK
	 * @param paramstr
	 *            SDK注册需要的参数（各个SDK之间参数皆不相同，请看每个SDK文档）
	 * @param listener
	 *            回调监听，填写一个回调监听的方法类
	 */
	public static void register(Context context, int flag, String paramstr,
			ThirdUserListener listener) {
		// Unlike login, the flag is not stored. Branches 1 to 3 report through the listener
		// parameter directly, while the copy in AccountSession travels with the session object to
		// the task and callback classes.
		AccountSession accountSession = AccountSession.getInstance();
		accountSession.listener = listener;
		if (flag == 1) {
			// The context must be an Activity here. An SDK return of 1 means REGISTER_SUCCESS and
			// any other value means REGISTER_FAIL.
			Integer resultCode = LBSDK.register((Activity) context);
			if (resultCode.intValue() == 1) {// 注册成功
				listener.onCallBack(ThirdCallback.REGISTER_SUCCESS, "");
			} else {// 注册失败
				listener.onCallBack(ThirdCallback.REGISTER_FAIL, "");
			}
		} else if (flag == 2) {
			Integer resultCode = MISDK.register((Activity) context);
			if (resultCode.intValue() == 1) {// 注册成功
				listener.onCallBack(ThirdCallback.REGISTER_SUCCESS, "");
			} else {// 注册失败
				listener.onCallBack(ThirdCallback.REGISTER_FAIL, "");
			}
		} else if (flag == 3) {
			// Unlike flag 3 login, subchannelid is not read, and the sign covers only account,
			// password hash, timestamp and appkey.
			Activity activity = (Activity) context;
			String channelId = null;
			String appkey = null;
			try {
				JSONObject parameterJSON = new JSONObject(paramstr);
				if (parameterJSON.has("account")) {
					accountSession.account = parameterJSON.getString("account");
				}
				if (parameterJSON.has("passwd")) {
					accountSession.password = parameterJSON.getString("passwd");
				}
				if (parameterJSON.has("channelid")) {
					channelId = parameterJSON.getString("channelid");
				}
				if (parameterJSON.has("appkey")) {
					appkey = parameterJSON.getString("appkey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String timestamp = Long
					.valueOf(System.currentTimeMillis() / 1000).toString();
			try {
				String pwdMD5 = AccountSession.md5Hex(URLEncoder.encode(
						accountSession.password, "UTF-8"));
				String sign = AccountSession.md5Hex(URLEncoder.encode(
						accountSession.account + pwdMD5 + timestamp + appkey,
						"UTF-8"));
				JSONObject obj = HSJSDK.register(activity,
						accountSession.account, pwdMD5, timestamp, sign,
						appkey, channelId);
				// Code "0" maps to REGISTER_SUCCESS and any other number to REGISTER_FAIL. Only a
				// JSONException, such as a missing code, is turned into REGISTER_FAIL here.
				try {
					Integer code = Integer.valueOf(obj.getString("code"));
					if (code.intValue() == 0) { // 注册成功
						listener.onCallBack(ThirdCallback.REGISTER_SUCCESS, "");
					} else { // 注册失败
						listener.onCallBack(ThirdCallback.REGISTER_FAIL, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onCallBack(ThirdCallback.REGISTER_FAIL, "");
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		} else if (flag == 4) {// KM32 Register
			// The register tasks receive the listener and context as well as the session, and the
			// thread is started without waiting.
			Thread km32Thread = new Thread(new Km32RegisterTask(accountSession,
					context, paramstr, listener));
			km32Thread.start();
		} else if (flag == 5) {// LY Register
			// Same optional account and passwd parsing as LY login, but stored in AccountSession.
			// LaoyuegouRegisterCallback carries that session to the SDK.
			try {
				JSONObject parameterJSON = new JSONObject(paramstr);
				if (parameterJSON.has("account")) {
					accountSession.account = parameterJSON.getString("account");
				}
				if (parameterJSON.has("passwd")) {
					accountSession.password = parameterJSON.getString("passwd");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LYLoginManger
					.getInstance()
					.register(accountSession.account,
							accountSession.password,
							new LaoyuegouRegisterCallback(accountSession));
		}else if(flag == 6){
			//84JOY
			Thread joy84Thread = new Thread(new Joy84RegisterTask(accountSession, context, paramstr, listener));
			// The work runs on a background thread in Joy84RegisterTask, and register returns
			// without waiting for it.
			joy84Thread.start();
		}
	}

	/**
	 * 
	 * @param context
	 *            上下文环境
	 * @param flag
	 *            玩家选择的是哪一个渠道SDK
	 * @param listener
	 *            回调监听，填写一个回调监听的方法类
	 */
	public static void findPassword(Context context, int flag,
			ThirdUserListener listener) {
		// This runs before dispatch for every flag, including ones with no branch.
		SessionReset.reset();
		if (flag == 1) {
			// Same 1-means-success rule as register, reported as FIND_PASSWORD_SUCCESS or
			// FIND_PASSWORD_FAIL.
			Integer resultCode = LBSDK.findPassword((Activity) context);
			if (resultCode.intValue() == 1) {// 找回密码成功
				listener.onCallBack(ThirdCallback.FIND_PASSWORD_SUCCESS, "");
			} else {// 找回密码失败
				listener.onCallBack(ThirdCallback.FIND_PASSWORD_FAIL, "");
			}
		} else if (flag == 2) {
			Integer resultCode = MISDK.findPassword((Activity) context);
			if (resultCode.intValue() == 1) {// 找回密码成功
				listener.onCallBack(ThirdCallback.FIND_PASSWORD_SUCCESS, "");
			} else {// 找回密码失败
				listener.onCallBack(ThirdCallback.FIND_PASSWORD_FAIL, "");
			}
		} else if(flag == 4){
			// Flags 4 and 6 open a fixed web page through ACTION_VIEW and never call the listener.
			// startActivity throws ActivityNotFoundException if no app can handle the intent.
			Uri uri = Uri.parse("http://im.32km.com");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			((Activity) context).startActivity(intent);
			
		}else if(flag == 6){
			Uri uri = Uri.parse("http://www.84joy.cn/Member/forgot_password_sdk");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			((Activity) context).startActivity(intent);
		}

	}

	/**
	 * Records the flag in the shared FloatViewState and shows the SDK's floating icon only for
	 * flag 8. Its login and logout forwarders are both given that state and this listener.
	 */
	public static void showFloatView(Context context, int flag,
			ThirdUserListener listener) {
		FloatViewState state = FloatViewState.getInstance();
		state.flag = flag;
		if (state.flag == 8) {
			new EoeLoginFunctions().showLogIcon((Activity)context, new EoeLoginForwarder(state, listener), new EoeLogoutForwarder(state, listener));
		}
		
	}

	/**
	 * Only records the flag in FloatViewState. Nothing is hidden here for any flag, and no
	 * callback is made.
	 */
	public static void hideFloatView(Context context, int flag) {
		FloatViewState state = FloatViewState.getInstance();
		state.flag = flag;
		
	}
}
