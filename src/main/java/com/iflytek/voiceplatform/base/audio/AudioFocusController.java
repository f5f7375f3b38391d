/*
 * Wraps Android audio focus requests and forwards each focus change to an overridable set of
 * callbacks. requestFocus asks the AudioManager only while focus is not marked as held, and
 * records whether the request was granted. abandonFocus releases focus only while it is held. The
 * focused flag is the shared state: it is set on a grant and cleared on abandon or on a permanent
 * loss reported by the system, so a requestFocus after such a loss asks again.
 */
package com.iflytek.voiceplatform.base.audio;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 音频焦点控制类
 */
public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "FocusController";

    private AudioManager audioManager;

    private FocusCallbacks callbacks;

    /**
     * Written by request and abandon calls and by the focus listener; volatile so each thread
     * reads the latest value.
     */
    private volatile boolean focused;


    public AudioFocusController(Context context) {
        initAudioManager(context);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        SdkLog.debug(TAG, "onAudioFocusChange | focusChange = " + focusChange);
        // Change codes not listed here fall through with no callback and no flag change.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                SdkLog.debug(TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
                getCallbacks().onGainTransient();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                SdkLog.debug(TAG, "AUDIOFOCUS_GAIN");
                getCallbacks().onGain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                SdkLog.debug(TAG, "AUDIOFOCUS_LOSS");
                getCallbacks().onLoss();
                // Only a permanent loss clears the flag; after a transient loss it stays set, so
                // requestFocus does not ask again.
                setFocused(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                SdkLog.debug(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                getCallbacks().onLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                SdkLog.debug(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                getCallbacks().onGainTransientMayDuck();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                SdkLog.debug(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                getCallbacks().onLossTransientCanDuck();
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public void requestFocus(int streamType, int durationHint) {
        SdkLog.debug(TAG, "requestFocus");
        // With no AudioManager (null context at construction), or with focus already marked held,
        // the request is skipped.
        if (audioManager != null && !isFocused()) {
            int result = audioManager.requestAudioFocus(this, streamType, durationHint);
            // A failed request leaves the flag false, so the next call tries again.
            setFocused(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
    }

    public void requestFocus() {
        // Defaults to the music stream with a permanent gain.
        requestFocus(AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonFocus(Context context) {
        SdkLog.debug(TAG, "abandonFocus");
        if (audioManager != null && isFocused()) {
            audioManager.abandonAudioFocus(this);
            setFocused(false);
        }
    }

    private boolean isFocused() {
        return focused;
    }

    private void setFocused(boolean value) {
        focused = value;
    }

    private void initAudioManager(Context context) {
        // The application context is used so the manager does not keep a passed Activity alive. A
        // null context leaves audioManager null, which turns request and abandon into no-ops.
        if (context != null && audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Never returns null: with no callbacks set, a new no-op instance is returned, so
     * onAudioFocusChange can call through without a check.
     */
    public FocusCallbacks getCallbacks() {
        if (callbacks != null) {
            return callbacks;
        }
        return new FocusCallbacks();
    }

    public void setCallbacks(FocusCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Every method is empty by default; subclass it and override only the events of interest.
     */
    public static class FocusCallbacks {

        public void onGainTransientMayDuck() {
        }

        public void onLossTransientCanDuck() {
        }

        public void onGainTransient() {
        }

        public void onGain() {
        }

        public void onLoss() {
        }

        public void onLossTransient() {
        }

    }
}
