/*
 * Handles a third-party registration result and reports it to the shared AccountSession's
 * listener. On success it reads a name and an id from the returned JSON and sends REGISTER_SUCCESS
 * with the name under both username and userparam; on failure it sends REGISTER_FAIL with the
 * error message.
 */
package com.belsanex.ganga.yj.user;

import android.util.Log;

import com.laoyuegou.gameapi.callback.ErrorMessage;
import com.laoyuegou.gameapi.callback.IRequestCallback;
import com.belsanex.cn.third.user.ThirdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaoyuegouRegisterCallback implements IRequestCallback
{
    private AccountSession session;

    public LaoyuegouRegisterCallback(AccountSession session)
    {
        this.session = session;
    }

    @Override
    public final void onRequestSuccess(boolean result, Object obj, ErrorMessage error)
    {
        // Both error and obj are dereferenced here whatever result is, so the SDK must pass
        // non-null values even for a failure.
        Log.e("", "onRequestSuccess: #result=" + result + " #error=" + error.getErrorMsg() + " #data=" + obj.toString());
        if (result)
        {
            // A non-JSONObject result throws ClassCastException, which is not caught.
            JSONObject object = (JSONObject) obj;
            try
            {
                String name = object.getString("name");
                String userid = object.getString("");

                JSONObject callInfo = new JSONObject();
                callInfo.put("username", name);
                callInfo.put("userid", userid);
                callInfo.put("userparam", name);

                session.listener.onCallBack(ThirdCallback.REGISTER_SUCCESS, callInfo.toString());
            } catch (JSONException e)
            {
                // A missing key means no listener call happens at all.
                e.printStackTrace();
            }
        }
        else
        {
            session.listener.onCallBack(ThirdCallback.REGISTER_FAIL, error.getErrorMsg());
        }
    }
}
