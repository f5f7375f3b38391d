/*
 * Handles the result of a request for an article's content. On success it stores the text on the
 * document item, clears the item's extra server ID, opens the article in a browser page and
 * finishes the host activity. Every failure path hides the fragment's loading state and shows the
 * same failure message. The fragment and the item are given at construction and shared by all
 * callbacks. onCancel does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 文章内容请求事件
 */
@SuppressWarnings("unchecked")
class ArticleContentCallback implements ResultCallback2<List<ListenArticle>> {

    OptionFragment fragment;
    DocumentItem favorite;

    ArticleContentCallback(OptionFragment fragment, DocumentItem favorite) {
        this.fragment = fragment;
        this.favorite = favorite;
    }

    @Override
    public void onResult(List<ListenArticle> articles, long time) {
        // A null or empty list is handled like an error: loading is hidden and the failure text is
        // shown.
        if (CollectionUtils.isEmpty(articles)) {
            fragment.hideLoading();
            fragment.showTextRes(R.string.requesting_sync_article_content_fail);
            return;
        }

        try {
            // Only the first article is used. A null article info throws and ends in the catch
            // branch.
            String content = articles.get(0).getArticleInfo().getContent();
            SdkLog.debug("BroadcastMainFragment", "onListenFolderItemContentGet() content = "
                    + content);

            // An empty content string falls through to the same failure handling as an error.
            if (!TextUtils.isEmpty(content)) {
                favorite.getMetaData().setContent(content);
                // 清理源ID
                if (!TextUtils.isEmpty(favorite.getExtraServerId())) {
                    favorite.setExtraServerId(null);
                    DocumentListController.getInstance().getStore().updateItem(favorite);
                }
                // The content is also recorded against the item's origin ID through the shared
                // metadata helper.
                MetaDataUpdateHelper.getInstance().setContent(favorite.getOriginId(),
                        content);
                fragment.hideLoading();
                // 跳转至正文页面
                BrowserData browserData = BrowserData
                        .fromDocumentItem(favorite, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
                fragment.setFromCacheIfUrlParse(browserData);
                AndroidUtil.openBrowser(fragment.getContext(), browserData);
                // The host activity is finished after the browser is launched, so this screen does
                // not stay beneath it.
                fragment.getActivity().finish();
            } else {
                fragment.hideLoading();
                fragment.showTextRes(R.string.requesting_sync_article_content_fail);
            }
        } catch (Exception e) {
            // Any exception, such as a missing article info or metadata, is logged and shown to
            // the user as the failure text.
            SdkLog.debugWithThrowable("BroadcastMainFragment",
                    "onListenFolderItemContentGet()", e);
            fragment.hideLoading();
            fragment.showTextRes(R.string.requesting_sync_article_content_fail);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long time) {
        // Errors from the request get the same handling as an empty result.
        fragment.hideLoading();
        fragment.showTextRes(R.string.requesting_sync_article_content_fail);
    }

    @Override
    public void onCancel(long time) {

    }
}
