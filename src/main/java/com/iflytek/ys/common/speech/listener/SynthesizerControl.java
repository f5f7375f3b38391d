package com.iflytek.ys.common.speech.listener;

import android.os.Bundle;

import com.iflytek.ys.common.tts2.ResultListener;
import com.iflytek.ys.core.device.NetworkType;

/**
 * A speech synthesizer: speaks text with the params in the bundle and reports to the listener
 * passed with it. pause, resume and stop act only on the utterance of that listener (stop with a
 * null listener stops whatever is playing) and return RESULT_OK or RESULT_ERROR.
 */
public interface SynthesizerControl
{
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;

    public boolean isSpeaking(TtsEventListener pListener);

    public int pause(TtsEventListener pListener);

    public int resume(TtsEventListener pListener);

    public int stop(TtsEventListener pListener);

    public void speak(String pText, Bundle pSynthParams, TtsEventListener pTtsListener);

    /**
     * Prepares the text of the given id ahead of its speak call, where the engine supports it.
     */
    void preSynthesize(long pSpeakId, String pText);

    public void setNetworkType(NetworkType pType);

    public void init();

    public void release();

    public void setResultListener(final ResultListener pListener);
}
