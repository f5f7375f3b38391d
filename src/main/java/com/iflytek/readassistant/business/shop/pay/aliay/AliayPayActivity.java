/*
 * When the activity starts, it reads the order info from the launching intent and passes it to an
 * AliayPayHandler as message 1. If there is no intent, it first posts a PayRequest on the PAY
 * event bus. The handler message is sent on both paths.
 */
package com.iflytek.readassistant.business.shop.pay.aliay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.readassistant.business.shop.model.RechargeError;
import com.iflytek.readassistant.business.shop.pay.PayRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @ClassName: AliayPayActivity
 */
public class AliayPayActivity extends Activity {

    private AliayPayHandler handler;
    
    /**
     * Filled from the intent extra "key_extra_orderinfo". It stays null when the activity has no
     * intent, and it becomes the payload of the handler message.
     */
    private RechargeError orderInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if ( intent==null) {
            SdkLog.debug("AliayPayActivity","parseIntent data is empty");
            // Without an intent, a PayRequest with code "100002", the wxpay type and null order
            // info is posted. The method then still goes on to build and message the handler.
            PayRequest request = new PayRequest("100002", "");
            request.setPayType(PayWay.wxpay);
            request.setOrderInfo(null);
            EventBusManager.getEventBus(EventBusType.PAY).post(
                    request);
        }else {
            orderInfo = (RechargeError) intent.getSerializableExtra("key_extra_orderinfo");
        }
        handler = new AliayPayHandler(this);
        if (handler!=null) {
            AliayPayHandler handler2 = handler;
            RechargeError errorInfo = orderInfo;
            // The handler receives what = 1 with the order info as obj. On the no-intent path that
            // obj is null.
            Message msg = handler2.obtainMessage();
            msg.what =1;
            msg.obj = errorInfo;
            handler2.sendMessage(msg);
        }
    }

}
