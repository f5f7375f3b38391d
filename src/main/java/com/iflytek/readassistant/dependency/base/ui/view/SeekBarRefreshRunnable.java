/*
 * Runnable that calls updateIndicatorPosition on the held TickSeekBar each time it runs, so that
 * update can be posted to a message queue.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * 刷新 TickSeekBar 指示器位置
 */
class SeekBarRefreshRunnable implements Runnable {
    final TickSeekBar seekBar;

    SeekBarRefreshRunnable(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        seekBar.updateIndicatorPosition();
    }
}
