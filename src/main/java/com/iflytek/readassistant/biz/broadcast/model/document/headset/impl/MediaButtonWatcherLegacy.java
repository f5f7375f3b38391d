/*
 * Legacy media-button listening below SDK 21: start registers MediaButtonReceiver with the
 * AudioManager and stop unregisters it. initialize fetches the AudioManager and keeps the context,
 * so it must run before start or stop, which both dereference these fields.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.impl;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.watcher.MediaButtonWatcher;

/**
 * 旧版本的mediaButtonWatcher监听器，需要使用广播接收器的方式
 */
class MediaButtonWatcherLegacy implements MediaButtonWatcher {
    private AudioManager audioManager;
    private Context context;
    
    @Override
    public void initialize(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
    }
    
    @Override
    public void start() {
        ComponentName component = new ComponentName(context.getPackageName(),
                MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(component);
    }
    
    @Override
    public void stop() {
        // Builds a ComponentName equal to the one start registered, from the same package name and
        // receiver class, so unregistering matches that registration.
        ComponentName component = new ComponentName(context.getPackageName(),
                MediaButtonReceiver.class.getName());
        
        audioManager.unregisterMediaButtonEventReceiver(component);
    }
}
