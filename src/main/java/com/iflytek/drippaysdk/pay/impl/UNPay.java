/*
 * UnionPay leg of a payment: init keeps the activity and the charge's "tn" channel result, and pay
 * starts UNPayResultActivity with that tn and the configured UnionPay mode. init must run before
 * pay, since pay reads both fields.
 */
package com.iflytek.drippaysdk.pay.impl;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.activity.UNPayResultActivity;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.utils.UITaskRunner;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

/**
 * UnionPay: the charge's "tn" is the pay session; UNPayResultActivity runs the UnionPay control
 * and dispatches its result under unionpay.
 */
public class UNPay implements IPay {
    private Activity activity;
    private String tn;

    @Override
    public void init(Activity activity, Charge charge) {
        this.activity = activity;
        this.tn = charge.getChannelResult().get("tn");
    }

    @Override
    public String getPaySession() {
        // Null until init has run.
        return tn;
    }

    @Override
    public void pay() {
        // The activity is started from a post to the main thread, so pay can be called from any
        // thread.
        UITaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, UNPayResultActivity.class);
                intent.putExtra("tn", tn);
                intent.putExtra("payMode", DripPayImpl.getConfig().getUnPayMode());
                activity.startActivity(intent);
                LogUtils.d("UNPay", "pay() start UNPayResultActivity");
            }
        });
    }
}
