/*
 * Routes synthesis monitor records to one SynthesizeBlcMonitorHelper per upload key, creating each
 * helper the first time its key is used. The helper map is static, so every caller shares it
 * regardless of the lazily created singleton. triggerFlush reaches only helpers that already
 * exist.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 合成监控统计
 */

public class SynthesizeBlcMonitorManager {
    //日志每个key，对应一个Helper
    private static Map<String, SynthesizeBlcMonitorHelper> mMonitorHelperMap  = new HashMap<>(2);
    private static SynthesizeBlcMonitorManager mInstance;
    private SynthesizeBlcMonitorManager(){

    }

    public static SynthesizeBlcMonitorManager getInstance(){
        if(mInstance == null){
            synchronized (SynthesizeBlcMonitorManager.class) {
                if (mInstance == null) {
                    mInstance = new SynthesizeBlcMonitorManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The second lookup inside the lock means two threads asking for the same new key build only
     * one helper.
     */
    private static SynthesizeBlcMonitorHelper getMonitor(String upKey){
        SynthesizeBlcMonitorHelper helper = mMonitorHelperMap.get(upKey);
        if(null == helper){
            synchronized (SynthesizeBlcMonitorHelper.class){
                helper = mMonitorHelperMap.get(upKey);
                if(null == helper){
                    helper = new SynthesizeBlcMonitorHelper(upKey);
                    mMonitorHelperMap.put(upKey, helper);
                }
            }
        }
        return helper;
    }

    public void addMonitorInfo(String upKey, AbsMonitorInfo monitorInfo){
        getMonitor(upKey).addMonitorInfo(monitorInfo);
    }

    public void triggerFlush(){
        for (SynthesizeBlcMonitorHelper helper:mMonitorHelperMap.values()) {
            helper.triggerFlush();
        }
    }
}
