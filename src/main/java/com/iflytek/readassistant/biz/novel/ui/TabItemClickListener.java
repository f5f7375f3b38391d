/*
 * Moves NovelFragment's pager to the clicked tab's position with a smooth scroll, unlike the
 * instant jump in onEventMainThread.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {
    final TabNavigatorAdapter adapter;
    final int position;

    TabItemClickListener(TabNavigatorAdapter tabNavigatorAdapter, int viewPosition) {
        adapter = tabNavigatorAdapter;
        position = viewPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.viewPager.setCurrentItem(position);
    }
}
