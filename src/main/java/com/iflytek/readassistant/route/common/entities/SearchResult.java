/*
 * Plain holder for a search response: the total hit count, the card items returned, and whether
 * more can be fetched; no code here ties total to the size of items.
 */
package com.iflytek.readassistant.route.common.entities;

import java.util.List;

/**
 * 搜索的结果
 */

public class SearchResult {
    /**
     * 结果总数
     */
    private int total;
    /**
     * 搜索结果数据
     */
    private List<CardsInfo> items;
    /**
     * 是否还有更多
     */
    private boolean hasMore;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CardsInfo> getItems() {
        return items;
    }

    public void setItems(List<CardsInfo> items) {
        this.items = items;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
