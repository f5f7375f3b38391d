/*
 * Relays MediaPlayer buffering progress to the owning IflyMediaPlayer, which delivers it on the
 * main thread as NOTICE_BUFFERING_UPDATE to its listener's onBufferingUpdate. When debug logging
 * is on, each percentage is also logged.
 */
package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final IflyMediaPlayer owner;

    BufferingUpdateListener(IflyMediaPlayer player) {
        owner = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (Logging.isDebugLogging())
            Logging.d("IflyMediaPlayerV2", "onBufferingUpdate() percent = " + percent);
        // The buffered percentage, from 0 to 100, travels in arg1.
        owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_BUFFERING_UPDATE, percent);
    }
}
