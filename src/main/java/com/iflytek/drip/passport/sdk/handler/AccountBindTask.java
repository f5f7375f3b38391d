/*
 * Holds the inputs for one verification-send call and, in bind(), pours them into a single
 * SendVerifyRequest chain with the caller's LoginCallback attached as the session.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.drip.passport.sdk.account.request.SendVerifyRequest;

/**
 * 发送验证请求
 *
 */

public class AccountBindTask {
    private String account;
    private String password;
    private VerifyScene type;
    private LoginCallback listener;

    public AccountBindTask(String account, String password, VerifyScene type, LoginCallback listener) {
        this.account = account;
        this.password = password;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Builds and fires the request in one chain, so type must not be null: its code becomes the
     * flow number.
     */
    public void bind() {
        SendVerifyRequest.create().setSession(listener)
                .setPhone(account)
                .setUserName(password)
                .setFlowNo(type.getCode())
                .execute();
    }
}
