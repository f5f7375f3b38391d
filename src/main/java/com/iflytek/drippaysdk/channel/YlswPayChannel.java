/*
 * Binds the ylsw_app pay way to YlswPay and YlswPayResultDispatcher. init does nothing and support
 * is always reported.
 */
package com.iflytek.drippaysdk.channel;

import android.content.Context;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.dispatcher.impl.YlswPayResultDispatcher;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.pay.impl.YlswPay;

public class YlswPayChannel extends AbsPayChannel {
    @Override
    public void init() {

    }

    @Override
    public boolean isSupport(Context context) {
        // Always true, with no check of the context or the device.
        return true;
    }

    @Override
    public PayWay getPayWay() {
        return PayWay.ylsw_app;
    }

    @Override
    public IPay createPay() {
        // A new YlswPay on every call.
        return new YlswPay();
    }

    @Override
    public IPayResultDispatcher createResultDispatcher() {
        // Each call returns a new YlswPayResultDispatcher rather than a cached one.
        return new YlswPayResultDispatcher();
    }
}
