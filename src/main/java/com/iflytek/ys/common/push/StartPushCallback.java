/*
 * Handles the result of enabling Umeng push for UmengPushService. Success sets the service's push
 * flag and saves it under the key the service reads at startup; failure only logs and leaves the
 * flag as it was.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.IUmengCallback;

class StartPushCallback implements IUmengCallback {

    final UmengPushService service;

    StartPushCallback(UmengPushService service) {
        this.service = service;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("UmengPushWrapperImpl", "startPush onSuccess");

        service.pushEnabled = true;

        if (service.settings != null) {
            // This key must match UmengPushService.PUSH_FLAG_KEY, or the saved state is not read
            // back.
            service.settings.putBoolean("KEY_PUSH_FLAG", service.pushEnabled);
        }
    }

    @Override
    public void onFailure(String s, String s1) {
        SdkLog.debug("UmengPushWrapperImpl", "startPush onFailure error = " + s);
    }
}
