/*
 * Bridges SeekBar callbacks to TickSeekBar: each progress change refreshes its text and indicator,
 * and the end of a drag passes the result to whichever listeners are set.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.widget.SeekBar;

/**
 * SeekBar拖拽监听类
 */
class TickSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final TickSeekBar seekBar;

    TickSeekBarChangeListener(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar.updateProgressText();
        this.seekBar.updateIndicatorPosition();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The progress at the start of the drag is kept in tickCount.
        this.seekBar.tickCount = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seekBar.tickIndex = seekBar.getProgress();
        this.seekBar.updateIndicatorPosition();
        Math.abs(this.seekBar.tickIndex - this.seekBar.tickCount);
        if (this.seekBar.progressListener != null) {
            this.seekBar.progressListener.onTickChanged(seekBar.getProgress());
        }
        // 对齐到最近的刻度，并回调刻度序号
        if (this.seekBar.tickChangeListener != null) {
            // Raw progress is converted to a tick index and applied before the listener runs, so
            // the thumb already rests on a tick when the index is reported. progressListener above
            // receives the raw progress instead.
            int index = this.seekBar.progressToTickIndex(seekBar.getProgress());
            this.seekBar.setTickIndex(index);
            this.seekBar.tickChangeListener.onTickChanged(index);
        }
    }
}
