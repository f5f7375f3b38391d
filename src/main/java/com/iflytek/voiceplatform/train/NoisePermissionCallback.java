/*
 * Resumes a noise detection that TrainAudioController.startNoiseDetection put off while record
 * permission was requested. On a grant it calls startNoiseCheck, which itself reports permission
 * granted before starting.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.log.SdkLog;

/**
 * Carries the id and duration until onGranted. onDenied reports a permission denial, not a noise
 * result.
 */
class NoisePermissionCallback implements TrainListener {
    final TrainAudioController controller;
    final String recordId;
    final int noiseTime;

    NoisePermissionCallback(TrainAudioController controller, String recordId, int time) {
        this.controller = controller;
        this.recordId = recordId;
        this.noiseTime = time;
    }

    @Override
    public void onGranted() {
        SdkLog.debug("TrainAudioController", "startNoiseDetection.requestRecordPermission onSuccess()");
        controller.startNoiseCheck(recordId, noiseTime);
    }

    @Override
    public void onDenied() {
        SdkLog.debug("TrainAudioController", "startNoiseDetection.requestRecordPermission onError()| no record_permission");
        // Only a permission-false event is sent here, and no noise-complete event follows for this
        // id.
        controller.callback.notifyRecordPermission(recordId, false);
    }
}
