/*
 * Treats null or zero-length text as empty.
 */
package com.iflytek.ys.common.fontchange.base.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return (text == null || text.length() <= 0);
    }
}
