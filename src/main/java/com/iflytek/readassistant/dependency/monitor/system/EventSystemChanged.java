/*
 * Carries one system change to a MonitorListener: the event type, fixed at construction, plus an
 * optional action string. The phone and screen monitors fill that string from the constants below,
 * and network and clipboard events leave it null.
 */
package com.iflytek.readassistant.dependency.monitor.system;

import java.io.Serializable;

/**
 * 系统状态变化事件消息
 *
 */
public class EventSystemChanged implements Serializable {

    //通话空闲
    public static final String CALL_STATE_IDLE = "call_idle";
    //通话响铃
    public static final String CALL_STATE_RINGING = "call_ringing";
    //正在通话
    public static final String CALL_STATE_OFFHOOK = "call_offhook";
    //亮屏
    public static final String SCREEN_ON = "screen_on";
    //关闭屏幕
    public static final String SCREEN_OFF = "screen_off";

    private SystemEventType mSystemEventType;

    /**
     * One of the CALL_STATE_* or SCREEN_* values, or null when the monitor sets none.
     */
    private String mChangedAction;

    public EventSystemChanged(SystemEventType eventType){
        this.mSystemEventType = eventType;
    }

    public SystemEventType getSystemEventType(){
        return this.mSystemEventType;
    }

    public String getChangedAction(){
        return mChangedAction;
    }

    public void setChangedAction(String changedAction){
        this.mChangedAction = changedAction;
    }

    @Override
    public String toString() {
        return "EventSystemChanged{" +
                "mSystemEventType=" + mSystemEventType +
                ", mChangedAction='" + mChangedAction + '\'' +
                '}';
    }
}
