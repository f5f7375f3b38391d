/*
 * Wraps the Android AudioManager focus API. requestFocus asks the system for audio focus and
 * records in focusHeld whether it was granted, and abandonFocus gives focus back. The system then
 * reports changes to onAudioFocusChange, which forwards each kind of change to a FocusCallback.
 * The AudioManager is fetched once in the constructor; if the context was null it stays null, and
 * request and abandon then do nothing.
 */
package com.iflytek.ys.common.audio;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.core.log.SdkLog;

public class FocusController implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "FocusController";

    /**
     * Base class whose methods are all empty, so a caller overrides only the focus events it
     * needs.
     */
    public static class FocusCallback{
        public void onGain() {

        }

        public void onGainTransient() {
        }

        public void onGainTransientMayDuck() {
        }

        public void onLoss() {
        }

        public void onLossTransient() {
        }

        public void onLossTransientCanDuck() {
        }
    }

    /**
     * May be null; getCallback substitutes an empty callback, so events are dropped rather than
     * failing.
     */
    private FocusCallback callback;
    /**
     * Stays null when the constructor got a null context, which makes requestFocus and
     * abandonFocus return at once.
     */
    private AudioManager audioManager;

    //焦点是否已获得
    private volatile boolean focusHeld;

    public FocusController(Context context) {
        initAudioManager(context);
    }

    /**
     * Called by the system with the new focus state, and each known value goes to the matching
     * callback method. Unknown values are ignored. Only AUDIOFOCUS_LOSS clears focusHeld, after
     * its callback has run. Transient losses leave focusHeld true, so a requestFocus made during a
     * transient loss returns without asking the system again.
     */
    @Override
    public void onAudioFocusChange(final int focusChange) {
        SdkLog.debug(TAG, "onAudioFocusChange | focusChange = " + focusChange);
        switch (focusChange) {
            // 获得焦点
            case AudioManager.AUDIOFOCUS_GAIN:
                SdkLog.debug(TAG, "AUDIOFOCUS_GAIN");
                getCallback().onGain();
                break;
            // 暂时获得焦点
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                SdkLog.debug(TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
                getCallback().onGainTransient();
                break;
            // 混音
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                SdkLog.debug(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                getCallback().onGainTransientMayDuck();
                break;
            // 永久失去焦点
            case AudioManager.AUDIOFOCUS_LOSS:
                SdkLog.debug(TAG, "AUDIOFOCUS_LOSS");
                getCallback().onLoss();
                setFocusHeld(false);
                break;
            // 暂时失去焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                SdkLog.debug(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                getCallback().onLossTransient();
                break;
            // 小声播放
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                SdkLog.debug(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                getCallback().onLossTransientCanDuck();
                break;
            default:
                break;
        }
    }

    /**
     * 请求焦点
     *
     * @param streamType
     *            伴随着焦点请求去关联使用的流
     * @param durationHint
     *            焦点请求的持续时间 {@link AudioManager#AUDIOFOCUS_GAIN},
     *            {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT},
     *            {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK}
     */
    public void requestFocus(int streamType, int durationHint) {
        SdkLog.debug(TAG, "requestFocus");
        // Makes only one system request while focus is held; another request goes out only after a
        // permanent loss or an abandonFocus.
        if (audioManager == null || isFocusHeld()) {
            return;
        }
        int result = audioManager.requestAudioFocus(this, streamType, durationHint);
        // A refused request leaves focusHeld false, so the next call tries again.
        setFocusHeld(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    public void requestDefaultFocus() {
        requestFocus(AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 放弃焦点
     */
    public void abandonFocus(Context context) {
        SdkLog.debug(TAG, "abandonFocus");
        // Does nothing when focus is not held, so a second call, or a call before any granted
        // request, has no effect.
        if (audioManager == null || !isFocusHeld()) {
            return;
        }
        audioManager.abandonAudioFocus(this);
        setFocusHeld(false);
    }

    //判断是否获取焦点
    private boolean isFocusHeld() {
        return focusHeld;
    }

    private void setFocusHeld(boolean param) {
        focusHeld = param;
    }

    /**
     * Takes the service from the application context, so no reference to the passed context is
     * kept. The null check on audioManager means a later call keeps the first manager.
     */
    private void initAudioManager(Context context) {
        if (context != null && audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Never returns null: with no callback set, each call builds a new empty FocusCallback.
     */
    public FocusCallback getCallback() {
        if (callback != null) {
            return callback;
        }
        return new FocusCallback();
    }

    /**
     * Passing null brings back the empty default from getCallback.
     */
    public void setCallback(FocusCallback callback) {
        this.callback = callback;
    }


}
