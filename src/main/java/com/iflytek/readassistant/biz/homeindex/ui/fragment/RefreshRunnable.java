package com.iflytek.readassistant.biz.homeindex.ui.fragment;

/**
 * Starts a pull-to-refresh (which reloads the data), and is skipped when the fragment has no
 * refresh view.
 */
class RefreshRunnable implements Runnable {
    final HomeIndexFragment fragment;

    RefreshRunnable(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 自动下拉刷新
        if (fragment.pullRefreshView != null) {
            fragment.pullRefreshView.autoRefresh();
        }
    }
}
