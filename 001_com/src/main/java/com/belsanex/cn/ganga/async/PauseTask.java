package com.belsanex.cn.ganga.async;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;

final class PauseTask implements Runnable {
    private final Activity activity;
    private GangaSdk owner;
    
    PauseTask(GangaSdk o, Activity a) {
        this.owner = o;
        this.activity = a;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.getForeverToken(this.activity).onPause(this.activity);
            Log.w(this.owner.logTag, IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.pauseLog));
        } catch(Exception exp) {
            Log.w(this.owner.logTag, new StringBuilder(String.valueOf(IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.pauseLog))).append(" e=").append(exp.toString()).toString());
        }
    }
}
