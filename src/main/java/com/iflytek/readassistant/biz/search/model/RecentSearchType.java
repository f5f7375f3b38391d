/*
 * Selects which stored keyword list a recent-search model reads and writes.
 */
package com.iflytek.readassistant.biz.search.model;

/**
 * 最近搜索关键词类型
 */
public enum RecentSearchType {
    SEARCH_DEFAULT,
    SEARCH_WEB
}
