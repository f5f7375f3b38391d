/*
 * Holds one third-party binding as two strings, an openId and a bindType code. bindType is a raw
 * string, so values such as the BindType codes "2", "4", "6" or "8" are not checked here.
 */
package com.iflytek.drip.passport.sdk.model;

public class BindInfo {
    /**
     * 第三方账号id
     */
    private String openId;

    /**
     * 账号类型 2-手机号, 4-微博, 6-QQ, 8-微信
     */
    private String bindType;


    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    @Override
    public String toString() {
        return "BindInfo{" +
                "openId='" + openId + '\'' +
                ", bindType=" + bindType +
                '}';
    }
}
