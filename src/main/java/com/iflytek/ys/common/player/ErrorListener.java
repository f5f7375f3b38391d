package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

/**
 * Forwards playback errors as NOTICE_ERROR (202), with `what` as the error code.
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
        owner.sendNoticeMessage(202, what);
        // Returning true marks the error handled, so MediaPlayer does not also call
        // OnCompletionListener.
        return true;
    }
}
