package com.iflytek.ys.core.utils.common;

/**
 * Null-safe text for request fields.
 */
public final class ToStringUtil {

    private ToStringUtil() {
    }

    /** The text itself, or "" for null. */
    public static String toSafeString(String text) {
        return text == null ? "" : text;
    }

    /** String.valueOf(value), or "" for null. */
    public static String toSafeString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
