/*
 * Posted to the main handler by ImageDownloadRunnable, it shows the presenter's loading indicator,
 * which it reaches through that runnable's permission callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

class ShowLoadingRunnable implements Runnable {
    ShowLoadingRunnable(ImageDownloadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.presenter.showLoading();
    }

    final ImageDownloadRunnable parent;
}
