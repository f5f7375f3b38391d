/*
 * Gives each binding type an even string code, from "2" for PHONE through "8" for WEXIN.
 */
package com.iflytek.drip.passport.sdk.model.constants;

public enum BindType {
    PHONE("2"), WEIBO("4"), QQ("6"), WEXIN("8");

    private String code;

    private BindType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
