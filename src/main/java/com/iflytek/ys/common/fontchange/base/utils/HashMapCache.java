/*
 * Key-value cache that holds its values either strongly or through weak references; null keys are
 * ignored on add and give null on get.
 */
package com.iflytek.ys.common.fontchange.base.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class HashMapCache<K, V> {
    private HashMap<K, V> mCacheMap = null;
    private HashMap<K, WeakReference<V>> mWeakCacheMap = null;

    /**
     * true selects the strong map and false the weak one; only one of the two maps is ever
     * created.
     */
    public HashMapCache(boolean sign) {
        if (sign) {
            mCacheMap = new HashMap<K, V>();
        } else {
            mWeakCacheMap = new HashMap<K, WeakReference<V>>();
        }
    }

    public V getCache(K k) {
        if (k == null) {
            return null;
        }
        if (mCacheMap != null) {
            return mCacheMap.get(k);
        } else {
            // In weak mode a value can be garbage-collected, so this returns null while the stale
            // entry stays in the map.
            WeakReference<V> value = mWeakCacheMap.get(k);
            if (value != null) {
                return value.get();
            } else {
                return null;
            }
        }
    }

    public void addCache(K k, V v) {
        if (k == null) {
            return;
        }
        if (mCacheMap != null) {
            mCacheMap.put(k, v);
        } else {
            WeakReference<V> value = new WeakReference<V>(v);
            mWeakCacheMap.put(k, value);
        }
    }
}
