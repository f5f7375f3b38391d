/*
 * Maps keys to values held either strongly or weakly, chosen once in the constructor. Exactly one
 * of the two maps is created, and get and put branch on which one exists. In weak mode a value can
 * be garbage collected, so get returns null both for a missing key and for a collected value.
 */
package com.iflytek.ys.common.font.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ReferenceCache<K, V> {

    private HashMap<K, V> strongMap = null;
    private HashMap<K, WeakReference<V>> weakMap = null;

    public ReferenceCache(boolean useStrongReference) {
        if (useStrongReference) {
            strongMap = new HashMap<>();
        } else {
            weakMap = new HashMap<>();
        }
    }

    /**
     * Null keys are rejected up front: get returns null and put does nothing.
     */
    public V get(K key) {
        if (key == null) {
            return null;
        }

        V rst = null;

        if (strongMap != null) {
            rst = strongMap.get(key);
        } else {
            WeakReference<V> vref = weakMap.get(key);
            if (vref != null) {
                rst = vref.get();
            }
        }

        return rst;
    }

    public void put(K key, V value) {
        if (key == null) {
            return;
        }

        if (strongMap != null) {
            strongMap.put(key, value);
        } else {
            // In weak mode, a collected value leaves its key mapped to a cleared reference until
            // that key is put again.
            WeakReference<V> vref = new WeakReference<>(value);
            weakMap.put(key, vref);
        }
    }
}
