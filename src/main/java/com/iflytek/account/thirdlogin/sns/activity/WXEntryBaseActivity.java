/*
 * Receives WeChat's callback intent, hands it to the shared WxApi instance with this activity as
 * event handler, and then closes. Only SendAuth responses are forwarded, to
 * SnsPlatformAuth.onWxResp, while requests and other response types are ignored. Both onCreate and
 * onNewIntent handle the intent before calling finish, so the activity does not stay on screen.
 */
package com.iflytek.account.thirdlogin.sns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.SnsPlatformAuth;
import com.iflytek.account.thirdlogin.sns.sdk.WxApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调，处理后立即关闭
 */
public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApi.getWxApi(getApplicationContext())
                .handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback for any later reader.
        setIntent(intent);
        WxApi.getWxApi(getApplicationContext()).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            SnsPlatformAuth.onWxResp((SendAuth.Resp) baseResp);
        }
    }
}
