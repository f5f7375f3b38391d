/*
 * Mutable holder for a page of hot-express cards, a count and a more-pages flag, each exposed by
 * plain getters and setters.
 */
package com.iflytek.readassistant.route.common.entities;

import java.util.List;

public class ResponseHotExpressCardsResult {

    /**
     * Set separately from the list, so nothing keeps it equal to the list's size.
     */
    private int mCount;
    private boolean mHasMore;
    private List<CardsInfo> mCardsResultList;
    public ResponseHotExpressCardsResult() {
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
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

}
