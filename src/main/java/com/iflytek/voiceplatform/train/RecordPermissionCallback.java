package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.log.SdkLog;

/**
 * Used when record permission is not yet held. onGranted starts the recording, and onDenied
 * reports 614 for the same record id.
 */
class RecordPermissionCallback implements TrainListener {
    final TrainAudioController controller;
    final String recordId;

    RecordPermissionCallback(TrainAudioController controller, String recordId) {
        this.controller = controller;
        this.recordId = recordId;
    }

    @Override
    public void onGranted() {
        SdkLog.debug("TrainAudioController", "startRecord.requestRecordPermission onSuccess()");
        controller.startRecordInternal(recordId);
    }

    @Override
    public void onDenied() {
        SdkLog.debug("TrainAudioController", "startRecord.requestRecordPermission onError()| no record_permission");
        controller.callback.notifyRecordError(recordId, "614", "no record_permission");
    }
}
