/*
 * Turns the URI callback from an Alipay payment on the ylsw channel into a result for the SDK.
 * onCreate calls showMsg, which reads the errCode and errStr query parameters from the intent's
 * data URI. getResultPair maps them to a code and message pair. The pair is dispatched to the
 * ylsw_app dispatcher, and then the activity finishes.
 */
package com.iflytek.drippaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.impl.PayResultDispatcherFactory;
import com.iflytek.drippaysdk.pay.impl.YlswPay;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

public class AlipayForYlswResultActivity extends Activity {

    private String TAG = AlipayForYlswResultActivity.class.getSimpleName();


    /**
     * Maps the callback code to a code and message pair. "0000" is success and "1000" is cancel.
     * Any other value, including null or the empty default, becomes failure "2003". errStr is
     * appended to the message text.
     */
    private Pair<String, String> getResultPair(String errCode, String errStr) {
        if (TextUtils.equals("0000", errCode)) {
            return new Pair<>("0000", "支付宝支付成功:" + errStr);
        } else if (TextUtils.equals("1000", errCode)) {
            return new Pair<>("1000", "支付宝支付取消:" + errStr);
        } else {
            return new Pair<>("2003", "支付宝支付失败:" + errStr);
        }
    }



    /**
     * 解析回调 uri 中的支付结果并分发
     */
    private void showMsg() {
        // These start empty so that an absent intent or a parsing exception still reaches
        // getResultPair, which reports failure "2003".
        String errCode="";
        String errStr="";

        Intent intent = getIntent();
        if (intent != null) {
            try {
                Uri data = getIntent().getData();
                String url = data.toString();

                LogUtils.d(TAG, "url:" + url);

                errCode = data.getQueryParameter("errCode");
                errStr = data.getQueryParameter("errStr");
                String msg = "支付结果 ===》 errCode = " + errCode + " ------ errStr = " + errStr;
                LogUtils.d(TAG, "pay result url:" + msg);
            } catch (Exception e) {
                e.getStackTrace();
                // If the data URI is missing or unreadable, the exception message becomes the
                // error text and errCode stays empty, so the outcome is a failure.
                errStr = e.getMessage();
                LogUtils.d(TAG, "pay result err:" + errStr, e);
            }
        } else {
            errStr = "uri 内容为空";
            LogUtils.d(TAG, "pay result err:" + errStr);
        }

        // This dispatch runs on every path, including failed parsing. Its key is
        // YlswPay.getCurrentPayNonceStr(), not a value taken from the URI.
        PayResultDispatcherFactory.createDispatcher(PayWay.ylsw_app).dispatch(YlswPay.getCurrentPayNonceStr(), getResultPair(errCode, errStr));

        // Finishing right after dispatch means the activity never lingers with any visible UI.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showMsg();
    }
}
