/*
 * Handles the two row actions of the Weibo list, taking its context and list data from the
 * adapter. onPlayClick records a click statistic, then rebuilds the play list from the adapter's
 * content with this article as current, then opens the detail page in the built-in browser.
 * onItemClick pauses if this article is the one playing; otherwise it hands the whole list to
 * DocumentManager, starting at this article. Both show a toast and stop on a null article.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.StringUtils2;

class ArticleItemListener implements WeiboNewsView.ItemListener {
    final WeiboArticleAdapter adapter;

    ArticleItemListener(WeiboArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlayClick(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            ToastUtils.showToast(adapter.context,"文章为空");
            return;
        }
        // 统计数据上报
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);
        // An empty detail URL stops the method after the statistic is already recorded, so the
        // click is counted but no play list is built.
        String url = DetailPageUtils.getDetailUrl(articleInfo);
        if (StringUtils2.isEmpty((CharSequence) url)) {
            ToastUtils.showToast(adapter.context,"文章详情地址为空");

            return ;
        }
        // The play list is set before the browser opens, with this article as the current item.
        adapter.buildReadableList(articleInfo);
        // 打开文章详情页(使用内置浏览器)
        AndroidUtil.openBrowser(adapter.context, BrowserData.fromArticleWithFlag(
                articleInfo, ArticleSource.column_weibo_news, BrowserData.ShowFlag.FLAG_NOT_SHOW));
    }

    @Override
    public void onItemClick(WeiboNewsView view, ArticleInfo articleInfo) {
        if (articleInfo == null) {
            ToastUtils.showToast(adapter.context,"文章为空");

            return ;
        }

        if (DocumentUtil.isPlayingArticle(articleInfo) ) {
            // 如果是播放状态则暂停
            DocumentManager.getInstance().pause();
        } else {
            // Passing false leaves readable progress as it is and adds no introducer readable;
            // only the list and the start index of this article are handed over.
            adapter.updateReadableList(false, articleInfo);
        }
    }
}
