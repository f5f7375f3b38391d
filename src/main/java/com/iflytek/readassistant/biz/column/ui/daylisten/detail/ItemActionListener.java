/*
 * Reacts to taps on daily listen article items for DayListenArticleAdapter, using the adapter's
 * context for toasts and navigation. Tapping an item records a click statistic, sets the adapter's
 * readable list and then opens the article's detail page in the browser screen. Tapping play
 * toggles the current broadcast if this article is already being broadcast, and otherwise starts
 * reading it through the adapter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.utils.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * Item View的点击事件监听器
 */
class ItemActionListener implements DayListenArticleView.IActionListener{
    final DayListenArticleAdapter adapter;

    ItemActionListener(DayListenArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClickItem(ArticleInfo article) {
        if (article == null) {
            ToastUtils.toast(adapter.mContext, "文章为空");
            return;
        }
        //记录点击事件统计
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);

        // The click is recorded before this URL check, so articles with no detail URL are still
        // counted.
        String articleDetailUrl = DetailPageUtils.getDetailUrl(article);
        if (StringUtils.isEmpty(articleDetailUrl)) {
            ToastUtils.toast(adapter.mContext, "文章详情地址为空");
            return;
        }
        // This is reached only when the detail URL is not empty. The browser is opened with the
        // column daily listen source and the show-with-action flag.
        adapter.setReadableList(article);
        ActivityUtil.gotoBrowserActivity(adapter.mContext,
                BrowserData.createFromArticle(article, DocumentSource.column_day_listen,
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
    }

    @Override
    public void onClickPlay(DayListenArticleView itemView, ArticleInfo article) {
        if (article == null) {
            ToastUtils.toast(adapter.mContext, "文章为空");
            return;
        }

        // An article that is already broadcasting is toggled through the shared controller rather
        // than passed to readArticles again.
        if (DocumentUtil.isBroadcasting(article)) {
            DocumentBroadcastControllerImpl.getInstance().handlePlayOrPause();
        } else {
            adapter.readArticles(false, article);
        }
    }
}
