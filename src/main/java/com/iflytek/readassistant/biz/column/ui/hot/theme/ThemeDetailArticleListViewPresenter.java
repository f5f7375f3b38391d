/*
 * Adapts the shared article list presenter for a theme detail page by keeping one theme header
 * entry at the top of the list. After each card-list modification handled by the parent, the
 * header is removed from the cache and put back at index 0. refreshThemeInfoView fills that
 * header's card with a single theme, and article classify items are turned off.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListViewPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目详情页面文章列表相关操作类。
 */
public class ThemeDetailArticleListViewPresenter extends ArticleListViewPresenter{

    private static final String TAG = "ThemeDetailArticleListViewPresenter";
    /**
     * Static, so every instance of this presenter shares the same header entry and its theme list.
     */
    private static ContentListData<CardsInfo> mThemeInfoView = new ContentListData<>(11, new CardsInfo());

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setCategory(ArticlePosition category) {
        super.setCategory(category);
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentDataList, boolean add) {
        super.afterModifyCardInfoList(contentDataList, add);
        // Deleting first keeps the header from being cached twice, and re-adding it at index 0
        // keeps it above the articles.
        mDataManager.deleteCache(mThemeInfoView);
        mDataManager.addCache(0, new ContentListData[]{mThemeInfoView});
    }

    @Override
    protected boolean isShowArticleClassifyItem() {
        return false;
    }

    public void refreshThemeInfoView(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            Logging.d(TAG, "refreshThemeInfoView() | themeInfo is null");
            return;
        }
        List<ThemeInfo> themeInfoList = new ArrayList<>();
        themeInfoList.add(themeInfo);
        // The theme is wrapped in a one-element list, and nothing is set if the header has no
        // content.
        if (mThemeInfoView != null && mThemeInfoView.content != null) {
            mThemeInfoView.content.setThemeInfoList(themeInfoList);
        }
    }
}
