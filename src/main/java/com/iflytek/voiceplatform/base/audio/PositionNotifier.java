/*
 * Carries one position and duration sample captured by PositionTicker; posted to the main handler,
 * it calls onProgress there if a listener is set at run time.
 */
package com.iflytek.voiceplatform.base.audio;

class PositionNotifier implements Runnable {
  final PositionTicker ticker;

  final int position;
  final int duration;

  PositionNotifier(PositionTicker ticker, int position, int duration) {
    this.ticker = ticker;
    this.position = position;
    this.duration = duration;
  }

  public void run() {
    if (ticker.player.playerListener != null) {
      ticker.player.playerListener.onProgress(position, duration);
    }
  }
}
