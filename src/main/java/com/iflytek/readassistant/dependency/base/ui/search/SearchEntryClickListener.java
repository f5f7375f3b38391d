/*
 * Handles taps on a SearchEntryView: it first records the statistics event for the view's entry
 * type, then asks the SearchRoute module to open the search screen for that same type, using the
 * tapped view's context.
 */
package com.iflytek.readassistant.dependency.base.ui.search;

import android.view.View;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchRoute;

/**
 * 搜索框点击监听器
 */
class SearchEntryClickListener implements View.OnClickListener {

    final SearchEntryView entryView;

    SearchEntryClickListener(SearchEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v) {
        // 上报点击事件
        entryView.reportClick();
        SearchRoute route = ModuleFactory.getModule(SearchRoute.class);
        route.startSearchActivity(v.getContext(), entryView.entryType);
    }

}
