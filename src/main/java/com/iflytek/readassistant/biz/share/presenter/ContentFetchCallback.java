/*
 * Bridges the asynchronous content fetch of ContentSharePresenter back into its share flow. On
 * success it sets the item's title only when that title is empty, replaces the item's content with
 * the fetched text, stores that content by origin id through MetaDataUpdateHelper, and then
 * resumes the share through superShareToPlatform. On error or cancel it shows a no-content
 * message, hides loading and notifies the share listener.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 文章分享内容拉取回调
 */
class ContentFetchCallback implements ResultCallback {
    /**
     * Resumes a ContentSharePresenter share once prepareContent reports back.
     */
    ContentFetchCallback(ContentSharePresenter presenter, MetaData item, ShareChannel shareData) {
        this.presenter = presenter;
        this.item = item;
        this.shareData = shareData;
    }

    @Override
    public void onResult(Object result, long requestId) {
        // The result is cast to MetaData, so any other type throws ClassCastException here.
        onContentReady((MetaData) result);
    }

    @Override
    public void onError(String errorId, String error, long requestId) {
        presenter.showError("未获取到内容");
        presenter.hideLoading();
        ShareListeners.notifyError(presenter.shareListener, shareData, errorId, error);
    }

    @Override
    public void onCancel(long requestId) {
        presenter.showError("未获取到内容");
        presenter.hideLoading();
        // A cancel reaches the listener as error id -3 with the message cancel.
        ShareListeners.notifyError(presenter.shareListener, shareData, "-3", "cancel");
    }

    public void onContentReady(MetaData newItem) {
        if (StringUtils2.isEmpty(item.getTitle())) {
            item.setTitle(newItem.getTitle());
        }
        String content = newItem.getContent();
        item.setContent(content);
        MetaDataUpdateHelper.getInstance().setContent(item.getOriginId(), content);
        presenter.superShareToPlatform(shareData);
    }

    final ContentSharePresenter presenter;
    final MetaData item;
    final ShareChannel shareData;
}
