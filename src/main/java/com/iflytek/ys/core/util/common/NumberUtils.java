package com.iflytek.ys.core.util.common;

/**
 * Number parsing and formatting.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** At most two decimals, trailing zeros dropped: 3.14159 → "3.14", 2.0 → "2". */
    public static String formatDouble(double value) {
        return ValueUtils.getFormatValueTwoDecimal(value);
    }

    /** The trimmed text as an int, or defValue when it is null or not a number. */
    public static int parseInt(String text, int defValue) {
        return ValueUtils.parseInt(text == null ? null : text.trim(), defValue);
    }

    /** The trimmed text as a long, or defValue when it is null or not a number. */
    public static long parseLong(String text, long defValue) {
        return ValueUtils.parseLong(text == null ? null : text.trim(), defValue);
    }
}
