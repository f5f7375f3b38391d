/*
 * Handles the result of the session check started in AccountListener. A response that
 * isSuccessCode rejects logs the user out and posts ExpiredToastRunnable to MainHandler. Transport
 * errors only run the default handling and leave the session in place.
 */
package com.iflytek.readassistant;

import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.api.MainHandler;
import com.iflytek.account.model.Response;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;

class ExpiredLoginCallback extends DefaultLoginCallback {
    final AccountListener owner;

    ExpiredLoginCallback(AccountListener owner) {
        this.owner = owner;
    }

    @Override public void onSuccess(Response response) {
        super.onSuccess(response);
        if (!isSuccessCode(response)) {
            // SESSION过期
            UserSessionManager.getInstance().logout();

            MainHandler.getInstance().post(new ExpiredToastRunnable(this));
        }
    }

    @Override public void onError(int code, String name, Throwable throwable) {
        super.onError(code, name, throwable);
    }
}
