/*
 * Relays seek completions, which follow a seekTo queued through IflyMediaPlayer, to the main
 * thread as NOTICE_SEEK_COMPLETE, where the listener's onSeekComplete runs; the notice carries 0
 * in arg1.
 */
package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final IflyMediaPlayer owner;

    SeekCompleteListener(IflyMediaPlayer player) {
        owner = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (Logging.isDebugLogging())
            Logging.d("IflyMediaPlayerV2", "onSeekComplete() mp = " + mp);
        // It is forwarded for every seek completion the MediaPlayer reports.
        owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_SEEK_COMPLETE, 0);
    }

}
