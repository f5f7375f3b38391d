/*
 * Relays the noise-check events for one record id to the controller's JsNotifier. Each amplitude
 * reading is sent as a string detection value, and both normal completion and errors end in a
 * single noise-complete report.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.train.noise.NoiseChecker;
import com.iflytek.ys.core.log.SdkLog;

class NoiseCallback implements NoiseChecker.NoiseCallback {
    final TrainAudioController controller;
    final String recordId;

    NoiseCallback(TrainAudioController controller, String recordId) {
        this.controller = controller;
        this.recordId = recordId;
    }

    @Override
    public void onAmplitude(int amplitude) {
        SdkLog.debug("TrainAudioController", "startNoiseCheck() noiseDb =  " + amplitude);
        controller.callback.notifyNoiseDetection(recordId, "" + amplitude);
    }

    @Override
    public void onFinished(boolean isSelfFinish) {
        SdkLog.debug("TrainAudioController", "onNoiseFinish() | isSelfFinish = " + isSelfFinish);
        controller.callback.notifyNoiseComplete(recordId, isSelfFinish);
    }

    @Override
    public void onError() {
        SdkLog.debug("TrainAudioController", "onNoiseError()");
        // An error is reported as a completion with isSelfFinish false, so the page receives no
        // separate error event.
        controller.callback.notifyNoiseComplete(recordId, false);
    }
}
