/*
 * Takes the result of parsing a document's web page and stores the extracted article text in
 * MetaDataUpdateHelper, under the document id given at construction. Errors and results without an
 * article leave the stored content unchanged.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.ys.core.log.SdkLog;

class ContentParseCallback implements WebAnalysisWrapper.WebAnalysisListener {
    final DocumentHandler handler;
    final String documentId;

    ContentParseCallback(DocumentHandler handler, String documentId) {
        this.handler = handler;
        this.documentId = documentId;
    }

    @Override
    public void onError(String errorId, String errorDesc) {
    }

    @Override
    public void onResult(WebAnalysisInfo result) {
        if (result == null || result.getArticleInfo() == null) {
            return;
        }

        String content = result.getArticleInfo().getContent();
        SdkLog.debug("DocumentHandler", "parseContentByUrl.onResult()| " +
                "get content for " + documentId + " content is " + content);
        // documentId here is the MetaData origin id, the same key requestContentIfNeed checks
        // before asking for content.
        MetaDataUpdateHelper.getInstance().setContent(documentId, content);
    }
}
