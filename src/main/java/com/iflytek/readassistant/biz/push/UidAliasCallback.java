/*
 * Listens for the anonymous login result from UidManager. When a uid arrives, it is registered
 * through the module as the push alias under a fixed alias type. Errors are ignored.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取到uid后将其设置为推送别名的回调
 */
class UidAliasCallback implements UidManager.UidListener {

    final PushModuleImpl pushModule;
    final Context context;

    UidAliasCallback(PushModuleImpl pushModule, Context context) {
        this.pushModule = pushModule;
        this.context = context;
    }

    @Override
    public void onResult(AnonyLoginInfo loginInfo) {
        SdkLog.debug("PushModuleImpl", "notify PushModuleImpl.setUid");
        // Requires a non-null loginInfo.
        pushModule.setAlias(context, loginInfo.getUid(), "haitunvoice_android_uid");
    }

    @Override
    public void onError(String errorCode, String errorInfo) {

    }
}
