/*
 * Posted on the main thread when no more pages remain, it turns off the list's pull-up loading
 * state unless the presenter was released.
 */
package com.iflytek.readassistant.biz.column.history;

class LoadMoreDoneTask implements Runnable {
    final ColumnHistoryPullListener owner;

    LoadMoreDoneTask(ColumnHistoryPullListener owner) {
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
