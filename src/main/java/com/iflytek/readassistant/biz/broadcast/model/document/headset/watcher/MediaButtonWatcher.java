/*
 * Contract for both watchers: initialize with a Context first, then start and stop listening.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.watcher;

import android.content.Context;

/**
 * 监听器的接口
 */
public interface MediaButtonWatcher {
    
    void initialize(Context context);
    
    /**
     * 开始监听
     */
    void start();
    
    /**
     * 停止监听
     */
    void stop();
}
