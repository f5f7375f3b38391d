package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.log.SdkLog;

/**
 * Used when training is not yet under way. onStart starts the recording, and onStop reports 614
 * for the same record id.
 */
class RecordPermissionCallback implements TrainListener {
    final TrainAudioController controller;
    final String recordId;

    RecordPermissionCallback(TrainAudioController controller, String recordId) {
        this.controller = controller;
        this.recordId = recordId;
    }

    @Override
    public void onStart() {
        SdkLog.debug("TrainAudioController", "startRecord.requestRecordPermission onSuccess()");
        controller.startRecordInternal(recordId);
    }

    @Override
    public void onStop() {
        SdkLog.debug("TrainAudioController", "startRecord.requestRecordPermission onError()| no record_permission");
        controller.callback.notifyRecordError2(recordId, "614", "no record_permission");
    }
}
