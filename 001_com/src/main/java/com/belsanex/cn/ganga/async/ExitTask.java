/*
 * Runnable that passes an activity and its SFOnlineExitListener to the exit handler GangaSdk
 * provides for that activity. It logs either success or the exception.
 */
package com.belsanex.cn.ganga.async;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class ExitTask implements Runnable {
    private final SFOnlineExitListener exitListener;
    private final Activity activity;
    private GangaSdk owner;
    
    ExitTask(GangaSdk owner, Activity activity, SFOnlineExitListener exitListener) {
        this.owner = owner;
        this.activity = activity;
        this.exitListener = exitListener;
    }
    
    @Override
    public final void run() {
        try {
            // The listener is passed straight through, so whether and when it is called depends on
            // the handler. The success log below runs only if exit returns without throwing.
            this.owner.getExitHandler(this.activity).exit(this.activity, this.exitListener);
            Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.exitLog));
        } catch(Exception exp) {
            Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.exitLog) + " e=" + exp);
        }
    }
}
