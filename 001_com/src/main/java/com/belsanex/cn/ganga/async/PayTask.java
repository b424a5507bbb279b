/*
 * Runnable that asks GangaSdk for the pay handler of its context and calls pay with the stored
 * PayInfo. It differs from ChargeTask only in calling pay and logging payLog.
 */
package com.belsanex.cn.ganga.async;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class PayTask implements Runnable {
    private final PayInfo payInfo;
    private final Context context;
    private GangaSdk owner;
    
    PayTask(GangaSdk owner, Context context, PayInfo payInfo) {
        this.owner = owner;
        this.context = context;
        this.payInfo = payInfo;
    }
    
    @Override
    public final void run() {
        // This is logged before the attempt, so it appears even when pay fails.
        Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.payLog));
        try {
            // Any exception from the lookup or pay is only logged and never escapes run.
            this.owner.getPayHandler(this.context).pay(this.context, this.payInfo);
        } catch(Exception exp) {
            Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.payLog) + " e = " + exp);
        }
    }
}
