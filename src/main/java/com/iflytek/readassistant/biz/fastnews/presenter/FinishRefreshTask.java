/*
 * Posted to the main handler when a pull-down is aborted for lack of network. It turns off the
 * pull-down indicator when the list exists.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

class FinishRefreshTask implements Runnable {
    final NewsListViewListener listener;

    FinishRefreshTask(NewsListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null != listener.presenter.listView) {
            listener.presenter.listView.showPullDownLoadingState(false);
        }
    }
}
