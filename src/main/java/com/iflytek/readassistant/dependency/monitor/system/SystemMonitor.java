/*
 * Process-wide entry point that turns a list of event types into running monitors. registMonitor
 * builds one monitor per requested type, starts it and keeps it in a shared list, and
 * unRegistMonitor stops all of them. Every monitor created by one registMonitor call reports to
 * the same listener.
 */
package com.iflytek.readassistant.dependency.monitor.system;

import android.content.Context;

import com.iflytek.readassistant.dependency.event.monitor.BaseMonitor;
import com.iflytek.readassistant.dependency.event.monitor.ClipboardMonitor;
import com.iflytek.readassistant.dependency.event.monitor.NetworkMonitor;
import com.iflytek.readassistant.dependency.event.monitor.PhoneStateMonitor;
import com.iflytek.readassistant.dependency.event.monitor.ScreenMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 系统状态监控
 *
 */
public final class SystemMonitor {
    private Context mContext;
    private List<BaseMonitor> mMonitorList;
    private static SystemMonitor mInstance;
    /**
     * Double-checked locking creates the single instance; only the first call uses the context
     * argument, and later calls ignore it.
     */
    public static SystemMonitor getInstance(Context context){
        if(mInstance == null){
            synchronized (SystemMonitor.class){
                if(mInstance == null){
                    mInstance =new SystemMonitor(context);
                }
            }
        }
        return mInstance;
    }

    private SystemMonitor(Context context){
        // Keeping the application context rather than the caller's stops the singleton from
        // holding an Activity alive.
        mContext = context.getApplicationContext();
        // Copy-on-write lets unRegistMonitor iterate while another thread adds monitors, without a
        // ConcurrentModificationException.
        mMonitorList = new CopyOnWriteArrayList<>();
    }

    /**
     * 注册系统事件监听 
     * @param monitorItem
     * @param monitorListener
     */
    public void registMonitor(List<SystemEventType> monitorItem, MonitorListener monitorListener){
        // A null or empty list registers nothing, and a type listed twice gets two separate
        // monitors.
        if(monitorItem != null && monitorItem.size() > 0){
            for(SystemEventType eventType : monitorItem){
                initMonitor(eventType, monitorListener);
            }
        }
    }

    /**
     * 注销系统事件监听
     */
    public void unRegistMonitor(){
        // Stopped monitors stay in the list, since only stop is called on them.
        if(mMonitorList != null && mMonitorList.size() > 0){
            for(BaseMonitor monitor : mMonitorList){
                monitor.stop();
            }
        }
    }

    private void initMonitor(SystemEventType eventType, MonitorListener monitorListener){
        BaseMonitor monitor = null;
        if(eventType.equals(SystemEventType.network)){
            monitor = new NetworkMonitor(mContext, monitorListener);
        } else if(eventType.equals(SystemEventType.phone)){
            monitor = new PhoneStateMonitor(mContext, monitorListener);
        } else if(eventType.equals(SystemEventType.screen)){
            monitor = new ScreenMonitor(mContext, monitorListener);
        } else if(eventType.equals(SystemEventType.clipboard)){
            monitor = new ClipboardMonitor(mContext, monitorListener);
        }
        monitor.start();
        mMonitorList.add(monitor);
    }
}
