/*
 * Registers a new account. send requires a username, a password and a regFrom bind type, adds
 * gender and nickname only when they are given, and sends under service code 102 with the command
 * register.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.constants.BindType;
import com.iflytek.drip.passport.sdk.model.constants.Gender;
import com.iflytek.ys.core.log.SdkLog;

public class RegisterRequest extends BaseRequest {
    private static final String TAG = "RegisterRequest";

    @Override
    public String getTag() {
        return TAG;
    }

    public void send(String username, String password, BindType regFrom, Gender gender, String nickname) {
        // The password is deliberately left out of this debug line.
        SdkLog.debug(TAG, "send() userName = " + username
                + ", regFrom = " + regFrom + ", gender = " + gender + ", nickName = " + nickname);
        if (TextUtils.isEmpty(username)) {
            SdkLog.debug(TAG, "send() userName is empty");
            onError("-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SdkLog.debug(TAG, "send() password is empty");
            onError("-1", "password is empty", null);
            return;
        }
        // regFrom must be non-null because its code is read below; a null gender or empty nickname
        // simply leaves that field out of params.
        if (regFrom == null) {
            SdkLog.debug(TAG, "send() regFrom is empty");
            onError("-1", "regFrom is empty", null);
            return;
        }
        addParam("username", username);
        addParam("password", password);
        addParam("regfrom", regFrom.getCode());
        if (gender != null) addParam("gender", gender.getCode());
        if (!TextUtils.isEmpty(nickname)) addParam("nickname", nickname);
        performRequest();
    }

    @Override
    protected String getServiceCode() {
        return "102";
    }

    @Override
    protected String getCmd() {
        return "register";
    }
}
