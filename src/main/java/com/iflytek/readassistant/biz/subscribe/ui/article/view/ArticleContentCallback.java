/*
 * Receives the article list fetched for one DocumentItem, stores the first article's text on that
 * item and in the metadata store, then opens the item in the in-app browser. The adapter supplies
 * the loading hint, the failure message and the Context. Every failure path ends with the same
 * requesting_sync_article_content_fail text.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * Handles the fetched content of one document before opening it in the browser. Every outcome
 * except cancel calls hideLoadingHint.
 */
class ArticleContentCallback implements ResultCallback2<List<ListenArticle>> {
    /**
     * Adapter that owns the loading hint and the text message, and whose context starts the
     * browser.
     */
    final ArticleContentAdapter adapter;
    /**
     * Item whose metadata receives the content and from which the browser data is built.
     */
    final DocumentItem documentItem;

    ArticleContentCallback(ArticleContentAdapter adapter, DocumentItem documentItem){
        this.adapter = adapter;
        this.documentItem = documentItem;
    }

    @Override
    public void onCancel(long sessionId) {
    }

    @Override
    public void onError(String failTag, String failReason, long sessionId) {
        adapter.hideLoadingHint();
        //弹出错误信息提示
        adapter.showTextRes(R.string.requesting_sync_article_content_fail);
    }

    @Override
    public void onResult(List<ListenArticle> result, long sessionId) {
        // A null or empty list counts as a failed fetch.
        if (CollectionUtils.isEmpty(result)) {
            adapter.hideLoadingHint();
            //弹出错误信息提示
            adapter.showTextRes(R.string.requesting_sync_article_content_fail);
            return;
        }

        try {
            // Only the first article is read; a null article info throws here and is handled by
            // the catch below.
            String content = result.get(0).getArticleInfo().getContent();
            SdkLog.debug("ArticleContentAdapter", "onListenFolderItemContentGet() content = " + content);
            if (TextUtils.isEmpty(content)) {
                adapter.hideLoadingHint();
                //弹出错误信息提示
                adapter.showTextRes(R.string.requesting_sync_article_content_fail);
                return;
            }
            // Content is set on the in-memory item and saved by origin id before
            // BrowserData.fromDocumentItem reads the item.
            documentItem.getMetaData().setContent(content);
            MetaDataUpdateHelper.getInstance().setContent(documentItem.getOriginId(), content);

            adapter.hideLoadingHint();

            //创建网页页面数据
            final BrowserData browserData = BrowserData.fromDocumentItem(documentItem,
                    BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
            //打开浏览器
            AndroidUtil.openBrowser(adapter.context, browserData);
        } catch (Exception e) {
            // Any runtime failure, including a throw while opening the browser, ends with the same
            // failure message.
            SdkLog.debugWithThrowable("ArticleContentAdapter", "onListenFolderItemContentGet()", e);
            adapter.hideLoadingHint();
            //弹出错误信息提示
            adapter.showTextRes(R.string.requesting_sync_article_content_fail);
        }
    }
}
