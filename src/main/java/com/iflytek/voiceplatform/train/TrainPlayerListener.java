/*
 * Turns IflyMediaPlayer events into page notifications for the controller's playingId, reading the
 * id when each event arrives instead of storing its own. Only prepare-start, completion, stop and
 * error are reported; buffering, progress, seek, pause and resume are only logged. Completion,
 * stop and error each report once and then clear playingId, so any later terminal event would
 * carry a null id.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.base.audio.PlayerListener;
import com.iflytek.ys.core.log.SdkLog;

class TrainPlayerListener implements PlayerListener {
    final TrainAudioController controller;

    TrainPlayerListener(TrainAudioController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepareStart() {
        SdkLog.debug("TrainAudioController", "onPrepareStart()");
        // The begin event is sent when preparation starts, before the file is ready, so an onError
        // can still follow it.
        controller.callback.notifyPlayBegin(controller.playingId);
    }

    @Override
    public void onPrepared() {
        SdkLog.debug("TrainAudioController", "onPrepared()");
    }

    @Override
    public void onBufferingStart() {
        SdkLog.debug("TrainAudioController", "onBufferingStart()");
    }

    @Override
    public void onBufferingEnd() {
        SdkLog.debug("TrainAudioController", "onBufferingEnd()");
    }

    @Override
    public void onBufferingUpdate(int i) {
        SdkLog.debug("TrainAudioController", "onBufferingUpdate()| percent= " + i);
    }

    @Override
    public void onProgress(int i, int i1) {
        SdkLog.debug("TrainAudioController", "onProgress()| currentPosition= " + i + " duration= " + i1);
    }

    @Override
    public void onSeekComplete() {
        SdkLog.debug("TrainAudioController", "onSeekComplete()");
    }

    @Override
    public void onCompleted() {
        SdkLog.debug("TrainAudioController", "onCompleted()");
        controller.callback.notifyPlayEnd(controller.playingId);
        // Cleared only after notifying, so the notification still carries the id.
        controller.playingId = null;
    }

    @Override
    public void onStopped() {
        SdkLog.debug("TrainAudioController", "onStopped()");
        // A stop, whether from stopPlay or otherwise, is reported as an interruption rather than
        // an end.
        controller.callback.notifyPlayInterrupted(controller.playingId);
        controller.playingId = null;
    }

    @Override
    public void onPaused() {
        SdkLog.debug("TrainAudioController", "onPaused()");
    }

    @Override
    public void onResumed() {
        SdkLog.debug("TrainAudioController", "onResumed()");
    }

    @Override
    public void onError(int i) {
        SdkLog.debug("TrainAudioController", "onError()| errorCode= " + i);
        // The player's integer code is sent as its decimal string, with a fixed message.
        controller.callback.notifyPlayError(controller.playingId, String.valueOf(i), "play error");
        controller.playingId = null;
    }
}
