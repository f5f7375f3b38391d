package com.iflytek.readassistant.biz.search.ui.contract;

import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;

/**
 * 搜索页面展示接口，定义搜索页面需要实现的方法
 */
public interface SearchResultView extends ViewCallback {

    /**
     * Shows the search results and hides the recent searches.
     */
    public void showSearchResult();

    /**
     * Hides the search results and shows the recent searches.
     */
    public void showRecentSearch();
}
