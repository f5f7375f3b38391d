/*
 * Ends the article list's pull-up loading state after a pull-up is refused for lack of network.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

class NetworkErrorFinishTask implements Runnable {
    final ArticleListLoadListener listener;

    NetworkErrorFinishTask(ArticleListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.listPresenter.showPullUpLoadingState(false);
    }
}
