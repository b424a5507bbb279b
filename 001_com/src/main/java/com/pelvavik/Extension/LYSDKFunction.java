/*
 * Bridges game-side SDK requests to SFOnlineHelper and reports outcomes back as events.
 * sdkInitializeWithParams registers the SDK and a login listener, and results go out through
 * disPatchEventWithParams as PayInit, PayLogin or PayLogout with code "1" for success or "0" for
 * failure. Initialisation stores appID and login stores channelid, and the payment order later
 * sent to the game server carries both. A payment first posts that order to PLAY_JK on a worker
 * thread, and only on HTTP 200 is a PayInfo passed to mHandler, which calls SFOnlineHelper.pay.
 * Role reports keep per-role fields and isSendRoleData, so the first report after init is
 * "enterServer" and later ones are "levelup".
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LYSDKFunction extends BaseFunction
{
	// 游戏服务器地址
	private static final String HOME_IP = "http://203.0.113.10:8082/";
	/** CP game programs 'sdk login client' needs to send the authentication request to the game server address ***/
 	public static final String CP_LOGIN_CHECK_URL =  HOME_IP+"yj/verifyAccount.aspx" ;
 	

 	 	/** Recharge callback address on the game server **/
 	 public static final String PLAY_JK=    HOME_IP+"yj/rechargeCallback.aspx" ;
 	 
 	 
	/**
	 * Lazy holder: the single instance, and with it mHandler, is built on the first getInstance
	 * call.
	 */
	private static class LYSDKFunctionHolder
	{
		private static final LYSDKFunction instance = new LYSDKFunction();
	}
	
	public static LYSDKFunction getInstance()
	{
		return LYSDKFunctionHolder.instance;
	}
	
	private static final String TAG = "LYSDKFunction";
	/**
	 * Role fields are overwritten by each sdkSetRoleWithParams call and read by submitRoleData, so
	 * a report always carries the most recent values.
	 */
	private String userBalance;
	private String roleLevelMTime;
	private String partyName;
	private String roleCreateTime;
	/**
	 * False after every sdkInitializeWithParams call; set true once the first role report has sent
	 * "enterServer".
	 */
	private boolean isSendRoleData = false;
	private String serverId;
	private String serverName;
	private String roleName;
	private String roleId;
	private String roleLevel;
	/**
	 * Set only when SFOnlineHelper reports init success, after which later init calls skip the SDK
	 * and dispatch PayInit success immediately.
	 */
	private boolean isInitSuccess = false;
	/**
	 * Game app id taken from the "gameAppId" init parameter and sent as "appid" in every payment
	 * order.
	 */
	private String appID;
	/**
	 * Sent as "channelid" in payment orders; it keeps this default until onLoginSuccess replaces
	 * it with the user's channel id.
	 */
	private String channelid = "5"; // 默认渠道ID，登录成功后更新

	private LYSDKFunction()
	{
	}

	/**
	 * Only logs; role creation is reported from sdkSetRoleWithParams when the level is 1.
	 */
	@Override
	protected String sdkCreateRole(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkCreateRole...");
		
		
		return null;
	}

	@Override
	protected String sdkExitGame(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkExitGame...");
		
		// Exit goes through the SDK, and the app is closed only from its callback, not here.
		SFOnlineHelper.exit(mActivity,  new SFOnlineExitListener() {
			@Override
			public void onNoExiterProvide() {
			}
			
			// With exit true, the activity is finished first and then the process is killed, so
			// nothing runs after this branch; with false, the game keeps running.
			@Override
			public void onSDKExit(boolean exit) {	
				// 以下是结束应用的代码
				if (exit) {
					// 结束应用并且退出
					mActivity.finish();
					// 彻底结束本应用
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
		
		return null;
	}

	@Override
	public String sdkInitializeWithParams(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkInitializeWithParams...");
		
		// Reset so that the first role report after each init is sent as "enterServer" again.
		isSendRoleData = false;
		
		
		
		
		// Stored before the init branch, so a repeated init can still change the app id used by
		// later payments.
		appID = (String)params.get("gameAppId");
		
		// 如果已经初始化成功，则直接回调成功即可
		if (isInitSuccess)
		{
			HashMap<String, String> map = new HashMap<String, String>();
	    	map.put("code", "1");
	    	map.put("msg", "初始化成功!");
			
			// 触发运营商初始化成功事件
			disPatchEventWithParams("PayInit", map);
		}
		else
		{
			// The init result arrives asynchronously; this method returns null before PayInit is
			// dispatched.
			SFOnlineHelper.onCreate(mActivity, new SFOnlineInitListener() {
				@Override
		        public void onResponse(String status, String value) {
					HashMap<String, String> map = new HashMap<String, String>();
		        	
					if ("success".equalsIgnoreCase(status))
					{
						Log.e(TAG, "SDK init succ");
						
						map.put("code", "1");
						map.put("msg", "初始化成功!");
						
						// Set only on success, so after a failure the next init call tries
						// SFOnlineHelper.onCreate again.
						isInitSuccess = true;
					}
					else
					{
						Log.e(TAG, "SDK init failed, reason: " + value);
						
						map.put("code", "0");
						map.put("msg", "初始化失败! reason: " + value);
					}
					
					// 触发运营商初始化结果事件
					disPatchEventWithParams("PayInit", map);
		        }

			});
			
			
			// The login listener is registered only on the path that calls onCreate; once init has
			// succeeded, the listener set earlier stays in place.
			SFOnlineHelper.setLoginListener(mActivity, new SFOnlineLoginListener() {
				
				@Override
				public void onLoginSuccess(SFOnlineUser user, Object customParams)
				{
					Log.e(TAG, "sdk login succ...");
					
					// Updated before the event is dispatched, so any payment started in response
					// to PayLogin already uses the new channel id.
					channelid = user.getChannelId();
					
					
					// 成功回传
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("code", "1");
					map.put("msg", "登陆成功！");
					map.put("userId", user.getChannelUserId());
					map.put("appId", user.getProductCode());
					map.put("channelId", user.getChannelId());
					map.put("token", user.getToken());
					
					// 触发运营商登录成功事件
					disPatchEventWithParams("PayLogin", map);
				}
				
				// 登录失败,
				@Override
				public void onLoginFailed(String msg, Object customParams)
				{
					Log.e(TAG, "sdk login failed...");
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("code", "0");
					map.put("msg", "登录失败! reason:"+msg);
					
					// 触发运营商登录失败事件
					disPatchEventWithParams("PayLogin", map);
				}
				
				// 注销成功
				@Override
				public void onLogout(Object customParams)
				{
					// Logout is reported with code "1" under its own event name, PayLogout.
					Log.e(TAG, "sdk logout...");
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("code", "1");
					map.put("msg", "用户注销登录!");
					
					// 触发运营商注销成功事件
					disPatchEventWithParams("PayLogout", map);
				}
			}); 
		
		}
		
		// Every result here is delivered through events, so the direct return value carries
		// nothing.
		return null;
	}

	@Override
	public String sdkLogin(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkLogin...");
		// Login outcome comes back through the listener set in sdkInitializeWithParams, which must
		// therefore have run first.
		SFOnlineHelper.login(mActivity, "Login");

		return null;
	}

	@Override
	protected String sdkLogout(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkLogout...");
		SFOnlineHelper.logout(mActivity, "Loginout");

		return null;
	}

	/**
	 * Two-stage payment: the order is checked by the game server first, and the SDK payment starts
	 * only after that server answers with HTTP 200.
	 */
	@Override
	public String sdkPayWithParams(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkPayWithParams...");
		
		String customInfo = (String)params.get("customInfo");
		// The amount must be a numeric string; anything else throws NumberFormatException out of
		// this method before any request is made.
		int amount = Integer.parseInt((String)params.get("amount"));
		String productName = (String)params.get("productName");
		String notifyUrl = (String)params.get("notifyUrl");
		
		
		    // Order fields posted to the recharge callback address; null values are sent as empty
		    // strings by getRequestData.
		    HashMap<String, String> order = new HashMap<String, String>();
			String cpOrderId = (String)params.get("cpOrderId");
			Log.e(TAG, "productName:" + productName);
 		     order.put("channelid", channelid);
 		     order.put("appid", appID);
 		     order.put("orderid", cpOrderId);
 		     order.put("extinfo", customInfo);
 		     order.put("notifyurl", notifyUrl);
  
 		    
 		     PayInfo  payInfo=new PayInfo();
 		    // Converted to fen, so an amount of "6" becomes 600.
 		    payInfo.setAmount(amount*100); //单位是分
 		    payInfo.setCustomInfo(customInfo);
 		    payInfo.setNotifyUrl(notifyUrl); //通知地址
 		    payInfo.setProductName(productName);
 		    
 		    // 游戏服务器验证订单成功后才调起SDK支付
 		    playSend(order, new ICheckCallBack() {
 		    	// Runs on the worker thread of executeHttpPost, so the PayInfo is handed to
 		    	// mHandler to call the SDK on the handler's thread.
 		    	@Override
 		    	public void onCheckSuccess(String response) {
 		  Message msg =mHandler.obtainMessage();
 		  msg.obj=payInfo;
 		    mHandler.sendMessage(msg);
 		    	}

 		    	@Override
 		    	public void onCheckFailed(String error) {
 		    		// A rejected or failed order check only logs, so the SDK payment is never
 		    		// started and no event is dispatched.
 		    		Log.e(TAG, "pay check failed: " + error);
 		    	}
 		    });
		
		return null;
	}

	/**
	 * Caches role data, then reports it by stage: level 1 adds "createrole", the first call after
	 * init adds "enterServer" along with setRoleData, and every later call adds "levelup".
	 */
	@Override
	protected String sdkSetRoleWithParams(HashMap<String, Object> params)
	{
		Log.e(TAG, "enter sdkSetRoleWithParams...");
		
		// 提取数据
		roleId = (String)params.get("roleId");
		roleName = (String)params.get("roleName");
		userBalance = (String)params.get("userBalance");
		roleLevelMTime = (String)params.get("roleLevelMTime");
		roleLevel = (String)params.get("roleLevel");
		partyName = (String)params.get("partyName");
		serverId = (String)params.get("zoneId");
		serverName = (String)params.get("zoneName");
		roleCreateTime = (String)params.get("roleCTime");
		
		// 如果用户id和服务器ID为空，则不提交数据
		if (roleId.isEmpty()
			|| serverId.isEmpty())
		{
			// With an empty role id or zone id, nothing is reported and isSendRoleData is left
			// unchanged.
			return null;
		}
		
		// A first-time role at level "1" sends "createrole" before "enterServer", so both reports
		// go out in that order on the same call.
		if (Integer.parseInt(roleLevel) == 1)
		{
			// 创角色数据
			submitRoleData("createrole");
		}
		
		// 是否是进入服务器
		if (!isSendRoleData)
		{
			// The role is registered with the SDK only once per init, on the first valid report.
			SFOnlineHelper.setRoleData(mActivity, roleId, roleName, roleLevel, serverId, serverName);
			
			// 进入游戏数据
			submitRoleData("enterServer");
			
			isSendRoleData = true;
		}
		else
		{
			// 角色升级
			submitRoleData("levelup"); // 上报等级 　
		}
		
		return null;
	}

	
	/**
	 * Sets mActivity, which every SFOnlineHelper call in this class receives.
	 */
	public void setActivity(Activity activity)
	{
		mActivity = activity;
	}
	
	/**
	 * Builds a form body from the map as key=value pairs joined by "&", URL-encoding only the
	 * values. For example {a="x y", b=null} gives "a=x+y&b=", with pair order following the map's
	 * iteration order.
	 */
	private StringBuffer getRequestData(Map<String, String> params, String encode)
    {     
     StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息     
     try     
     {     
         for(Map.Entry<String, String> entry : params.entrySet())  
         {  
             stringBuffer.append(entry.getKey())     
                         .append("=")     
                         .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode))     
                         .append("&");     
         }      
         // Drops the trailing "&"; on an empty map this throws, the catch below logs it, and an
         // empty body is returned.
         stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"     
     }     
     catch (Exception e)     
     {     
         e.printStackTrace();     
     }     
  
     return stringBuffer;     
    }    

	/**
	 * Sends the cached role fields as one JSON string to SFOnlineHelper.setData under the given
	 * report type; any exception, such as a null partyName, is logged and the report is skipped.
	 */
	private void submitRoleData(String type)
	{
		Log.e(TAG, "submit role data type: " + type);
		
		try
		{
			// VIP level is always sent as "1", and an empty party name is replaced by a fixed
			// placeholder.
			JSONObject jsonObj = new JSONObject();
			
			// 角色ID
			jsonObj.put("roleId", roleId);
			
			// 角色名称
			jsonObj.put("roleName", roleName);
			
			// 角色等级
			jsonObj.put("roleLevel", roleLevel);
			
			// 分区ID
			jsonObj.put("zoneId", serverId);
			
			// 分区名称
			jsonObj.put("zoneName", serverName);
			
			// 余额
			jsonObj.put("balance", userBalance);
			
			// VIP等级
			jsonObj.put("vip", "1");
			
			// 帮派名称
			jsonObj.put("partyName", (partyName.isEmpty() ? "无帮派" : partyName));
			
			// 角色创建时间
			jsonObj.put("roleCTime", roleCreateTime);
			
			// 等级变化时间
			jsonObj.put("roleLevelMTime", roleLevelMTime);
			
			// 提交以上数据
			SFOnlineHelper.setData(mActivity, type, jsonObj.toString());
		}
		catch (Exception e)
		{
			Log.e(TAG, "submit role data exception... , " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	// 在主线程中调起SDK支付
	Handler mHandler = new Handler()
	{
		// Each message sent here carries a PayInfo built in sdkPayWithParams; the payment is for a
		// count of 1, and its outcome is only logged.
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			PayInfo  payInfo=(PayInfo) msg.obj;
			
			SFOnlineHelper.pay(mActivity, payInfo.getAmount(), payInfo.getProductName(), 1, payInfo.getCustomInfo(), payInfo.getNotifyUrl(), new SFOnlinePayResultListener() {
				
				@Override
				public void onSuccess(String result) {
					Log.e(TAG, "sdk pay succ: " + result);
				}
				
				@Override
				public void onFailed(String result) {
					Log.e(TAG, "sdk pay failed: " + result);
					
				
				}

				@Override
				public void onOderNo(String oderno) {
				}
			});
		}
	};


	/**
	 * Sends a GET on a new thread and returns "" at once; the response body reaches the callback
	 * only when the status is 200, otherwise a failure message with the status is sent.
	 */
	public String executeHttpGet(final String baseUrl, final HashMap<String, String> params,
			final ICheckCallBack mICheckCallBack) {

		// The query string is built from params here on the calling thread, before the worker
		// thread starts.
		String loginUrl = baseUrl + "?" + UrlUtils.strToUrl(params);
		Log.e(TAG, "URL:" + loginUrl);
		// 判断服务器返回字符串

		new Thread(new Runnable() {

			@Override
			public void run() {

				HttpURLConnection conn = null;
				// 1.准备url
				URL url = null;
				InputStreamReader isr = null;
				try {
					// Only a 5-second read timeout is set; the connect timeout is left at the
					// connection default.
					url = new URL(loginUrl);

					// 2.打开连接
					conn = (HttpURLConnection) url.openConnection();
					// 3.配置连接参数
					conn.setReadTimeout(5 * 1000);

					// 4.获取数据[输入流对象获取到响应体中的所有内容]

					isr = new InputStreamReader(conn.getInputStream());

					// The body is read before the status is checked, so a non-200 response that
					// throws while reading is reported from the catch block instead.
					BufferedReader reader = new BufferedReader(isr);

					StringBuffer sb = new StringBuffer();

					String line = "";

					while ((line = reader.readLine()) != null) {

						sb.append(line);

					}
					int code = conn.getResponseCode();
					Log.i(TAG, "response：" + code);
					if (code == HttpURLConnection.HTTP_OK) {
						mICheckCallBack.onCheckSuccess(sb.toString());

					} else {

						String errorMsg = "get Check failed:" + code;
						mICheckCallBack.onCheckFailed(errorMsg);
					}
					Log.e(TAG, "res:" + sb.toString());

				} catch (Exception e) {
					e.printStackTrace();
					// Every exception, including a bad URL, is reported through onCheckFailed on
					// the worker thread.
					mICheckCallBack.onCheckFailed("get Check failed:" + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
					if (isr != null) {
						try {
							isr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
		}).start();

		// Placeholder return; the result is available only through the callback.
		return "";
	}

	/**
	 * Posts params as a UTF-8 form body on a new thread and returns "" at once; the callback runs
	 * on that thread with an empty string on HTTP 200, or a failure message otherwise.
	 */
	public String executeHttpPost(final String url,
			final HashMap<String, String> params,
			final ICheckCallBack mICheckCallBack) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i("LoopSDKFunction", "enter getCheck ...");
				// 新建请求链接
				StringBuffer stringBuffer = getRequestData(params, "utf-8");
				// The body is already URL-encoded ASCII, so the default charset of getBytes does
				// not change the bytes.
				byte[] data = stringBuffer.toString().getBytes();    //获得请求体      
				HttpURLConnection httpConn = null;
				try {
					URL uriPath = new URL(url);
					// 打开连接
					httpConn = (HttpURLConnection) uriPath.openConnection();
					// Both connect and read time out after 3 seconds, and a timeout arrives as an
					// IOException that is passed to onCheckFailed.
					httpConn.setConnectTimeout(3000);     //设置连接超时时间     
					httpConn.setReadTimeout(3000);     //设置读取超时时间     
					httpConn.setRequestMethod("POST");     //设置请求方式     
					httpConn.setDoOutput(true);     //要写请求体
					httpConn.setUseCaches(false);      //Post请求不能使用缓存
					//设置请求体的类型是文本类型     
					httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");     
					//设置请求体的长度     
					httpConn.setRequestProperty("Content-Length", String.valueOf(data.length));  
					// 创建输出流，并提交
					OutputStream outputStream = httpConn.getOutputStream();     
					outputStream.write(data);   
					int responseCode = httpConn.getResponseCode();     //获得服务器的响应码
					Log.i("LYSDKFunction", "response："+responseCode);
					if(responseCode == HttpURLConnection.HTTP_OK)     
					{     
						// Success receives an empty string, because the response body is never
						// read.
						mICheckCallBack.onCheckSuccess("");
						httpConn.getInputStream();     
					}
					else   
					{
						String errorMsg = "get Check failed:"+responseCode;
						mICheckCallBack.onCheckFailed(errorMsg);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					mICheckCallBack.onCheckFailed("get Check failed:" + e);
				} catch (IOException e) {
					e.printStackTrace();
					mICheckCallBack.onCheckFailed("get Check failed:" + e);
				} finally {
					// Disconnect runs on every path, including after a failure callback.
					if (httpConn != null) {
						httpConn.disconnect();
					}
				}

			}
		}).start();

		return "";
	}
	/**
	 * Logs each order field, then posts the order to the recharge callback address; the outcome of
	 * the check reaches checkCallBack on a worker thread.
	 */
	public void playSend(HashMap<String, String> params, ICheckCallBack checkCallBack){ 

		for (Map.Entry<String, String> entry : params.entrySet()){
			Log.e(TAG, "par:"+entry.getKey()+"---"+entry.getValue());
		}
		Log.e(TAG, "LoginCheck url:"+PLAY_JK); 
		// This holds the "" that executeHttpPost returns immediately, not the server's answer.
		String msg = executeHttpPost(PLAY_JK,params,checkCallBack);	    

		Log.e(TAG, "LoginCheck result:"+msg); 
		if(msg!=null&&msg.equalsIgnoreCase("0"))
		{
			Log.e(TAG, "LoginCheck success");
		}else {
			Log.e(TAG, "LoginCheck error"); 	
		}
	}
}
