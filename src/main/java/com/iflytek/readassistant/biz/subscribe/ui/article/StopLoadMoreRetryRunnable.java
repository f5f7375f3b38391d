/*
 * Posted by ArticleLoadCallback when a load-more is refused offline, to stop the pull-up loading
 * animation on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

class StopLoadMoreRetryRunnable implements Runnable {
    final ArticleLoadCallback owner;

    StopLoadMoreRetryRunnable(ArticleLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // destroy nulls dividerPresenter, and this may run after that, so it checks first.
        if (owner.presenter.dividerPresenter != null) {
            owner.presenter.dividerPresenter.showPullUpLoadingState(false);
        }
    }
}
