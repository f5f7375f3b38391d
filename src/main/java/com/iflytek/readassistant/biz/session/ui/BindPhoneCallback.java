/*
 * Callback for the bind-phone request. It lets the base class handle each result, then posts a
 * success response to the bind page's UI thread as a runnable. Errors go only to the base class,
 * and no UI runnable is posted for them.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class BindPhoneCallback extends DefaultLoginCallback {
    final BindPhoneActivity activity;

    BindPhoneCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        activity.runOnUiThread(
                new BindPhoneRunnable(this, response));
    }

    @Override
    public void onError(int i, String s, Throwable throwable) {
        super.onError(i, s, throwable);
    }
}
