/*
 * Receives the result of the audio recording permission request. Both outcomes are only logged
 * under the presenter's tag, so neither a grant nor a denial changes any state or the UI.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 录音权限申请的监听
 */
class RecordPermissionListener2 implements PermissionRequest2.PermissionCallback {
    final VoiceMakeBrowserPresenter presenter;

    RecordPermissionListener2(VoiceMakeBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted(List<PermissionState> states) {
        // Nothing else runs after the grant; recording is not started from here.
        SdkLog.debug("VoiceMakeBrowserPresenter", "requestRecordPermission onGranted()");
    }

    @Override
    public void onDenied(List<PermissionState> grantedStates,
                          List<PermissionState> deniedStates) {
        SdkLog.debug("VoiceMakeBrowserPresenter", "requestRecordPermission onDenied()| no record_permission");
    }
}
