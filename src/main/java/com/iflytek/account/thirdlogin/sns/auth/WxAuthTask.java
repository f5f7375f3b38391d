/*
 * Runnable that builds a SendAuth request with the user-info scope and the WxAuth state as
 * transaction, then sends it through the shared WxApi instance.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import static com.iflytek.account.thirdlogin.sns.constants.AuthConstants.SCOPE_USERINFO;

import com.iflytek.account.thirdlogin.sns.sdk.WxApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信验证任务
 */
class WxAuthTask implements Runnable {

    final WxAuth auth;

    WxAuthTask(WxAuth auth) {
        this.auth = auth;
    }

    @Override
    public void run() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USERINFO;
        // state is assigned in WxAuth.init, so init must come before launchAuth or the transaction
        // is null.
        req.transaction = auth.state;
        IWXAPI iwxapi = WxApi.getWxApi(auth.activity.getApplicationContext());
        iwxapi.sendReq(req);
    }
}
