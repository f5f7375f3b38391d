/*
 * Receives the result of an unbind request started by UnbindTask. It lets the base callback run
 * first, then moves the outcome onto the UI thread as UnbindSuccessRunnable or
 * UnbindFailedRunnable.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;

class UnbindCallback extends DefaultLoginCallback {

    final UnbindTask unbindTask;

    UnbindCallback(UnbindTask unbindTask) {
        this.unbindTask = unbindTask;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        // Success is decided later, inside the runnable, from the response code.
        unbindTask.activity.runOnUiThread(new UnbindSuccessRunnable(this, response));
    }

    @Override
    public void onError(int errorCode, String errorMessage, Throwable throwable) {
        super.onError(errorCode, errorMessage, throwable);
        // The error details are dropped. The user sees only a generic unbind-error message.
        unbindTask.activity.runOnUiThread(new UnbindFailedRunnable(this));
    }

}
