/*
 * Follows page switches in the search activity's pager, setting the controller's search type to
 * the entry at the same index of searchTypes and recording an analytics event.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;

class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchActivity activity;

    SearchPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.searchController.setSearchType(activity.searchTypes.get(i));

        // Page 1 records the subscribe event and every other page the article event, so the id
        // depends on the order of searchTypes.
        final String eventId = 1 == i ? "searchSubscribe_onCreate"
                : "searchArticle_onCreate";
        UmengEventHelper.recordEvent(eventId);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
