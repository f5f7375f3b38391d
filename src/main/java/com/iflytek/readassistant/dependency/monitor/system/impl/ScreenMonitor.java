/*
 * Turns screen-on and screen-off broadcasts into screen events whose action is SCREEN_ON or
 * SCREEN_OFF. onInit registers one receiver for both actions and unInit unregisters it. The
 * receiver passes each event through the base class gate, which drops it unless init has
 * succeeded.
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
 * 屏幕状态
 *
 */
public final class ScreenMonitor extends AbsMonitor {

    /**
     * Created in onInit and kept so unInit can unregister the same instance.
     */
    private ScreenReceiver mReceiver;

    public ScreenMonitor(Context context, MonitorListener monitorListener){
        super(context, monitorListener);
    }

    @Override
    protected void onInit() {
        // With no context nothing is registered and the receiver stays null, which unInit checks
        // before unregistering.
        if(getContext() != null){
            mReceiver = new ScreenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(android.content.Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            getContext().registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void unInit() {
        // Tears down only after a successful init, because unregistering an unregistered receiver
        // throws IllegalArgumentException and the base class would log it.
        if(getInited()){
            if(getContext() != null && mReceiver != null){
                getContext().unregisterReceiver(mReceiver);
            }
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.screen;
    }

    @Override
    protected String getTag() {
        return "ScreenMonitor";
    }

    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored.
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }
            Logging.d(getTag(), "onReceive action = " + action);
            // One event object is built for whichever action matched; any other action leaves it
            // unused.
            EventSystemChanged systemChanged = new EventSystemChanged(SystemEventType.screen);
            if(action.equals(Intent.ACTION_SCREEN_OFF)){//screen off
                systemChanged.setChangedAction(EventSystemChanged.SCREEN_OFF);
                onStateChanged(getEventType(), systemChanged);
            } else if(action.equals(Intent.ACTION_SCREEN_ON)){
                systemChanged.setChangedAction(EventSystemChanged.SCREEN_ON);
                onStateChanged(getEventType(), systemChanged);
            }
        }
    }

}
