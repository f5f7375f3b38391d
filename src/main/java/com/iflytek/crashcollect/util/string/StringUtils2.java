/*
 * Null-tolerant String tests: null counts as empty, and contains and equals never call a method on
 * a null argument, so none of them throws NullPointerException.
 */
package com.iflytek.crashcollect.util.string;

public class StringUtils2 {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * False when either argument is null.
     */
    public static boolean contains(String str, String search) {
        return str != null && search != null && str.contains(search);
    }

    /**
     * Two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
