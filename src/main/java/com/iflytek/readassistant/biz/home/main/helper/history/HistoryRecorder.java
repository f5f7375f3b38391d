/*
 * Process-wide singleton that keeps a set of integer hashes. The set keeps insertion order and
 * drops duplicates, and every addition is synchronized on the instance.
 */
package com.iflytek.readassistant.biz.home.main.helper.history;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 记录已朗读过的剪贴板文本（按hash），用于判断复制内容是否已读过
 */
public class HistoryRecorder {

    private static volatile HistoryRecorder instance;

    private final Set<Integer> hashes = new LinkedHashSet<>();

    private HistoryRecorder() {
    }

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field makes
     * sure other threads see a fully built object.
     */
    public static HistoryRecorder getInstance() {
        if (instance == null) {
            synchronized (HistoryRecorder.class) {
                if (instance == null) {
                    instance = new HistoryRecorder();
                }
            }
        }
        return instance;
    }

    public synchronized void addHash(int hash) {
        hashes.add(hash);
    }
}
