package com.belsanex.cn.ganga.async;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitTask implements Runnable {
    private final SFOnlineExitListener exitListener;
    private final Activity activity;
    private GangaSdk owner;
    
    ExitTask(GangaSdk o, Activity a, SFOnlineExitListener l) {
        this.owner = o;
        this.activity = a;
        this.exitListener = l;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.getExitHandler(this.activity).exit(this.activity, this.exitListener);
            Log.w(this.owner.logTag, IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.exitLog));
        } catch(Exception exp) {
            Log.w(this.owner.logTag, new StringBuilder(String.valueOf(IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.exitLog))).append(" e=").append(exp.toString()).toString());
        }
    }
}
