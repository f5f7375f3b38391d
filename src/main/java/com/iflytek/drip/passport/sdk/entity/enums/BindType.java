package com.iflytek.drip.passport.sdk.entity.enums;

/**
 * 账户绑定类型
 */
public interface BindType {
    /**
     * 微信
     */
    final String WEXIN = "0";
    /**
     * 微博
     */
    final String WEIBO = "2";
    /**
     * QQ
     */
    final String QQ = "1";
    /**
     * 淘云
     */
    final String TAOYUN = "3";
}
