/*
 * Callbacks for binding a third-party account. One delivers the raw platform data as a Bundle. The
 * success, error and cancel callbacks each carry the bindType string.
 */
package com.iflytek.drip.passport.sdk.listener;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;

public interface IBindAccountListener {
    public void onSnsDataArrived(Bundle dataBundle, String errorDesc);

    public void onBindSuccess(AccountAndUserInfo accountInfo, String bindType);

    public void onBindError(String errorCode, String errorDesc, String bindType);

    public void onBindCancel(String bindType);
}
