/*
 * Shared string codes "0" to "3"; Gender builds its three codes from the first three.
 */
package com.iflytek.drip.passport.sdk.model.constants;

/**
 * 定义 通用常量
 *
 */
public interface AccountConstants {
    static final String VALUE_0 = "0";
    static final String VALUE_1 = "1";
    static final String VALUE_2 = "2";
    static final String VALUE_3 = "3";
}
