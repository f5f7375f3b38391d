/*
 * Handles the two row actions. A body click records a click statistic, requires a detail URL, sets
 * the play queue through the adapter and then opens the browser. A play click pauses when this
 * article is already playing, otherwise starts the whole list at it. Toasts and the browser use
 * the adapter's context4.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.StringUtils2;

class DayListenArticleItemListener implements DayListenArticleView.ArticleActionListener {

    final DayListenArticleAdapter adapter;
    DayListenArticleItemListener(DayListenArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onArticleClick(ArticleInfo article) {
        if (article == null) {
            ToastUtils.showToast(adapter.context4, "文章为空");
            return;
        }

        // Recorded before the URL check, so a click on an article with no detail URL is still
        // counted.
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);

        String detailUrl = DetailPageUtils.getDetailUrl(article);
        if (StringUtils2.isEmpty(detailUrl)) {
            ToastUtils.showToast(adapter.context4, "文章详情地址为空");
            return;
        }


        // The play queue is set with this article selected before the detail page opens.
        adapter.playArticleList(article);

        AndroidUtil.openBrowser(adapter.context4,
                BrowserData.fromArticle(article, ArticleSource.column_day_listen,
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
    }

    @Override
    public void onPlayClick(DayListenArticleView articleView, ArticleInfo article) {
        if (article == null) {
            ToastUtils.showToast(adapter.context4, "文章为空");
            return;
        }

        // Playing article: pause. Otherwise addArticlesToPlayList(false, ...) starts the list at
        // this article without resetting saved progress.
        if (DocumentUtil.isPlayingArticle(article)) {
            // 当前文章正在播放，执行暂停
            DocumentManager.getInstance().pause();
        } else {
            // 设置文章播放队列，并立即播放该文章
            adapter.addArticlesToPlayList(false,article);
        }
    }
}
