/*
 * Counts the controller's remainingTicks down by one per run, posting each value as a skip-button
 * update and, at zero, posting the timeout message instead.
 */
package com.iflytek.readassistant.biz.splash.controller;

import com.iflytek.ys.core.log.SdkLog;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final  NewsSplashController controller;

    CountdownTask(NewsSplashController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        SdkLog.debug("NewsSplashController", "ads show period count = " + this.controller.remainingTicks);
        if (this.controller.remainingTicks == 0) {
            // 倒计时结束，通知超时
            this.controller.postMessage(6, null, 0);
            // Cancelling stops any further runs, so the timeout is posted once.
            cancel();
        } else {
            // 更新跳过按钮上的剩余秒数
            this.controller.postMessage(3, null, this.controller.remainingTicks);
            // Starting from 2, runs post 2 and 1, then the third run times out.
            controller.remainingTicks--;
        }
    }
}
