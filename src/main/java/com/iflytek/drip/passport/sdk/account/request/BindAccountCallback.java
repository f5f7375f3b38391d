/*
 * Relays a bind-account outcome to the owner's SnsAuthResultCallback through
 * SecondaryCallbackDispatcher. Failures carry the platform enum's lower-cased name, successes
 * carry its getValue(), and cancels are ignored.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.SecondaryCallbackDispatcher;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

class BindAccountCallback implements ResultCallback2<AccountAndUserInfo> {
    final BindAccountRequest owner;

    BindAccountCallback(BindAccountRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error, String desc, long callerToken) {
        // owner.platform must have been set before execute, otherwise name() here throws a
        // NullPointerException.
        SecondaryCallbackDispatcher.dispatchFailure(owner.listener, error, desc, owner.platform.name().toLowerCase());
    }

    @Override
    public void onCancel(long callerToken) {

    }

    @Override
    public void onResult(AccountAndUserInfo result, long callerToken) {
        SecondaryCallbackDispatcher.dispatchSuccessUser(owner.listener, result, owner.platform.getValue());
    }
}
