/*
 * Event parameter for one search outcome, success or failure, posted on the search event bus. The
 * base class holds the result code and tip, and this class adds the keyword, content type, card
 * list and three flags. All three flags default to true, so an error event that only sets type,
 * keyword and first-search still reports hasMore and hasSearchResult as true, and its card list
 * stays null.
 */
package com.iflytek.readassistant.biz.search.event;

import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 搜索结果事件参数
 */

public class EventSearchResult extends EventBaseParam {
    private String mSearchKey;
    private SearchContentType mSearchType;
    private List<CardsInfo> mSearchInfoList;
    private boolean mHasMore = true;
    /**
     * True for a fresh search from offset zero and false for a load-more page, as set by
     * ContentSearchHelper.
     */
    private boolean isFirstSearch = true;
    /**
     * ContentSearchHelper fills this from BookDetailInfo's cached flag, which holds the response's
     * hasResult value.
     */
    private boolean hasSearchResult = true;

    public EventSearchResult(String code, String tip) {
        super(code, tip);
    }

    public boolean isFirstSearch() {
        return isFirstSearch;
    }

    public void setFirstSearch(boolean firstSearch) {
        isFirstSearch = firstSearch;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public List<CardsInfo> getSearchInfoList() {
        return mSearchInfoList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through this
     * event.
     */
    public void setSearchInfoList(List<CardsInfo> searchInfoList) {
        this.mSearchInfoList = searchInfoList;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    public SearchContentType getSearchType() {
        return mSearchType;
    }

    public void setSearchType(SearchContentType searchType) {
        this.mSearchType = searchType;
    }

    public boolean hasSearchResult() {
        return hasSearchResult;
    }

    public void setHasSearchResult(boolean hasSearchResult) {
        this.hasSearchResult = hasSearchResult;
    }

    @Override
    public String toString() {
        return "EventSearchResult{" +
                "mSearchKey='" + mSearchKey + '\'' +
                ", mSearchType=" + mSearchType +
                ", mSearchInfoList=" + mSearchInfoList +
                ", mHasMore=" + mHasMore +
                ", isFirstSearch=" + isFirstSearch +
                ", hasSearchResult=" + hasSearchResult +
                '}';
    }
}
