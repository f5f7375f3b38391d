/*
 * Posted to the main handler when load-more is refused for lack of more items. It turns off the
 * pull-up indicator when the list exists.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

class FinishLoadMoreTask implements Runnable {
    final NewsListViewListener listener;

    FinishLoadMoreTask(NewsListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null != listener.presenter.listView) {
            listener.presenter.listView.showPullUpLoadingState(false);
        }
    }
}
