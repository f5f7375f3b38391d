/*
 * Starts a payment either through the UnifyPayPlugin or, for channel code "03", through
 * UNPayForYlswResultActivity. init copies three things out of the charge: the nonce, the
 * "appPayRequest" payload and a channel code chosen from "msg_type". pay then posts a task to the
 * UITaskRunner handler, and that task builds the request and starts the matching path. Results
 * from both paths go to the ylsw_app dispatcher, keyed by the nonce. init must run before pay.
 */
package com.iflytek.drippaysdk.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.activity.UNPayForYlswResultActivity;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.impl.PayResultDispatcherFactory;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.utils.UITaskRunner;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YlswPay implements IPay {

    String payData;
    String payChannel;
    String nonceStr;
    Activity activity;

    /**
     * Static, so all instances share it; only the posted task writes it, so it holds the nonce of
     * the last payment whose task actually ran.
     */
    private static String currentPaySession;
    public static String getCurrentPayNonceStr(){
        return  currentPaySession;
    }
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
        // A "msg_type" that matches none of the four PayWay names leaves payChannel null, so pay
        // starts nothing and only logs.
        if(PayWay.alipay_js.toString().equals(channelResult.get("msg_type"))) {
            this.payChannel = "04";
        } else if(PayWay.wxpay_js.toString().equals( channelResult.get("msg_type") )) {
            this.payChannel = "01";
        } else if(PayWay.unionpay.toString().equals(channelResult.get("msg_type"))) {
            this.payChannel = "03";
        } else if(PayWay.alipay.toString().equals(channelResult.get("msg_type"))) {
            this.payChannel = "02";
        }
        this.activity = activity;
    }

    @Override
    public void pay() {
        // pay returns at once; the fields are read only when the posted task runs.
        UITaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                currentPaySession = nonceStr;
                UnifyPayRequest request = new UnifyPayRequest();
                request.payData = payData;
                request.payChannel = payChannel;
                // Codes "01", "02" and "04" go through the plugin, whose listener wraps the code
                // and info in a Pair and dispatches it under this payment's nonce.
                if (TextUtils.equals(request.payChannel, "01") ||
                        TextUtils.equals(request.payChannel, "02") ||
                        TextUtils.equals(request.payChannel, "04")) {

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
                }
                // 银联支付走单独的结果页
                if (TextUtils.equals(request.payChannel, "03")){
                    try {
                        // For "03" the payload must parse as a JSON object; optString yields an
                        // empty string when "tn" is absent, and that value is still passed to the
                        // activity.
                        String tn = new JSONObject(request.payData).optString("tn");
                        Intent intent = new Intent(activity, UNPayForYlswResultActivity.class);
                        intent.putExtra("tn", tn);
                        intent.putExtra("payMode", DripPayImpl.getConfig().getUnPayMode());
                        intent.putExtra("nonceStr", nonceStr);
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        // A parse failure is reported through the same dispatcher as plugin
                        // results, with code "2003" and the exception message.
                        Pair<String, String> payResult = new Pair<>("2003", "start UNPayForYlswResultActivity err:"+e.getMessage());
                        PayResultDispatcherFactory.createDispatcher(PayWay.ylsw_app).dispatch(nonceStr, payResult);
                    }
                }
                LogUtils.d("ylswpay", "start ylswpay");
            }
        });
    }
}
