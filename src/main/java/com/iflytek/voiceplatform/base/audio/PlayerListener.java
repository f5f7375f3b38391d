/*
 * Callbacks through which a player reports preparation, buffering, playback progress, seeking, and
 * the end, stop, pause, resume or failure of playback.
 */
package com.iflytek.voiceplatform.base.audio;

/**
 * 播放器状态回调，在主线程回调
 */
public interface PlayerListener {
    void onPrepareStart();

    void onPrepared();

    void onBufferingStart();

    void onBufferingEnd();

    void onBufferingUpdate(int percent);

    /**
     * @param position 当前位置（毫秒）
     * @param duration 总时长（毫秒）
     */
    void onProgress(int position, int duration);

    void onSeekComplete();

    void onCompleted();

    void onStopped();

    void onPaused();

    void onResumed();

    void onError(int errorCode);
}
