/*
 * Sends a payment through the UnifyPayPlugin. init takes the nonce, the "appPayRequest" payload
 * and a channel code chosen from "msg_type" out of the charge. pay then posts a task to the
 * UITaskRunner handler that builds and sends the request. The plugin result goes to the ylsw_app
 * dispatcher, keyed by the nonce. Compared with YlswPay, it maps wxpay instead of the js variants,
 * also sends "03" through the plugin, and keeps no static nonce.
 */
package com.iflytek.drippaysdk.pay.impl;

import android.app.Activity;
import android.util.Pair;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.impl.PayResultDispatcherFactory;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.utils.UITaskRunner;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import java.util.Map;

public class YlswPayOld implements IPay {

    String payData;
    String payChannel;
    String nonceStr;
    Activity activity;
    @Override
    public String getPaySession() {
        return nonceStr;
    }

    @Override
    public void init(Activity activity, Charge charge) {
        // Both charge and its channel result are dereferenced, so neither may be null.
        this.nonceStr = charge.getNonceStr();
        Map<String, String> channelResult = charge.getChannelResult();
        this.payData = channelResult.get("appPayRequest");
        // A "msg_type" that matches none of the three names leaves payChannel null, and the
        // request is still sent with it.
        if(PayWay.alipay.toString().equals(channelResult.get("msg_type"))) {
            this.payChannel = "02";
        } else if(PayWay.wxpay.toString().equals( channelResult.get("msg_type") )) {
            this.payChannel = "01";
        } else if(PayWay.unionpay.toString().equals(channelResult.get("msg_type") )) {
            this.payChannel = "03";
        }
        this.activity = activity;
    }

    @Override
    public void pay() {
        UITaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                UnifyPayRequest request = new UnifyPayRequest();
                request.payData = payData;
                request.payChannel = payChannel;
                // The plugin's code and info are wrapped in a Pair and dispatched under this
                // payment's nonce.
                UnifyPayListener listener = new UnifyPayListener() {
                    @Override
                    public void onResult(String resultCode, String resultInfo) {
                        Pair<String, String> payResult = new Pair<>(resultCode, resultInfo);
                        PayResultDispatcherFactory.createDispatcher(PayWay.ylsw_app).dispatch(nonceStr, payResult);
                    }
                };

                UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(activity);
                unifyPayPlugin.setListener(listener);
                unifyPayPlugin.sendPayRequest(request);
                LogUtils.d("ylswpay", "start ylswpay");
            }
        });
    }
}
