/*
 * Tints the activity's status bar from the list's scroll position. The bar is transparent while
 * the immersive title is only partly shown, and takes the skin's background colour once the title
 * is fully shown.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class DetailScrollListener implements AbsListView.OnScrollListener {

    final ColumnHotThemeDetailActivity activity;

    DetailScrollListener(ColumnHotThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // 标题栏完全显示后，状态栏改用皮肤背景色
        if (view instanceof ListViewEx) {
            ListViewEx listViewEx = (ListViewEx) view;
            int scrollOffset = listViewEx.getScrollOffset();
            // A ratio of 1 or more means the title is fully revealed. The skin colour is read
            // again on every scroll, so a skin or day/night change shows on the next scroll. Lists
            // that are not a ListViewEx never change the bar.
            if (activity.titleView.getScrollRatio(scrollOffset) >= 1f) {
                activity.setStatusBarColor(SkinManagerFactory.getSkinManager()
                                .getSkinResources().getColor(
                        R.color.color_white_bg),
                        NightModeManager.getInstance(activity.getApplicationContext())
                                .isDayMode());
            } else {
                activity.setStatusBarColor(
                        activity.getResources().getColor(R.color.transparent),
                        false);
            }
        }
    }
}
