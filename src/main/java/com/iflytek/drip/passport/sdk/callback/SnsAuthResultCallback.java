/*
 * Delivers a social-auth result as a success bundle, account and user info with a type, a cancel,
 * or an error code and message.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

public interface SnsAuthResultCallback {
    void onSuccess(Bundle bundle , String tip);

    void onSuccessUser(AccountAndUserInfo accountAndUserInfo ,String type);

    void onCancel(String tip);

    void onFailure(String errCode, String msg, String tip);
}
