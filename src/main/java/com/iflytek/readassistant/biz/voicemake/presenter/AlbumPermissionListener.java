/*
 * Receives the storage permission result that TrainInitListener.chooseImage requested, and acts
 * through that listener's browser presenter. A grant opens the picture source dialog. A denial
 * shows an error message and also reports a picture error with an empty code and the description
 * "no permission".
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class AlbumPermissionListener implements PermissionRequest2.PermissionCallback {
    final TrainInitListener parent;

    AlbumPermissionListener(TrainInitListener trainInitListener) {
        super();
        parent = trainInitListener;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        SdkLog.debug("VoiceMakeBrowserPresenter", "requestRecordPermission onGranted()");
        (parent.presenter).showPictureSourceDialog();
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        SdkLog.debug("VoiceMakeBrowserPresenter", "requestRecordPermission onDenied() no permission");
        (parent.presenter).showError("未获取到打开系统相册权限");
        (parent.presenter).notifyVoicePictureError("", "no permission");
    }
}
