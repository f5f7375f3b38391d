/*
 * Adds two optional rows to the end of a search result list: a suggestion row and a custom
 * recommend-URL row. refreshRecommendUrlViewData records the search type and fills the URL card
 * with the keyword and a type-specific address. setShowRecommendUrlView stores whether that row
 * should appear, and each list change re-applies the choice after the parent's own update. Both
 * row objects are static, so all instances share them and their content.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.helper.SearchRecommendUrlHelp;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 搜索结果列表界面驱动器
 * @param <CATEGORY>
 */
public class SearchContentListViewPresenter<CATEGORY> extends ContentListViewPresenter<CATEGORY, CardsInfo> {

    private static final String TAG = "SearchContentListViewPresenter";

    // 联想词
    private static ContentListData<CardsInfo> mSuggestView = new ContentListData<>(
            4, null);

    // 自定义网址推荐
    private static ContentListData<CardsInfo> mRecommendUrlView = new ContentListData<>(
            12, new CardsInfo());

    /**
     * Defaults to article, for which the recommend-URL row stays hidden until
     * refreshRecommendUrlViewData sets another type.
     */
    private SearchContentType mSearchType = SearchContentType.article;

    // 是否显示自定义网址推荐
    private boolean mIsShowRecommendUrlView = false;

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentListDatas, boolean onTop) {
        // The parent update runs first, so the URL row is re-appended at the end after the new
        // cards.
        super.afterModifyCardInfoList(contentListDatas, onTop);

        // 自定义网址推荐
        showRecommendUrlView(mIsShowRecommendUrlView);
    }

    /**
     * 显示搜索联想词视图
     */
    public void showSuggestView() {
        mDataManager.deleteCache(mSuggestView);
        // Deleting first keeps a single suggestion row and moves it to the end of the list.
        mDataManager.addCache(mDataManager.getCacheSize(), mSuggestView);
    }

    public void setShowRecommendUrlView(boolean isShowRecommendUrlView) {
        mIsShowRecommendUrlView = isShowRecommendUrlView;
    }

    /**
     * 显示/隐藏自定义网址推荐视图
     *
     * @param show
     */
    public void showRecommendUrlView(boolean show) {
        mDataManager.deleteCache(mRecommendUrlView);
        // Shown only when requested and the type is neither subscribe nor article, for example
        // novel.
        if (show && mSearchType != SearchContentType.subscribe && mSearchType != SearchContentType.article) {
            mDataManager.addCache(mDataManager.getCacheSize(), mRecommendUrlView);
        }
    }

    /**
     * 刷新自定义网址推荐视图数据
     * @param keywords
     */
    public void refreshRecommendUrlViewData(String keywords,SearchContentType searchType) {
        // A null type returns early, leaving the stored type and the card unchanged.
        if (searchType == null) {
            Logging.d(TAG, "refreshRecommendUrlViewData() | mSearchType is null");
            return;
        }

        mSearchType = searchType;

        String recommendUrl = null;
        // Subscribe and novel have their own URLs; every other type uses the article URL.
        if (mSearchType == SearchContentType.subscribe) {
            recommendUrl = SearchRecommendUrlHelp.getInstance().getSubscribeRecommendUrl();
        } else if (mSearchType == SearchContentType.novel) {
            recommendUrl = SearchRecommendUrlHelp.getInstance().getNovelRecommendUrl();
        } else {
            recommendUrl = SearchRecommendUrlHelp.getInstance().getArticleRecommendUrl();
        }

        if (mRecommendUrlView != null && mRecommendUrlView.content != null) {
            // The card carries the keyword in its id field and the chosen URL in its title.
            mRecommendUrlView.content.setCardId(keywords);
            mRecommendUrlView.content.setTitle(recommendUrl);
        }
    }
}
