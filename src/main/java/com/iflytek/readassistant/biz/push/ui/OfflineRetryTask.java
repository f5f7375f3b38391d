/*
 * Runnable posted when pull-up happens with no network. It clears the pull-up loading state, the
 * same step NoMoreTask takes.
 */
package com.iflytek.readassistant.biz.push.ui;

class OfflineRetryTask implements Runnable {
    final LoadMoreListener loadMoreListener;

    OfflineRetryTask(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void run() {
        loadMoreListener.presenter.listPresenter.showPullUpLoadingState(false);
    }
}
