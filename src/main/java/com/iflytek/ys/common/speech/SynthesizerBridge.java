/*
 * Adapts ISynthesizer calls onto the SynthesizerControl that TtsSynthesizerProvider returns,
 * fetched again on every call, so while it is null each call does nothing, isSpeaking gives false
 * and the int calls give -1. Listeners reach the engine wrapped by bridge(), and the engine's
 * callbacks come back through the wrapper under the listener's method names. Network changes are
 * converted from ApnAccessorType to NetworkType on the way in.
 */
package com.iflytek.ys.common.speech;

import android.os.Bundle;

import com.iflytek.ys.common.speech.drip.IBlcLogCallback;
import com.iflytek.ys.common.speech.interfaces.ISynthesizer;
import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;
import com.iflytek.ys.common.speech.listener.SynthesizerControl;
import com.iflytek.ys.common.speech.listener.TtsEventListener;
import com.iflytek.ys.common.tts.TtsSynthesizerProvider;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.util.system.ApnAccessorType;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ISynthesizer over the SynthesizerControl of TtsSynthesizerProvider. Each ISynthesizerListener
 * gets one TtsEventListener that forwards the engine's events to it, so the engine sees the same
 * listener object on speak, isSpeaking, pause, resume and stop.
 */
class SynthesizerBridge implements ISynthesizer {

    /**
     * Keys are weak, so an entry goes once its listener is no longer referenced elsewhere. The
     * value is weak as well because each ListenerBridge holds its listener strongly, and a strong
     * value would keep the key alive for good; in turn, a bridge the engine no longer holds may be
     * collected, and the next call then makes a new one.
     */
    private final Map<ISynthesizerListener, WeakReference<TtsEventListener>> bridges =
            new WeakHashMap<ISynthesizerListener, WeakReference<TtsEventListener>>();

    /**
     * Not cached, so an engine created after this object is used by the next call.
     */
    private static SynthesizerControl engine() {
        return TtsSynthesizerProvider.getSynthesizer();
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe and the get-then-put must not
     * interleave, or two threads could get different bridges for one listener; a null listener
     * gives null.
     */
    private synchronized TtsEventListener bridge(ISynthesizerListener listener) {
        if (listener == null) {
            return null;
        }
        WeakReference<TtsEventListener> ref = bridges.get(listener);
        // An entry can outlive its bridge: the reference may already be cleared.
        TtsEventListener bridge = ref == null ? null : ref.get();
        if (bridge == null) {
            bridge = new ListenerBridge(listener);
            bridges.put(listener, new WeakReference<TtsEventListener>(bridge));
        }
        return bridge;
    }

    @Override
    public void speak(String text, Bundle params, ISynthesizerListener listener) {
        SynthesizerControl engine = engine();
        if (engine != null) {
            engine.speak(text, params, bridge(listener));
        }
    }

    @Override
    public boolean isSpeaking(ISynthesizerListener listener) {
        SynthesizerControl engine = engine();
        return engine != null && engine.isSpeaking(bridge(listener));
    }

    @Override
    public int pauseSpeak(ISynthesizerListener listener) {
        SynthesizerControl engine = engine();
        return engine == null ? -1 : engine.pause(bridge(listener));
    }

    @Override
    public int resumeSpeak(ISynthesizerListener listener) {
        SynthesizerControl engine = engine();
        return engine == null ? -1 : engine.resume(bridge(listener));
    }

    @Override
    public int stopSpeak(ISynthesizerListener listener) {
        SynthesizerControl engine = engine();
        return engine == null ? -1 : engine.stop(bridge(listener));
    }

    @Override
    public void init() {
        SynthesizerControl engine = engine();
        if (engine != null) {
            engine.init();
        }
    }

    @Override
    public void destroy() {
        SynthesizerControl engine = engine();
        if (engine != null) {
            engine.release();
        }
    }

    @Override
    public void preSynthesize(long preFetchTime, String fetchedSynString) {
        SynthesizerControl engine = engine();
        if (engine != null) {
            engine.preSynthesize(preFetchTime, fetchedSynString);
        }
    }

    /**
     * The engines report their logs to the ResultListener set at creation, so this callback is
     * not used.
     */
    @Override
    public void setLogCallback(IBlcLogCallback logCallback) {
    }

    @Override
    public void onApnChange(ApnAccessorType accessorType) {
        SynthesizerControl engine = engine();
        if (engine != null) {
            engine.setNetworkType(toNetworkType(accessorType));
        }
    }

    /**
     * Null and any type other than WIFI, WAP and NET give UNKNOWN; WAP and NET map to CMWAP and
     * CMNET.
     */
    static NetworkType toNetworkType(ApnAccessorType type) {
        if (type == null) {
            return NetworkType.UNKNOWN;
        }
        switch (type) {
            case WIFI:
                return NetworkType.WIFI;
            case WAP:
                return NetworkType.CMWAP;
            case NET:
                return NetworkType.CMNET;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Forwards each engine event to the ISynthesizerListener under its name there.
     */
    static final class ListenerBridge implements TtsEventListener {

        /**
         * The strong reference the map's weak values account for.
         */
        final ISynthesizerListener listener;

        ListenerBridge(ISynthesizerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPlayBegin(long speakId) {
            listener.onPlayBegin(speakId);
        }

        @Override
        public void onPlayPauseCallBack(long speakId) {
            // Arguments pass through unchanged; only the method names differ, here and in the
            // other callbacks.
            listener.onPlayPaused(speakId);
        }

        @Override
        public void onPlayResumeCallBack(long speakId) {
            listener.onPlayResumed(speakId);
        }

        @Override
        public void onProgressCallBack(String charset, long speakId, int pos) {
            listener.onProgress(charset, speakId, pos);
        }

        @Override
        public void onMscSessionEnd(long speakId, String error) {
            listener.onMscSessionEnd(speakId, error);
        }

        @Override
        public void onPlayCompletedCallBack(long speakId, String error) {
            listener.onPlayCompleted(speakId, error);
        }

        @Override
        public void onInterruptedCallback(long speakId) {
            listener.onPlayInterrupted(speakId);
        }
    }
}
