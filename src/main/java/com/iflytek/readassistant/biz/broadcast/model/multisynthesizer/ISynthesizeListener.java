/*
 * Callback contract through which a synthesizer reports playback start, pause, resume,
 * interruption, end, errors, highlight progress and synthesis-session end to its caller.
 */
package com.iflytek.readassistant.biz.broadcast.model.multisynthesizer;

public interface ISynthesizeListener {
    void onBegin();

    void onProgress(int highlightLastPos, int highlightCurrentPos);

    void onPause();

    void onInterrupt();

    void onResume();

    void onFinish();

    void onError(String message, int errorCode);

    void onMscSessionEnd(String dataRange);

    void onPrepare();
}
