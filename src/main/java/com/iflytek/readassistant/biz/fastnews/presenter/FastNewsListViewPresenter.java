/*
 * Extends the generic content presenter so the fast-news list always shows either real items or
 * placeholders. load and selectCategory only delegate to the parent. After each content change, a
 * non-empty list gets its date headers rebuilt and its placeholders removed. An empty list is
 * cleared and refilled with a fixed number of placeholders. Headers are rebuilt from a snapshot of
 * the model and inserted in front of each card whose article falls on a new day.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.fastnews.entities.FastNewsItemType;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are tagged by IndexedValue.index: 0 for news cards, 1 for placeholder dividers, and 2 for
 * date headers built in addArticleClassifyItem.
 */
public class FastNewsListViewPresenter extends ContentPresenter<ArticleSourceType, CardsInfo> {
    private static final String TAG = "FastNewsListViewPresenter";
    /**
     * One shared static instance is added dividerCount times, so the model holds the same object
     * at every placeholder position.
     */
    private static IndexedValue<CardsInfo> dividerItem = new IndexedValue<>(FastNewsItemType.TYPE_EMPTY, null);
    /**
     * Example: an empty result leaves exactly 4 placeholder entries in the model.
     */
    private static final int dividerCount = 4;

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void selectCategory(ArticleSourceType category) {
        super.selectCategory(category);
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> displayItems, boolean isRefresh) {
        super.onContentChanged(displayItems, isRefresh);
        // When the list holds content, date headers are rebuilt and placeholders removed. Otherwise the
        // model is cleared and refilled with dividerCount placeholders.
        if (!isContentEmpty()) {
            addArticleClassifyItem();
            //移除占位分割项
            model.removeMatching(dividerItem.index, new DividerItemMatcher(this));
        } else {
            SdkLog.debug(TAG, "addNewsList()| not need add divider data");
            // Clearing first keeps the count at dividerCount. Without it, each empty content
            // change would add four more placeholders.
            model.clear();
            for (int i = 0; i < dividerCount; i++) {
                model.addItems(dividerItem);
            }
        }
    }

    //在每天第一条快讯前插入日期分类项
    private void addArticleClassifyItem() {
        // No snapshot means there is nothing to tag, so headers are not touched.
        if (null == model.snapshot()) {
            SdkLog.debug(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }
        // Removing old headers first lets repeated calls rebuild the headers instead of stacking
        // duplicates.
        model.removeMatching(FastNewsItemType.TYPE_CLASSIFY, new ClassifyItemMatcher(this));
        List<IndexedValue<CardsInfo>> newsList = model.snapshot();
        if (null == newsList) {
            SdkLog.debug(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }
        // Long.MAX_VALUE is a sentinel that shares no day with a real update time, so the first
        // dated card always opens a header.
        long datetime = Long.MAX_VALUE;
        int i;
        // offset counts the headers inserted so far, so snapshot position i maps to model position
        // i + offset. Example: cards A and B on day 1 and C on day 2 give a header at 0 and offset
        // 1, then C at i=2 gets its header at 3, so the result is H A B H C.
        int offset = 0;
        for (i = 0; i < newsList.size(); i++) {
            IndexedValue<CardsInfo> iv = newsList.get(i);
            // Placeholders, headers and null entries are skipped, and they never change the
            // current day.
            if (null != iv && iv.index == FastNewsItemType.TYPE_CONTENT) {
                CardsInfo news = iv.content;
                if (null != news) {
                    ArticleInfo info = news.getFirstArticle();
                    // The card is compared with the last header's day, not with the card before
                    // it. A card with no first article gets no header.
                    if (null != info && !DateTimeUtils.isSameDay(datetime, info.getUpdateTime())) {
                        datetime = info.getUpdateTime();
                        // A header card holds one article whose only field set is the update time,
                        // which carries the day to show.
                        CardsInfo item = new CardsInfo();
                        ArticleInfo articleInfo = new ArticleInfo();
                        List<ArticleInfo> articles = new ArrayList<>();
                        articleInfo.setUpdateTime(datetime);
                        articles.add(articleInfo);
                        item.setArticleList(articles);
                        IndexedValue<CardsInfo> datetimeItem = new IndexedValue<>(FastNewsItemType.TYPE_CLASSIFY, item);
                        model.insertArray(i + offset, datetimeItem);
                        offset++;
                    }
                }
            }
        }
    }
}
