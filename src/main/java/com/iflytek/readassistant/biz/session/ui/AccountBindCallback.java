/*
 * Login-library callback for the account-bind page. After the base class handles each result, it
 * posts a runnable to the activity's UI thread: a success carries the response, and an error does
 * not.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class AccountBindCallback extends DefaultLoginCallback {
    final AccountBindActivity activity;

    AccountBindCallback(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        activity.runOnUiThread(
                new AccountBindInfoRunnable(this, response));
    }

    @Override
    public void onError(int i, String s, Throwable throwable) {
        super.onError(i, s, throwable);
        // The error code, message and throwable are not passed on; the failure runnable gets only
        // this callback and reaches the activity through it.
        activity.runOnUiThread(
                new AccountInfoQueryFailedRunnable(this));
    }
}
