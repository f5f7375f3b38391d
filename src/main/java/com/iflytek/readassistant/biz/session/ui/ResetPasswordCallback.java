/*
 * Callback for the find-password verification started by FindPasswordClickListener. After the base
 * class handles each result, success with its response or failure is posted to the activity's UI
 * thread. The runnables reach the activity through parent.activity.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class ResetPasswordCallback extends DefaultLoginCallback {
    final FindPasswordClickListener parent;

    ResetPasswordCallback(FindPasswordClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        parent.activity.runOnUiThread(
                new ResetSuccessRunnable(this, response));
    }

    @Override
    public void onError(int i, String s, Throwable throwable) {
        super.onError(i, s, throwable);
        parent.activity.runOnUiThread(
                new ResetFailureRunnable(this));
    }
}
