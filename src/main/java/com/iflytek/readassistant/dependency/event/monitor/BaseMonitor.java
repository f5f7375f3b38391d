package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基本监听控制类
 */
public abstract class BaseMonitor {

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract SystemEventType getEventType();

    /**
     * 获取类名
     *
     * @return 类名
     */
    protected abstract String getName();

    /**
     * Context
     */
    private Context context;
    /**
     * 是否开始
     */
    private AtomicBoolean started;
    /**
     * 事件通知
     */
    private MonitorListener listener;

    /**
     * A monitor built without a listener never dispatches events.
     */
    BaseMonitor(Context context) {
        this(context, null);
    }

    BaseMonitor(Context context, MonitorListener listener) {
        this.context = context;
        started = new AtomicBoolean(false);
        this.listener = listener;
    }

    /**
     * 开始
     */
    public final void start() {
        // The started flag is set only if onStart returns normally. Exceptions are logged and
        // swallowed, and the monitor then stays not started.
        try {
            // 如果已经到连接成功了，更新标志位
            onStart();
            started.set(true);
        } catch (Exception e) {
            SdkLog.error(getName(), "", e);
        }
    }

    /**
     * 停止
     */
    public final void stop() {
        // onStop runs while the flag is still true. Network and screen monitors check isStarted()
        // there before unregistering, so the flag must be cleared only afterwards.
        try {
            // 停止后更新标志位
            onStop();
            started.set(false);
        } catch (Exception e) {
            SdkLog.error(getName(), "", e);
        }
    }

    /**
     * Events are dropped while the monitor is not started, including any that arrive after
     * registration but before start() sets the flag.
     */
    protected void dispatchEvent(SystemEventType eventType, Object param) {
        if (isStarted() && getListener() != null) {
            getListener().onStateChanged(eventType, param);
        }
    }

    protected Context getContext() {
        return this.context;
    }

    protected boolean isStarted() {
        return this.started.get();
    }

    protected MonitorListener getListener() {
        return this.listener;
    }
}
