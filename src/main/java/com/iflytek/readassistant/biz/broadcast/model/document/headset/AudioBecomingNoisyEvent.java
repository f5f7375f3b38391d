/*
 * Payload-free event, with null for both base-class arguments, mirroring the AudioManager
 * audio-becoming-noisy broadcast.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * AudioManager.ACTION_AUDIO_BECOMING_NOISY 广播事件
 */
public class AudioBecomingNoisyEvent extends EventBase {
    public AudioBecomingNoisyEvent() {
        super(null, null);
    }
}
