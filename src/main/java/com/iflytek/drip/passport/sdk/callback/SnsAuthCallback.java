/*
 * Receives a social-auth outcome: a result bundle, account and user info, a cancel, or an error,
 * three of them with a tip.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

public interface SnsAuthCallback {
    void onSuccess(Bundle bundle ,String tip);

    void onSuccessUser(AccountAndUserInfo accountAndUserInfo, String type);

    void onCancel(String tip);

    void onFailure(String errCode, String msg ,String tip);

}
