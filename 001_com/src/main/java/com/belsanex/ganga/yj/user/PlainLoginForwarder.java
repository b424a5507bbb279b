/*
 * Forwards a login SDK's success to the shared LoginSession's listener as LOGIN_SUCCESS, with the
 * user id and token in JSON under "userid" and "userparam". The listener is read when the callback
 * fires, so it must be set by then; a null listener throws NullPointerException. A JSON failure is
 * only printed.
 */
package com.belsanex.ganga.yj.user;

import com.eoemarket.loginui.EoeLoginFunctions;
import com.belsanex.cn.third.user.ThirdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlainLoginForwarder implements EoeLoginFunctions.EoeLoginCallback
{
    private LoginSession session;

    public PlainLoginForwarder(LoginSession session)
    {
        this.session = session;
    }

    @Override
    public final void loginSucceed(String userid, String usertoken)
    {
        JSONObject callInfo = new JSONObject();
        try
        {
            callInfo.put("userid", userid);
            callInfo.put("userparam", usertoken);
            session.listener.onCallBack(ThirdCallback.LOGIN_SUCCESS, callInfo.toString());

        } catch (JSONException ex)
        {
            ex.printStackTrace();
        }
    }
}
