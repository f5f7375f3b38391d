/*
 * Result callback for the audio permission request that
 * RecordTrainListener.requestRecordPermission starts when the voice platform's training session
 * asks for recording rights. Both outcomes are logged under the browser presenter's tag before
 * they are forwarded.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.voiceplatform.train.TrainListener;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * Maps the record-permission outcome onto the TrainListener: granted calls onGranted, denied calls
 * onDenied. A null listener means the outcome is only logged.
 */
class RecordPermissionListener implements PermissionRequest2.PermissionCallback {
    /**
     * Arrives from the platform with each request, since every request builds a new
     * RecordPermissionListener; it may be null.
     */
    final TrainListener callback;

    final RecordTrainListener parent;

    RecordPermissionListener(RecordTrainListener recordTrainListener, TrainListener trainListener) {
        super();
        parent = recordTrainListener;
        callback = trainListener;
    }

    @Override
    public void onGranted(List<PermissionState> list) {
        SdkLog.debug("VoiceMakeBrowserPresenter", "requestRecordPermission onGranted()");
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public void onDenied(List<PermissionState> list, List<PermissionState> list1) {
        SdkLog.debug("VoiceMakeBrowserPresenter",
                "requestRecordPermission onDenied()| no record_permission");
        if (callback != null) {
            callback.onDenied();
        }
    }
}
