/*
 * Handles the play and title taps on a column's article rows for the ColumnView it wraps. Both
 * callbacks record a Umeng event named with the column id. They also record a drip event whose
 * code depends on the view's compact mode and which carries the column title. A play tap either
 * switches the document player's play state, when the tapped article is the one playing, or asks
 * the view to read it. A title tap records a recommendation click, fills the shared PlayListHelper
 * from the view's article list and opens the detail page in the in-app browser.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 用于监听文章播放、文章标题点击的事件
 */
class ColumnArticleItemListener implements ColumnArticleItemView.ArticleItemListener {

    /**
     * Owning column view; the callbacks read its column, context and compactMode fields and call
     * its readArticles, buildArticleList and getArticleItemTypeSource helpers.
     */
    final ColumnView view;

    ColumnArticleItemListener(ColumnView view) {
        this.view = view;
    }

    @Override
    public void onPlayClicked(ArticleInfo articleInfo) {
        // A null article or a view with no column bound only shows a toast; nothing is recorded or
        // played.
        if (articleInfo == null || view.column == null) {
            ToastUtils.showToast(view.context, "文章为空");
            return;
        }

        // With no column info the event name ends in an empty suffix, giving
        // homeColumnArticle_play_click_.
        UmengEventHelper.recordEvent("homeColumnArticle_play_click_"
                + (view.column.getColumnInfo() != null ? view.column.getColumnInfo().getColumnId() : ""));

        ColumnInfo columnInfo = view.column.getColumnInfo();
        // Compact mode records FT03007, otherwise FT03004; both send the column title as
        // d_section, or an empty string without column info.
        if(view.compactMode){
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT03007",
                    EventExtraBuilder.create()
                            .setExtra("d_section",
                                    columnInfo != null ? columnInfo.getTitle() : ""));
        } else {
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT03004",
                    EventExtraBuilder.create()
                            .setExtra("d_section",
                                    columnInfo != null ? columnInfo.getTitle() : ""));
        }
        // Tapping the article already playing switches the player's state instead of restarting
        // it; any other article goes to readArticles with false, where play-all passes true.
        if (DocumentUtil.isPlayingArticle(articleInfo)) {
            DocumentManager.getInstance().togglePlayState();
        } else {
            view.readArticles(false, articleInfo);
        }
    }

    @Override
    public void onTitleClicked(ArticleInfo articleInfo) {
        // A null article shows a toast and stops before any event is recorded.
        if (articleInfo == null) {
            ToastUtils.showToast(view.context, "文章为空");
            return;
        }

        UmengEventHelper.recordEvent("homeColumnArticle_detail_click_"
                + (view.column.getColumnInfo() != null ? view.column.getColumnInfo().getColumnId() : ""));

        ColumnInfo columnInfo = view.column.getColumnInfo();
        // Compact mode records FT03008, otherwise FT03005, with the same d_section rule as the
        // play tap.
        if(view.compactMode){
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT03008",
                    EventExtraBuilder.create()
                            .setExtra("d_section",
                                    columnInfo != null ? columnInfo.getTitle() : ""));
        } else {
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT03005",
                    EventExtraBuilder.create()
                            .setExtra("d_section",
                                    columnInfo != null ? columnInfo.getTitle() : ""));
        }

        //文章点击事件，统计
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);

        String detailUrl = DetailPageUtils.getDetailUrl(articleInfo);
        // An empty detail URL stops here, after the events are recorded but before the shared play
        // list is touched or any page opens.
        if (StringUtils2.isEmpty(detailUrl)) {
            ToastUtils.showToast(view.context, "文章详情地址为空");
            return;
        }

        // 设置详情界面的播放列表
        DocumentUtil.DocumentParseResult documentParseResult
                = view.buildArticleList(articleInfo);
        // The play list and its current item are stored on the PlayListHelper singleton before the
        // browser is opened.
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        playListHelper.setPlayList(documentParseResult.documents);
        playListHelper.setCurrentItem(documentParseResult.document);

        // 跳转至详情页面
        ArticleSource source = view.getArticleItemTypeSource(articleInfo);

        // The add-to-document flag is FLAG_NOT_SHOW when ArticleEntityConverter finds the article
        // entity non-empty and FLAG_SHOW_WITH_ACTION when it is empty; the title is passed even
        // though setShowTitle is false.
        AndroidUtil.openBrowser(view.context,
                BrowserData.create()
                        // 文章id
                        .setId(articleInfo.getArticleId())
                        // 是否显示标题
                        .setShowTitle(false)
                        .setTitle(articleInfo.getTitle())
                        .setUrl(detailUrl)
                        // 作者
                        .setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo))
                        .setSource(source)
                        .setSourcePage(articleInfo.getSourcePage())
                        .setResultFrom(articleInfo.getResultFrom())
                        .setAddToDocFlag(!ArticleEntityConverter.isEntityEmpty(articleInfo)
                                ? BrowserData.ShowFlag.FLAG_NOT_SHOW
                                : BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION)
                        .setLargeImageDataList(articleInfo.getLargeImageDataList()));
    }

}
