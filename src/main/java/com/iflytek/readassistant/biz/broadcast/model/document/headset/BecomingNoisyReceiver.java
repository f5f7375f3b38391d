/*
 * Turns the system's audio-becoming-noisy broadcast into an AudioBecomingNoisyEvent posted on the
 * external event bus. A null intent or any other action is ignored.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 耳机拔出（音频输出即将变为外放）的广播接收器，转为{@link AudioBecomingNoisyEvent}
 */
class BecomingNoisyReceiver extends BroadcastReceiver {

    final HeadsetControlManager manager;

    BecomingNoisyReceiver(HeadsetControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked here too, so a registration that also matches other actions posts
        // no event for them.
        if (intent == null || !AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        SdkLog.debug(HeadsetControlManager.TAG, "onReceive() audio becoming noisy");
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new AudioBecomingNoisyEvent());
    }
}
