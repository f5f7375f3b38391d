/*
 * Forwards MediaPlayer buffering progress to the main thread as NOTICE_BUFFERING_UPDATE, where
 * NoticeHandler hands the percent to PlayerListener.onBufferingUpdate.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final IflyPlayer player;

    BufferingListener(IflyPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Android reports this as the percent of the stream buffered so far, from 0 to 100.
        if (SdkLog.isEnabled()) {
            SdkLog.debug(IflyPlayer.TAG, "onBufferingUpdate() percent = " + percent);
        }
        player.postNotice(IflyPlayer.NOTICE_BUFFERING_UPDATE, percent);
    }
}
