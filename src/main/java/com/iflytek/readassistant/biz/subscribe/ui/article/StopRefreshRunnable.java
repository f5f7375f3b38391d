/*
 * Posted by ArticleLoadCallback when a refresh is refused offline, to stop the pull-down loading
 * animation on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

class StopRefreshRunnable implements Runnable {
    final ArticleLoadCallback owner;

    StopRefreshRunnable(ArticleLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skips the work when destroy has already nulled dividerPresenter.
        if (owner.presenter.dividerPresenter != null) {
            owner.presenter.dividerPresenter.showPullDownLoadingState(false);
        }
    }
}
