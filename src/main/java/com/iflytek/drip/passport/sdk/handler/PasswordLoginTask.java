/*
 * Builds one LoginRequest from the stored credentials and sends it, choosing by login type whether
 * the secret goes out as a hashed password or as a plain code.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.account.request.LoginRequest;
import com.iflytek.drip.passport.sdk.util2.PasswordHasher;

/**
 * 账号登录（密码或验证码）
 *
 */

public class PasswordLoginTask {
    private String username;
    private String password;
    private String verifyCode;
    private LoginType loginType;
    private final String deviceId;
    private SnsAuthCallback listener;
    
    public PasswordLoginTask(String username, String password, String verifyCode, String deviceId, LoginType loginType, SnsAuthCallback listener) {
        this.username = username;
        this.password = password;
        this.verifyCode = verifyCode;
        this.loginType = loginType;
        this.deviceId = deviceId;
        this.listener = listener;
    }
    
    public void login() {
        // This starting value is replaced on both branches below.
        String encryptPassword = verifyCode;
        LoginRequest request = LoginRequest.create().setMode(loginType).setToken(username).setUserName(password).setUserId(deviceId).setListener(listener);
        
        // Only PHONE_WITH_PASSWORD hashes the password, with verifyCode as the second input to
        // PasswordHasher; every other login type sends verifyCode unchanged through setCode.
        if (loginType == LoginType.PHONE_WITH_PASSWORD) {
            encryptPassword = PasswordHasher.encryptPassword(password, verifyCode);
            request.setPassword(encryptPassword);
        } else {
            encryptPassword = verifyCode;
            request.setCode(encryptPassword);
        }
        
        // Nothing is sent until execute(); the listener set above receives the outcome.
        request.execute();
    }
}
