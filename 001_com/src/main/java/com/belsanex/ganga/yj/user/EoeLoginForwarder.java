/*
 * Adapts a login SDK's success callback into a LOGIN_SUCCESS event on the stored listener, packing
 * the user id and token into a JSON string under "userid" and "userparam". Nothing is sent when
 * the listener is null, and if building the JSON fails the error is only printed, so the listener
 * hears nothing at all. Only the listener argument is kept by the constructor.
 */
package com.belsanex.ganga.yj.user;

import android.util.Log;

import com.eoemarket.loginui.EoeLoginFunctions;
import com.belsanex.cn.third.user.ThirdCallback;
import com.belsanex.cn.third.user.ThirdUserListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class EoeLoginForwarder implements EoeLoginFunctions.EoeLoginCallback
{
    private final ThirdUserListener listener;

    public EoeLoginForwarder(FloatViewState state, ThirdUserListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void loginSucceed(String userid, String usertoken)
    {
        Log.e("", "hyShowFloat loginSucceed");
        if (listener != null)
        {
            JSONObject callInfo = new JSONObject();
            try
            {
                callInfo.put("userid", userid);
                callInfo.put("userparam", usertoken);
                listener.onCallBack(ThirdCallback.LOGIN_SUCCESS, callInfo.toString());
            } catch (JSONException ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
