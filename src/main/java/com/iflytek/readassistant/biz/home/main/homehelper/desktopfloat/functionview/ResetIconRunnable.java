/*
 * Stops the read clip view's animation and restores its default float read icon. It reaches the
 * view's animView and iconView fields directly.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import com.iflytek.readassistant.R;

class ResetIconRunnable implements Runnable{
    final FloatWindowReadClipView view;

    ResetIconRunnable(FloatWindowReadClipView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animView.stop();
        view.iconView.setImageResource(R.drawable.ra_ic_float_read_v3);
    }
}
