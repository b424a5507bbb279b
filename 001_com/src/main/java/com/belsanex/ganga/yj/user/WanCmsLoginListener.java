/*
 * Translates a login SDK's success and error callbacks into LOGIN_SUCCESS and LOGIN_FAIL on the
 * shared LoginSession's listener. On success the SDK's username fills both username and userid,
 * and its sign value becomes userparam. On error only the message text is passed on. The session's
 * listener must be set before either callback fires.
 */
package com.belsanex.ganga.yj.user;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.belsanex.cn.third.user.ThirdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class WanCmsLoginListener implements OnLoginListener
{
    private LoginSession session;

    public WanCmsLoginListener(LoginSession session)
    {
        this.session = session;
    }

    @Override
    public final void loginSuccess(LogincallBack loginBack)
    {
        JSONObject callInfo = new JSONObject();
        try
        {
            callInfo.put("username", loginBack.username);
            callInfo.put("userid", loginBack.username);
            callInfo.put("userparam", loginBack.sign);
            session.listener.onCallBack(ThirdCallback.LOGIN_SUCCESS, callInfo.toString());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void loginError(LoginErrorMsg error)
    {
        // Passes only the error's message text; a null error or null listener throws here.
        session.listener.onCallBack(ThirdCallback.LOGIN_FAIL, error.msg);
    }

}
