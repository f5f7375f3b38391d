/*
 * Provides a null-safe emptiness test for strings and other character sequences.
 */
package com.iflytek.ys.common.font.util;

public class CharSequenceUtils {

    public static boolean isEmpty(CharSequence cs) {
        return (cs == null || cs.length() <= 0);
    }
}
