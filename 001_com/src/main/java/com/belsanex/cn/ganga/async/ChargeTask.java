/*
 * Runnable holding a context and PayInfo so that GangaSdk's pay handler for that context can be
 * asked to charge on whichever thread runs it.
 */
package com.belsanex.cn.ganga.async;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.utils.EncodedStrings;

final class ChargeTask implements Runnable {
    private final PayInfo payInfo;
    private final Context context;
    private GangaSdk owner;
    
    ChargeTask(GangaSdk owner, Context context, PayInfo payInfo) {
        this.owner = owner;
        this.context = context;
        this.payInfo = payInfo;
    }
    
    @Override
    public final void run() {
        // This is logged before the attempt, so the message appears even when the charge fails.
        Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.chargeLog));
        // Exceptions from the handler lookup or from charge are caught and logged with " e = " and
        // the exception. They never leave run.
        try {
            this.owner.getPayHandler(this.context).charge(this.context, this.payInfo);
        } catch(Exception exp) {
            Log.w(this.owner.logTag, IUtils.bytesToString(EncodedStrings.chargeLog) + " e = " + exp);
        }
    }
}
