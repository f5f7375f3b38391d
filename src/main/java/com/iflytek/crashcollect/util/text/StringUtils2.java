/*
 * The same null-tolerant tests for any CharSequence; equals defers to TextUtils.equals, which also
 * matches a String against a StringBuilder with the same characters.
 */
package com.iflytek.crashcollect.util.text;

import android.text.TextUtils;

public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Two nulls are equal; otherwise the characters are compared.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
