/*
 * Listens to the background-music player and acts on a single event: once that media finishes
 * preparing, it asks the shared DocumentManager to start the music. Prepare start, progress and
 * resume are only logged, and the other callbacks do nothing, so buffering, completion, errors and
 * seeks of the music track leave document playback untouched.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.audio.MediaPlayListener;
import com.iflytek.ys.core.log.SdkLog;

class BgMusicMediaListener implements MediaPlayListener {

    final DocumentManager controller;

    BgMusicMediaListener(DocumentManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepareStart() {
        SdkLog.debug("DocumentBroadcastControllerImpl", "BgMusicMediaListener " + "onPrepareStart()");
    }

    @Override
    public void onPrepared() {
        SdkLog.debug("DocumentBroadcastControllerImpl", "BgMusicMediaListener " + "onPrepared()");
        // Starting is deferred to this callback so the controller is only asked to start music
        // after the player has finished loading it.
        controller.startBgMusic();
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        SdkLog.debug("DocumentBroadcastControllerImpl", "BgMusicMediaListener " + "onProgress()");
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {
        SdkLog.debug("DocumentBroadcastControllerImpl", "BgMusicMediaListener " + "onResumed()");
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onSeekComplete() {

    }
}
