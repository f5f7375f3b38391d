/*
 * Plain holder for book detail data: the subscription state, the book itself as a ColumnInfo,
 * cover theme information, a list of card items, and flags telling whether more items remain and
 * whether the data came from a cache. It has no parsing or logic; producers fill it through the
 * constructors and setters.
 */
package com.iflytek.readassistant.route.common.entities;

import java.util.List;

import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

/**
 * 书籍详细和内容信息
 */

public class BookDetailInfo {
    /**
     * 订阅的信息
     */
    private SubscribeInfo subscribeInfo;

    /**
     * 书籍（专栏）信息
     */
    private ColumnInfo bookInfo;

    /**
     * 主题信息
     */
    private ThemeInfo coverInfo;

    /**
     * 书籍详情列表
     */
    private List<CardsInfo> items;

    /**
     * 是否还有更多
     */
    private boolean hasMore;

    /**
     * 是否是缓存数据
     */
    private boolean cached;

    public BookDetailInfo() {
    }

    /**
     * Builds a holder with only the item list and the more flag; subscription, book and cover stay
     * null and cached stays false.
     */
    public BookDetailInfo(List<CardsInfo> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public ColumnInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(ColumnInfo columnInfo) {
        this.bookInfo = columnInfo;
    }

    public ThemeInfo getCoverInfo() {
        return coverInfo;
    }

    public void setCoverInfo(ThemeInfo bookInfo) {
        this.coverInfo = bookInfo;
    }

    public List<CardsInfo> getItems() {
        return items;
    }

    public void setItems(List<CardsInfo> items) {
        this.items = items;
    }

    /**
     * True means further items exist beyond the current list.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
