/*
 * Stops the progress timer when a MediaPlayer finishes and, unless the player is IDLE, posts
 * NOTICE_COMPLETE so the listener gets its completion callbacks on the main thread.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final IflyPlayer player;

    CompletionListener(IflyPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SdkLog.debug(IflyPlayer.TAG, "onCompletion");
        player.cancelTimeTicker();
        if (player.getState() != IflyPlayer.State.IDLE) {
            player.postNotice(IflyPlayer.NOTICE_COMPLETE, 0);
        }
    }
}
