/*
 * Runs on the UI thread after a bind request errors. It clears the loading state and shows a fixed
 * bind-error message.
 */
package com.iflytek.readassistant.biz.session.ui;

class BindErrorRunnable implements Runnable {

    final BindCallback callback;

    BindErrorRunnable(BindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AccountBindActivity.showLoading(callback.snsListener.activity, false);
        callback.snsListener.activity.showError2("绑定异常");
    }
}
