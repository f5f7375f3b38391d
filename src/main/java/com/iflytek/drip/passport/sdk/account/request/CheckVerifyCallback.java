/*
 * Reports a verification-code check to the owner's LoginCallback via ResultDispatcher; cancels are
 * ignored.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.ys.core.callback.ResultCallback2;

class CheckVerifyCallback implements ResultCallback2<String> {
    final CheckVerifyRequest owner;

    CheckVerifyCallback(CheckVerifyRequest owner) {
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
    public void onResult(String result, long callerToken) {
        // The converted string is dropped. Success is signalled with a null result, because this
        // is reached only after retCode equalled "000000".
        ResultDispatcher.dispatchResult(owner.listener, null);
    }
}
