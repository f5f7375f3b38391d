package com.iflytek.statssdk.core;

/**
 * Obscures the codes and counts kept with a log. Each conversion is its own inverse: converting
 * twice gives the original value.
 */
public class CodeConverter {
    private static final int CODE_MASK = 0x5A3C;
    private static final int COUNT_MASK = 0x3C5A;

    public static int convertCode(int code) {
        return code ^ CODE_MASK;
    }

    public static int convertCount(int count) {
        return count ^ COUNT_MASK;
    }
}
