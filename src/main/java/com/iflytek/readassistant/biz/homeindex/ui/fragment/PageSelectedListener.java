/*
 * Forwards ViewPager page changes to the explore presenter. When the first page becomes selected,
 * it schedules a refresh if a sub red dot is pending.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;

class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeIndexFragment fragment;

    PageSelectedListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.explorePresenter != null) {
            fragment.explorePresenter.handlePageSelected(position);
        }

        // 选中第一页时按需刷新，并清除标记
        if (position == 0) {
            if (RedDotManager.getInstance().hasSubRedDot()) {
                fragment.scheduleRefresh();
            }
            // The dot is cleared whether or not a refresh ran. Returning to page 0 again will not
            // refresh until a new sub red dot is set.
            RedDotManager.getInstance().clearSubRedDot();
        }
    }
}
