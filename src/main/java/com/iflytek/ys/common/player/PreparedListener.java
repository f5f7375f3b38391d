/*
 * Sets mPrepared before starting, then hands the owner's current player to handlePlayImpl, which
 * starts audio, sets PLAY and starts the ticker; the listener's onPrepared therefore arrives after
 * playback has begun.
 */
package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Starts playback as soon as preparation finishes, then sends NOTICE_PREPARE.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final IflyMediaPlayer owner;

    PreparedListener(IflyMediaPlayer player) {
        owner = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logging.d("IflyMediaPlayerV2", "onPrepared mp = " + mp);
        owner.mPrepared = true;
        owner.handlePlayImpl(owner.getMediaPlayer());
        owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_PREPARE, 0);
    }
}
