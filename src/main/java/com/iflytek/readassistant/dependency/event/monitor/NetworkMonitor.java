package com.iflytek.readassistant.dependency.event.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 网络变更
 */
public final class NetworkMonitor extends BaseMonitor {

    private NetworkReceiver receiver;

    public NetworkMonitor(Context context, MonitorListener listener) {
        super(context, listener);
    }

    @Override
    protected void onStart() {
        // The receiver is created even when there is no context to register it with.
        receiver = new NetworkReceiver();
        // 注册网络监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (getContext() != null) {
            getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        // Unregisters only if start completed. If registration threw, the flag is false and this
        // is skipped. A second stop is also skipped, because the flag is cleared after the first.
        if (isStarted() && getContext() != null && receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.network;
    }

    @Override
    protected String getName() {
        return "NetworkMonitor";
    }

    /**
     * 广播接收器
     */
    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an empty action is ignored without dispatching.
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                SdkLog.debug(getName(), "onReceive action = " + action);
            } else {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Network events carry no changedAction. Listeners only learn that connectivity
                // changed.
                SystemChangedEvent event = new SystemChangedEvent(getEventType());
                dispatchEvent(getEventType(), event);
            }
        }
    }
}
