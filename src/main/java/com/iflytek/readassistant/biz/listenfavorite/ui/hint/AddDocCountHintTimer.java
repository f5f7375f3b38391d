/*
 * Countdown timer that ignores its ticks and, when time runs out, asks the hint popup manager it
 * was created with to hide the popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.hint;

import android.os.CountDownTimer;

/**
 * 隐藏
 *
 */
class AddDocCountHintTimer extends CountDownTimer {

    final AddDocCountHintPopupWindowManager manager;

    /**
     * 构造函数
     */
    AddDocCountHintTimer(AddDocCountHintPopupWindowManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        // 倒计时结束，隐藏popupwindow
        manager.hidePopupWindow();
    }
}
