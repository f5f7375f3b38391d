/*
 * Posted by onTouchEvent 200 ms after a touch down; unless a move or the up removes it first, it
 * sends MSG_LONG_PRESS through the view's Handler.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import com.iflytek.ys.core.log.SdkLog;

class LongPressRunnable implements Runnable {
    final DesktopFloatView floatView;

    LongPressRunnable(DesktopFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        SdkLog.info("DesktopFloatView", "mLongPressRunnable send FLAG_LONG_PRESS");
        floatView.handler.sendMessage(floatView.handler.obtainMessage(DesktopFloatView.MSG_LONG_PRESS));
    }
}
