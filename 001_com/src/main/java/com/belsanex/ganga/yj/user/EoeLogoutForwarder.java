/*
 * Turns a logout callback's boolean result into LOGOUT_SUCCESS or LOGOUT_FAIL on the stored
 * listener, passing the SDK's message text through unchanged in both cases. With a null listener
 * the outcome is only written to the log. Only the listener argument is kept by the constructor.
 */
package com.belsanex.ganga.yj.user;

import android.util.Log;

import com.eoemarket.loginui.EoeLoginFunctions;
import com.belsanex.cn.third.user.ThirdCallback;
import com.belsanex.cn.third.user.ThirdUserListener;

public final class EoeLogoutForwarder implements EoeLoginFunctions.EoeLogOutCallback
{
    private final ThirdUserListener listener;

    public EoeLogoutForwarder(FloatViewState state, ThirdUserListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void logoutCallback(boolean result, String logInfo)
    {
        Log.e("", "hyShowFloat logoutCallback: #success=" + result + "#msg=" + logInfo);
        if (listener != null)
        {
            if (result)
            {
                listener.onCallBack(ThirdCallback.LOGOUT_SUCCESS, logInfo);
            } else
            {
                listener.onCallBack(ThirdCallback.LOGOUT_FAIL, logInfo);
            }
        }
    }
}
