/*
 * Ends the article list's pull-up loading state after a pull-up finds no more pages to load.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

class PullUpFinishTask implements Runnable {
    final ArticleListLoadListener listener;

    PullUpFinishTask(ArticleListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.listPresenter.showPullUpLoadingState(false);
    }
}
