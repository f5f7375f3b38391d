/*
 * Holds only the charge string, which AliayPayHandler reads and hands to Charge.from.
 */
package com.iflytek.readassistant.business.shop.model;

import java.io.Serializable;

/**
 * 充值订单：订单的支付参数（支付服务给出的charge JSON）
 */
public class RechargeError implements Serializable {
    private String charge;

    public String getCharge() {
        return charge;
    }
}
