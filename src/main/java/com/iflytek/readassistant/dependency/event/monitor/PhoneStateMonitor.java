package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 电话打进事件
 */
public final class PhoneStateMonitor extends BaseMonitor {

    private TelephonyManager telephonyManager;
    private PhoneListener phoneListener;
    /**
     * Starts at idle, so an idle report before any call is not dispatched.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    public PhoneStateMonitor(Context context, MonitorListener listener) {
        super(context, listener);
    }

    @Override
    protected void onStart() {
        if (getContext() != null) {
            // Every start registers a new PhoneListener with the system service.
            if (telephonyManager != null && phoneListener != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            phoneListener = new PhoneListener();
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onStop() {
        if (telephonyManager != null && phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneListener = null;
        // Clears the manager reference only if start had completed.
        if (isStarted()) {
            telephonyManager = null;
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.phone;
    }

    @Override
    protected String getName() {
        return "PhoneStateMonitor";
    }

    /**
     * 电话监听
     */
    private class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            SdkLog.debug(getName(), "onCallStateChanged() state= " + state + " incomingNumber= "
                    + incomingNumber + " mLastState = " + lastState);
            // A repeated report of the same state is ignored, so each transition is sent once.
            if (lastState == state) {
                return;
            }
            SystemChangedEvent event = new SystemChangedEvent(getEventType());
            // Each known state maps to one changedAction value: idle means hung up, ringing means
            // an incoming call, offhook means answered.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 挂机
                    SdkLog.debug(getName(), "CALL_STATE_IDLE");
                    event.setChangedAction(SystemChangedEvent.CALL_IDLE);
                    dispatchEvent(getEventType(), event);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 响铃
                    SdkLog.debug(getName(), "CALL_STATE_RINGING");
                    event.setChangedAction(SystemChangedEvent.CALL_RINGING);
                    dispatchEvent(getEventType(), event);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
                    SdkLog.debug(getName(), "CALL_STATE_OFFHOOK");
                    event.setChangedAction(SystemChangedEvent.CALL_OFFHOOK);
                    dispatchEvent(getEventType(), event);
                    break;
                // Unknown states are not dispatched but still become lastState below.
                default:
                    break;

            }
            // Updated after dispatching, so the comparison above always sees the previous reported
            // state.
            lastState = state;
        }
    }
}
