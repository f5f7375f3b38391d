/*
 * Callbacks a search history view implements: showing a keyword with a large-font flag, setting
 * the page state, clearing the history and selecting a tab by index.
 */
package com.iflytek.readassistant.biz.search.ui.contract;

import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;

public interface SearchHistoryView extends ViewCallback {

    /**
     * 显示历史记录关键字
     * @param keyword 显示的关键字
     */
    void showKeyword(String keyword, boolean isLargeFont);

    /**
     * 设置当前页面状态
     * @param state 要设置的状态
     */
    void setPageState(int state);

    /**
     * 清空搜索历史记录
     */
    void clearHistory();

    void setTabIndex(int tabIndex);
}
