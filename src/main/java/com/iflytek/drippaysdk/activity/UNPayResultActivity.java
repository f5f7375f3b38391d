/*
 * Hosts the UnionPay payment control for the plain unionpay way. onCreate reads tn and payMode
 * from the extras and posts UPPayAssistEx.startPay to the BackTaskRunner handler. onActivityResult
 * then forwards the control's raw pay_result string, not a mapped pair, to the unionpay dispatcher
 * keyed by tnNumber, and finishes.
 */
package com.iflytek.drippaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.impl.PayResultDispatcherFactory;
import com.iflytek.drippaysdk.utils.BackTaskRunner;
import com.iflytek.drippaysdk.v2.utils.LogUtils;
import com.unionpay.UPPayAssistEx;

public class UNPayResultActivity extends Activity {
    private static final String TAG = "UNPayResultActivity";

    protected String tnNumber;
    protected String payMode;

    /**
     * 处理银联手机支付控件返回的支付结果
     *
     * @param data 支付结果成功或失败的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// 通过onActivityResult来获取支付返回的结果
        if (data == null) {
            // A missing result intent is reported as the literal string "cancel", keyed by the
            // tnNumber set in onCreate. The method returns early so data is never dereferenced.
            PayResultDispatcherFactory.createDispatcher(PayWay.unionpay).dispatch(tnNumber, "cancel");
            finish();
            return;
        }
        LogUtils.d("TAG", "onActivityResult() ,resultCode = "+resultCode);
        String result = data.getExtras().getString("pay_result");
        // 支付结果通知
        PayResultDispatcherFactory.createDispatcher(PayWay.unionpay).dispatch(tnNumber, result);
        LogUtils.d(TAG,"pay() UNPay result dispatched");
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be present, since they are dereferenced without a check. tnNumber is
        // also the dispatch key later.
        Bundle bundle = getIntent().getExtras();
        tnNumber = bundle.getString("tn");
        payMode = bundle.getString("payMode");
        BackTaskRunner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.startPay(UNPayResultActivity.this, null, null, tnNumber, payMode);
            }
        });
        LogUtils.d("TAG", "onCreate() UNPayResultActivity");
    }

}
