/*
 * Handles the sync-server reply in the edit flow, used when the article has a server id or an
 * extra server id. It takes the text of the first entry's article info and stores it in the
 * metadata cache keyed by origin id and on the article. When an extra server id was set, it clears
 * and persists that id, then opens the editor. An empty list, empty text, an error or any
 * exception on the way hides the loading hint and ends in a failure toast.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

// 从同步服务器获取文档内容
class ListenContentCallback implements ResultCallback2<List<ListenArticle>> {
    final DocumentItemMoreDialogHelper outer;
    final DocumentItem article;
    final DocumentItemMoreDialogHelper.MoreDialogItem item;

    ListenContentCallback(DocumentItemMoreDialogHelper helper,
                          DocumentItem article, DocumentItemMoreDialogHelper.MoreDialogItem item) {
        this.outer = helper;
        this.article = article;
        this.item = item;
    }

    @Override
    public void onResult(List<ListenArticle> listenArticles, long callSid) {
        // 关闭全屏加载对话框dialog
        outer.loadingView.hideLoadingHint();
        // 校验是否为空
        if (CollectionUtils.isEmpty(listenArticles)) {
            ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");
            return;
        }
        // The try also covers a null article info on the first entry and any failure while storing
        // or opening the editor; each is logged and shown as the same failure toast.
        try {
            final String articleContent = listenArticles.get(0).getArticleInfo().getContent();
            SdkLog.debug("DocumentItemMoreDialogHelper", "onListenFolderItemContentGet() content = "
                    + articleContent);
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
                // With the cleared id stored, a later edit of an article without a server id no
                // longer requests this item from the sync server.
                article.setExtraServerId(null);
                DocumentListController.getInstance().getStore().updateItem(article);
            }
            outer.openEditor(item);
        } catch (Exception e) {
            SdkLog.debugWithThrowable("DocumentItemMoreDialogHelper", "onListenFolderItemContentGet()", e);
            ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");
        }
    }

    @Override
    public void onCancel(long callSid) {
    }

    @Override
    public void onError(String code, String desc, long callSid) {
        // 关闭全屏加载对话框dialog
        outer.loadingView.hideLoadingHint();
        ToastUtils.showToast(outer.context, "获取数据失败，请稍后重试");

    }
}
