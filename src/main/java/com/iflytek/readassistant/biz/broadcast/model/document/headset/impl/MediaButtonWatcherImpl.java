/*
 * Directs headset media-button events to MediaButtonReceiver through AudioManager, as the
 * IMediaButtonWatcher for versions below API 21. init must run before watch or unWatch, which both
 * rely on its stored context and audio manager.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.impl;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.abs.IMediaButtonWatcher;

/**
 * Api21 以下版本的{@link IMediaButtonWatcher}实现
 */
class MediaButtonWatcherImpl implements IMediaButtonWatcher {
    private AudioManager mAudioManager;
    private Context mContext;


    @Override
    public void init(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mContext = context;
    }

    @Override
    public void watch() {
        // Names the receiver by this app's package and its class name; unWatch builds an equal
        // name so unregistering matches this registration.
        ComponentName mediaReceiverComponent = new ComponentName(mContext.getPackageName(), MediaButtonReceiver.class.getName());
        mAudioManager.registerMediaButtonEventReceiver(mediaReceiverComponent);
    }

    @Override
    public void unWatch() {
        ComponentName mediaReceiverComponent = new ComponentName(mContext.getPackageName(), MediaButtonReceiver.class.getName());
        mAudioManager.unregisterMediaButtonEventReceiver(mediaReceiverComponent);
    }
}
