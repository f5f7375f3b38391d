/*
 * Makes sure the shared article metadata has a title and content before sharing. When either is
 * empty, it reports a preparing state, shows a loading view and asks the subclass's prepareContent
 * to fetch them, then passes the channel to the inherited shareToChannel. Fetched content is
 * written both to the in-memory MetaData and, by origin id, to the article store. An error or
 * cancellation hides the loader and reports a share error instead.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.share.utils.ShareResultNotifier;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 分享准备数据，准备就绪后，自动发起分享的分享presenter
 */
public abstract class CommonPrepareSharePresenter extends ArticleSharePresenter {
    private static final String ERROR_DES_PREPARE_CONTENT = "未获取到内容";

    /**
     * 分享到某个渠道
     *
     * @param channel 渠道
     */
    @Override
    public void shareToChannel(final ShareChannel channel) {
        // A null channel is ignored silently, with no toast and no listener callback.
        if (channel == null) {
            return;
        }
        // Missing share data and missing metadata both report error code 300006 to the listener
        // before returning.
        if (mShareData == null) {
            Logging.d(getTag(), "shareToChannel() shareData is null");
            showToast("参数错误");
            ShareResultNotifier.notifyShareError(mListener, channel, "300006", "参数错误");
            return;
        }
        final MetaData metaData = mShareData.getMetaData();
        if (metaData == null) {
            showToast("参数错误");
            ShareResultNotifier.notifyShareError(mListener, channel, "300006", "参数错误");
            return;
        }
        String metaDataContent = MetaDataUtils.getContent(metaData);
        // Either an empty title or empty content triggers fetching; content is read through
        // MetaDataUtils rather than the raw field.
        if (StringUtils.isEmpty(metaData.getTitle()) || StringUtils.isEmpty(metaDataContent)) {
            //为空的需要准备获取内容
            ShareResultNotifier.notifyPreparingContent(mListener);
            showLoadingView();
            prepareContent(new IActionResultListener<MetaData>() {
                @Override
                public void onResult(MetaData metaDataFromSource) {
                    // An existing title is kept and only an empty one is replaced, while content
                    // is always overwritten with the fetched value.
                    if (StringUtils.isEmpty(metaData.getTitle())) {
                        metaData.setTitle(metaDataFromSource.getTitle());
                    }
                    String contentFromSource = metaDataFromSource.getContent();
                    //更新内存缓存
                    metaData.setContent(contentFromSource);
                    //同时更新文章内容数据库
                    MetaDataUpdateHelper.getInstance().setContent(metaData.getOriginId(), contentFromSource);
                    // The qualified super call reaches the parent's implementation from inside the
                    // anonymous listener, so this override is not entered again.
                    CommonPrepareSharePresenter.super.shareToChannel(channel);
                }

                @Override
                public void onError(String errorId, String errorMsg) {
                    showToast(ERROR_DES_PREPARE_CONTENT);
                    hideLoadingView();
                    ShareResultNotifier.notifyShareError(mListener, channel, errorId, errorMsg);
                }

                @Override
                public void onCancel() {
                    showToast(ERROR_DES_PREPARE_CONTENT);
                    hideLoadingView();
                    // Cancellation is reported with the fixed code -3.
                    ShareResultNotifier.notifyShareError(mListener, channel, "-3", "cancel");
                }
            });
        } else {
            // Writes back the content obtained through MetaDataUtils so the parent shares that
            // value.
            metaData.setContent(metaDataContent);
            super.shareToChannel(channel);
        }
    }

    /**
     * 准备的内容
     *
     * @param listener 准备结果监听器
     */
    protected abstract void prepareContent(
            IActionResultListener<MetaData> listener);
}
