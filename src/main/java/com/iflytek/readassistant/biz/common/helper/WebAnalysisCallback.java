/*
 * Completes playContent for links once WebAnalysisWrapper answers. A result for the requested URL
 * becomes MetaData, built from the article's content URL when it has one and from its title and
 * text otherwise. That MetaData is saved through DocumentHandler with the same play-mode and
 * callback rules as local text. Favorite requests then tag TtsPullManager with content and session
 * ids, and on error send it a finished state; failures show a toast.
 */
package com.iflytek.readassistant.biz.common.helper;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.TtsPullManager;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

final class WebAnalysisCallback implements WebAnalysisWrapper.WebAnalysisListener {
    final String content;
    final boolean noPlay;
    /**
     * Set from needPlay and passed to saveArticleDocument in the same position where playContent
     * passes needPlay.
     */
    final boolean playInBackground;
    /**
     * Set from the inUi argument of analyzeWebContent.
     */
    final boolean withNotice;
    final DocumentHandler.SaveCallback listener;
    final boolean addToFavorite;

    WebAnalysisCallback(String content, boolean noPlay, boolean playInBackground, boolean withNotice, DocumentHandler.SaveCallback listener, boolean addToFavorite) {
        this.content = content;
        this.noPlay = noPlay;
        this.playInBackground = playInBackground;
        this.withNotice = withNotice;
        this.listener = listener;
        this.addToFavorite = addToFavorite;
    }

    @Override
    public void onResult(WebAnalysisInfo info) {
        if (info == null || info.getArticleInfo() == null) {
            ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(), "暂不支持该网页的朗读", true);
            return;
        }
        // Results for a different URL are dropped without any toast or callback.
        if (content.equals(info.getUrl())) {
            MetaData data = null;
            PlayMode playMode = noPlay ? PlayMode.noPlay : PlayMode.playBackground;
            ArticleInfo articleInfo = info.getArticleInfo();
            boolean isCanPlayWeb = !StringUtils2.isEmpty(articleInfo.getContentUrl());
            // A non-empty content URL produces a url_parse document; otherwise the title and text
            // become a local copy_read document.
            if (isCanPlayWeb) {
                data = MetaDataUtils.buildMetaData(articleInfo,
                        IdPrefixType.URL_PARSE);
            } else {
                data = MetaDataUtils.createLocalMetaData(articleInfo.getTitle(),
                        articleInfo.getContent(), 0.0, false);
            }
            // With noPlay, the result goes to the listener, or to DEFAULT_FAVORITE_CALLBACK when
            // the listener is null; otherwise no callback is passed.
            DocumentHandler.getInstance().saveArticleDocument(data, playMode,
                    isCanPlayWeb ? ArticleSource.url_parse : ArticleSource.copy_read,
                    playInBackground, noPlay, withNotice, noPlay ? (listener == null ?
                            ReadContentHelper.DEFAULT_FAVORITE_CALLBACK : listener) : null);
            if (addToFavorite) {
                TtsPullManager.getInstance().setContentId(FileDigest.digest(content));
                TtsPullManager.getInstance().setSessionId(data.getOriginId());
            }
        }

    }

    @Override
    public void onError(String code, String url) {
        SdkLog.debug(ReadContentHelper.TAG, "getWebAnalysisResult onError errorCode=" + url);
        // The second argument, named url, is the value that is logged as the error code and
        // compared here; only that one value gives the network toast.
        if ("800001".equals(url)) {
            ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(), "请检查网络连接", true);
        } else {
            ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(), "暂不支持该网页朗读", true);
        }
        // Favorite requests report a finished state, because no content or session id will be set
        // for this request.
        if (addToFavorite) {
            TtsPullManager.getInstance().sendStateFinished();
        }
    }
}
