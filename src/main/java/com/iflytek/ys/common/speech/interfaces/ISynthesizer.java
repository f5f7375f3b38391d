package com.iflytek.ys.common.speech.interfaces;

import android.os.Bundle;

import com.iflytek.ys.common.speech.drip.IBlcLogCallback;
import com.iflytek.ys.core.util.system.ApnAccessorType;

/**
 * A speech synthesizer: speaks text with the engine the params choose and reports to the
 * listener given with the text. The int results are 0 on success and -1 when nothing was spoken
 * yet (or the engine refused).
 */
public interface ISynthesizer {

    void speak(String text, Bundle params, ISynthesizerListener listener);

    boolean isSpeaking(ISynthesizerListener listener);

    int pauseSpeak(ISynthesizerListener listener);

    int resumeSpeak(ISynthesizerListener listener);

    int stopSpeak(ISynthesizerListener listener);

    void init();

    void destroy();

    /** Starts synthesizing text ahead of time under the given id. */
    void preSynthesize(long preFetchTime, String fetchedSynString);

    void setLogCallback(IBlcLogCallback logCallback);

    /** Tells the engine the network changed. */
    void onApnChange(ApnAccessorType accessorType);
}
