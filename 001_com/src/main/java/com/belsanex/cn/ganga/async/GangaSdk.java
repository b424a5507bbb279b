/*
 * Holds one process-wide SDK object whose single channel receives every SDK call. init records the
 * Activity and hands it and the listener to the channel at once. pay, charge, exit, onPause and
 * onDestroy each wrap their arguments in a task posted to a main-looper Handler, so they reach the
 * channel only when the main thread next runs its queue, whatever thread called. The three getters
 * return that same channel for any argument.
 */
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
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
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

    public void init(Activity activity, SFOnlineInitListener listener) {
        this.activity = activity;
        channel.init(activity, listener);
    }

    public void pay(Context context, PayInfo payInfo) {
        mainHandler.post(new PayTask(this, context, payInfo));
    }

    public void charge(Context context, PayInfo payInfo) {
        mainHandler.post(new ChargeTask(this, context, payInfo));
    }

    public void exit(Activity activity, SFOnlineExitListener listener) {
        mainHandler.post(new ExitTask(this, activity, listener));
    }

    public void onPause(Activity activity) {
        mainHandler.post(new PauseTask(this, activity));
    }

    public void onDestroy(Activity activity) {
        mainHandler.post(new DestroyTask(this, activity));
    }

    public SdkChannel getPayHandler(Context context) {
        return channel;
    }

    /** @return the channel's session, which lives as long as the app */
    public SdkChannel getForeverToken(Activity activity) {
        return channel;
    }

    public SdkChannel getExitHandler(Activity activity) {
        return channel;
    }

    /** Forgets the Activity once it is destroyed. */
    void clearActivity(Activity destroyed) {
        // Compares by identity, so only the exact Activity that init stored clears the field.
        if (activity == destroyed) {
            activity = null;
        }
    }
}
