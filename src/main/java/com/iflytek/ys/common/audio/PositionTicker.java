/*
 * Runs on the Timer thread each period, reads position and duration under the player's lock while
 * the state is PLAY, and posts them to the main thread.
 */
package com.iflytek.ys.common.audio;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.TimerTask;

class PositionTicker extends TimerTask {
    final IflyPlayer player;

    PositionTicker(IflyPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        synchronized (player.lock) {
            if (player.getState() == IflyPlayer.State.PLAY) {
                try {
                    int position = player.getMediaPlayer().getCurrentPosition();
                    // getMediaDuration takes lock again; Java monitors are reentrant, so this does
                    // not block.
                    int duration = player.getMediaDuration();

                    TaskRunner.getMainHandler().post(new PositionNotifier(PositionTicker.this, position, duration));
                } catch (Exception e) {
                    SdkLog.debugWithThrowable(IflyPlayer.TAG, "run() timer task execution fail", e);
                }
            }
        }

    }
}
