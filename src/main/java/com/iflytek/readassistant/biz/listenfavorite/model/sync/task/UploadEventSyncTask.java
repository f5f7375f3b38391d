/*
 * Uploads a batch of locally recorded sync events and applies the server's reply. execute sends
 * the batch with the stored client data version. onResult expects one returned event per uploaded
 * event and writes server ids from article ("5") and category ("1") results onto the matching
 * local item or set. When the local entry is gone, it queues a server delete instead. Returned
 * versions must rise strictly; the last one goes to onUploadSucceeded, while a failed check or an
 * exception reports onUploadFailed with the same batch. A document change event follows each
 * processed reply.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadListenEventSyncRequestHelper;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class UploadEventSyncTask extends SyncTask
        implements ResultCallback<List<ListenEventInfo>> {

    private static final String TAG = "UploadEventSyncTask";

    /**
     * Batch given by the caller; handed back unchanged to both the success and the failure
     * callback.
     */
    private List<ReqListenEventInfo> uploadEvents;
    /**
     * Size of the batch, compared with the number of returned events.
     */
    private int uploadCount;

    public UploadEventSyncTask(List<ReqListenEventInfo> uploadEvents) {
        this.uploadEvents = uploadEvents;
    }

    @Override
    public void execute() {
        long reqVer = SyncHelper.getClientDataVersion();
        SdkLog.debug(TAG, "sync() reqVer = " + reqVer);
        UploadListenEventSyncRequestHelper uploadListenEventSyncRequestHelper = new UploadListenEventSyncRequestHelper();
        uploadListenEventSyncRequestHelper.sendRequest(reqVer, uploadEvents, this);

        uploadCount = uploadEvents.size();
    }

    @Override
    public void onCancel(long progress) {

    }

    @Override
    public void onResult(List<ListenEventInfo> listenEventInfoList, long version) {
        SdkLog.debug(TAG, "onResult() listenEventInfoList = " + listenEventInfoList);
        if (canceled) {
            SdkLog.debug(TAG, "onResult() task is canceled");
            return;
        }

        try {
            // Counts are compared first; for example, three uploaded events answered by two
            // results fail here before any local change.
            if (listenEventInfoList.size() != uploadCount) {
                throw new IllegalArgumentException("upload events count not equal return events count");
            }

            // Starts from the default version, so the first result must be above it and each later
            // result must be above the one before.
            long preVersion = SyncHelper.getDefaultClientDataVersion();
            List<SyncEventItem> syncEventItemList = new ArrayList<>();
            for (ListenEventInfo result : listenEventInfoList) {
                String action = result.getAction();
                if (TextUtils.isEmpty(action)) {
                    throw new IllegalArgumentException("event's action is empty");
                }
                // Only the first listed article of a "5" result is read, and it needs both a
                // client and a server id; results whose action is neither "5" nor "1" change
                // nothing locally and only go through the version check.
                if ("5".equals(action)) {
                    ListenArticle listenArticle = result.getListenItems().get(0);
                    if (TextUtils.isEmpty(listenArticle.getItemCid())
                            || TextUtils.isEmpty(listenArticle.getItemSid())) {
                        throw new IllegalArgumentException("item cid or sid is empty");
                    }

                    DocumentItem item = DocumentListController.getInstance().getEntry(listenArticle.getItemCid());
                    // If the local item still exists, it takes the server id and its extra server
                    // id is cleared; if no item has that client id, a delete for the new server id
                    // is queued instead.
                    if (item != null) {
                        item.setServerId(listenArticle.getItemSid());
                        item.setExtraServerId(null);
                        DocumentListController.getInstance().getStore().updateItem(item);
                    } else {
                        SyncEventItem deletedArticle = SyncHelper.deleteArticles(
                                new String[] { listenArticle.getItemSid() });
                        syncEventItemList.add(deletedArticle);
                    }
                } else if ("1".equals(action)) {
                    ListenCategory listenCategory = result.getListenCategories().get(0);
                    if (TextUtils.isEmpty(listenCategory.getCategoryCid())
                            || TextUtils.isEmpty(listenCategory.getCategorySid())) {
                        throw new IllegalArgumentException("category cid or sid is empty");
                    }

                    DocumentSet docSet = DocumentListController.getInstance()
                            .getCategoryById(listenCategory.getCategoryCid());
                    // Same handling for a category: the server id goes onto the local set, or a
                    // delete for that server id is queued when no set has the client id.
                    if (docSet != null) {
                        docSet.setServerId(listenCategory.getCategorySid());
                        DocumentListController.getInstance().getStore().saveSet(docSet);
                    } else {
                        SyncEventItem deletedCategory = SyncHelper.deleteCategories(
                                listenCategory.getCategorySid());
                        syncEventItemList.add(deletedCategory);
                    }
                }

                // This check runs after the result's local change, so results earlier in a
                // rejected reply have already updated the store.
                if (preVersion >= result.getVersion()) {
                    throw new IllegalArgumentException("version is illegal");
                }
                preVersion = result.getVersion();
            }

            // Deletes are queued only after every result has passed its checks, so a rejected
            // reply queues none of them.
            if (!CollectionUtils.isEmpty(syncEventItemList)) {
                // 将同步结果中需要删除的事件加入同步列表
                SyncHelper.handleEvents(syncEventItemList);
            }

            // preVersion now holds the last returned version; for example, results with versions
            // 7, 8 and 9 report 9 as the latest version.
            getCallback().onUploadSucceeded(uploadEvents, preVersion);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "onResult()", e);
            getCallback().onUploadFailed(uploadEvents);
        } finally {
            // Posted in finally because server ids may already have been written even when the
            // reply is rejected.
            EventBusManager.getEventBus(EventBusType.DOCUMENT)
                    .post(new DocumentChangeEvent());
        }
    }

    @Override
    public void onError(String errorCode, String errorDetail, long version) {
        SdkLog.debug(TAG, "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        if (canceled) {
            SdkLog.debug(TAG, "onError() task is canceled");
            return;
        }

            // Request errors go to onError, which is separate from onUploadFailed, used for a
            // reply that fails the checks.
            getCallback().onError(errorCode, errorDetail);
    }

    @Override
    public String getTaskName() {
        return TAG;
    }
}
