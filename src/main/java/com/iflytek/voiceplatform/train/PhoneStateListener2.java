/*
 * Reacts only to a ringing call, by resetting the controller's recorder if it is recording.
 * Off-hook and idle are ignored, so nothing restarts the recording after the call.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.ys.core.log.SdkLog;

class PhoneStateListener2 implements PhoneStateMonitor.CallStateListener {
    final TrainAudioController controller;

    PhoneStateListener2(TrainAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onRinging(String number) {
        SdkLog.debug("TrainAudioController", "onStateRinging()| isRecording = " + controller.recorder.isRecording());
        if (controller.recorder.isRecording()) {
            controller.recorder.resetRecord();
        }
    }

    @Override
    public void onOffhook(String number) {

    }

    @Override
    public void onIdle(String number) {

    }
}
