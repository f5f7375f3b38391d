/*
 * Mutable holder for a page of card results, plus optional subscribe, column and theme info and
 * flags for whether more pages or search results exist. Fields are filled through the constructor
 * or setters and read back as stored, with no validation or copying.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.readassistant.route.common.entities.subentities.ThemeInfo;

import java.util.List;

public class ResponseCardsResult {

    private SubscribeInfo mSubscribeInfo;
    private ColumnInfo mColumnInfo;
    private ThemeInfo mThemeInfo;
    private boolean mHasMore;
    private boolean mHasSearchResult;
    private List<CardsInfo> mCardsResultList;


    public ResponseCardsResult() {
    }

    /**
     * Sets only the list and the more-pages flag; subscribe, column and theme info stay null and
     * the search-result flag stays false until a setter is called.
     */
    public ResponseCardsResult(List<CardsInfo> cardsInfoList, boolean hasMore) {
        this.mCardsResultList = cardsInfoList;
        this.mHasMore = hasMore;
    }

    public SubscribeInfo getSubscribeInfo() {
        return mSubscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.mSubscribeInfo = subscribeInfo;
    }

    public ColumnInfo getColumnInfo() {
        return mColumnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.mColumnInfo = columnInfo;
    }

    public ThemeInfo getThemeInfo() {
        return mThemeInfo;
    }

    public void setThemeInfo(ThemeInfo themeInfo) {
        this.mThemeInfo = themeInfo;
    }

    public List<CardsInfo> getCardsResultList() {
        return mCardsResultList;
    }

    public void setCardsResultList(List<CardsInfo> cardsResultList) {
        this.mCardsResultList = cardsResultList;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public boolean isHasSearchResult() {
        return mHasSearchResult;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field.
     */
    public void setHasSearchResult(boolean mHasSearchResult) {
        this.mHasSearchResult = mHasSearchResult;
    }
}
