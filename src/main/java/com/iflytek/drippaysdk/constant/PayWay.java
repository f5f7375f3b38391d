package com.iflytek.drippaysdk.constant;

/**
 * 支付方式. The names are what the servers send (Charge "channel", ylsw "msg_type").
 */
public enum PayWay {
    alipay,
    wxpay,
    qpay,
    unionpay,
    ylsw_app,
    alipay_js,
    wxpay_js;

    /**
     * The way with this name, or null for null or an unknown name.
     */
    public static PayWay parser(String name) {
        if (name == null) {
            return null;
        }
        for (PayWay way : values()) {
            if (way.name().equals(name)) {
                return way;
            }
        }
        return null;
    }
}
