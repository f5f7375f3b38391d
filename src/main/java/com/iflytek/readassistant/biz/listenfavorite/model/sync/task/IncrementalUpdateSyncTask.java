/*
 * Pulls the server's change events newer than the stored client data version and replays them
 * locally. execute sends the stored version. onResult runs each event through the applier chosen
 * by its action, skips actions that have no applier, and advances the client version event by
 * event. It then posts one document change event and reports onSuccess; onError reports
 * onIncrementalError unless the task was cancelled.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.applier.SyncApplier;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.applier.SyncApplierFactory;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenEventSyncRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class IncrementalUpdateSyncTask extends SyncTask implements ResultCallback<List<ListenEventInfo>> {

    private static final String TAG = "IncrementalUpdateSyncTask";

    @Override
    public void execute() {
        GetListenEventSyncRequestHelper getListenEventSyncRequestHelper = new GetListenEventSyncRequestHelper();
        getListenEventSyncRequestHelper.sendRequest(SyncHelper.getClientDataVersion(), this);
    }

    @Override
    public void onCancel(long version) {

    }

    @Override
    public void onResult(List<ListenEventInfo> listenEventInfoList, long version) {
        // The list is sized before the cancel check, so it must be non-null.
        SdkLog.debug(TAG, "onResult() " + listenEventInfoList.size() + " events, listenEventInfoList = " + listenEventInfoList);
        if (canceled) {
            SdkLog.debug(TAG, "onResult() task is canceled");
            return;
        }

        SdkLog.debug(TAG, "onResult() replay " + listenEventInfoList.size() + " events");
        for (ListenEventInfo event : listenEventInfoList) {
            SdkLog.debug(TAG, "onResult() replay event " + event);
            // A failing or unknown event is logged and skipped rather than stopping the replay, so
            // later events in the batch are still applied.
            try {
                SyncApplier applier = SyncApplierFactory.getApplier(event.getAction());
                if (applier != null) {
                    applier.apply(event);
                } else {
                    SdkLog.debug(TAG, "onResult() event is invalid");
                }
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "onResult()", e);
            } finally {
                // Runs in finally, so the version moves past an event even when applying it
                // failed; the stored value ends as the last event's version, in whatever order the
                // events came.
                SyncHelper.setClientDataVersion(event.getVersion());
            }
        }

        // One change event for the whole batch, posted before onSuccess.
        EventBusManager.getEventBus(EventBusType.DOCUMENT)
                .post(new DocumentChangeEvent());
        getCallback().onSuccess();
    }

    @Override
    public void onError(String errorCode, String errorDetail, long version) {
        SdkLog.debug(TAG, "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        if (canceled) {
            SdkLog.debug(TAG, "onError() task is canceled");
            return;
        }

            getCallback().onIncrementalError(errorCode, errorDetail);
    }

    @Override
    public String getTaskName() {
        return TAG;
    }
}
