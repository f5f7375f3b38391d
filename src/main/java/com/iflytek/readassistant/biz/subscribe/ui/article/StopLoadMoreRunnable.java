/*
 * Posted by ArticleLoadCallback when no more pages exist, to stop the pull-up loading animation on
 * the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

class StopLoadMoreRunnable implements Runnable {
    final ArticleLoadCallback owner;

    StopLoadMoreRunnable(ArticleLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skips the work when destroy has already nulled dividerPresenter.
        if (owner.presenter.dividerPresenter != null) {
            owner.presenter.dividerPresenter.showPullUpLoadingState(false);
        }
    }
}
