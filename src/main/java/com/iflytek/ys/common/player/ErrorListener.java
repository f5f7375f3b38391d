package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Forwards playback errors as NOTICE_ERROR, with `what` as the error code, or
 * MEDIA_PLAY_ERROR_NETWORK for I/O and timeout failures.
 */
class ErrorListener implements MediaPlayer.OnErrorListener {

    final IflyMediaPlayer owner;

    ErrorListener(IflyMediaPlayer player) {
        owner = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logging.d("IflyMediaPlayerV2", "onError what = " + what);
        owner.mPrepared = false;
        owner.cancelTimeTicker();
        if (mp != null)
            mp.reset();
        // I/O and timeout failures come as extra codes; they are reported as the network error.
        boolean network = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
        owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_ERROR, network ? IflyMediaPlayer.MEDIA_PLAY_ERROR_NETWORK : what);
        // Returning true marks the error handled, so MediaPlayer does not also call
        // OnCompletionListener.
        return true;
    }
}
