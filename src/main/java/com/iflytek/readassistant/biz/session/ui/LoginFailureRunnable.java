/*
 * Reports a rejected login on the UI thread, then hides the loading indicator.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.model.Response;

class LoginFailureRunnable implements Runnable {
    final AccountLoginCallback callback;
    final Response response;

    LoginFailureRunnable(AccountLoginCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A null response, which AccountLoginCallback also routes here, shows a fixed failure text
        // instead of the server's description.
        String desc = response != null ? response.getDesc() : "登录失败";
        callback.activity.showError2(desc);
        callback.activity.showLoading(false);
    }
}
