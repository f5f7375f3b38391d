/*
 * Closes the training page on the UI thread for TrainCallbackAdapter.onPageFinish, and does
 * nothing if the presenter no longer has a view.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

class PageFinishRunnable implements Runnable {
    final TrainCallbackAdapter adapter;

    PageFinishRunnable(TrainCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.presenter.obtainView() != null) {
        	adapter.presenter.obtainView().finishPage();
        }

    }
}
