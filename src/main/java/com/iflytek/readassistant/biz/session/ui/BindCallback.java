/*
 * Receives the result of a third-party bind request. It lets the base callback run first, then
 * moves the outcome onto the activity's UI thread as BindSuccessRunnable or BindErrorRunnable.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class BindCallback extends DefaultLoginCallback {

    final SnsAuthListener snsListener;

    BindCallback(SnsAuthListener snsListener) {
        this.snsListener = snsListener;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        // The response is handed on unchanged. The success check happens later, inside the
        // runnable.
        snsListener.activity.runOnUiThread(new BindSuccessRunnable(this, response));
    }

    @Override
    public void onError(int errorCode, String errorMessage, Throwable throwable) {
        super.onError(errorCode, errorMessage, throwable);
        // The error details are not passed on, so the user sees only a generic message.
        snsListener.activity.runOnUiThread(new BindErrorRunnable(this));
    }

}
