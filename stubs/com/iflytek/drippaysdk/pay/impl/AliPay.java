/*
 * Stand-in for the pay SDK's Alipay payment, which hands the charge's signed order to the Alipay
 * client (not present here). It pays nothing: every payment answers unpaid, Alipay status "4000"
 * (payment failed), through the Alipay result dispatcher. Only a test's own call to
 * setResultStatusForTest may make it answer another status, such as "9000" (paid).
 */
package com.iflytek.drippaysdk.pay.impl;

import android.app.Activity;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.dispatcher.impl.PayResultDispatcherFactory;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.utils.BackTaskRunner;

import java.util.HashMap;
import java.util.Map;

public class AliPay implements IPay {
    private static volatile String resultStatusForTest;

    private String paySession;

    /**
     * For tests only; null restores the unpaid answer.
     */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    @Override
    public void init(Activity activity, Charge charge) {
        this.paySession = charge.getNonceStr();
    }

    @Override
    public String getPaySession() {
        return paySession;
    }

    @Override
    public void pay() {
        BackTaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String status = resultStatusForTest;
                Map<String, String> result = new HashMap<String, String>();
                result.put("resultStatus", status == null ? "4000" : status);
                result.put("memo", status == null ? "alipay client not available" : "");
                result.put("result", "");
                IPayResultDispatcher dispatcher = PayResultDispatcherFactory.createDispatcher(PayWay.alipay);
                if (dispatcher != null) {
                    dispatcher.dispatch(paySession, result);
                }
            }
        });
    }
}
