/*
 * Listens for UID results from UidManager and passes each anonymous-login UID to AccountPlatform.
 * This keeps the passport SDK's user id in step with the app's.
 */
package com.iflytek.readassistant.biz.session;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 账号通知回调
 */
class SessionAccountListener implements UidManager.UidListener {

    final SessionModuleImpl module;

    SessionAccountListener(SessionModuleImpl module) {
        this.module = module;
    }

    @Override
    public void onResult(AnonyLoginInfo anonylogininfo) {
        SdkLog.debug("SessionModuleImpl", "notify AccountPlatform.setUid");
        AccountPlatform.setUid(anonylogininfo.getUid());
    }

    @Override
    public void onError(String errorId, String errorMsg) {
    }

}
