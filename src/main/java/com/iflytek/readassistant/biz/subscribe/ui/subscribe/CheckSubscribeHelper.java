/*
 * Keeps one process-wide set of subscription names that callers record and later look up by name.
 * The single instance is created lazily on first use.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.HashSet;
import java.util.Set;

public class CheckSubscribeHelper {
    private Set<String> mSubscribeNameList = new HashSet<>();
    /**
     * Volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static CheckSubscribeHelper sInstance = null;
    private CheckSubscribeHelper() {

    }

    public static CheckSubscribeHelper getInstance() {
        if (null == sInstance) {
            synchronized (CheckSubscribeHelper.class) {
                if (null == sInstance) {
                    sInstance = new CheckSubscribeHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The set stores each name once, so recording a duplicate name changes nothing.
     */
    public void addUnSubscribeName(String subscribeName) {
        mSubscribeNameList.add(subscribeName);
    }

    public boolean contains(String subscribeName) {
        return mSubscribeNameList.contains(subscribeName);
    }
}
