package com.belsanex.ganga.yj.user;

import android.util.Log;

import com.laoyuegou.gameapi.callback.ErrorMessage;
import com.laoyuegou.gameapi.callback.IRequestCallback;

/**
 * Only logs the outcome of the device-info upload started after login; it never notifies any
 * listener, so upload failures stay invisible to callers.
 */
final class LaoyuegouUploadCallback implements IRequestCallback
{
    LaoyuegouUploadCallback(LaoyuegouLoginCallback loginCallback)
    {
    }

    @Override
    public final void onRequestSuccess(boolean result, Object obj, ErrorMessage error)
    {
        if (result)
        {
            Log.e("", "\u635e\u6708\u72d7：上传设备信息成功");
        }
        else
        {
            Log.e("", "");
        }
    }
}
