/*
 * Posts NOTICE_SEEK_COMPLETE to the main thread once MediaPlayer finishes a seek; NoticeHandler
 * only logs it, as PlayerListener has no matching callback.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final IflyPlayer player;

    SeekCompleteListener(IflyPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(IflyPlayer.TAG, "onSeekComplete() mp = " + mediaPlayer);
        }
        player.postNotice(IflyPlayer.NOTICE_SEEK_COMPLETE, 0);
    }
}
