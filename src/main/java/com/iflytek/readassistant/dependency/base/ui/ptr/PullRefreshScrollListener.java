/*
 * Triggers automatic load-more for CommonPullRefreshView from scroll reports. It reads and writes
 * the view's package fields: loading, lastOffset and lastState. It starts a load only when the
 * content is moving further down and the last visible item is near the end of the list.
 * onLoadState records the latest state, which gates further triggers.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshHost;

class PullRefreshScrollListener implements CommonPullRefreshView.FooterStateListener {

    final CommonPullRefreshView pullRefreshView;

    PullRefreshScrollListener(CommonPullRefreshView pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
    }

    @Override
    public void onOffsetChanged(int itemCount, int lastItemIndex) {
        // Scroll offsets can only be read from a RefreshHost, so any other content view never
        // triggers load-more.
        if (!(pullRefreshView.getContentView() instanceof RefreshHost)) {
            return;
        }
        // Every gate must pass: load-more enabled, more data available, no load running,
        // footerWhenRefreshing set, and a last recorded state other than 0. lastOffset is updated
        // only inside this block, so it does not change while the gates fail.
        if (pullRefreshView.loadMoreEnabled && pullRefreshView.hasMore && !pullRefreshView.loading && pullRefreshView.footerWhenRefreshing && pullRefreshView.lastState != 0) {
            int curOffset = ((RefreshHost)pullRefreshView.getContentView()).computeVerticalScrollOffset();
            // A larger vertical offset than last time means the content scrolled further toward
            // its end.
            boolean swingUp = curOffset > pullRefreshView.lastOffset;
            
            // The threshold is raised to at least 1. For example, with 20 items and a threshold of
            // 3 the bound is 16, so a last index of 17 or more triggers. With a threshold of 0 the
            // bound is 18, so only index 19 triggers.
            if (swingUp && lastItemIndex > itemCount - 1 - Math.max(pullRefreshView.loadMoreThreshold, 1)) {
                // loading is set before the listener runs, so further scroll reports skip this
                // block while the load is in progress.
                pullRefreshView.loading = true;
                pullRefreshView.switchFooterState(FooterState.LOADING, null);
                pullRefreshView.updateFooter();
                if (pullRefreshView.refreshListener != null) {

                    pullRefreshView.refreshListener.onPullUp();
                }
            }
            pullRefreshView.lastOffset = curOffset;

        }
    }

    @Override
    public void onLoadState(int state) {
        // 更新上一次状态
        pullRefreshView.lastState = state;
    }

}
