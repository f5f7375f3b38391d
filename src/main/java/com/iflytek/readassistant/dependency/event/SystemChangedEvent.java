package com.iflytek.readassistant.dependency.event;

import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;

import java.io.Serializable;

/**
 * 系统事件（网络，电话，屏幕，剪切板）
 */
public class SystemChangedEvent implements Serializable {

    /**
     * PhoneStateMonitor puts these values in changedAction for call state changes.
     */
    public static final String CALL_OFFHOOK = "call_offhook";
    public static final String CALL_RINGING = "call_ringing";
    public static final String CALL_IDLE = "call_idle";

    /**
     * ScreenMonitor puts these values in changedAction when the screen turns off or on.
     */
    public static final String SCREEN_OFF = "screen_off";
    public static final String SCREEN_ON = "screen_on";

    /**
     * 系统事件类型
     */
    private SystemEventType systemEventType;
    /**
     * 具体改变的事件
     */
    private String changedAction;

    /**
     * The type is fixed here. changedAction stays null unless it is set, as it is for network and
     * clipboard events.
     */
    public SystemChangedEvent(SystemEventType systemEventType) {
        this.systemEventType = systemEventType;
    }


    public SystemEventType getSystemEventType() {
        return systemEventType;
    }

    public String getChangedAction() {
        return changedAction;
    }

    public void setChangedAction(String changedAction) {
        this.changedAction = changedAction;
    }

    @Override
    public String toString() {
        return "EventSystemChanged{" +
                "mSystemEventType=" + systemEventType +
                ", mChangedAction='" + changedAction + '\'' +
                '}';
    }
}
