/*
 * Callbacks for social-platform login, each tagged with a platform string. One callback delivers
 * the platform's raw data as a Bundle. The others report success with account info, cancellation,
 * or an error code and description.
 */
package com.iflytek.drip.passport.sdk.listener;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

public interface IAccountPlatformLoginListener {
    /**
     * 获取第三方社交平台（微信、QQ、微博）数据参数回调
     *
     * @param resultData
     * @param platform
     */
    public void onSnsDataArrived(Bundle resultData, String platform);

    public void onLoginCancel(String platfrom);

    /**
     * 登录成功回调
     *
     * @param platform platform为接入平台，微信为wx，qq为q，微博为wb
     */
    public void onLoginSuccess(AccountAndUserInfo accountInfo, String platform);

    public void onLoginError(String platfrom, String errorCode, String errorDesc);
}
