/*
 * Holds one shared list of download listeners and passes each download lifecycle event to every
 * registered listener, in the order they were added. Callers get the single instance from
 * getInstance, register or unregister listeners on it, then call the dispatch method that matches
 * the event. Each dispatch runs synchronously on the caller's thread. Per-task events carry the
 * DownloadInfo, error events also carry a code and description, and the two bulk events carry
 * nothing.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.listener.DownloadListener;
import com.iflytek.ys.common.download.model.DownloadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class DownloadListenerDispatcher {

    /**
     * A copy-on-write list means each dispatch loop walks a snapshot, so a listener can add or
     * remove listeners from inside a callback without breaking the iteration. Those changes take
     * effect from the next dispatch.
     */
    private List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();

    private static DownloadListenerDispatcher instance;

    private DownloadListenerDispatcher() {

    }

    public static DownloadListenerDispatcher getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet, and the
        // second null check stops two threads that both passed the first check from creating two
        // dispatchers.
        if (instance == null) {
            synchronized (DownloadListenerDispatcher.class) {
                if (instance == null) {
                    instance = new DownloadListenerDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored. Duplicates are not checked, so a listener added twice receives every event
     * twice.
     */
    public void addListener(DownloadListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        if (listener == null) {
            return;
        }
        // List.remove drops only the first matching entry, so a listener added twice needs two
        // removals.
        listeners.remove(listener);
    }

    /**
     * No exception is caught here, so a listener that throws stops delivery to the listeners after
     * it and passes the exception up to the caller.
     */
    public void dispatchWaiting(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onWaiting(task);
        }
    }

    public void dispatchPending(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onPending(task);
        }
    }

    public void dispatchStarted(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onStarted(task);
        }
    }

    public void dispatchRunning(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onRunning(task);
        }
    }

    public void dispatchStopped(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onStopped(task);
        }
    }

    public void dispatchRemoved(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onRemoved(task);
        }
    }

    public void dispatchFinished(DownloadInfo task) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onFinished(task);
        }
    }

    /**
     * The code and description are passed through to every listener unchanged.
     */
    public void dispatchError(DownloadInfo task, String code, String desc) {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onError(task, code, desc);
        }
    }

    public void dispatchAllRemoved() {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onAllRemoved();
        }
    }

    public void dispatchAllStopped() {
        for (DownloadListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onAllStopped();
        }
    }
}
