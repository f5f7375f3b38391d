/*
 * Result handler for the one-time activation request from the low-priority stage. Success and
 * error are only logged, and cancel does nothing. It never changes the report flag.
 */
package com.iflytek.readassistant;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class UserActivityCallback implements ResultCallback<String> {
    final AppLoader.AppLoadHandler handler;

    UserActivityCallback(AppLoader.AppLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(String result, long tag) {
        SdkLog.debug("AppLoader", "userActivityRequestHelper onResult=" + result);
    }

    @Override
    public void onError(String errorCode, String errorText, long tag) {
        SdkLog.error("AppLoader", "userActivityRequestHelper onError errorCode=" + errorCode + " errorMsg=" + errorText);
    }

    @Override
    public void onCancel(long tag) {
        return;
    }

}
