/*
 * Reacts to the end of asynchronous preparation by marking the player prepared, starting playback
 * through handlePlayImpl, then posting NOTICE_PREPARE.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

/**
 * mediaplayer准备好以后开始播放
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    final IflyPlayer player;

    PreparedListener(IflyPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        SdkLog.debug(IflyPlayer.TAG, "onPrepared mp = " + mp);
        // Set before starting, so isPrepared already reads true when the listener is told.
        player.prepared = true;
        player.handlePlayImpl(player.getMediaPlayer());
        player.postNotice(IflyPlayer.NOTICE_PREPARE,0);
    }
}
