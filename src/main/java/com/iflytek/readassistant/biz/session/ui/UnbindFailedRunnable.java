/*
 * Runs on the UI thread after an unbind request errors. It clears loading and shows a fixed
 * unbind-error message.
 */
package com.iflytek.readassistant.biz.session.ui;

class UnbindFailedRunnable implements Runnable {

    final UnbindCallback callback;

    UnbindFailedRunnable(UnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountBindActivity.showLoading(callback.unbindTask.activity, false);
        callback.unbindTask.activity.showError2("解绑异常");
    }
}
