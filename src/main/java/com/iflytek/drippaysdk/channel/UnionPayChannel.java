/*
 * Binds the unionpay pay way to UNPay and UNPayResultDispatcher. init does nothing and support is
 * always reported.
 */
package com.iflytek.drippaysdk.channel;

import android.content.Context;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.dispatcher.impl.UNPayResultDispatcher;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.pay.impl.UNPay;

public class UnionPayChannel extends AbsPayChannel {
    @Override
    public void init() {

    }

    @Override
    public boolean isSupport(Context context) {
        // Always true, regardless of the context passed in.
        return true;
    }

    @Override
    public PayWay getPayWay() {
        return PayWay.unionpay;
    }

    @Override
    public IPay createPay() {
        // A new UNPay is built on every call.
        return new UNPay();
    }

    @Override
    public IPayResultDispatcher createResultDispatcher() {
        // Each call returns a new UNPayResultDispatcher, so callers must not expect shared state
        // between dispatchers.
        return new UNPayResultDispatcher();
    }
}
