/*
 * Handles the content-server reply in the edit flow, used when the article has neither a server id
 * nor an extra server id. On success it takes the first result's text and writes it into the
 * metadata cache keyed by origin id and into the article itself. When an extra server id was set,
 * it clears that id and persists the article, then opens the editor. An empty list, empty text or
 * an error hides the loading hint and shows a failure toast instead of opening the editor.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.callback.RequestWrapper;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 从内容服务器获取文档内容
 */
class ArticleInfoCallback extends RequestWrapper<List<ArticleInfo>> {
    final DocumentItemMoreDialogHelper outer;
    final DocumentItem article;
    final DocumentItemMoreDialogHelper.MoreDialogItem item;

    ArticleInfoCallback(DocumentItemMoreDialogHelper outer,
                        DocumentItem article, DocumentItemMoreDialogHelper.MoreDialogItem item1) {
        this.outer = outer;
        this.article = article;
        this.item = item1;
    }

    @Override
    public void onResult(List<ArticleInfo> articleInfoList, long callSid) {
        SdkLog.debug("DocumentItemMoreDialogHelper", "onResult()"
                + "| articleInfoList= " + articleInfoList);
        // 关闭全屏加载对话框dialog
        outer.loadingView.hideLoadingHint();
        // 校验是否为空
        if (CollectionUtils.isEmpty(articleInfoList)) {
            ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");
            return;
        }
        // Only the first entry is used; any further entries are ignored.
        final String articleContent = articleInfoList.get(0).getContent();
        // 校验文章内容
        if (TextUtils.isEmpty(articleContent)) {
            ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");
            return;
        }
        // 接口中的文章详情页内容（需要更新听单文章内容）
        MetaDataUpdateHelper.getInstance().setContent(article.getOriginId(), articleContent);
        // 获取数据成功之后，对articleInfo进行更新
        article.getMetaData().setContent(articleContent);
        // 因为本地已经保存了文章内容，服务器为了不再重复传输，下次可以直接从本地获取
        // 如果之前本地文章来源为url，之后文章内容变化了，如果下次再从同步服务器获取内容，还是老的内容
        if (!TextUtils.isEmpty(article.getExtraServerId())) {
            // With the cleared id stored, a later edit of an article without a server id no longer
            // sends a sync-server request through this id.
            article.setExtraServerId(null);
            DocumentListController.getInstance().getStore().updateItem(article);
        }
        // 关闭加载对话框
        outer.loadingView.hideLoadingHint();
        outer.openEditor(item);
    }

    /**
     * Any failure ends the flow here with the loading hint hidden; the editor is not opened.
     */
    @Override
    public void onError(String errorCode, String errorDesc, long callSid) {
        SdkLog.debug("DocumentItemMoreDialogHelper", "onError()"
                + "| errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        // 关闭加载对话框
        outer.loadingView.hideLoadingHint();
        ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");
    }
}
