/*
 * Android CountDownTimer that writes each tick's remaining time into the manager and posts a
 * CountdownChangedEvent so views redraw each second.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import android.os.CountDownTimer;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

/**
 * 倒计时驱动器
 */
class CountdownTicker extends CountDownTimer {

    final CountdownManager manager;

    CountdownTicker(CountdownManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        manager.remainingMillis = millisUntilFinished;
        EventBusManager.getEventBus(EventBusType.COUNTDOWN).post(new CountdownChangedEvent());
    }

    /**
     * Stopping playback is left to CountdownFinishTask, which the manager posts on the main
     * handler.
     */
    @Override
    public void onFinish() {
        // do nothing
    }
}
