/*
 * Plain value holder for one list update handed to listeners. By default it is not from cache, not
 * an initial load, and has more pages available. cards may be null, because the controller stores
 * the filtered page, which is null when the server returned no items.
 */
package com.iflytek.readassistant.biz.fastnews.state;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public class FastNewsListState {
    private List<CardsInfo> cards;
    private boolean fromCache;
    private boolean initialLoad = false;
    private boolean hasMore = true;

    public boolean getInitialLoad() {
        return initialLoad;
    }

    public void setInitialLoad(boolean initialLoad) {
        this.initialLoad = initialLoad;
    }

    public boolean getFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public List<CardsInfo> getCards() {
        return cards;
    }

    public void setCards(List<CardsInfo> cards) {
        this.cards = cards;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
