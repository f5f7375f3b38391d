/*
 * Moves the speed bubble on every progress change, whether from a drag or from setProgress. The
 * speed is reported to the view's listener only when a drag ends, so intermediate positions during
 * a drag are never reported.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final SpeedChangeView speedChangeView;

    SeekBarChangeListener(SpeedChangeView speedChangeView) {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        speedChangeView.updateBubble();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (speedChangeView.listener != null) {
            speedChangeView.listener.onSpeedChanged(seekBar.getProgress());
        }
    }
}
