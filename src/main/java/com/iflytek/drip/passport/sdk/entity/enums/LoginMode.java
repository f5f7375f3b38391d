/*
 * Login methods, each with a fixed string code from getValue(): "1" for phone plus SMS code, "2"
 * for phone plus password, and "6", "7", "8" for the third-party logins.
 */
package com.iflytek.drip.passport.sdk.entity.enums;

/**
 * 用户登录方式
 *
 */
public enum LoginMode {
    /**
     * 手机号+短信验证码登录
     */
    PHONE_CODE("1"),
    /**
     * 手机号+密码登录
     */
    PHONE_WITH_PASSWORD("2"),
    /**
     * 微信第三方登录
     */
    WEXIN("6"),
    /**
     * 微博第三方登录
     */
    WEIBO("7"),
    /**
     * QQ第三方登录
     */
    QQ("8");

    private String value;

    LoginMode(String lm) {
        this.value = lm;
    }

    public String getValue() {
        return value;
    }
}
