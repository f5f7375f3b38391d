/*
 * Delayed task that opens the VIP center screen from the context the splash ad view was created
 * with.
 */
package com.iflytek.readassistant.biz.splash.a;

import android.content.Intent;

import com.iflytek.readassistant.biz.vip.VipCenterActivity;

/**
 * 功能：启动会员中心任务
 */
class OpenVipCenterRunnable implements Runnable {

    final SplashAdView splashView;

    OpenVipCenterRunnable(SplashAdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        // Reads the package-private context field that SplashAdView's constructor stored.
        Intent intent = new Intent(splashView.context,
                VipCenterActivity.class);
        splashView.context.startActivity(intent);
    }
}
