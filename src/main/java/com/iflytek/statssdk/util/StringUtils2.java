/*
 * Null-or-zero-length string check; a string of only spaces is not empty.
 */
package com.iflytek.statssdk.util;

public class StringUtils2 {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
