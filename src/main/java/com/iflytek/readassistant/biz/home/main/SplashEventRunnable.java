/*
 * Posted by Home's initUserGuide; it publishes a SplashState marked shown on the external bus, and
 * Home receives that event to update the channel edit view.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class SplashEventRunnable implements Runnable {

    final Home home;

    SplashEventRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        // 发送引导展示事件
        SplashState splashState = new SplashState();
        splashState.setShown(true);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(splashState);
    }
}
