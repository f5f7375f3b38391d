/*
 * Callback the recent-keywords list uses to report a tapped keyword.
 */
package com.iflytek.readassistant.biz.search.recent;

public interface IRecentKeywordsViewListener {
    void onClickKeywords(RecentKeywords keywords);
}
