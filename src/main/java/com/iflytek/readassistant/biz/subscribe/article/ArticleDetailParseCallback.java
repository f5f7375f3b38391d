/*
 * Handles the reply to an article detail request made for ArticleDetailWithUrlRequestHelper. An
 * empty list, a null first article, an error or a cancel each end in the owner's onFailure with
 * one fixed error id and message. If the first article already has content, the list goes straight
 * to onArticlesResult. Otherwise that article's detail URL goes to a WebAnalysisWrapper, and a
 * WebAnalysisCallback carrying the same list and request id finishes the request later.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ArticleDetailParseCallback implements ResultCallback2<List<ArticleInfo>> {

    final ArticleDetailWithUrlRequestHelper owner;

    ArticleDetailParseCallback(ArticleDetailWithUrlRequestHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(List<ArticleInfo> result, long requestId) {
        SdkLog.debug("GetArticleDetailWithUrlParseRequestHelper", "onResult() | articleInfoList = " + result);
        if(CollectionUtils.isEmpty(result)) {
            this.owner.onFailure("801706", "获取数据失败，请稍后重试", requestId);
            return;
        }

        // Only the first article decides the path; the content of later articles is never checked.
        ArticleInfo info = result.get(0);
        if(info == null) {
            this.owner.onFailure("801706", "获取数据失败，请稍后重试", requestId);
            return;
        }

        if(!StringUtils2.isEmpty(info.getContent())) {
            this.owner.onArticlesResult(result, requestId);
            return;
        }

        WebAnalysisWrapper webAnalysisWrapper = new WebAnalysisWrapper();
        webAnalysisWrapper.getWebAnalysisResult(DetailPageUtils.getDetailUrl(info),
                new WebAnalysisCallback(ArticleDetailParseCallback.this , requestId, result));
    }

    @Override
    public void onError(String errorId, String message, long requestId) {
        SdkLog.debug("GetArticleDetailWithUrlParseRequestHelper", "onError() | errorCode = " + errorId + ", errorDesc = " + message);
        this.owner.onFailure("801706", "获取数据失败，请稍后重试", requestId);
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("GetArticleDetailWithUrlParseRequestHelper", "onCancel() | requestId = " + requestId);
        // A cancel reaches the owner as the same failure, so the final caller gets onError rather
        // than onCancel.
        this.owner.onFailure("801706", "获取数据失败，请稍后重试", requestId);
    }

}
