/*
 * Ends the list's pull-up loading indicator after a pull-up was refused because the network was
 * unavailable.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

class NetworkErrorRunnable implements Runnable {
    final ArticleListCallback callback;

    NetworkErrorRunnable(ArticleListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.articlePresenter.showPullUpLoadingState(false);
    }
}
