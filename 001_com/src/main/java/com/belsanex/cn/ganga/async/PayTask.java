package com.belsanex.cn.ganga.async;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;

final class PayTask implements Runnable {
    private final PayInfo payInfo;
    private final Context context;
    private GangaSdk owner;
    
    PayTask(GangaSdk o, Context c, PayInfo p) {
        this.owner = o;
        this.context = c;
        this.payInfo = p;
    }
    
    @Override
    public final void run() {
        Log.w(this.owner.logTag, IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.payLog));
        try {
            this.owner.getPayHandler(this.context).pay(this.context, this.payInfo);
        } catch(Exception exp) {
            Log.w(this.owner.logTag, new StringBuilder(String.valueOf(IUtils.bytesToString(com.belsanex.cn.ganga.utils.EncodedStrings.payLog))).append(" e = ").append(exp.toString()).toString());
        }
    }
}
