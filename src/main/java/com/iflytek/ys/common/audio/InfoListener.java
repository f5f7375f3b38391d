/*
 * Turns MediaPlayer buffering start and end info events into notices for the main thread; other
 * info codes are only logged.
 */
package com.iflytek.ys.common.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class InfoListener implements MediaPlayer.OnInfoListener {
    final IflyPlayer player;

    InfoListener(IflyPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        SdkLog.debug(IflyPlayer.TAG, "onInfo() what = " + what + ", extra = " + extra);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(IflyPlayer.TAG, "onInfo() buffering start");
                }
                player.postNotice(IflyPlayer.NOTICE_BUFFERING_START, 0);
                // Returning true marks the event as handled; false is returned for every other
                // code.
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(IflyPlayer.TAG, "onInfo() buffering end");
                }
                player.postNotice(IflyPlayer.NOTICE_BUFFERING_END,0);
                return true;
            default:
                break;
        }
        return false;
    }
}
