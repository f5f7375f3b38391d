/*
 * Turns off the pull-down loading state of the presenter's list; it is posted to the UI thread
 * when a pull-down finds no network.
 */
package com.iflytek.readassistant.biz.news.presenter;

class HideLoadingRunnable implements Runnable {

    final NewsListActionListener listener;

    HideLoadingRunnable(NewsListActionListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        // If the list presenter is null, nothing happens.
        if (listener.presenter.mListPresenter != null) {
            listener.presenter.mListPresenter.showPullDownLoadingState(false);
        }
    }
}
