package com.iflytek.ys.core.util;

import com.iflytek.ys.core.util.common.NumberUtils;

/**
 * Value conversions for statistics fields.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** "1" for true, "0" for false. */
    public static String toStr(boolean value) {
        return value ? "1" : "0";
    }

    /** The trimmed text as an int, or defValue when it is null or not a number. */
    public static int toInt(String text, int defValue) {
        return NumberUtils.parseInt(text, defValue);
    }
}
