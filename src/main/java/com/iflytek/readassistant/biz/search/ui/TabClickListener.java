/*
 * Click handler for one tab title; it moves the search activity's pager to the tab's fixed index.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SearchPagerAdapter adapter;
    final int index;

    TabClickListener(SearchPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.viewPager.setCurrentItem(index);
    }
}
