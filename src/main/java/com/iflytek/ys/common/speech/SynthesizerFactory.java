package com.iflytek.ys.common.speech;

import com.iflytek.ys.common.speech.interfaces.ISynthesizer;

/**
 * Entry of the ISynthesizer API: getSynthesize() gives the one synthesizer of the process. It
 * works on the engines created at start-up through
 * {@link com.iflytek.ys.common.tts.TtsSynthesizerProvider#createSynthesizer}; until then its
 * calls do nothing (isSpeaking is false, the int calls give -1).
 */
public final class SynthesizerFactory {

    private static final ISynthesizer SYNTHESIZER = new SynthesizerBridge();

    private SynthesizerFactory() {
    }

    public static ISynthesizer getSynthesize() {
        return SYNTHESIZER;
    }
}
