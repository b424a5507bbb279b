package com.rallerel.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallerel.sdkutils.Utils;

public class RalleRelUtilsFunction implements FREFunction {
    /**
     * TAG
     */
    private static final String TAG = "RalleRelUtilsFunction";

    /**
     * Activity object. please don't use mContext of the method for FREFunction interface
     * please use  mActivity all times
     */
    protected Activity mActivity;

    /**
     * FREContext object. please don't use mContext of the method for FREFunction
     * please use mFREContext all times
     */
    protected FREContext mFREContext;

    private RalleRelUtilsContext exContext = null;

    public RalleRelUtilsFunction(RalleRelUtilsContext exContext) {
        this.exContext = exContext;
    }

    /**
     * we need to override this method!
     *
     * @param context FREContext
     * @param args    FREObject[]
     * @return FREObject
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        mFREContext = context;
        mActivity = context.getActivity();

        // args[0] is read outside the try, so an empty args array throws out of call.
        FREObject jsonParams = args[0];
        String json;
        FREObject ret = null;
        try {
            json = (jsonParams == null) ? null : args[0].getAsString();
            // A null or empty argument returns a message string instead of null, so a string
            // result does not by itself mean success.
            if (TextUtils.isEmpty(json)) {
                return FREObject.newObject("action is null");
            }
            Log.d(TAG, "call: json params is:" + json);
            String result = null;
            // The argument is a plain action name compared as a whole string, not parsed as JSON.
            if ("get_operator".equals(json)) {
                result = Utils.getOperators(mActivity);
            } else if ("get_network_type".equals(json)) {
                result = Utils.getNetworkType(mActivity);
            } else if ("get_imei".equals(json)) {
                result = Utils.getImei(mActivity);
            } else if ("get_metris".equals(json)) {
                result = Utils.getDisplaySize(mActivity);
            } else if ("get_os_type".equals(json)) {
                result = Utils.getOsType();
            } else if ("get_model".equals(json)) {
                result = Utils.getDeviceType();
            } else {
                Log.e(TAG, "unkonw action, please check!, action is " + json);
            }
            // Unknown actions, null results from Utils and caught exceptions all return null.
            if (result != null) {
                ret = FREObject.newObject(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

}
