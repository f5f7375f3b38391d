/*
 * Counts down once and, on expiry, collapses the float view's menu and then calls
 * restoreFloatService.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.os.CountDownTimer;

class AutoHideTimer extends CountDownTimer {
    final DesktopFloatView floatView;

    AutoHideTimer(DesktopFloatView floatView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.floatView = floatView;
    }

    /**
     * Ticks are ignored; only expiry matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        floatView.collapseMenu();
        floatView.restoreFloatService();
    }
}
