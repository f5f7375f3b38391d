/*
 * Per-tab copy of an EventSearchResult, giving tab pages a distinct event class with identical
 * content. The constructor copies the code, the tip and each field of the source event through the
 * setters. The card list is shared with the source, not copied.
 */
package com.iflytek.readassistant.biz.search.event;

import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 针对不同tab页收到的事件参数
 */
public class EventTypeSearchResult extends EventBaseParam {
    private String mSearchKey;
    private SearchContentType mSearchType;
    private List<CardsInfo> mSearchInfoList;
    private boolean mHasMore = true;
    private boolean isFirstSearch = true;
    private boolean hasSearchResult = true;

    /**
     * The true defaults on the fields never survive here, because each flag is copied from the
     * source event. The source must be non-null, or its getters throw.
     */
    public EventTypeSearchResult(EventSearchResult eventSearchResult) {
        super(eventSearchResult.getCode(), eventSearchResult.getTip());
        setSearchType(eventSearchResult.getSearchType());
        setSearchKey(eventSearchResult.getSearchKey());
        // Shares the source's list object, so a change made through either event is visible
        // through both.
        setSearchInfoList(eventSearchResult.getSearchInfoList());
        setHasMore(eventSearchResult.hasMore());
        setFirstSearch(eventSearchResult.isFirstSearch());
        setHasSearchResult(eventSearchResult.hasSearchResult());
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
        // Unlike the source event's toString, this one appends the base class's string after the
        // closing brace.
        return "EventTypeSearchResult{" +
                "mSearchKey='" + mSearchKey + '\'' +
                ", mSearchType=" + mSearchType +
                ", mSearchInfoList=" + mSearchInfoList +
                ", mHasMore=" + mHasMore +
                ", isFirstSearch=" + isFirstSearch +
                ", hasSearchResult=" + hasSearchResult +
                '}' + super.toString();
    }
}
