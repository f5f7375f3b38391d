/*
 * Handles the result of web-page analysis, which the edit flow runs when the article has no
 * content on the server. The analysed text is written into the metadata cache keyed by origin id
 * and into the article, then the editor is opened. On error the loading hint is hidden and a
 * failure toast shown.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 文章内容检查解析
 */
class ContentFetchCallback implements WebAnalysisWrapper.WebAnalysisListener {
    final DocumentItemMoreDialogHelper outer;
    final DocumentItem article;
    final DocumentItemMoreDialogHelper.MoreDialogItem item;


    ContentFetchCallback(DocumentItemMoreDialogHelper outer,
                         DocumentItem article,
                         DocumentItemMoreDialogHelper.MoreDialogItem data) {
        this.outer = outer;
        this.article = article;
        this.item = data;
    }

    @Override
    public void onResult(WebAnalysisInfo webAnalysisInfo) {
        // 关闭全屏加载对话框dialog
        outer.loadingView.hideLoadingHint();
        // Only the cached metadata and the in-memory article get the new text here; the article
        // store is not updated.
        final String articleContent = webAnalysisInfo.getArticleInfo().getContent();
        // 接口中的文章详情页内容（需要更新听单文章内容）
        MetaDataUpdateHelper.getInstance().setContent(article.getOriginId(), articleContent);
        // 获取数据成功之后，对articleInfo进行更新
        article.getMetaData().setContent(articleContent);
        outer.openEditor(item);
    }

    @Override
    public void onError(String errorCode, String desc) {
        // 关闭全屏加载对话框dialog
        outer.loadingView.hideLoadingHint();
        ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");
    }
}
