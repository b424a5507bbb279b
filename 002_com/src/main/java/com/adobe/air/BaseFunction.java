/*
 * Turns a single JSON string argument from the AIR side into a call on one of the abstract SDK
 * operations. call parses the string with Hashon, reads the action name and its params map, and
 * dispatches on the action. A non-null job id is wrapped as an FREObject. Results that arrive
 * later go back through disPatchEventWithParams as status events on the context saved by the
 * latest call.
 */
package com.adobe.air;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallerel.sdkutils.Hashon;

import java.util.HashMap;

public abstract class BaseFunction implements FREFunction {
	private static final String TAG = "BaseFunction";
	protected FREContext mFREContext;
	protected Activity mActivity;
	
	/**
	 * Each call overwrites mFREContext and mActivity, so helpers and later callbacks use the
	 * context of the most recent invocation.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		mFREContext = context;
		mActivity = mFREContext.getActivity();
		try {
			// Only args[0] is read. An empty args array throws ArrayIndexOutOfBoundsException,
			// which the catch below logs before returning null.
			String jsonParams = args[0] == null ? null : args[0].getAsString();
			Log.d(TAG, "call: json params is:" + jsonParams);
			
			String action;
			HashMap params;
			
			HashMap<String,Object> paramsMap = new Hashon().fromJson(jsonParams);
			// A payload without an action key returns null before any handler runs. For example,
			// {"params":{}} does nothing.
			if (null != paramsMap && paramsMap.containsKey("action")) {
				action = (String) paramsMap.get("action");
				params = (HashMap) paramsMap.get("params");
			}
			else {
				return null;
			}
			
			Log.d(TAG, "call: after json parse, action is:" + action + " ,params is :" + params);
			String jobId = null;
			if ("pay_function_init".equals(action)) {
				jobId = sdkInitializeWithParams(params);
			} else if ("pay_function_login".equals(action)) {
				jobId = sdkLogin(params);
			} else if ("pay_function_logout".equals(action)) {
				jobId = sdkLogout(params);
			} else if ("pay_function_set_role_data".equals(action)) {
				jobId = sdkSetRoleWithParams(params);
			} else if ("pay_function_create_role".equals(action)) {
				jobId = sdkCreateRole(params);
			} else if ("pay_function_pay".equals(action)) {
				jobId = sdkPayWithParams(params);
			} else if ("showToast".equals(action)) {
				jobId = showToast(params);
			} else if ("pay_function_exit".equals(action)) {
				jobId = sdkExitGame(params);
			} else {
				Log.e(TAG, "unkonw action, please check!, action is " + action);
			}
			// An unknown action leaves jobId null, so the caller gets null, the same as for a
			// handler that returns null.
			return jobId == null ? null : FREObject.newObject(jobId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected String showToast(HashMap<String, Object> params) {
		Toast.makeText(mActivity.getApplicationContext(), (String) params.get("msg"), Toast.LENGTH_LONG).show();
		return null;
	}
	
	protected String showToast(String msg) {
		Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		return null;
	}
	
	protected abstract String sdkInitializeWithParams(HashMap<String, Object> params);
	protected abstract String sdkLogin(HashMap<String, Object> params);
	protected abstract String sdkLogout(HashMap<String, Object> params);
	protected abstract String sdkSetRoleWithParams(HashMap<String, Object> params);
	protected abstract String sdkCreateRole(HashMap<String, Object> params);
	protected abstract String sdkPayWithParams(HashMap<String, Object> params);
	protected abstract String sdkExitGame(HashMap<String, Object> params);
	
	/**
	 * Skips dispatch if no call has set the context yet or if the code is null or empty. Otherwise
	 * params is serialized to JSON with Hashon and passed as the level argument of the
	 * asynchronous status event.
	 */
	public void disPatchEventWithParams(String actionCode, HashMap params) {
		if (null == mFREContext || null == actionCode || actionCode.isEmpty()) {
			return ;
		}
		mFREContext.dispatchStatusEventAsync(actionCode, new Hashon().fromHashMap(params));
		Log.e(TAG, "dispatch event , actioncode is :" + actionCode+" ," + params.toString());
		return;
	}
	
}
