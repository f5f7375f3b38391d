/*
 * Gives each login method a fixed string code; the codes run 1, 2, 6, 7, 8 and skip 3 to 5.
 */
package com.iflytek.drip.passport.sdk.model.constants;

/**
 * 登录类型
 */
public enum LoginType {
    PHONE_CODE("1"), PHONE_WITH_PASSWORD("2"), WEXIN("6"), WEIBO("7"), QQ("8");

    private String code;

    private LoginType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
