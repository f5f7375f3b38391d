/*
 * Two charset name strings, both accepted by Charset.forName.
 */
package com.iflytek.ys.common.speech.base;

/**
 * 文本字符集常量
 */
public class CharsetNames {
    public static final String CHARSET_UTF8 = "utf-8";
    public static final String CHARSET_GB2312 = "GB2312";
}
