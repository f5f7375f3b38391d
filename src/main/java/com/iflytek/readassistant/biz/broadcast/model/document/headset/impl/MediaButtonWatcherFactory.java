/*
 * Picks the media-button watcher for the running platform: SDK 21 and above gets the
 * MediaSession-based watcher, older versions get the AudioManager registration. Callers must still
 * call initialize(context) on the result before start().
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.impl;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.watcher.MediaButtonWatcher;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * mediaButtonWatcher工厂类
 * 利用该类可以创建在不同sdk版本下的对应的mediaButtonWatcher实现类
 */
public class MediaButtonWatcherFactory {
    
    public static MediaButtonWatcher create(Context context) {
        if (EnvironmentInfo.getSdkVersion() >= 21) {
            return new MediaButtonWatcherImplApi21();
        }
        else {
            return new MediaButtonWatcherLegacy();
        }
    }
    
}
