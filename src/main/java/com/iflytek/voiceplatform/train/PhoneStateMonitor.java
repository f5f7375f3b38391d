/*
 * Watches telephony call state from construction until release and forwards each change to an
 * optional CallStateListener. The constructor registers its PhoneStateListener right away, so
 * events can arrive before setListener is called and are then dropped. The receiver remembers the
 * last state and reports only transitions. lastState starts at idle, so a first idle report is not
 * forwarded. release unregisters the receiver and clears the listener and the manager, and a
 * second release does nothing.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 通话监听器
 */
public final class PhoneStateMonitor {
    private static final String TAG = "PhoneStateMonitor";

    private TelephonyManager telephonyManager;
    private CallStateReceiver receiver;

    public PhoneStateMonitor(Context context) {
        this.context = context;
        telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        receiver = new CallStateReceiver();
        telephonyManager.listen(receiver, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private int lastState = TelephonyManager.CALL_STATE_IDLE;
    private CallStateListener listener; // 来电状态监听
    private final Context context;

    public void setListener(CallStateListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (telephonyManager != null) {
            telephonyManager.listen(receiver, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
        telephonyManager = null;
    }


    public interface CallStateListener {
        void onOffhook(String incomingNumber);
        void onRinging(String incomingNumber);
        void onIdle(String incomingNumber);
    }

    private class CallStateReceiver extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            SdkLog.debug(TAG, "onCallStateChanged() state= "
                    + state + " incomingNumber= " + incomingNumber
                    + " mLastState = " + lastState);
            // Repeated reports of the same state are ignored, so ringing followed by ringing gives
            // a single onRinging.
            if (lastState == state) {
                return;
            }
            switch(state) {
                case TelephonyManager.CALL_STATE_IDLE: // 空闲
                    SdkLog.debug(TAG, "CALL_STATE_IDLE");
                    if (listener != null) {
                        listener.onIdle(incomingNumber);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 摘机
                    SdkLog.debug(TAG, "CALL_STATE_OFFHOOK");
                    if (listener != null) {
                        listener.onOffhook(incomingNumber);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 响铃
                    SdkLog.debug(TAG, "CALL_STATE_RINGING");
                    if(listener != null) {
                        listener.onRinging(incomingNumber);
                    }
                    break;
            }
            // Updated for every state, including values the switch does not handle. Those values
            // produce no callback but still count as the last state.
            lastState = state;
        }
    }
}
