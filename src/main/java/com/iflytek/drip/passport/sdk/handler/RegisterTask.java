/*
 * Registers a phone-bound account. The password is hashed together with the username, and the
 * request is sent with a RegisterHandler that reports back to the stored LoginCallback.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.constants.BindType;
import com.iflytek.drip.passport.sdk.model.constants.Gender;
import com.iflytek.drip.passport.sdk.request.RegisterRequest;
import com.iflytek.drip.passport.sdk.util2.PasswordHasher;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 注册账号
 *
 */

public class RegisterTask {
    private String username;
    private String password;
    private Gender accountType;
    private String regionCode;
    /**
     * Package-private so RegisterHandler can read it when the reply comes back.
     */
    LoginCallback listener;

    public RegisterTask(String username, String password, Gender gender, String regionCode, LoginCallback listener) {
        this.username = username;
        this.password = password;
        this.accountType = gender;
        this.regionCode = regionCode;
        this.listener = listener;
    }

    public void register() {
        RegisterRequest request = new RegisterRequest();
        request.setListener(new RegisterHandler(this));

        // Hashed with the username as the first argument; only the hashed value is passed to
        // send().
        String encryptPassword = PasswordHasher.encryptPassword(username, password);
        SdkLog.debug("RegisterHandler", "register()");

        request.send(username, encryptPassword, BindType.PHONE, accountType, regionCode);
    }
}
