/*
 * Forwards a bind-phone result or failure to the owner's LoginCallback through ResultDispatcher,
 * reading owner.listener at call time; cancel notifications do nothing.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

class BindPhoneCallback implements ResultCallback2<AccountAndUserInfo> {
    final BindPhoneRequest owner;

    BindPhoneCallback(BindPhoneRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error, String desc, long callerToken) {
        ResultDispatcher.dispatchFailure(owner.listener, error, desc);
    }

    @Override
    public void onCancel(long callerToken) {

    }

    @Override
    public void onResult(AccountAndUserInfo result, long callerToken) {
        // The AccountAndUserInfo passed on carries only account info, as built by the request's
        // result handler.
        ResultDispatcher.dispatchResult(owner.listener, result);
    }
}
