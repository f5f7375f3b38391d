/*
 * Maps recorder events to page notifications. It clears the controller's recordingId on error,
 * stop and cancel, so the finished recording's id no longer matches in stopRecord.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.log.SdkLog;

class RecordCallback implements com.iflytek.voiceplatform.train.record.RecordCallback {
    final TrainAudioController controller;

    RecordCallback (TrainAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onStarted(String id) {
        controller.callback.notifyRecordBegin(id);
    }

    @Override
    public void onError(String id, String code) {
        controller.recordingId = null;
        controller.callback.notifyRecordError(id, code, "record error");
    }

    @Override
    public void onStopped(String id, String filePath) {
        controller.recordingId = null;
        controller.callback.notifyRecordEnd(id, filePath);
    }

    @Override
    public void onCancelled(String id) {
        controller.recordingId = null;
        SdkLog.debug("TrainAudioController", "onRecordCancel()| id= " + id);
        // A cancellation is reported as a record error with code 613, not as a record end.
        controller.callback.notifyRecordError(id, "613", "canceled");
    }
}
