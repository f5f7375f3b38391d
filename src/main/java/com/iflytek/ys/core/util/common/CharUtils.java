package com.iflytek.ys.core.util.common;

/**
 * Character classes used when cutting text into sentences.
 */
public final class CharUtils {

    private static final String SENTENCE_END = "。！？!?…；;\n";

    private CharUtils() {
    }

    /** Chinese or ASCII ，。！？； and , . ! ? ; */
    public static boolean isPunctuation(char c) {
        return ValueUtils.isPunctuation(c);
    }

    /** A character that ends a sentence: 。！？!?…；; or a line break. */
    public static boolean isSentenceEnd(char c) {
        return SENTENCE_END.indexOf(c) >= 0;
    }
}
