/*
 * Runnable that ShareView posts to the main handler; it shows the grid and hides the loading view.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.View;

/**
 * 功能：显示网格视图并隐藏加载视图
 */
class ShowGridRunnable implements Runnable {

    final ShareView shareView;

    ShowGridRunnable(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void run() {
        // Same null guard as showLoading, so both directions of the swap tolerate views that are
        // missing from the layout.
        if (shareView.loadingView != null && shareView.gridView != null) {
            shareView.gridView.setVisibility(View.VISIBLE);
            shareView.loadingView.setVisibility(View.GONE);
        }
    }
}
