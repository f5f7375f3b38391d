/*
 * Event parameter announcing that the selected search content type changed. It carries the new
 * type and the current keywords, with empty code and tip passed to the base class. toString prints
 * both fields for logs.
 */
package com.iflytek.readassistant.biz.search.event;

import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 搜索类型改变
 */

public class EventTypeChange extends EventBaseParam {
    private SearchContentType mCurrentType;
    private String mKeywords;

    public EventTypeChange(SearchContentType currentType, String keywords) {
        super("", "");
        this.mCurrentType = currentType;
        this.mKeywords = keywords;
    }

    public SearchContentType getCurrentType() {
        return mCurrentType;
    }

    public void setCurrentType(SearchContentType currentType) {
        this.mCurrentType = currentType;
    }

    public String getKeywords() {
        return mKeywords;
    }

    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    @Override
    public String toString() {
        return "EventTypeChange{" + "mCurrentType=" + mCurrentType +
                "mKeywords=" + mKeywords +
                '}';
    }
}
