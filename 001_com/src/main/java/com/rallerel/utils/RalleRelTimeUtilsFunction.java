/*
 * Answers an Adobe AIR native-extension call with a system time string chosen by a JSON request.
 * call reads the request from args[0], parses it with Hashon, and checks for an "action" and a
 * nested "params" map. For the action "get_system_time", the "type" entry selects a time source in
 * getSystemTimeSecond. The single instance is shared, and each call overwrites mActivity and
 * mFREContext. Malformed input, an unknown action or any exception returns null.
 */
package com.rallerel.utils;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.rallerel.sdkutils.Hashon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class RalleRelTimeUtilsFunction implements FREFunction {
    /**
     * TAG
     */
    private static final String TAG = "RalleRelTimeUtilsFunction";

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

    private RalleRelTimeUtilsFunction() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call only, so exactly one instance
     * is created lazily.
     */
    private static class SingleHolder {
        public static final RalleRelTimeUtilsFunction instance = new RalleRelTimeUtilsFunction();
    }

    public static RalleRelTimeUtilsFunction getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Types "1" and "2" return TimeUtils strings unchanged, and "3" returns epoch milliseconds.
     * Any other type, including null, parses getTimeMethod output as English ctime-style text
     * ending in a newline and returns whole seconds, so 1700000000000 ms becomes "1700000000".
     */
    private String getSystemTimeSecond(String type) throws ParseException {
        String ret = null;
        TimeUtils timeUtils = new TimeUtils();
        if ("1".equals(type)) {
            ret = timeUtils.getTimeOfDayMethod();
        } else if ("2".equals(type)) {
            ret = timeUtils.getClockTimeMethod();
        } else if ("3".equals(type)) {
            ret = String.valueOf(System.currentTimeMillis());
        } else {
            String time = timeUtils.getTimeMethod();
            ret = String.valueOf(new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy\n", Locale.US).parse(time).getTime() / 1000);
        }
        return ret;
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

        FREObject jsonParams = args[0];
        String json;
        String action;
        FREObject ret = null;
        try {
            json = (jsonParams == null) ? null : args[0].getAsString();
            Log.d(TAG, "call: json params is:" + json);
            HashMap<String, Object> params = new Hashon().fromJson(json);
            if (params == null) {
                return ret;
            }
            if (params.containsKey("action")) {
                action = (String) params.get("action");
            } else {
                return ret;
            }
            // do the action directly
            String result = null;
            // If the request has no "params" map, the "type" lookup below throws, and the catch
            // makes the call return null.
            HashMap<String, String> paramsSub = (HashMap<String, String>) params.get("params");
            Log.d(TAG, "call: after json parse, action is:" + action + " ,params is :" + paramsSub);
            if ("get_system_time".equals(action)) {
                result = getSystemTimeSecond(paramsSub.get("type"));
            } else {
                Log.e(TAG, "unkonw action, please check!, action is " + action);
            }
            // An unknown action leaves result null, so null is returned rather than an empty
            // FREObject.
            if (result != null) {
                ret = FREObject.newObject(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

}
