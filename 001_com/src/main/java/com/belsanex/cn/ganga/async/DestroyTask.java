package com.belsanex.cn.ganga.async;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;

final class DestroyTask implements Runnable {
    private final Activity activity;
    private GangaSdk owner;
    
    DestroyTask(GangaSdk o, Activity a) {
        this.owner = o;
        this.activity = a;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.getForeverToken(this.activity).onDestroy(this.activity);
            Log.w(this.owner.logTag, IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.destroyLog));
            this.owner.clearActivity(this.activity);
        } catch(Exception exp) {
            Log.w(this.owner.logTag, new StringBuilder(String.valueOf(IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.destroyLog))).append(" e=").append(exp.toString()).toString());
        }
    }
}
