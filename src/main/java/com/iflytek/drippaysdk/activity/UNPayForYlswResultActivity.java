/*
 * Hosts the UnionPay payment control for the ylsw channel. onCreate reads the transaction number
 * and pay mode from the launching extras. It then posts UPPayAssistEx.startPay with this activity
 * as host, so the control's outcome returns through onActivityResult. That callback maps the
 * control's pay_result string to a code and message pair. It dispatches the pair to the ylsw_app
 * dispatcher, keyed by YlswPay's current nonce string, and then finishes.
 */
package com.iflytek.drippaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.impl.PayResultDispatcherFactory;
import com.iflytek.drippaysdk.pay.impl.YlswPay;
import com.iflytek.drippaysdk.utils.BackTaskRunner;
import com.iflytek.drippaysdk.v2.utils.LogUtils;
import com.unionpay.UPPayAssistEx;

public class UNPayForYlswResultActivity extends Activity{
    private static final String TAG = "UNPayForYlswResultActivity";

    protected String tnNumber;
    protected String payMode;
    private String nonceStr;

    /**
     * "success" maps to "0000" and "cancel" maps to "1000". Anything else, including null, maps to
     * failure "2003". Unlike the Alipay mapping, the messages carry no detail from the control.
     */
    private Pair<String, String> getResultPair(String result) {
        if (TextUtils.equals("success", result)) {
            return new Pair<>("0000", "银联商务-云闪付支付成功");
        } else if (TextUtils.equals("cancel", result)) {
            return new Pair<>("1000", "银联商务-云闪付支付取消");
        } else {
            return new Pair<>("2003", "银联商务-云闪付支付失败");
        }
    }

    /**
     * 处理银联手机支付控件返回的支付结果
     *
     * @param data 支付结果成功或失败的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// 通过onActivityResult来获取支付返回的结果
        if (data == null) {
            // When no result intent comes back, the outcome is treated as a cancel, "1000". The
            // early return keeps the extras lookup below from running on null data.
            PayResultDispatcherFactory.createDispatcher(PayWay.ylsw_app).dispatch(YlswPay.getCurrentPayNonceStr(), getResultPair("cancel"));
            finish();
            return;
        }
        LogUtils.d("TAG", "onActivityResult() ,resultCode = "+resultCode);
        // For example, "success" here becomes ("0000", success message) in getResultPair. If the
        // key is absent, getString yields null and the result becomes failure "2003".
        String result = data.getExtras().getString("pay_result");
        // 支付结果通知
        PayResultDispatcherFactory.createDispatcher(PayWay.ylsw_app).dispatch(YlswPay.getCurrentPayNonceStr(), getResultPair(result));
        LogUtils.d(TAG,"pay() UNPay result dispatched");
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are dereferenced directly, so this activity must be started with extras
        // carrying tn and payMode for startPay.
        Bundle bundle = getIntent().getExtras();
        nonceStr = bundle.getString("nonceStr");
        tnNumber = bundle.getString("tn");
        payMode = bundle.getString("payMode");
        // startPay runs on the BackTaskRunner handler rather than inside onCreate. Passing this
        // activity as host routes the control's result to onActivityResult here.
        BackTaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.startPay(UNPayForYlswResultActivity.this, null, null, tnNumber, payMode);
            }
        });
        LogUtils.d("TAG", "onCreate() UNPayResultActivity");
    }

}
