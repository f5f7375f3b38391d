/*
 * Fetches a document's content from the server so that ContentSharePresenter can share it.
 * prepareContent looks up the DocumentItem by the share MetaData's origin id, picks a server id,
 * checks the network and starts GetListenItemContentWithUrlParseRequestHelper.
 * DocumentContentCallback then turns the returned ListenArticle list into MetaData for the
 * caller's ResultCallback. Each failure before the request is reported through that same callback
 * with an error id: 300006 for missing data or an unsynced document, and 800001 for no network.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentWithUrlParseRequestHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 文档分享presenter
 */

public class DocumentSharePresenter extends ContentSharePresenter {
    private static final String TAG = "DocumentSharePresenter";

    /**
     * Adapts the request's ResultCallback2 of ListenArticle lists to the single MetaData result
     * that prepareContent's caller expects.
     */
    private static class DocumentContentCallback implements
            ResultCallback2<List<ListenArticle>> {

        DocumentContentCallback(ResultCallback<MetaData> callback) {
            mCallback = callback;
        }

        @Override
        public void onResult(
                List<ListenArticle> result, long seq) {
            // An empty list, empty content or any exception while reading the first article all
            // end in onError with 801706 and seq -1.
            if (CollectionUtils.isEmpty(result)) {
                onError("801706", "data_empty", -1L);
                return;
            }

            try {
                // Only the first article is used; any further entries are ignored.
                ListenArticle item = result.get(0);
                String content = item.getArticleInfo().getContent();
                SdkLog.debug(TAG, "onListenFolderItemContentGet() content = " + content);
                if (TextUtils.isEmpty(content)) {
                    onError("801706", "data_empty", -1L);
                    return;
                }

                // The MetaData's source type is derived from the article's source code through
                // ArticleSource.fromCode and ContentTypeUtils.toSourceType.
                ArticleSource documentSource = ArticleSource.fromCode(item.getSource());
                MetaData metaData = MetaDataUtils.buildMetaData(item.getArticleInfo(),
                        ContentTypeUtils.toSourceType(documentSource));
                CallbackUtils.notifyResult(mCallback, metaData);
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "onListenFolderItemContentGet()", e);
                onError("801706", "data_empty", -1L);
            }
        }

        @Override
        public void onError(String errorId, String error, long seq) {
            SdkLog.debug(TAG, "onError() | errorCode = " + errorId);
            // The incoming error id is kept, but the message is replaced by a fixed text, so the
            // original error string is dropped.
            CallbackUtils.notifyError(mCallback, errorId, "听单内容获取失败");
        }

        /**
         * Nothing is forwarded on cancel, so the wrapped callback gets neither a result nor an
         * error for a cancelled request.
         */
        @Override
        public void onCancel(long seq) {
        }

        private ResultCallback<MetaData> mCallback;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void prepareContent(ResultCallback<MetaData> callback) {
        // Without share data, the error is reported through the callback rather than thrown, so
        // the caller's error path still runs.
        if (shareData == null) {
            CallbackUtils.notifyError(callback, "300006", "分享数据为空");
            return;
        }

        DocumentItem documentItem = DocumentListController.getInstance()
                .getEntry(shareData.getMetaData().getOriginId());
        if (documentItem == null) {
            SdkLog.debug(getTag(), "prepareContent() document item is null");
            CallbackUtils.notifyError(callback, "300006", "听单不存在");
            return;
        }

        // Falls back to the extra server id when there is no server id. If both are empty, the
        // document counts as not yet synced.
        String serverId = documentItem.getServerId();
        if (StringUtils2.isEmpty(serverId)) {
            serverId = documentItem.getExtraServerId();
        }
        if (StringUtils2.isEmpty(serverId)) {
            SdkLog.debug(getTag(), "prepareContent() serverId is null");
            CallbackUtils.notifyError(callback, "300006", "听单未同步");
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(getTag(), "prepareContent() not network");
            CallbackUtils.notifyError(callback, "800001", "网络未连接");
            return;
        }

        DocumentContentCallback requestCallback = new DocumentContentCallback(
                callback);

        GetListenItemContentWithUrlParseRequestHelper requestHelper = new GetListenItemContentWithUrlParseRequestHelper();
        requestHelper.setCallback(requestCallback);
        requestHelper.loadItemContent(serverId);
    }
}
