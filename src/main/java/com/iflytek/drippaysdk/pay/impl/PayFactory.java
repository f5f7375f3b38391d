package com.iflytek.drippaysdk.pay.impl;

import com.iflytek.drippaysdk.PayChannelMgr;
import com.iflytek.drippaysdk.channel.IPayChannel;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.pay.abs.IPay;

public class PayFactory {

    /**
     * 根据 charge 返回 pay
     * @param charge charge
     * @return pay for the charge's channel
     */
    public static IPay createPay(Charge charge) {
        // A null charge yields null rather than an exception, so callers must check the result.
        if (charge == null) {
            return null;
        }

        return createPay(charge.getChannel());
    }

    /**
     * 根据支付方式返回支付能力
     *
     * @param payWay 支付方式
     * @return pay
     */
    public static IPay createPay(PayWay payWay) {
        if (payWay == null) {
            return null;
        }

        // When PayChannelMgr has no channel for this way, null is returned instead of a pay.
        IPayChannel payChannel = PayChannelMgr.getPayChannel(payWay);
        if (payChannel == null) {
            return null;
        }

        return payChannel.createPay();
    }
}
