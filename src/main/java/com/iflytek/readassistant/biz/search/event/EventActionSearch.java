/*
 * Event parameter describing one search action: the content type and keywords being searched.
 * Every instance passes empty code and tip strings to the base class. Getters and setters expose
 * both fields, and toString prints them for logs.
 */
package com.iflytek.readassistant.biz.search.event;

import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 搜索行为事件参数
 */

public class EventActionSearch extends EventBaseParam {
    private SearchContentType mSearchType;
    private String mKeyWords;

    public EventActionSearch(SearchContentType searchType, String keyWords) {
        super("", "");
        mSearchType = searchType;
        mKeyWords = keyWords;
    }

    public SearchContentType getSearchType() {
        return mSearchType;
    }

    public void setSearchType(SearchContentType searchType) {
        mSearchType = searchType;
    }

    public String getKeyWords() {
        return mKeyWords;
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    @Override
    public String toString() {
        return "EventActionSearch{" +
                "mSearchType=" + mSearchType +
                ", mKeyWords='" + mKeyWords + '\'' +
                '}';
    }
}
