/*
 * Shows the top shadow and switches the top style only when the ScrollableLayout is scrolled fully
 * to its maximum offset, and hides the shadow everywhere else.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableLayout;

class ScrollVisibilityListener implements ScrollableLayout.OnScrollListener {
    final HomeIndexFragment fragment;

    ScrollVisibilityListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // The test is exact equality: with maxY 300, the shadow is hidden at currentY 299 and
        // shows only at 300.
        boolean isShowTopShadow = currentY == maxY;
        fragment.topShadow.setVisibility(isShowTopShadow ? View.VISIBLE : View.GONE);
        fragment.updateTopStyle(isShowTopShadow);
    }
}
