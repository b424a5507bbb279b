package com.belsanex.cn.ganga.async;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

import standin.SdkChannel;

/**
 * Owns the channel and runs the SDK's tasks on the main thread.
 */
public final class GangaSdk {
    private static final GangaSdk instance = new GangaSdk();

    final String logTag = "GangaSdk";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SdkChannel channel = new SdkChannel();
    private Activity activity;

    private GangaSdk() {
    }

    public static GangaSdk getInstance() {
        return instance;
    }

    public void init(Activity a, SFOnlineInitListener listener) {
        this.activity = a;
        channel.init(a, listener);
    }

    public void pay(Context c, PayInfo p) {
        mainHandler.post(new PayTask(this, c, p));
    }

    public void charge(Context c, PayInfo p) {
        mainHandler.post(new ChargeTask(this, c, p));
    }

    public void exit(Activity a, SFOnlineExitListener listener) {
        mainHandler.post(new ExitTask(this, a, listener));
    }

    public void onPause(Activity a) {
        mainHandler.post(new PauseTask(this, a));
    }

    public void onDestroy(Activity a) {
        mainHandler.post(new DestroyTask(this, a));
    }

    public SdkChannel getPayHandler(Context c) {
        return channel;
    }

    /** @return the channel's session, which lives as long as the app */
    public SdkChannel getForeverToken(Activity a) {
        return channel;
    }

    public SdkChannel getExitHandler(Activity a) {
        return channel;
    }

    /** Forgets the Activity once it is destroyed. */
    void clearActivity(Activity a) {
        if (activity == a) {
            activity = null;
        }
    }
}
