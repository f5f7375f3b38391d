/*
 * Runnable whose run() only calls finish() on the FloatViewActivity it was built with.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

class FinishRunnable implements Runnable {
    final FloatViewActivity activity;

    FinishRunnable(FloatViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
