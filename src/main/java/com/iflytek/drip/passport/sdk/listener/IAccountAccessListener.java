/*
 * Callback pair for third-party account access: success delivers an AccountAndUserInfo, and
 * failure delivers an error code and description.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

/**
 * 第三方接入账号时返回的AccountInfo信息
 *
 */
public interface IAccountAccessListener {
    public void onAccessSuccess(AccountAndUserInfo accountInfo);

    public void onAccessError(String errorCode, String errorDesc);
}
