/*
 * Emptiness checks that treat null as empty; the varargs form returns true when called with no
 * arguments.
 */
package com.iflytek.ys.common.fontchange.base.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return (collection == null || collection.size() <= 0);
    }

    public static <T> boolean isEmpty(T... args) {
        return (args == null || args.length <= 0);
    }
}
