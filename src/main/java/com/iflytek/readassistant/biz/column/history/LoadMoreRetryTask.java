/*
 * Posted on the main thread when the network is down, it turns off the list's pull-up loading
 * state unless the presenter was released.
 */
package com.iflytek.readassistant.biz.column.history;

class LoadMoreRetryTask implements Runnable {
    final ColumnHistoryPullListener owner;

    LoadMoreRetryTask(ColumnHistoryPullListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.listViewPresenter == null) {
            return;
        }
        owner.presenter.listViewPresenter.showPullUpLoadingState(false);
    }
}
