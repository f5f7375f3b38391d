package com.iflytek.readassistant.biz.homeindex.ui.fragment;

/**
 * Ends the pull-to-refresh animation, and is skipped when the fragment has no refresh view.
 */
class RefreshRunnable implements Runnable {
    final HomeIndexFragment fragment;

    RefreshRunnable(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 标记刷新完毕
        if (fragment.pullRefreshView != null) {
            fragment.pullRefreshView.finishRefresh();
        }
    }
}
