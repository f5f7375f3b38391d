/*
 * Clears the list's pull-up loading state after a pull-up that found no more data, and does
 * nothing once release() has set the list presenter to null.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

class NoMoreDataRunnable implements Runnable {

    final LoadMoreListener listener;

    NoMoreDataRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.presenter.listPresenter == null) {
            return;
        }
        listener.presenter.listPresenter.showPullUpLoadingState(false);
    }
}
