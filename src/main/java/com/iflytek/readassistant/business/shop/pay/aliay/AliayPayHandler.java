/*
 * Drives one Alipay payment on the main looper. A what-1 message stores its order in orderInfo and
 * passes the order's charge to DripPayOne.createPayment, with this handler as the listener. Each
 * SDK outcome goes through sendResult, which wraps the code, tip, pay way and stored order in a
 * PayRequest and queues it as a what-2 message. Posting to the PAY bus and finishing the activity
 * therefore happen on the main thread. orderInfo is the state shared between the two steps.
 */
package com.iflytek.readassistant.business.shop.pay.aliay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.drippaysdk.DripPayOne;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.exception.DripPayException;
import com.iflytek.drippaysdk.listener.IPayListener;
import com.iflytek.readassistant.business.shop.model.RechargeError;
import com.iflytek.readassistant.business.shop.pay.PayRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.RaErrorCode;

/**
 * 支付宝支付：what为1的消息带着订单，订单的charge交给支付SDK发起支付；
 * 支付SDK的结果（成功000000、取消-3、失败-1）以what为2的消息回到主线程，作为PayRequest发到PAY总线后关闭支付页
 */
class AliayPayHandler extends Handler implements IPayListener {
    final AliayPayActivity activity;
    RechargeError orderInfo;

    AliayPayHandler(AliayPayActivity activity) {
        // Bound to the main looper so handleMessage, and with it activity.finish, runs on the UI
        // thread whatever thread created the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            orderInfo = (RechargeError) msg.obj;
            try {
                // 没有订单或charge时Charge.from抛出DripPayException
                DripPayOne.createPayment(activity, Charge.from(orderInfo == null ? null : orderInfo.getCharge()), this);
            } catch (DripPayException e) {
                // A failed start is reported like an SDK failure, so the PAY bus still gets a FAIL
                // result and the page closes.
                onError(null, e.getMessage());
            }
        } else if (msg.what == 2) {
            // msg.obj here is the PayRequest built in sendResult.
            EventBusManager.getEventBus(EventBusType.PAY).post(msg.obj);
            activity.finish();
        }
    }

    /**
     * 只发起支付，不下单，不回调此方法
     */
    @Override
    public void onOrderEvent(boolean success, Charge charge, String errMsg) {
    }

    @Override
    public void onSuccess(Charge charge) {
        sendResult(RaErrorCode.SUCCESS, "");
    }

    @Override
    public void onCancel(Charge charge) {
        sendResult(RaErrorCode.CANCELED, "");
    }

    @Override
    public void onError(Charge charge, String errMsg) {
        sendResult(RaErrorCode.FAIL, errMsg);
    }

    private void sendResult(String code, String tip) {
        PayRequest request = new PayRequest(code, tip);
        request.setPayType(PayWay.alipay);
        // orderInfo is whatever the last what-1 message held, or null if none has arrived.
        request.setOrderInfo(orderInfo);
        // The result is queued rather than handled inline, so an SDK callback on another thread
        // never touches the bus or the activity directly.
        sendMessage(obtainMessage(2, request));
    }
}
