/*
 * Base for monitors with a shared lifecycle: init runs the subclass's onInit and destory runs its
 * unInit. An atomic flag records whether setup succeeded, so notifications and subclass teardown
 * can be gated on it.
 */
package com.iflytek.readassistant.dependency.monitor.system.impl;

import android.content.Context;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.ys.core.util.log.Logging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 监控基类
 *
 */
public abstract class AbsMonitor {
    //应用上下文
    private Context mContext;
    //初始化标志
    private AtomicBoolean mInitFlag;

    private MonitorListener mMonitorListener;

    AbsMonitor(Context context){
        this(context, null);
    }

    AbsMonitor(Context context, MonitorListener monitorListener){
        this.mContext = context;
        mInitFlag = new AtomicBoolean(false);
        this.mMonitorListener = monitorListener;
    }

    /**
     * The flag is set only after onInit returns; if onInit throws, the error is logged, the flag
     * stays false and later notifications are dropped.
     */
    public final void init(){
        try {
            onInit();
            mInitFlag.set(true);
        } catch (Exception e) {
            Logging.e(getTag(), "", e);
        }
    }

    /**
     * unInit runs while the flag is still true, and the getInited checks that subclasses make
     * inside unInit rely on this.
     */
    public final void destory(){
        try {
            unInit();
            mInitFlag.set(false);
        } catch (Exception e) {
            Logging.e(getTag(), "", e);
        }
    }

    /**
     * Forwards only between a successful init and destory, and only when a listener was supplied.
     */
    protected void onStateChanged(SystemEventType eventType, Object t){
        if(getInited() && getMonitorListener() != null){
            getMonitorListener().onStateChanged(eventType, t);
        }
    }

    protected abstract void onInit();

    protected abstract void unInit();

    protected Context getContext(){
        return this.mContext;
    }


    protected boolean getInited(){
        return this.mInitFlag.get();
    }

    protected MonitorListener getMonitorListener(){
        return this.mMonitorListener;
    }

    protected abstract SystemEventType getEventType();

    protected abstract String getTag();
}
