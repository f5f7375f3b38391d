/*
 * Holds the current search entry type in one static field shared across the process, starting as
 * document. SearchRequestHelper reads it as the entry page of each request.
 */
package com.iflytek.readassistant.biz.search.helper;

import com.iflytek.readassistant.route.search.model.SearchType;

/**
 * 搜索类型存储
 */
public class SearchTypeStore {
    private static SearchType sSearchType = SearchType.document;

    public static SearchType getSearchType() {
        return sSearchType;
    }

    public static void setSearchType(SearchType searchType) {
        sSearchType = searchType;
    }
}
