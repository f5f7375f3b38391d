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
     * Static, so the loading and type header items are shared by all list presenters.
     */
    private static IndexedValue<CardsInfo> loadingItem = new IndexedValue<CardsInfo>(4, null);
    private static IndexedValue<CardsInfo> typeHeaderItem = new IndexedValue<CardsInfo>(12, new CardsInfo());

    private SearchContentType searchType = SearchContentType.article;
    private boolean showSubscribe = false;

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> explicitContent, boolean explicitAppend) {
        // The type header is redone after the base update, so it lands at the end of the new
        // content.
        super.onContentChanged(explicitContent, explicitAppend);
        updateTypeHeader(showSubscribe);
        if (showSubscribe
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

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    /**
     * Subscribe and article searches never show the type header; other types get it appended when
     * visible.
     */
    public void updateTypeHeader(boolean visible) {
        model.remove(typeHeaderItem);
        if (visible && this.searchType != SearchContentType.subscribe && this.searchType != SearchContentType.article) {
            model.insertArray(model.size(), typeHeaderItem);
        }
    }

    /**
     * A null type is ignored and the previous type is kept. The chosen type sets the header title
     * source. The shared header is updated in place but not inserted here; it appears only through
     * updateTypeHeader.
     */
    public void refreshRecommend(String cardId, SearchContentType mCurrentType) {

        if (mCurrentType == null) {
            SdkLog.debug(TAG, "refreshRecommendUrlViewData() | mSearchType is null");
            return;
        }
        searchType = mCurrentType;
        String title = null;

        if (searchType == SearchContentType.subscribe) {
            title = SearchRecommendUrlHelp.getInstance().getSubscribeRecommendUrl();
        } else if (searchType == SearchContentType.novel) {
            title = SearchRecommendUrlHelp.getInstance().getNovelRecommendUrl();
        } else {
            title = SearchRecommendUrlHelp.getInstance().getArticleRecommendUrl2();
        }
        if (typeHeaderItem != null && typeHeaderItem.content != null) {
            typeHeaderItem.content.setCardId(cardId);
            typeHeaderItem.content.setTitle(title);
        }
    }

}
