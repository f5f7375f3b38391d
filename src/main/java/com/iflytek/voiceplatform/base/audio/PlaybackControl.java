package com.iflytek.voiceplatform.base.audio;

/**
 * Lets a caller set the output stream type and the sample rate used for playback.
 */
public interface PlaybackControl {
    void setStreamType(int type);

    void setSampleRate(int mutli, int sampleRate);
}
