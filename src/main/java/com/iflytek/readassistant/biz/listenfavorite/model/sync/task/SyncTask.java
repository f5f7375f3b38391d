/*
 * Base for sync tasks: subclasses implement execute to start their request and getTaskName, and
 * they report through the callback returned by getCallback. cancel sets a flag that the result
 * handlers check, so results that arrive after cancelling are dropped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;

import java.util.List;

public abstract class SyncTask {
    /**
     * volatile, so a cancel from another thread is seen by the result handlers.
     */
    protected volatile boolean canceled;
    private SyncCallback callback;

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }

    public SyncCallback getCallback() {
            if (callback != null) {
                return callback;
            }

            // With no callback set, each call builds a new DefaultSyncCallback, which routes
            // outcomes to SyncHelper.
            return new DefaultSyncCallback(this);
    }

    public void cancel() {
            this.canceled = true;
    }

    public abstract String getTaskName();

    public abstract void execute();

    public interface SyncCallback {
        void onUploadSucceeded(List<ReqListenEventInfo> uploadedEvents,
                                       long latestVersion);

         void onUploadFailed(List<ReqListenEventInfo> uploadedEvents);

         void onError(String errorCode, String errorDetail);

         void onSuccess();

         void onIncrementalError(String errorCode, String errorDetail);

         void onFullError(String errorCode, String errorDetail);

         void onComplete();
    }
}
