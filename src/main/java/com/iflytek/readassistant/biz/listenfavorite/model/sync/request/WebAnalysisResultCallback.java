/*
 * Completes the URL-parse path. It copies the parsed content into the first article's info and
 * delivers the whole list through the helper, reached as parent.parent. On success it reports the
 * original request id. Every failure branch reports 801706 with id -1 instead.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * WEB 分析结果回调
 */
class WebAnalysisResultCallback implements WebAnalysisWrapper.WebAnalysisListener {

    private final GetListenItemContentWithUrlParseCallback parent;
    /**
     * Raw-typed, so each read below is cast to ListenArticle.
     */
    final List listenItems;
    /**
     * The id of the content request, used only when content is delivered.
     */
    private final long requestId;

    WebAnalysisResultCallback(GetListenItemContentWithUrlParseCallback parent, List listenItemList, long id) {
        this.parent = parent;
        this.listenItems = listenItemList;
        this.requestId = id;
    }

    @Override
    public void onResult(WebAnalysisInfo webAnalysisInfo) {
        SdkLog.debug("GetListenItemContentWithUrlParseRequestHelper",
                "WebAnalysisWrapper onResult() | webAnalysisInfo = " + webAnalysisInfo);
        // A missing result and a result with no article info give the same error.
        if (webAnalysisInfo == null) {
            parent.parent.deliverError(-1L, "801706", "data empty");
            return;
        }
        ArticleInfo articleInfo = webAnalysisInfo.getArticleInfo();
        if (articleInfo == null) {
            parent.parent.deliverError(-1L, "801706", "data empty");
            return;
        }
        // GetListenItemContentWithUrlParseCallback creates this only for a non-empty list, so
        // get(0) has an element. Only the first item gets the parsed content; the other items stay
        // as they were.
        if (listenItems != null && listenItems.get(0) != null && ((ListenArticle) listenItems.get(0)).getArticleInfo() != null) {
            ((ListenArticle) listenItems.get(0)).getArticleInfo().setContent(articleInfo.getContent());
            // Delivers the same list objects the content request returned, now changed in place.
            parent.parent.deliverContent(listenItems, requestId);
            return;
        }
        // Reached when the first item or its article info is null.
        parent.parent.deliverError(-1L, "801706", "data empty");
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        SdkLog.debug("GetListenItemContentWithUrlParseRequestHelper",
                "WebAnalysisWrapper onError() | errorCode = " + errorMessage);
        // The analysis error code and message are logged and then replaced by 801706 and "data
        // empty".
        parent.parent.deliverError(-1L, "801706", "data empty");
    }
}
