package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.helper.SearchRecommendUrlHelp;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class SearchContentListPresenter<CATEGORY> extends ContentPresenter<CATEGORY, CardsInfo> {

    private static final String TAG = "SearchContentListViewPresenter";

    /**
     * Static, so the loading and recommend URL items are shared by all list presenters.
     */
    private static IndexedValue<CardsInfo> loadingItem = new IndexedValue<CardsInfo>(4, null);
    private static IndexedValue<CardsInfo> recommendUrlItem = new IndexedValue<CardsInfo>(12, new CardsInfo());

    private SearchContentType searchType = SearchContentType.article;
    private boolean showRecommendUrl = false;

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> explicitContent, boolean explicitAppend) {
        // The recommend URL row is redone after the base update, so it lands at the end of the
        // new content.
        super.onContentChanged(explicitContent, explicitAppend);
        showRecommendUrlView(showRecommendUrl);
        if (showRecommendUrl
                && (this.searchType == SearchContentType.subscribe || this.searchType == SearchContentType.article)) {
        }
    }

    /**
     * Removing first keeps at most one loading item, always at the end.
     */
    public void addFooter() {
        model.remove(loadingItem);
        model.insertArray(model.size(), loadingItem);
    }

    public void setShowRecommendUrl(boolean showRecommendUrl) {
        this.showRecommendUrl = showRecommendUrl;
    }

    /**
     * Subscribe and article searches never show the recommend URL row; other types get it appended
     * when visible.
     */
    public void showRecommendUrlView(boolean visible) {
        model.remove(recommendUrlItem);
        if (visible && this.searchType != SearchContentType.subscribe && this.searchType != SearchContentType.article) {
            model.insertArray(model.size(), recommendUrlItem);
        }
    }

    /**
     * A null type is ignored and the previous type is kept. The chosen type sets the recommend URL.
     * The shared row is updated in place but not inserted here; it appears only through
     * showRecommendUrlView.
     */
    public void refreshRecommendUrl(String keywords, SearchContentType mCurrentType) {

        if (mCurrentType == null) {
            SdkLog.debug(TAG, "refreshRecommendUrlViewData() | mSearchType is null");
            return;
        }
        searchType = mCurrentType;
        String recommendUrl = null;

        if (searchType == SearchContentType.subscribe) {
            recommendUrl = SearchRecommendUrlHelp.getInstance().getSubscribeRecommendUrl();
        } else if (searchType == SearchContentType.novel) {
            recommendUrl = SearchRecommendUrlHelp.getInstance().getNovelRecommendUrl();
        } else {
            recommendUrl = SearchRecommendUrlHelp.getInstance().getArticleRecommendUrl();
        }
        if (recommendUrlItem != null && recommendUrlItem.content != null) {
            recommendUrlItem.content.setCardId(keywords);
            recommendUrlItem.content.setTitle(recommendUrl);
        }
    }

}
