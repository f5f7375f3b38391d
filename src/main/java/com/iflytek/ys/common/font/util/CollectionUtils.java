/*
 * Null-safe emptiness tests for collections and arrays; calling isEmpty() with no arguments passes
 * a zero-length varargs array and returns true.
 */
package com.iflytek.ys.common.font.util;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return (collection == null || collection.size() <= 0);
    }

    public static <T> boolean isEmpty(T... array) {
        return (array == null || array.length <= 0);
    }
}
