package com.iflytek.readassistant.dependency.event;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;

import android.content.Context;

import com.iflytek.readassistant.dependency.event.monitor.BaseMonitor;
import com.iflytek.readassistant.dependency.event.monitor.ClipboardMonitor;
import com.iflytek.readassistant.dependency.event.monitor.NetworkMonitor;
import com.iflytek.readassistant.dependency.event.monitor.PhoneStateMonitor;
import com.iflytek.readassistant.dependency.event.monitor.ScreenMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局事件处理
 */
public final class EventMonitor {

    private static EventMonitor instance;

    /**
     * Application Context
     */
    private Context context;

    /**
     * 监听集合
     */
    private List<BaseMonitor> monitors;

    /**
     * 获取事件监听实例
     *
     * @param context Context
     * @return EventMonitor
     */
    public static EventMonitor getInstance(Context context) {
        // Only the first caller's context is used. Later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (EventMonitor.class) {
                if (instance == null) {
                    instance = new EventMonitor(context);
                }
            }
        }
        return instance;
    }

    private EventMonitor(Context context) {
        // Keeps the application context, so no Activity passed in is held for the life of the
        // singleton.
        this.context = context.getApplicationContext();
        // Copy-on-write lets stopAll iterate while startMonitors adds monitors from another
        // thread.
        monitors = new CopyOnWriteArrayList<>();
    }

    /**
     * 开始监听
     *
     * @param eventTypes Event types
     */
    public void startMonitors(List<SystemEventType> eventTypes, MonitorListener listener) {
        // A null or empty list starts nothing.
        if (null == eventTypes || eventTypes.size() <= 0) {
            return;
        }

        // All monitors share one listener. A type listed twice creates and starts two monitors of
        // that type.
        for (SystemEventType eventType : eventTypes) {
            startMonitor(eventType, listener);
        }
    }

    /**
     * 停止监听
     */
    public void stopAll() {
        // Monitors stay in the list after stopping, so a later start adds new instances next to
        // the stopped ones.
        if (monitors != null && monitors.size() > 0) {
            for (BaseMonitor monitor : monitors) {
                monitor.stop();
            }
        }
    }

    /**
     * 开始监听指定事件类型
     *
     * @param eventType SystemEventType
     * @param listener MonitorListener
     */
    private void startMonitor(SystemEventType eventType, MonitorListener listener) {
        // Each call builds a new monitor, even if one of this type is already running.
        BaseMonitor monitor = null;
        if (eventType.equals(SystemEventType.network)) {
            monitor = new NetworkMonitor(context, listener);
        } else if (eventType.equals(SystemEventType.phone)) {
            monitor = new PhoneStateMonitor(context, listener);
        } else if (eventType.equals(SystemEventType.screen)) {
            monitor = new ScreenMonitor(context, listener);
        } else if (eventType.equals(SystemEventType.clipboard)) {
            monitor = new ClipboardMonitor(context, listener);
        }
        monitor.start();
        monitors.add(monitor);
    }

}
