/*
 * Handles MediaPlayer errors by clearing prepared, stopping the timer, resetting the player and
 * posting NOTICE_ERROR with the error's what code; NoticeHandler then sets IDLE.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final IflyPlayer player;

    ErrorListener(IflyPlayer player) {
        this.player = player;
    }

    /**
     * 发生error时重置MediaPlayer并通知错误
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SdkLog.debug(IflyPlayer.TAG, "onError what = " + what);
        player.prepared = false;
        player.cancelTimeTicker();
        if (mp != null) {
            mp.reset();
        }
        player.postNotice(IflyPlayer.NOTICE_ERROR, what);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // OnCompletionListener.
        return true;
    }
}
