package com.iflytek.readassistant.dependency.monitor.system;

/**
 *
 * 监听状态变化
 */
public interface MonitorListener{

    /**
     * 通知状态改变
     *
     */
    public void onStateChanged(SystemEventType type, Object t);
}
