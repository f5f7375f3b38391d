/*
 * Turns a push type code string into a notice type. Only "1000" is recognised: fromCode returns
 * common for it and null for anything else, including null.
 */
package com.iflytek.readassistant.biz.push.api;

/**
 * 通知类型
 *
 */

public enum NoticeType {
    common("1000");

    private String code;

    NoticeType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * 根据类型码获取通知类型，无匹配时返回 null
     */
    public static NoticeType fromCode(String data) {
        if ("1000".equals(data))
            return common;
        else
            return null;
    }
}
