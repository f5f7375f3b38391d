/*
 * Carries a position and duration snapshot from the timer thread to the main thread, passing it to
 * onProgressUpdate when a listener is set.
 */
package com.iflytek.ys.common.audio;

class PositionNotifier implements Runnable {
    final PositionTicker ticker;
    final int position;
    final int duration;

    PositionNotifier(PositionTicker ticker, int position, int duration) {
        this.ticker = ticker;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ticker.player.listener != null) {
            ticker.player.listener.onProgressUpdate(position, duration);
        }
    }
}
