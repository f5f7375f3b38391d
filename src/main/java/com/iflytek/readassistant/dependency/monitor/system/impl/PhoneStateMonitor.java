/*
 * Turns call-state callbacks from the telephony service into phone events carrying an idle,
 * ringing or off-hook action. onInit subscribes a listener for call-state changes, and unInit
 * unsubscribes it and clears the references. The listener forwards only states that differ from
 * the last one it saw.
 */
package com.iflytek.readassistant.dependency.monitor.system.impl;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.readassistant.dependency.monitor.system.EventSystemChanged;
import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 电话状态
 *
 */
public final class PhoneStateMonitor extends AbsMonitor{

    private TelephonyManager mTelephonyManager;

    private MyPhoneStateListener mPhoneStateListener;

    /**
     * Last call state handled. It starts at 0, the value of TelephonyManager.CALL_STATE_IDLE, so
     * an idle report before any other state produces no event.
     */
    private int mLastState = 0;

    public PhoneStateMonitor(Context context, MonitorListener monitorListener){
        super(context, monitorListener);
    }

    @Override
    protected void onInit() {
        if(getContext() != null){
            mTelephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A new listener is kept so it can be unregistered in unInit.
            mPhoneStateListener = new MyPhoneStateListener();
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void unInit() {
        // Runs only after a successful init, before the base class clears the flag.
        if(getInited()){
            // Unregisters the listener and drops the references.
            if (mTelephonyManager != null && mPhoneStateListener != null) {
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneStateListener = null;
            mTelephonyManager = null;
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.phone;
    }

    @Override
    protected String getTag() {
        return "PhoneStateMonitor";
    }

    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Logging.d(getTag(), "onCallStateChanged() state= " + state + " mLastState = " + mLastState);
            // Repeated states are dropped: the sequence 0, 1, 1, 2, 0 yields one ringing, one
            // off-hook and one idle event.
            if(mLastState == state){
                return;
            }
            // Each callback builds its own event, so a listener may keep it after the call
            // returns.
            EventSystemChanged systemChanged = new EventSystemChanged(SystemEventType.phone);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //挂断
                    Logging.d(getTag(), "CALL_STATE_IDLE");
                    systemChanged.setChangedAction(EventSystemChanged.CALL_STATE_IDLE);
                    onStateChanged(getEventType(), systemChanged);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电
                    Logging.d(getTag(), "CALL_STATE_RINGING");
                    systemChanged.setChangedAction(EventSystemChanged.CALL_STATE_RINGING);
                    onStateChanged(getEventType(), systemChanged);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //通话
                    Logging.d(getTag(), "CALL_STATE_OFFHOOK");
                    systemChanged.setChangedAction(EventSystemChanged.CALL_STATE_OFFHOOK);
                    onStateChanged(getEventType(), systemChanged);
                    break;
                // Unknown states send nothing but still become mLastState below.
                default:
                    break;
            }
            // unInit does not reset mLastState, so after a re-init the first callback is compared
            // with the state from before.
            mLastState = state;
        }
    }
}
