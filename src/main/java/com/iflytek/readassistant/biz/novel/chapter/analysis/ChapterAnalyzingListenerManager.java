/*
 * Maps each document id to the listeners waiting for its chapter analysis, in one process-wide
 * instance. A document counts as analyzing exactly while it has an entry: addListener creates the
 * entry and so marks the start, removeListeners ends it, and getListeners reads it without
 * changing that state.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 章节解析回调管理器
 */
class ChapterAnalyzingListenerManager {
    private static final String TAG = "ChapterAnalyzingListenerManager";

    /**
     * docId - callbacks map, to callback to all callbacks for one docId
     */
    private HashMap<String, List<ActionListener>> listenersByDocId = new HashMap<>();

    private static volatile ChapterAnalyzingListenerManager instance;

    private ChapterAnalyzingListenerManager() {
    }

    /**
     * Double-checked locking; the volatile field lets the unlocked check see a fully built
     * instance, and the check inside the lock stops two threads from each creating one.
     */
    public static ChapterAnalyzingListenerManager getInstance() {

        if (null == instance) {
            synchronized (ChapterAnalyzingListenerManager.class) {
                if (null == instance) {
                    instance = new ChapterAnalyzingListenerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first call for a docId creates the list that makes isAnalyzing true; the same listener
     * added twice is kept twice and is finished twice.
     */
    public void addListener(String docId, ActionListener listener) {
        SdkLog.d(TAG, "addAnalyzingListener()| docId= " + docId + " isAnalyzing= " + listener);
        List<ActionListener> docListeners = listenersByDocId.get(docId);
        if (docListeners == null) {
            docListeners = new ArrayList<>();
            listenersByDocId.put(docId, docListeners);
        }
        docListeners.add(listener);
    }

    public void removeListeners(String docId) {
        SdkLog.d(TAG, "removeListeners()| docId= " + docId);
        listenersByDocId.remove(docId);
    }

    public boolean isAnalyzing(String docId) {
        boolean isAnalyzing = listenersByDocId.containsKey(docId);
        SdkLog.d(TAG, "isAnalyzing()| docId= " + docId + " isAnalyzing= " + isAnalyzing);
        return isAnalyzing;
    }

    /**
     * Returns the stored list itself, not a copy; an unknown docId gets a new empty list that is
     * not stored, so asking never starts the analyzing state.
     */
    public List<ActionListener> getListeners(String docId) {
        SdkLog.d(TAG, "getListeners()| docId= " + docId);
        List<ActionListener> listeners =  listenersByDocId.get(docId);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners;
    }
}
