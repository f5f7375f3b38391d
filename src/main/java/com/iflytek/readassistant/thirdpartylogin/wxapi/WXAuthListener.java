/*
 * Receives WeChat's answer to the SSO login started by WXShowListener. Only a success moves on:
 * the authorization code is handed to a new WXLoginProcessActivity, which carries out the login. A
 * cancel or an error is only logged. In all three cases the waiting page is told to close through
 * the default event bus.
 */
package com.iflytek.readassistant.thirdpartylogin.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.wxapi.WXCloseEvent;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 微信授权的应答：同意时把授权码交给WXLoginProcessActivity登录；每种应答都发出WXCloseEvent关闭等待页
 */
class WXAuthListener implements SnsLoginService {
    final WXLoginActivity activity;

    WXAuthListener(WXLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 用户取消授权
     */
    @Override
    public void onAuthCancel(Platform platform) {
        SdkLog.debug("WXLoginActivity", "onAuthCancel");
        EventBusManager.getEventBus(EventBusType.DEFAULT).post(new WXCloseEvent());
    }

    /**
     * 授权出错
     */
    @Override
    public void onAuthError(String errorCode, String errorMsg, Platform platform) {
        SdkLog.debug("WXLoginActivity", "onAuthError errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        EventBusManager.getEventBus(EventBusType.DEFAULT).post(new WXCloseEvent());
    }

    @Override
    public void onAuthSuccess(Bundle data, Platform platform) {
        // The process page is started before the close event is posted, so the login continues in
        // its own activity as the waiting page goes away.
        Intent intent = new Intent(activity, WXLoginProcessActivity.class);
        // The code is read under the key "CODE"; if the answer lacks it, the extra is null.
        intent.putExtra("EXTRA_WX_LOGIN_CODE", data.getString("CODE"));
        activity.startActivity(intent);
        EventBusManager.getEventBus(EventBusType.DEFAULT).post(new WXCloseEvent());
    }
}
