/*
 * Receives the content-request result for GetListenItemContentWithUrlParseRequestHelper and
 * decides how to finish. Only the first article is checked: if it already has content, the list
 * goes straight to the parent. Otherwise its detail URL is parsed through WebAnalysisWrapper, and
 * WebAnalysisResultCallback fills in the content. An empty list or any exception ends in error
 * 801706 with id -1.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 结果转发回调
 */
class GetListenItemContentWithUrlParseCallback implements ResultCallback2<List<ListenArticle>> {

    /**
     * Package-visible so WebAnalysisResultCallback can reach the helper as parent.parent.
     */
    final GetListenItemContentWithUrlParseRequestHelper parent;

    GetListenItemContentWithUrlParseCallback(GetListenItemContentWithUrlParseRequestHelper parent) {
        this.parent = parent;
    }

    /**
     * A cancel is not passed on, so the helper's callback hears nothing in that case.
     */
    @Override
    public void onCancel(long l) {
    }

    @Override
    public void onResult(final List<ListenArticle> listenItemList, final long id) {
        SdkLog.debug("GetListenItemContentWithUrlParseRequestHelper",
                "onListenItemContentGet() | listenItemList = " + listenItemList);
        // Null and empty lists both end here, so the code below can safely read element 0.
        if (CollectionUtils.isEmpty(listenItemList)) {
            parent.deliverError(-1L, "801706", "data empty");
            return;
        }
        // Any exception in this block, such as a null article info on the first item, ends in the
        // same 801706 error.
        try {
            // 已有正文则直接返回，否则解析文章链接获取正文
            if (!StringUtils2.isBlank(listenItemList.get(0).getArticleInfo().getContent())) {
                // Other items in the list are never checked; only the first item's content decides
                // this path.
                parent.deliverContent(listenItemList, id);
                return;
            }

            WebAnalysisWrapper webAnalysisWrapper = new WebAnalysisWrapper();
            String link = DetailPageUtils.getDetailUrl(listenItemList.get(0).getArticleInfo());
            // The list and the request id travel with the callback, so the later delivery reports
            // the original id.
            webAnalysisWrapper.getWebAnalysisResult(link, new WebAnalysisResultCallback(this, listenItemList, id));
        } catch (Exception e) {
            SdkLog.debug("GetListenItemContentWithUrlParseRequestHelper", "onListenFolderItemContentGet()", e);
            parent.deliverError(-1L, "801706", "data empty");
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage, long id) {
        SdkLog.debug("GetListenItemContentWithUrlParseRequestHelper",
                "WebAnalysisWrapper onError() | errorCode = " + errorCode);
        // The upstream error code and id are kept, but the message is always replaced with "data
        // empty".
        parent.deliverError(id, errorCode, "data empty");
    }

}
