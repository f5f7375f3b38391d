/*
 * Fallback callback that SyncTask.getCallback hands out when no callback has been set. Each method
 * passes its arguments unchanged to the matching SyncHelper notify method, so upload, incremental
 * and full sync outcomes reach SyncHelper without extra wiring by the caller.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;

import java.util.List;

class DefaultSyncCallback implements SyncTask.SyncCallback {
    /**
     * The task this callback was built for; none of the methods here read it.
     */
    final SyncTask task;

    DefaultSyncCallback(SyncTask task) {
        this.task = task;
    }

    @Override
    public void onUploadSucceeded(List<ReqListenEventInfo> uploadedEvents, long latestVersion) {
        SyncHelper.notifyUploadSuccess(uploadedEvents, latestVersion);
    }

    @Override
    public void onUploadFailed(List<ReqListenEventInfo> uploadedEvents) {
        SyncHelper.notifyUploadVitalError(uploadedEvents);
    }

    @Override
    public void onError(String errorCode, String errorDetail) {
        SyncHelper.notifyUploadError(errorCode, errorDetail);
    }

    @Override
    public void onSuccess() {
        SyncHelper.notifyIncrementalUpdateSuccess();
    }

    @Override
    public void onIncrementalError(String errorCode, String errorDetail) {
        SyncHelper.notifyIncrementalUpdateError(errorCode, errorDetail);
    }

    @Override
    public void onFullError(String errorCode, String errorDetail) {
        SyncHelper.notifyFullUpdateError(errorCode, errorDetail);
    }

    /**
     * Full sync finishes through onComplete, so this maps to the full-update success notice, while
     * onSuccess above maps to the incremental one.
     */
    @Override
    public void onComplete() {
        SyncHelper.notifyFullUpdateSuccess();
    }

}
