/*
 * Receives the send-verification-code reply. After the base class handling, the result is posted
 * to the UI thread: any reply, successful or not, goes to SendCodeSuccessRunnable3, and transport
 * errors go to SendCodeFailureRunnable2.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class SendCodeCallback2 extends DefaultLoginCallback {
    final PhoneLoginActivity activity;

    SendCodeCallback2(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        activity.runOnUiThread(new SendCodeSuccessRunnable3(this, response));
    }

    @Override
    public void onError(int statusCode, String error, Throwable throwable) {
        super.onError(statusCode, error, throwable);
        activity.runOnUiThread(new SendCodeFailureRunnable2(this));
    }
}
