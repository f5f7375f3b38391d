/*
 * Posted to the main handler when load-more is aborted for lack of network. It turns off the
 * pull-up indicator when the list exists.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

class NetworkErrorLoadMoreTask implements Runnable {
    final NewsListViewListener listener;

    NetworkErrorLoadMoreTask(NewsListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null != listener.presenter.listView) {
            listener.presenter.listView.showPullUpLoadingState(false);
        }
    }
}
