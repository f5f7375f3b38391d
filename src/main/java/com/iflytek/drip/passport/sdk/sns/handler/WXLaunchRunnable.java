/*
 * Builds the WeChat auth request and sends it off the main thread; its transaction later lets
 * onResp find this handler.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import com.iflytek.drip.passport.sdk.sns.api.WXApiHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

class WXLaunchRunnable implements Runnable {
    final WXAuthHandler handler;

    WXLaunchRunnable(WXAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 授权范围
        req.transaction = handler.state;//标识，标记请求与回调
        IWXAPI api = WXApiHolder.getApi(handler.activity.getApplicationContext());
        api.sendReq(req);
    }
}
