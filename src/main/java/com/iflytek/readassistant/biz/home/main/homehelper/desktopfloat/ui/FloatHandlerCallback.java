/*
 * Handles the float view's Handler messages and turns them into menu actions. A click toggles the
 * menu and records an event. A long press marks the gesture so that its click is ignored. A snap
 * request animates the icon's x to the edge in 100 ms.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Handles DesktopFloatView messages.
 */
class FloatHandlerCallback implements Handler.Callback {
    final DesktopFloatView floatView;

    FloatHandlerCallback(DesktopFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // No break: a long press sets the flag and falls into the click case, which then
            // returns at once, so a long press alone never toggles the menu.
            case DesktopFloatView.MSG_LONG_PRESS:
                SdkLog.info("DesktopFloatView", "receive FLAG_LONG_PRESS addFunctionView");
                floatView.isLongClick = true;
            case DesktopFloatView.MSG_CLICK:
                SdkLog.info("DesktopFloatView", "onClick");
                // 长按后onClick会被执行，需要return
                if (floatView.isLongClick) {
                    SdkLog.info("DesktopFloatView", "onClick mIsLongClick return");
                    return false;
                }
                // Expanding passes no end listener; collapsing also calls restoreFloatService, as
                // the auto-hide timer does.
                if (!floatView.isMenuOpen) {
                    floatView.expandMenu(null);
                    DataStatisticsHelper.recordOpEvent("FT31001");
                } else {
                    floatView.collapseMenu();
                    floatView.restoreFloatService();
                    DataStatisticsHelper.recordOpEvent("FT31009");
                }
                break;
            case DesktopFloatView.MSG_MOVE_TO_EDGE:
                int desX = (int) msg.obj;
                SdkLog.info("DesktopFloatView", "handleMessage   FLAG_MOVE_TO_EDGE desX=" + desX);
                // Runs linearly from the icon's current x to desX; the update listener writes each
                // value into layoutParams.x and the end listener saves the final position.
                ValueAnimator animator = ValueAnimator.ofInt(floatView.layoutParams.x, desX);
                animator.setDuration(100L);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new MoveToEdgeUpdateListener(this));
                animator.addListener(new MoveToEdgeEndListener(this));
                animator.start();
                break;
            default:
                break;
        }

        return false;
    }
}
