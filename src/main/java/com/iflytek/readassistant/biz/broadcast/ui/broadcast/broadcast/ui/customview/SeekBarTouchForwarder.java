/*
 * Installed on the seek bar's parent. Passes every touch on that parent straight to the seek bar
 * and returns true to consume it, so the parent handles no touches itself.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

class SeekBarTouchForwarder implements View.OnTouchListener {
    final SpeedChangeView speedChangeView;

    SeekBarTouchForwarder(SpeedChangeView speedChangeView) {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        speedChangeView.seekBar.dispatchTouchEvent(event);
        return true;
    }
}
