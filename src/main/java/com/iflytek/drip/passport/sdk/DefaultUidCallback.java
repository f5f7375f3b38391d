/*
 * Callback used when a uid is requested; both outcomes are only logged under the AccountPlatform
 * tag.
 */
package com.iflytek.drip.passport.sdk;

import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取uid请求的默认回调
 */
final class DefaultUidCallback implements UidCacheManager.UidCallback {
    @Override
    public void onUidReady() {
        SdkLog.debug("AccountPlatform", "onGetUid() request uid success");
    }

    @Override
    public void onUidBusy() {
        SdkLog.debug("AccountPlatform", "onError() request uid fail");
    }
}
