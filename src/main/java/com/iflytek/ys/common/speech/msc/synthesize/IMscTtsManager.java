/*
 * Control surface for text-to-speech playback. speak starts a request with extra Bundle
 * parameters, and stop, pause, resume and the state query each take the listener that identifies
 * the request.
 */
package com.iflytek.ys.common.speech.msc.synthesize;

import android.os.Bundle;

import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;

public interface IMscTtsManager {
    
    void speak(String text, Bundle params, ISynthesizerListener listener);
    
    int stopSpeak(ISynthesizerListener listener);
    
    boolean isSpeaking(ISynthesizerListener listener);
    
    int pauseSpeak(ISynthesizerListener listener);
    
    int resumeSpeak(ISynthesizerListener listener);
    
}
