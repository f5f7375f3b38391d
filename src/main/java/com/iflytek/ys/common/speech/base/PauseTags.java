/*
 * Pause markers as literal strings; the second is an SSML break of 3000 ms.
 */
package com.iflytek.ys.common.speech.base;

/**
 * 停顿标志
 */
public final class PauseTags {
    public static final String PAUSE_TAG = "[p3000]";
    public static final String PAUSE_BREAK_TAG = "<break time=\"3000ms\"/>";
}
