/*
 * Supported login platforms, each carrying a code string and display label.
 */
package com.iflytek.account.thirdlogin.sns.model;

/**
 * 三方登录平台枚举
 */
public enum  Platform {
    /**
     * Codes are fixed strings, independent of declaration order.
     */
    WEIXIN("6", "微信"),
    QQ("8", "QQ"),
    WEIBO("7", "微博");

    private String code;

    private String label;

    private Platform(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
