/*
 * Keeps the home list from showing blank: after each content change, if an article item exists,
 * every index-2 placeholder is removed; otherwise the store is cleared and filled with
 * DIVIDER_COUNT placeholders. Selecting a category while no article item is present first seeds
 * the list from ArticleListProvider's current article list. The superclass's date-header step runs
 * before this placeholder step.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.article.ArticleListProvider;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 首页内容分割逻辑，采用IndexedValue中的index来分类，
 * 列表中没有文章项时用分割板块（index为2）填充
 */
public class ArticleDividerPresenter extends HomeArticleListViewPresenter {
    private static final String LOG_TAG = "HomeArticleListViewPresenter";

    /**
     * 用于分割板块使用
     */
    private static IndexedValue<CardsInfo> dividerItem = new IndexedValue<>(2,
            null);
    public static final int DIVIDER_COUNT = 4;

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void selectCategory(ArticleSourceType category) {
        super.selectCategory(category);
        // Seeds only when no article item is present; a list that already has articles is left as
        // it is.
        if (isContentEmpty()) {
            appendContent(ArticleListProvider.getInstance().getArticleList(), true);
        }
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> changedItems, boolean isAddHeader) {
        // The superclass runs first, so date headers are rebuilt before placeholders are removed
        // or written.
        super.onContentChanged(changedItems, isAddHeader);

        if (!isContentEmpty()) {
            // DividerTypeMatcher with 2 removes only placeholder rows; articles and date headers
            // stay.
            model.removeMatching(Integer.valueOf(2), new DividerTypeMatcher(this));
        } else {
            // 没有文章项时，清空列表并添加分割板块
            SdkLog.debug(LOG_TAG, "addNewsList()| not need add divider data");
            // Clearing first drops any leftover rows, so the list ends up with exactly
            // DIVIDER_COUNT items, four rows with index 2.
            model.clear();
            for (int i = 0; i < DIVIDER_COUNT; i++) {
                model.addItems(dividerItem);
            }
        }
    }
}
