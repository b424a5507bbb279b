/*
 * Implements the SDK operations that BaseFunction dispatches, using SFOnlineHelper, and reports
 * results to the AIR side as PayInit, PayLogin and PayLogout events. Init records the app id and
 * installs the init and login listeners. Role calls cache the role fields that submitRoleData
 * serializes. A pay request first posts the order to an HTTP endpoint on a worker thread. On HTTP
 * 200 it hands a PayInfo to mHandler, which starts the SDK payment on the handler's thread. All
 * state lives in one shared instance.
 */
package com.pelvavik.Extension;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.adobe.air.BaseFunction;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LYSDKFunction extends BaseFunction {
	
	private static final String TAG = "LYSDKFunction";
	private static class LYSDKFunctionHolder {
		private static final LYSDKFunction instance = new LYSDKFunction();
	}
	
	private LYSDKFunction(){}
	public static LYSDKFunction getInstance(){
		return LYSDKFunctionHolder.instance;
	}
	
	public void setActivity(Activity activity){
		mActivity = activity;
	}
	
	/**
	 * These fields hold the last values passed to sdkSetRoleWithParams and are read by
	 * submitRoleData. zoneId and zoneName are stored as serverId and serverName.
	 */
	private String roleId, roleName, userBalance, roleLevelMTime, roleLevel, partyName, serverId, serverName, roleCreateTime;
	/**
	 * isSendRoleData selects enterServer or levelup for the next role update. isInitSuccess lets a
	 * repeated init answer at once.
	 */
	private boolean isSendRoleData = false;
	private boolean isInitSuccess = false;
	private String appID;
	private String channelid = "5";
	private static final String HOME_IP = "http://203.0.113.10:8082/";
	
	public static final String CP_LOGIN_CHECK_URL = HOME_IP + "yj/verifyAccount.aspx";
	public static final String PLAY_JK = HOME_IP + "yj/rechargeCallback.aspx"; // 接口地址
	
	@Override
	public String sdkInitializeWithParams(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkInitializeWithParams...");

		// Resetting here makes the first role update after every init report enterServer again.
		isSendRoleData = false;
		appID = (String) params.get("gameAppId");

		// Once the SDK has reported success, later init calls dispatch the success event
		// immediately and skip listener registration.
		if(isInitSuccess){
			HashMap<String, Object> callBackMap = new HashMap<String, Object>();
			callBackMap.put("code", "1");
			callBackMap.put("msg", "初始化成功!");
			disPatchEventWithParams("PayInit", callBackMap);
			return null;
		}
		
		// isInitSuccess is set only when status equals "success", ignoring case. After a failure,
		// calling init again retries onCreate.
		SFOnlineHelper.onCreate(mActivity, new SFOnlineInitListener()
		{
			@Override
			public void onResponse(String status, String value) {
				HashMap<String, Object> callBackMap = new HashMap<String, Object>();
				if("success".equalsIgnoreCase(status)) {
					Log.e(TAG, "SDK init succ");
					callBackMap.put("code", "1");
					callBackMap.put("msg", "初始化成功!");
					isInitSuccess = true;
				}
				else {
					Log.e(TAG, "SDK init failed, reason: " + value);
					callBackMap.put("code", "0");
					callBackMap.put("msg", "初始化失败! reason: " + value);
				}
				disPatchEventWithParams("PayInit", callBackMap);
			}
		});
		
		// Login and logout outcomes reach the AIR side only through this listener, because
		// sdkLogin and sdkLogout return null.
		SFOnlineHelper.setLoginListener(mActivity,
				new SFOnlineLoginListener() {
					@Override
					public void onLogout(Object customParams) {
						Log.e(TAG, "sdk logout...");
						HashMap<String, Object> callBackMap = new HashMap<String, Object>();
						callBackMap.put("code", "1");
						callBackMap.put("msg", "用户注销登录!");
						disPatchEventWithParams("PayLogout", callBackMap);
					}

					@Override
					public void onLoginSuccess(SFOnlineUser user,
							Object customParams) {
						Log.e(TAG, "sdk login succ...");
						HashMap<String, Object> callBackMap = new HashMap<String, Object>();
						callBackMap.put("code", "1");
						callBackMap.put("msg", "登陆成功！");
						callBackMap.put("userId", user.getChannelUserId());
						callBackMap.put("appId", user.getProductCode());
						callBackMap.put("channelId", user.getChannelId());
						callBackMap.put("token", user.getToken());
						disPatchEventWithParams("PayLogin", callBackMap);
					}

					@Override
					public void onLoginFailed(String reason,
							Object customParams) {
						Log.e(TAG, "sdk login failed...");
						HashMap<String, Object> callBackMap = new HashMap<String, Object>();
						callBackMap.put("code", "0");
						callBackMap.put("msg", "登录失败! reason:" + reason);
						disPatchEventWithParams("PayLogin", callBackMap);
					}
				});

		return null;
	}
	
	/**
	 * Logs each form field, then starts the asynchronous post. The outcome reaches mICheckCallBack
	 * on the worker thread, not through the returned string.
	 */
	public void playSend(HashMap<String, String> params, final ICheckCallBack mICheckCallBack) {

		for (Map.Entry<String, String> entry : params.entrySet()) {
			Log.e(TAG, "par:" + entry.getKey() + "---" + entry.getValue());
		}

		Log.e(TAG, "LoginCheck url:" + PLAY_JK);
		
		String result = executeHttpPost(PLAY_JK, params, mICheckCallBack);
		Log.e(TAG, "LoginCheck result:" + result);
		if (result != null && result.equalsIgnoreCase("0")) {
			Log.e(TAG, "LoginCheck success");

		} else {
			Log.e(TAG, "LoginCheck error");
		}
	}

	/**
	 * 通过map集合拼接成 key=value&key=value 形式的请求数据
	 */
		private StringBuffer getRequestData(Map<String, String> params, String enc) {  
	        // Builds key=value&key=value, URL-encoding only the values in enc and turning null
	        // values into empty strings. For example, {a=1, b=x y} gives a=1&b=x+y, in map
	        // iteration order. An empty map makes the trailing-& deletion throw, and the catch
	        // returns the empty buffer.
	        StringBuffer stringBuffer = new StringBuffer();  
	        try {  
	            for (Map.Entry<String, String> entry : params.entrySet()) {  
	            	 stringBuffer.append(entry.getKey()).append("=")  
	                     .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), enc))  
	                     .append("&");  
	            }  
	            stringBuffer.deleteCharAt(stringBuffer.length() - 1);  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        }  
	        return stringBuffer;  
	    }

	/**
	 * Runs a form-encoded POST on a new thread with 3-second connect and read timeouts. It calls
	 * onCheckSuccess on HTTP 200 and onCheckFailed with the status or exception text otherwise.
	 * The returned empty string carries no result.
	 */
	public String executeHttpPost(final String requestUrl,
			final HashMap<String, String> par,
			final ICheckCallBack mICheckCallBack) {
		new Thread(new Runnable() {
			public void run() {
				Log.i("LoopSDKFunction", "enter getCheck ...");
				byte[] data = getRequestData(par, "utf-8").toString()
						.getBytes();
				URL url;
				HttpURLConnection urlConnection = null;
				try {
					url = new URL(requestUrl);
					urlConnection = (HttpURLConnection) url
							.openConnection();
					urlConnection.setConnectTimeout(3000);
					urlConnection.setReadTimeout(3000);
					urlConnection.setRequestMethod("POST");
					urlConnection.setUseCaches(false);
					urlConnection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
					urlConnection.setRequestProperty("Content-Length",
							String.valueOf(data.length));
					OutputStream outputStream = urlConnection
							.getOutputStream();
					outputStream.write(data);
					int response = urlConnection.getResponseCode();
					Log.i("LYSDKFunction", "response：" + response);
					// Success depends only on the status code. onCheckSuccess receives an empty
					// string and runs before the input stream is opened.
					if (response == HttpURLConnection.HTTP_OK) {
						mICheckCallBack.onCheckSuccess("");
						urlConnection.getInputStream();
					} else {
						String errMsg = "get Check failed:" + response;
						mICheckCallBack.onCheckFailed(errMsg);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					mICheckCallBack.onCheckFailed("get Check failed:" + e);
				} catch (IOException e) {
					e.printStackTrace();
					mICheckCallBack.onCheckFailed("get Check failed:" + e);
				} finally {
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}

			}
		}).start();
		return "";
	}

	@Override
	public String sdkLogin(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkLogin...");
		// The result comes back through the login listener installed in sdkInitializeWithParams,
		// which turns it into a PayLogin event.
		SFOnlineHelper.login(mActivity, "Login");
		return null;
	}

	@Override
	protected String sdkLogout(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkLogout...");
		// 注销账户 logout account
		SFOnlineHelper.logout(mActivity, "Loginout");
		return null;
	}
	
	@Override
	protected String sdkSetRoleWithParams(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkSetRoleWithParams...");
		
		// Every value is cast to String, so the AIR side must send numbers such as roleLevel as
		// strings. Any other type throws ClassCastException, which BaseFunction.call catches.
		roleId = (String) params.get("roleId");
		roleName = (String) params.get("roleName");
		userBalance = (String) params.get("userBalance");
		roleLevelMTime = (String) params.get("roleLevelMTime");
		roleLevel = (String) params.get("roleLevel");
		partyName = (String) params.get("partyName");
		serverId = (String) params.get("zoneId");
		serverName = (String) params.get("zoneName");
		roleCreateTime = (String) params.get("roleCTime");
		
		// A missing roleId or zoneId throws NullPointerException, which is caught upstream. An
		// empty value returns before anything is sent.
		if(roleId.isEmpty() || serverId.isEmpty()) {
			return null;
		}
		
		// roleLevel must parse as an integer. For example, the first update after init with level
		// 1 sends createrole and then enterServer.
		if(Integer.parseInt(roleLevel) == 1) {
			submitRoleData("createrole");
		}
		
		// The first update after init also calls SFOnlineHelper.setRoleData. Every later update
		// sends levelup, whatever the level.
		if(!isSendRoleData) {
			SFOnlineHelper.setRoleData(mActivity, roleId, roleName, roleLevel, serverId, serverName);
			submitRoleData("enterServer");
			isSendRoleData = true;
		}
		else{
			submitRoleData("levelup");
		}
		return null;
	}

	@Override
	protected String sdkCreateRole(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkCreateRole...");
		return null;
	}
	
	/**
	 * Handler() binds to the Looper of the thread that creates the singleton, and construction
	 * throws if that thread has none. A message posted from the HTTP worker therefore runs the
	 * payment on that thread.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PayInfo mPayInfo = (PayInfo)msg.obj;
			// The order number is ignored and pay results are only logged, so no pay event reaches
			// the AIR side.
			SFOnlineHelper.pay(mActivity, mPayInfo.getAmount(),
					mPayInfo.getProductName(), 1, mPayInfo.getCustomInfo(),
					mPayInfo.getNotifyUrl(), new SFOnlinePayResultListener() {
						@Override
						public void onOderNo(String orderNo) {
						}

						@Override
						public void onFailed(String result) {
							Log.e(TAG, "sdk pay failed: " + result);
						}

						@Override
						public void onSuccess(String result) {
							Log.e(TAG, "sdk pay succ: " + result);
						}
					});
		}
		
	};

	@Override
	public String sdkPayWithParams(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkPayWithParams...");
		final String customInfo = (String) params.get("customInfo");
		// amount is multiplied by 100, so "6" becomes 600. A non-integer string such as "6.5"
		// throws NumberFormatException, which BaseFunction.call catches.
		final int amount = Integer.parseInt((String) params.get("amount"))
				* 100;
		final String productName = (String) params.get("productName");
		final String notifyUrl = (String) params.get("notifyUrl");
		
		// Missing values, such as an absent notifyUrl, are sent as empty strings by
		// getRequestData.
		HashMap<String, String> par=new HashMap<String, String>();
		String orderId = (String) params.get("cpOrderId");
		par.put("channelid", channelid);
		par.put("appid", appID);
		par.put("orderid", orderId);
		par.put("extinfo", customInfo);
		par.put("notifyurl", notifyUrl);
		// The SDK payment starts only after the check succeeds. A failed check dispatches no
		// event, and this method returns before either outcome.
		playSend(par, new ICheckCallBack(){

			@Override
			public void onCheckSuccess(String orderId) {
				PayInfo mPayInfo = new PayInfo();
				mPayInfo.setAmount(amount);
				mPayInfo.setCustomInfo(customInfo);
				mPayInfo.setNotifyUrl(notifyUrl);
				mPayInfo.setProductName(productName);
				Message message = mHandler.obtainMessage();
				message.obj = mPayInfo;
				mHandler.sendMessage(message);
			}

			@Override
			public void onCheckFailed(String reason) {
			}			
		});

		return null;
	}

	@Override
	protected String sdkExitGame(HashMap<String, Object> params) {
		Log.e(TAG, "enter sdkExitGame...");
		// When the SDK reports exit as true, the activity is finished and the process is killed.
		// If exit is false or onNoExiterProvide is called, nothing happens.
		SFOnlineHelper.exit(mActivity, new SFOnlineExitListener() {
			@Override
			public void onNoExiterProvide() {

			}

			@Override
			public void onSDKExit(boolean exit) {
				if(exit) {
					mActivity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
		return null;
	}
	
	/**
	 * Serializes the cached role fields to JSON and passes them to SFOnlineHelper.setData under
	 * actionCode. vip is always "1", and an empty partyName is replaced by fixed text. A null
	 * partyName throws inside the try, so the catch logs it and nothing is sent.
	 */
	private void submitRoleData(String actionCode) {
		
		Log.e(TAG, "submit role data type: " + actionCode);
		try {
			JSONObject roleObj = new JSONObject();
			roleObj.put("roleId", roleId);
			roleObj.put("roleName", roleName);
			roleObj.put("roleLevel", roleLevel);
			roleObj.put("zoneId", serverId);
			roleObj.put("zoneName", serverName);
			roleObj.put("balance", userBalance);
			roleObj.put("vip", "1");
			roleObj.put("partyName", partyName.isEmpty() ? "无帮派" : partyName);
			roleObj.put("roleCTime", roleCreateTime);
			roleObj.put("roleLevelMTime", roleLevelMTime);

			SFOnlineHelper.setData(mActivity, actionCode, roleObj.toString());

		} catch (Exception ex) {
			Log.e(TAG,"submit role data exception... , " + ex.getMessage());
			ex.printStackTrace();
		}
		
	}

}
