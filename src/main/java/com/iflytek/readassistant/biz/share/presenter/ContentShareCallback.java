/*
 * Adapts a web analysis listener to a plain ResultCallback. When the analysis carries article
 * info, the callback gets MetaData built from it with a source type derived from the stored
 * content source. A missing result or missing article info becomes error 801706. Every error
 * reaches the callback with its code and the detail "failed".
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 分享文章的回调
 */
final class ContentShareCallback implements WebAnalysisWrapper.WebAnalysisListener {
    /**
     * contentId is used only when a missing result is turned into an error; onError itself ignores
     * its own contentId argument.
     */
    final String contentId;
    final ResultCallback callback;
    final ArticleSource contentSource;

    ContentShareCallback(String cid, ResultCallback callback, ArticleSource source) {
        this.contentId = cid;
        this.callback = callback;
        this.contentSource = source;
    }

    @Override
    public void onResult(WebAnalysisInfo data) {
        if (data != null && data.getArticleInfo() != null) {
            CallbackUtils.notifyResult(
                    callback,
                    MetaDataUtils.buildMetaData(
                            data.getArticleInfo(),
                            ContentTypeUtils.toSourceType(contentSource)));
        } else {
            // Routing through onError keeps one error path, so the callback sees 801706 and
            // "failed".
            onError(contentId,
                    "801706");
        }
    }

    @Override
    public void onError(String contentId, String errCode) {
        CallbackUtils.notifyError(callback, errCode, "failed");
    }
}
