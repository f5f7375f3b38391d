/*
 * Null-tolerant emptiness tests: null and zero size both count as empty, for collections and int
 * arrays alike.
 */
package com.iflytek.crashcollect.util.collection;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }
}
