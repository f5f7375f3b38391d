/*
 * Runnable posted when no more pages exist. It turns off the list's pull-up loading state, reading
 * listPresenter at the moment it runs.
 */
package com.iflytek.readassistant.biz.push.ui;

class NoMoreTask implements Runnable {
    final LoadMoreListener loadMoreListener;

    NoMoreTask(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void run() {
        loadMoreListener.presenter.listPresenter.showPullUpLoadingState(false);
    }
}
