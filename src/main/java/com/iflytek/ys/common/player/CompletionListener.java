/*
 * Handles the end of a track. The progress ticker is cancelled first, so no further ticks are
 * taken. NOTICE_COMPLETE reaches the main thread only while the state is not IDLE, so it is not
 * sent once the state is back to IDLE, as after a stop or an error notice.
 */
package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Forwards completion to the main thread as NOTICE_COMPLETE.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final IflyMediaPlayer owner;

    CompletionListener(IflyMediaPlayer player) {
        owner = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logging.d("IflyMediaPlayerV2", "onCompletion");
        owner.cancelTimeTicker();
        if (owner.getMediaState() != IflyMediaPlayer.MediaState.IDLE) {
            owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_COMPLETE, 0);
        }
    }
}
