/*
 * Callback for the send-code request of the find-password page. Unlike the other callbacks here,
 * it does not call the base class. It posts success (with its response) or failure to the
 * activity's UI thread as runnables.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class AccountFindPasswordCallback extends DefaultLoginCallback {
    final AccountFindPasswordActivity activity;

    AccountFindPasswordCallback(AccountFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        activity.runOnUiThread(
                new SendCodeSuccessRunnable(this, response));
    }

    @Override
    public void onError(int errCode, String errMsg, Throwable throwable) {
        activity.runOnUiThread(
                new SendCodeFailureRunnable(this));
    }
}
