/*
 * Counts down a fixed span on Android's CountDownTimer. On each tick it writes the remaining
 * milliseconds into the controller, and when time runs out it posts a fresh VoiceModel on the
 * SYNTHESIZE event bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.os.CountDownTimer;

import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

/**
 * 倒计时计时器，负责进行倒计时的滚动并触发结束的回调
 *
 */
class CountdownTimer extends CountDownTimer {

    final DocumentManager controller;

    CountdownTimer(DocumentManager controller,long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.controller = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Updated once per countDownInterval, so the value is the time left at the last tick, not
        // a live reading.
        controller.countdownRemaining = millisUntilFinished;
    }

    @Override
    public void onFinish() {//倒计时结束
        VoiceModel event = new VoiceModel();
        EventBusManager.getEventBus(EventBusType.SYNTHESIZE).post(event);
    }
}
