/*
 * Runnable that forwards an activity's destroy to the object GangaSdk returns from
 * getForeverToken, then has GangaSdk clear that activity. Any failure is logged, not rethrown.
 */
package com.belsanex.cn.ganga.async;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class DestroyTask implements Runnable {
    private final Activity activity;
    private GangaSdk owner;
    
    DestroyTask(GangaSdk owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.getForeverToken(this.activity).onDestroy(this.activity);
            Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.destroyLog));
            // This runs only if onDestroy returned normally. A throw skips both the log and this
            // call.
            this.owner.clearActivity(this.activity);
        } catch(Exception exp) {
            Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.destroyLog) + " e=" + exp);
        }
    }
}
