/*
 * Passes login outcomes to the owner's SnsAuthCallback through CallbackDispatcher, with null as
 * the last argument on both success and failure, where the bind-account callback passes the
 * platform; cancel is ignored.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

class LoginRequestCallback implements ResultCallback2<AccountAndUserInfo> {
    final LoginRequest owner;

    LoginRequestCallback(LoginRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error, String desc, long callerToken) {
        CallbackDispatcher.dispatchFailure(owner.listener, error, desc, null);
    }

    @Override
    public void onCancel(long callerToken) {

    }

    @Override
    public void onResult(AccountAndUserInfo result, long callerToken) {
        CallbackDispatcher.dispatchSuccessUser(owner.listener, result, null);
    }
}
