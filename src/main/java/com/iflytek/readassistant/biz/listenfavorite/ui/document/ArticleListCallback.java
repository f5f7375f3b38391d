/*
 * Receives the article list requested for a document whose content is missing. It copies the
 * matching article's content into the waiting MetaData and into MetaDataUpdateHelper under that
 * MetaData's origin id. Errors are only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.callback.RequestWrapper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

class ArticleListCallback extends RequestWrapper<List<ArticleInfo>> {
    final DocumentHandler handler;
    final String documentId;
    /**
     * Written in place by onResult, so whoever passed this object in sees the new content on the
     * same instance.
     */
    final MetaData metaData;

    ArticleListCallback(DocumentHandler handler, String documentId, MetaData metaData) {
        this.handler = handler;
        this.documentId = documentId;
        this.metaData = metaData;
    }

    @Override
    public void onResult(List<ArticleInfo> result, long timeStamp) {
        SdkLog.debug("DocumentHandler", "onResult()" + "| "
                + "articleInfoList= " + result);
        if (CollectionUtils.isEmpty(result)) {
            return;
        }

        // Each non-null article whose id equals documentId is applied. If several match, the last
        // one's content is what remains.
        for (ArticleInfo articleInfo : result) {
            if (articleInfo == null) {
                continue;
            }

            if (!StringUtils2.isEqual(documentId, articleInfo.getArticleId())) {
                continue;
            }

            String content = articleInfo.getContent();
            metaData.setContent(content);
            // Stored under the origin id, not documentId, because requestContentIfNeed looks up
            // cached content by origin id.
            MetaDataUpdateHelper.getInstance().setContent(metaData.getOriginId(), content);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long timeStamp) {
        SdkLog.debug("DocumentHandler", "onError()" + "| "
                + "errorCode= " + errorCode + " errorDesc= " + errorDesc);
    }
}
