/*
 * Read-only serializable holder of payment parameters. The class never assigns its private fields
 * itself and has no setters, and each field has exactly one getter; getNonceStr returns the field
 * noncestr even though the casing differs.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 提交订单后服务端返回的支付参数，由payInfo的JSON解析得到（字段名与JSON的键相同）
 */
public class PayResult implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
