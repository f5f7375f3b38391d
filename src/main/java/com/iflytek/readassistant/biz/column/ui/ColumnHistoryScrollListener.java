/*
 * Switches the column history page's status bar between a solid and a transparent color as its
 * list scrolls. Each scroll turns the list's scroll offset into the title view's scroll ratio;
 * scroll state changes are ignored.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 定义栏目历史页面顶部内容滚动的监听器
 */
class ColumnHistoryScrollListener implements AbsListView.OnScrollListener {

    final ColumnHistoryActivity activity;

    ColumnHistoryScrollListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a ListViewEx exposes getScrollOffset; other list types leave the status bar
        // unchanged.
        if (view instanceof ListViewEx) {
            ListViewEx lv = (ListViewEx) view;
            int headerTop = lv.getScrollOffset();

            float alpha = activity.titleView.getScrollRatio(headerTop);
            // A ratio of 1 or more uses the skin's white background color with the day-mode flag;
            // anything lower gives transparent with false.
            if (alpha >= 1f) {
                activity.setStatusBarColor(SkinManagerFactory.getSkinManager().getResourceManager().getColor(R.color.color_white_bg),
                        NightModeManager.getInstance(activity.getApplicationContext()).isDayMode());
            } else {
                activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), false);
            }
        }
    }
}
