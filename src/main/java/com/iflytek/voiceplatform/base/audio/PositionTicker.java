/*
 * Timer task that samples progress: on each tick, under the player's lock and only in PLAY, it
 * reads position and duration and posts them to the main thread as a PositionNotifier.
 */
package com.iflytek.voiceplatform.base.audio;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.TimerTask;

class PositionTicker extends TimerTask {
  final IflyMediaPlayer player;
  PositionTicker(IflyMediaPlayer player) {
    this.player = player;
  }

  @Override public void run() {
    synchronized (player.lock) {
      if (player.getState() == IflyMediaPlayer.PlayState.PLAY) {
        try {
          int position = player.getMediaPlayer().getCurrentPosition();
          // getMediaDuration takes lock again; Java monitors are reentrant, so this thread does
          // not block itself.
          int duration = player.getMediaDuration();
          TaskRunner.getMainHandler().post(new PositionNotifier(this, position, duration));
        } catch (Exception e) {
          // A failed read is logged and that tick is skipped; the timer keeps running.
          SdkLog.debugWithThrowable("IflyMediaPlayerV2", "run() timer task execution fail", e);
        }
      }
    }
  }
}
