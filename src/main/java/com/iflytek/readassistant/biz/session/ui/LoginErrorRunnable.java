/*
 * Runs on the UI thread after a login transport error, showing a fixed failure message and then
 * hiding the loading indicator.
 */
package com.iflytek.readassistant.biz.session.ui;

class LoginErrorRunnable implements Runnable {
    final AccountLoginCallback callback;

    LoginErrorRunnable(AccountLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showError2("登录失败");
        callback.activity.showLoading(false);
    }
}
