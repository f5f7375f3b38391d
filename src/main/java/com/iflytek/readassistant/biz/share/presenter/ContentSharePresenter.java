/*
 * Adds a content step in front of the article share. When the share's MetaData lacks a title or a
 * URL, the content is fetched first through the subclass's prepareContent, and the share continues
 * in ContentFetchCallback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 支持先请求获取文章内容分享总结
 */
public abstract class ContentSharePresenter extends ArticleSharePresenter {
    private static final String NO_CONTENT_TEXT = "未获取到内容";

    @Override
    public void shareToPlatform(ShareChannel shareData) {
        // A null channel returns without any message or listener callback, unlike the checks
        // below, which report 300006.
        if (shareData == null) {
            return;
        }

        if (this.shareData == null) {
            SdkLog.debug(getTag(), "shareToChannel() shareData is null");
            showError2("参数错误");
            ShareListeners.notifyError(shareListener, shareData, "300006", "参数错误");
            return;
        }

        final MetaData item = this.shareData.getMetaData();
        if (item == null) {
            showError2("参数错误");
            ShareListeners.notifyError(shareListener, shareData, "300006", "参数错误");
            return;
        }

        String url = MetaDataUtils.getMetaDataUrl(item);
        // With both a title and a URL present, the URL itself becomes the content and the share
        // goes straight on without a fetch.
        if (!StringUtils2.isEmpty(item.getTitle()) && !StringUtils2.isEmpty(url)) {
            item.setContent(url);
            superShareToPlatform(shareData);
        } else {
            ShareListeners.notifyPreparingContent(shareListener);
            showLoading();
            prepareContent(new ContentFetchCallback(this, item, shareData));
        }
    }

    protected abstract void prepareContent(final ResultCallback<MetaData> callback);

    /**
     * Lets ContentFetchCallback call the parent's shareToPlatform directly; calling this class's
     * override again would rerun the title and URL check and could start another fetch.
     */
    void superShareToPlatform(ShareChannel shareData) {
        super.shareToPlatform(shareData);
    }
}
