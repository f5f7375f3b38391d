/*
 * Callback contract for playback of synthesized speech: each method reports one session's play
 * lifecycle event, its progress, or its end with a sub error code.
 */
package com.iflytek.ys.common.speech.interfaces;

public interface ISynthesizerListener {

    void onPlayCompleted(long sessionID, String stopReason);

    void onPlayInterrupted(long sessionID);

    void onPlayBegin(long sessionID);

    void onPlayResumed(long sessionID);

    void onPlayPaused(long sessionID);

    void onProgress(String sid, long audioLen, int percent);

    void onMscSessionEnd(long sessionID, String sessionSubErrCode);

}
