package com.iflytek.ys.common.audio;

/**
 * Playback events of {@link IflyPlayer}, delivered on the main thread.
 * <ul>
 * <li>a source is prepared: onPlayPrepared, then onPlayBegin (playback starts at once);</li>
 * <li>the source played to its end: onPlayComplete, then onPlayFinish;</li>
 * <li>a MediaPlayer or data source error: onError(code);</li>
 * <li>stop / pause / resume: onPlayStop / onPlayPause / onPlayResume;</li>
 * <li>while playing, about once a second: onProgressUpdate(positionMs, durationMs);</li>
 * <li>network buffering: onBufferingUpdate(percent), onBufferingEnd.</li>
 * </ul>
 * onPlayError is there for listeners that forward a failure themselves; the player does not call
 * it.
 */
public interface PlayerListener {

    void onPlayBegin();

    void onPlayPause();

    void onPlayResume();

    void onPlayError();

    void onPlayStop();

    void onPlayPrepared();

    void onPlayFinish();

    void onError(int errorCode);

    void onPlayComplete();

    void onProgressUpdate(int position, int duration);

    void onBufferingUpdate(int percent);

    void onBufferingEnd();
}
