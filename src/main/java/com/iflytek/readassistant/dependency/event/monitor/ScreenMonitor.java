package com.iflytek.readassistant.dependency.event.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 屏幕事件监听
 */
public final class ScreenMonitor extends BaseMonitor {

    private ScreenReceiver receiver;

    public ScreenMonitor(Context context, MonitorListener listener) {
        super(context, listener);
    }

    @Override
    protected void onStart() {
        if (getContext() != null) {
            // The receiver exists only when a context is present, and onStop checks it for null.
            receiver = new ScreenReceiver();
            // 注册屏幕监听广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // Screen on/off broadcasts reach only receivers registered at runtime, which is why
            // registration is done here.
            getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters only if start completed and a receiver exists. The flag is cleared after
        // stop, so a repeated stop skips this.
        if (isStarted() && getContext() != null && receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.screen;
    }

    @Override
    protected String getName() {
        return "ScreenMonitor";
    }

    /**
     * 广播接收器
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                SdkLog.debug(getName(), "onReceive action = " + action);
            } else {
                return;
            }
            // The event is built before the action is matched. Actions other than screen off/on
            // are dropped without dispatching.
            SystemChangedEvent event = new SystemChangedEvent(getEventType());
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                event.setChangedAction(SystemChangedEvent.SCREEN_OFF);
                dispatchEvent(getEventType(), event);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                event.setChangedAction(SystemChangedEvent.SCREEN_ON);
                dispatchEvent(getEventType(), event);
            }
        }
    }
}
