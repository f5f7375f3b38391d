/*
 * Fans download state changes out to every registered IDownloadStateListener through one
 * process-wide instance obtained from getInstance. Listeners sit in a copy-on-write list, so each
 * send method loops over a snapshot, and a listener may add or remove listeners from inside a
 * callback without disturbing the loop. Every send method calls the matching callback on each
 * listener in registration order, synchronously on the caller's thread.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.interfaces.IDownloadStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载状态观察者, 向所有注册的监听分发下载状态
 */
class DownloadObserver {

    /**
     * Created lazily by getInstance and never reset here, so once set the same instance serves
     * every caller.
     */
    private static DownloadObserver mInstance;

    /**
     * Adding does not check for duplicates, so a listener added twice receives each event twice.
     */
    private List<IDownloadStateListener> mObserverList = new CopyOnWriteArrayList<>();

    private DownloadObserver() {
    }

    public static DownloadObserver getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops a thread that waited on the lock from creating another instance.
        if (mInstance == null) {
            synchronized (DownloadObserver.class) {
                if (mInstance == null) {
                    mInstance = new DownloadObserver();
                }
            }
        }
        return mInstance;
    }

    public void addListener(IDownloadStateListener listener) {
        // Null listeners are ignored rather than stored.
        if (listener == null) {
            return;
        }
        mObserverList.add(listener);
    }

    public void removeListener(IDownloadStateListener listener) {
        if (listener == null) {
            return;
        }
        // List.remove drops only the first matching entry, so a listener added twice still gets
        // each event once after one removal.
        mObserverList.remove(listener);

    }

    public void sendDownloadWaiting(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadWaiting(downloadInfo);
            }
        }
    }

    public void sendDownloadPending(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadPending(downloadInfo);
            }
        }
    }

    public void sendDownloadStarted(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadStarted(downloadInfo);
            }
        }
    }

    public void sendDownloadRunning(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadRunning(downloadInfo);
            }
        }
    }

    public void sendDownloadStopped(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadStopped(downloadInfo);
            }
        }
    }

    public void sendDownloadRemoved(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadRemoved(downloadInfo);
            }
        }
    }

    public void sendDownloadSuccess(DownloadInfo downloadInfo) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadSuccess(downloadInfo);
            }
        }
    }

    /**
     * The error code and message reach each listener unchanged.
     */
    public void sendDownloadError(DownloadInfo downloadInfo, String errorCode, String errorMessage) {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadError(downloadInfo, errorCode, errorMessage);
            }
        }
    }

    /**
     * Carries no DownloadInfo because it concerns every task at once.
     */
    public void sendDownloadAllRemoved() {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadAllRemoved();
            }
        }
    }

    public void sendDownloadAllStopped() {
        for (IDownloadStateListener listener : mObserverList) {
            if (listener != null) {
                listener.onDownloadAllStopped();
            }
        }
    }
}
