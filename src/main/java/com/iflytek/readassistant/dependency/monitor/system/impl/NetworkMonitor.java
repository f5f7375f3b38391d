/*
 * Turns connectivity-change broadcasts into network events for the listener. onInit registers a
 * fresh receiver on the context and unInit unregisters it. Each matching broadcast becomes an
 * EventSystemChanged with no action string and passes through the base class gate.
 */
package com.iflytek.readassistant.dependency.monitor.system.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.monitor.system.EventSystemChanged;
import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 网络变化监听
 */
public final class NetworkMonitor extends AbsMonitor {

    private NetworkReceiver mNetworkReceiver;

    public NetworkMonitor(Context context, MonitorListener monitorListener){
        super(context, monitorListener);
    }

    @Override
    protected void onInit() {
        mNetworkReceiver = new NetworkReceiver();
        IntentFilter netWorkFilter = new IntentFilter();
        netWorkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Without a context the receiver is built but never registered, yet the init flag is still
        // set because no exception occurs.
        if(getContext() != null){
            getContext().registerReceiver(mNetworkReceiver, netWorkFilter);
        }
    }

    @Override
    protected void unInit() {
        // Skips teardown when init failed, since unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if(getInited()){
            if(getContext() != null && mNetworkReceiver != null){
                getContext().unregisterReceiver(mNetworkReceiver);
            }
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.network;
    }

    @Override
    protected String getTag() {
        return "NetworkMonitor";
    }

    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored before the action is compared.
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }
            Logging.d(getTag(), "onReceive action = " + action);
            // The filter admits only this action, so this check repeats it as a guard.
            if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")){
                EventSystemChanged systemChanged = new EventSystemChanged(SystemEventType.network);
                onStateChanged(getEventType(), systemChanged);
            }
        }
    }

}
