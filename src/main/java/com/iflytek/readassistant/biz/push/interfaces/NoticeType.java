/*
 * Notice types paired with their string codes.
 */
package com.iflytek.readassistant.biz.push.interfaces;

public enum NoticeType {

    // 普通类型
    common("1000");

    private String mType;

    NoticeType(String typeValue) {
        mType = typeValue;
    }

    public String getTypeValue() {
        return mType;
    }

    public static NoticeType transform(String actionId) {
        // Only the exact string "1000" maps to common; any other value, null included, gives null.
        if ("1000".equals(actionId)) {
            return common;
        }
        return null;
    }
}
