/*
 * Finishes an article request whose first article came back without content. It takes the page
 * analysis result, copies its content into the first article of the list kept from the detail
 * reply, and hands the whole list to the request helper reached through owner.owner. A null
 * analysis result, a null article inside it, an empty list, a null first entry or any analysis
 * error each end in the helper's onFailure with the saved request id.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class WebAnalysisCallback implements WebAnalysisWrapper.WebAnalysisListener {
    final ArticleDetailParseCallback owner;
    final List articleList;
    final long requestId;

    WebAnalysisCallback(ArticleDetailParseCallback owner, long requestId, List articleList) {
        super();
        this.owner = owner;
        this.requestId = requestId;
        this.articleList = articleList;
    }

    @Override
    public void onResult(WebAnalysisInfo webAnalysisInfo) {
        SdkLog.debug("GetArticleDetailWithUrlParseRequestHelper", "WebAnalysisWrapper onResult() | webAnalysisInfo = " + webAnalysisInfo);
        if(webAnalysisInfo == null) {
            this.owner.owner.onFailure("801706", "获取数据失败，请稍后重试", this.requestId);
            return;
        }

        ArticleInfo info = webAnalysisInfo.getArticleInfo();
        if(info == null) {
            this.owner.owner.onFailure("801706", "获取数据失败，请稍后重试", this.requestId);
            return;
        }

        if(CollectionUtils.isEmpty(this.articleList) || this.articleList.get(0) == null) {
            this.owner.owner.onFailure("801706", "获取数据失败，请稍后重试", this.requestId);
            return;
        }

        ArticleInfo retrievedInfo = (ArticleInfo) this.articleList.get(0);
        // The article object is changed in place, so the caller gets the same list the detail
        // request produced, with content now in its first entry; later entries are left as they
        // were.
        retrievedInfo.setContent(info.getContent());
        this.owner.owner.onArticlesResult(this.articleList, this.requestId);
    }

    @Override
    public void onError(String errorId, String errorCode) {
        SdkLog.debug("GetArticleDetailWithUrlParseRequestHelper", "WebAnalysisWrapper onError() | errorCode = " + errorCode);
        this.owner.owner.onFailure("801706", "获取数据失败，请稍后重试", this.requestId);
    }
}
