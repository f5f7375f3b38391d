/*
 * Deferred form of SecondaryCallbackDispatcher.dispatchSuccessUser: it captures the account info
 * and message off the main thread and hands them to onSuccessUser once the posted task runs.
 */
package com.iflytek.drip.passport.sdk.util2;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;

final class ActionResponseCallbackRunnable implements Runnable {
    final SnsAuthResultCallback listener;
    final String message;
    final AccountAndUserInfo response;

    ActionResponseCallbackRunnable(SnsAuthResultCallback callback, AccountAndUserInfo response,
            String message) {
        this.listener = callback;
        this.response = response;
        this.message = message;
    }

    @Override
    public void run() {
        // Null callbacks are skipped, as on the direct path.
        if (listener != null) {
            listener.onSuccessUser(response, message);
        }
    }

}
