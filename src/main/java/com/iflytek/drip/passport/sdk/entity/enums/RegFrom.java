/*
 * Registration sources, each paired with a fixed string code from getValue(): PHONE "2", WEIBO
 * "4", QQ "6", WEXIN "8".
 */
package com.iflytek.drip.passport.sdk.entity.enums;

/**
 * 注册来源
 *
 */
public enum RegFrom {
    /**
     * 手机
     */
    PHONE("2"),
    /**
     * 微博
     */
    WEIBO("4"),
    /**
     * QQ
     */
    QQ("6"),
    /**
     * 微信
     */
    WEXIN("8");

    private String value;

    private RegFrom(String v) {
        this.value = v;
    }

    public String getValue() {
        return value;
    }
}
