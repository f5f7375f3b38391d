/*
 * Ends the list's pull-up loading indicator after a pull-up found that no more articles were
 * available.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

class NoMoreRunnable implements Runnable {
    final ArticleListCallback callback;

    NoMoreRunnable(ArticleListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.articlePresenter.showPullUpLoadingState(false);
    }
}
