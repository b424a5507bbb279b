/*
 * Handles the result of a third-party login request. On success it reads a name, an id and a token
 * from the returned JSON object, starts an upload of the device details gathered by DeviceInfo
 * with those credentials, and reports LOGIN_SUCCESS right away without waiting for the upload. On
 * failure it reports LOGIN_FAIL with the error message. Results go to the shared LoginSession's
 * listener, which must be set before the SDK calls back.
 */
package com.belsanex.ganga.yj.user;

import android.util.Log;

import com.laoyuegou.gameapi.LYLoginManger;
import com.laoyuegou.gameapi.callback.ErrorMessage;
import com.laoyuegou.gameapi.callback.IRequestCallback;
import com.belsanex.cn.third.user.ThirdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaoyuegouLoginCallback implements IRequestCallback
{
    private LoginSession session;

    public LaoyuegouLoginCallback(LoginSession session)
    {
        this.session = session;
    }

    @Override
    public final void onRequestSuccess(boolean result, Object obj, ErrorMessage error)
    {
        // error is dereferenced even when result is true, so the SDK must always pass a non-null
        // ErrorMessage or this line throws.
        Log.e("", "laoyuegouLogin onRequestSuccess: #result=" + result + " #error=" + error.getErrorMsg());
        if (result)
        {
            // On success obj must be a JSONObject; any other type throws ClassCastException, which
            // the catch below does not cover.
            JSONObject object = (JSONObject) obj;
            try
            {
                String name = object.getString("name");
                String userid = object.getString("");
                String authentication = object.getString("token");

                JSONObject callInfo = new JSONObject();
                callInfo.put("username", name);
                callInfo.put("userid", userid);
                callInfo.put("userparam", authentication);

                // The device fields come from DeviceInfo's static state, so DeviceInfo.init must
                // have run first or the upload carries initial values.
                LYLoginManger.getInstance().uploadExtSignInService(
                        userid,
                        authentication,
                        DeviceInfo.getMacAddress(),
                        DeviceInfo.getAndroidId(),
                        DeviceInfo.getDeviceId(),
                        DeviceInfo.getImsi(),
                        DeviceInfo.getModel(),
                        DeviceInfo.getScreenSize(),
                        DeviceInfo.getOsVersion(),
                        new LaoyuegouUploadCallback(this));

                // Reported after the upload is only started, so login success never depends on the
                // upload's result.
                session.listener.onCallBack(ThirdCallback.LOGIN_SUCCESS, callInfo.toString());
            } catch (JSONException e)
            {
                // A missing key skips both the upload and the listener call, so the caller gets no
                // login result at all.
                e.printStackTrace();
            }
        }
        else
        {
            session.listener.onCallBack(ThirdCallback.LOGIN_FAIL, error.getErrorMsg());
        }
    }
}
