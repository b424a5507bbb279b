package com.belsanex.cn.ganga.async;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;

final class ChargeTask implements Runnable {
    private final PayInfo payInfo;
    private final Context context;
    private GangaSdk owner;
    
    ChargeTask(GangaSdk o, Context c, PayInfo p) {
        this.owner = o;
        this.context = c;
        this.payInfo = p;
    }
    
    @Override
    public final void run() {
        Log.w(this.owner.logTag, IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.chargeLog));
        try {
            this.owner.getPayHandler(this.context).charge(this.context, this.payInfo);
        } catch(Exception exp) {
            Log.w(this.owner.logTag, new StringBuilder(String.valueOf(IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.chargeLog))).append(" e = ").append(exp.toString()).toString());
        }
    }
}
