/*
 * Tracks, per file id, the listeners waiting for a chapter analysis that is running. Having a key
 * in the map is what marks a file as being analyzed. The first caller registers and starts the
 * work, later callers only append, and the finishing code reads the list and then removes the key.
 */
package com.iflytek.readassistant.biz.novel.model.chapter;

import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IChapterResolveListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * listener manager for chapter analyze
 */

class ChapterAnalyzingListenerManager {

    private static final String TAG = "ChapterAnalyzingListenerManager";

    private static volatile ChapterAnalyzingListenerManager mInstance;

    private ChapterAnalyzingListenerManager() {}

    public static ChapterAnalyzingListenerManager getInstance() {
        if (mInstance == null) {
            synchronized (ChapterAnalyzingListenerManager.class) {
                if (mInstance == null) {
                    mInstance = new ChapterAnalyzingListenerManager();
                }
            }
        }
        return  mInstance;
    }

    // fileId -> IChapterResolveListener List
    private HashMap<String, List<IChapterResolveListener>> mAnalyzingMap
            = new HashMap<String, List<IChapterResolveListener>>();

    /**
     * add analyzing listener
     */
    public void addAnalyzingListener(String fileId, IChapterResolveListener listener) {
        Logging.d(TAG, "addAnalyzingListener()| docId= " + fileId
                + " isAnalyzing= " + listener);
        // The list is created on first use; the same listener added twice is called twice, and
        // null listeners are stored too.
        List<IChapterResolveListener> listeners = mAnalyzingMap.get(fileId);
        if (listeners == null) {
            listeners = new ArrayList<IChapterResolveListener>();
            mAnalyzingMap.put(fileId, listeners);
        }

        listeners.add(listener);
    }

    /**
     * remove listeners
     */
    public void removeListeners(String fileId) {
        Logging.d(TAG, "removeListeners()| docId= " + fileId);
        // Removing the key ends the analyzing state, so isAnalyzing returns false afterwards.
        mAnalyzingMap.remove(fileId);
    }

    /**
     * check whether the doc now is analyzing
     */
    public boolean isAnalyzing(String fileId) {
        // True as soon as addAnalyzingListener has run for this id, until removeListeners is
        // called.
        boolean isAnalyzing = mAnalyzingMap.containsKey(fileId);
        Logging.d(TAG, "isAnalyzing()| docId= " + fileId
                + " isAnalyzing= " + isAnalyzing);
        return isAnalyzing;
    }

    /**
     * get listeners
     */
    public List<IChapterResolveListener> getListeners(String documentId) {
        Logging.d(TAG, "getListeners()| docId= " + documentId);
        // Returns the live list when one exists, or a new empty list otherwise;
        // notifyAnalyzingFinish copies it before the key is removed.
        List<IChapterResolveListener> listeners = mAnalyzingMap.get(documentId);
        if (listeners == null) listeners = new ArrayList<IChapterResolveListener>();
        return listeners;
    }

}
