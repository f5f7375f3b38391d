/*
 * Receives WeChat SDK callbacks. On creation and on each new intent, it hands the intent to the
 * shared IWXAPI from WXAPI.getInstance with itself as the event handler, then finishes. Only type
 * 19 responses, the mini program launch result, are acted on. For those, onResp logs extMsg and
 * other response fields and forwards the response to UnifyPayPlugin's WeChat listener. Requests
 * are only logged.
 */
package com.iflytek.drippaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.iflytek.drippaysdk.apiholder.WXAPI;
import com.iflytek.drippaysdk.v2.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 处理微信回调
 *
 */
public class WXPayEntryForYlswBaseActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryForYlswBaseActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.d("WXPayEntryForYlswBaseActivity", "onCreate()");

        // onNewIntent reuses this field. That works because a new intent only reaches an instance
        // whose onCreate has already run.
        api = WXAPI.getInstance(this);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtils.d("WXPayEntryForYlswBaseActivity", "onNewIntent()");

        // setIntent makes getIntent() return the latest callback instead of the intent that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are logged and otherwise ignored.
        LogUtils.d("WXPayEntryForYlswBaseActivity", "onReq() baseReq = "+baseReq);


    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d("WXPayEntryForYlswBaseActivity", "onResp() baseResp = " + baseResp);
        // 19: 拉起小程序的回调
        if (baseResp.getType() == 19) {
            // The cast is valid only because type 19 was just checked. Responses of any other type
            // fall through with nothing done.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            LogUtils.d("WXPayEntryForYlswBaseActivity", "onResp   ---   " + extraData);
            LogUtils.d("WXPayEntryForYlswBaseActivity", "onResp   ---   errStr："+baseResp.errStr +" --- errCode： " + baseResp.errCode + " --- transaction： " + baseResp.transaction + " --- openId："+ baseResp.openId + " --- extMsg："+ extraData);

            // The response goes unchanged to UnifyPayPlugin's WeChat listener, with this activity
            // as context. No dispatcher from this SDK is called here.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, baseResp);
        }
    }

}
