/*
 * A screen-less activity that hands each incoming WeChat intent to the shared API, which calls
 * back onReq or onResp, and then finishes at once. Only auth responses go on to SnsPlatformAuth,
 * while requests are just logged.
 */
package com.iflytek.drip.passport.sdk.sns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.api.WXApiHolder;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SdkLog.debug(TAG, "onCreate()");
        WXApiHolder.getApi(getApplicationContext()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkLog.debug(TAG, "onNewIntent()");
        // setIntent keeps getIntent returning the newest intent when this activity instance is
        // reused.
        setIntent(intent);
        IWXAPI api = WXApiHolder.getApi(getApplicationContext());
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        SdkLog.debug(TAG, "onReq() baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        SdkLog.debug(TAG, "onResp() baseResp = " + baseResp);
        // Any other response type stops at the log line above.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            SdkLog.debug(TAG, "onResp() dispatch auth result");
            SnsPlatformAuth.onResp(resp);
        }
    }

    private static final String TAG = "WXEntryBaseActivity";
}
