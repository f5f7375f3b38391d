/*
 * Keeps a theme header card pinned above the articles of a theme detail list that otherwise
 * behaves like the home article list. Every content change removes the shared header item and puts
 * it back at position 0. refreshThemeInfoView replaces the header's theme list with a one-element
 * list holding the given theme. Category classification is switched off for this list.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleListViewPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 题材详情页面列表ListView
 */
public class ThemeDetailArticleListPresenter extends HomeArticleListViewPresenter {

    private static final String TAG = "ThemeDetailArticleListViewPresenter";

    // 题材信息（列表头部展示信息）
    private static IndexedValue<CardsInfo> themeInfoItem
            = new IndexedValue<CardsInfo>(11, new CardsInfo());

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void selectCategory(ArticleSourceType articleSourceType) {
        super.selectCategory(articleSourceType);
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> addItems, boolean append) {
        super.onContentChanged(addItems, append);
        // Removing the item before inserting it keeps the header from appearing twice when items
        // are appended, and inserting at index 0 keeps it above the articles after every change,
        // whether append is true or false.
        model.remove(themeInfoItem);
        model.insertArray(0, themeInfoItem);
    }

    public void refreshThemeInfoView(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            SdkLog.debug(TAG, "refreshThemeInfoView() | themeInfo is null");
            return;
        }

        List<ThemeInfo> themeInfoList = new ArrayList<>();
        themeInfoList.add(themeInfo);

        // The header item is a static field, so the theme set here is seen by every instance of
        // this presenter, not just the current page; a null theme returns early and leaves the old
        // header theme in place.
        if (themeInfoItem != null && themeInfoItem.content != null) {
            themeInfoItem.content.setThemeInfoList(themeInfoList);
        }
    }

    @Override
    protected boolean isClassifyEnabled() {
        return false;
    }



}
