/*
 * Result event whose code and tip go to EventBaseParam. The pay way and order are added through
 * setters after construction, and the class has no getters of its own.
 */
package com.iflytek.readassistant.business.shop.pay;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.readassistant.business.shop.model.RechargeError;
import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 支付结果事件，发到PAY总线：结果码和说明，支付方式和订单
 */
public class PayRequest extends EventBaseParam {
    private PayWay payType;
    private RechargeError orderInfo;

    public PayRequest(String code, String tip) {
        super(code, tip);
    }

    public void setPayType(PayWay payType) {
        this.payType = payType;
    }

    public void setOrderInfo(RechargeError orderInfo) {
        this.orderInfo = orderInfo;
    }
}
