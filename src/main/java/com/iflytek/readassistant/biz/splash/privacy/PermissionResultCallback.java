package com.iflytek.readassistant.biz.splash.privacy;

import java.util.List;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Callback for the first-run permission request. Both the granted and the denied result move on to
 * SplashActivity, so the flow goes on whatever the user answers.
 */
class PermissionResultCallback implements PermissionRequest2.PermissionCallback {
    final FirstRunPrivacyDialog dialog;

    PermissionResultCallback(FirstRunPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        SdkLog.debug("FirstPrivacyRemindDialog", "requestAdsPermissions | onGranted()");
        this.dialog.jumpToSplash();
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        SdkLog.debug("FirstPrivacyRemindDialog", "requestAdsPermissions | onDenied()");
        // A denial does not stop the flow. The two lists are ignored, and the same jump as
        // onGranted runs.
        this.dialog.jumpToSplash();
    }
}
