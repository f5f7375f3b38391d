/*
 * Recolors the status bar as the detail article list scrolls. For ListViewEx lists it asks the
 * title view what ratio the current scroll offset represents. Once that ratio reaches 1, it
 * applies the skin's white background color along with the day-mode flag. Below 1 it sets a
 * transparent bar.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class SubscribeDetailScrollListener implements AbsListView.OnScrollListener{
    final SubscribeDetailActivity activity;

    SubscribeDetailScrollListener(SubscribeDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Lists of any other type leave the status bar untouched.
        if (view instanceof ListViewEx) {
            int scrollOffset = ((ListViewEx) view).getScrollOffset();
            float titleScrollRatio = activity.titleView.getScrollRatio(scrollOffset);
            // For example, a ratio of 0.4 keeps the bar transparent, while 1.0 or more switches it
            // to the white background.
            if (titleScrollRatio >= 1) {
                activity.setStatusBarColor(SkinManagerFactory.getSkinManager().getSkinResources()
                        .getColor(R.color.color_white_bg), NightModeManager
                        .getInstance(activity.getApplicationContext()).isDayMode());
            } else {
                activity.setStatusBarColor(activity.getResources().getColor(
                        R.color.transparent), true);
            }
        }
    }
}
