/*
 * Turns the MediaPlayer's buffering-start and buffering-end info events into
 * NOTICE_BUFFERING_START and NOTICE_BUFFERING_END, which call onBufferingStart and onBufferingEnd
 * on the main thread. Returning true marks those two as handled; every other info code is only
 * logged and reported back as unhandled by returning false.
 */
package com.iflytek.ys.common.player;

import android.media.MediaPlayer;

import com.iflytek.ys.core.util.log.Logging;

class InfoListener implements MediaPlayer.OnInfoListener {

    final IflyMediaPlayer owner;

    InfoListener(IflyMediaPlayer player) {
        owner = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logging.d("IflyMediaPlayerV2", "onInfo() what = " + what + ", extra = " + extra);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (Logging.isDebugLogging())
                    Logging.d("IflyMediaPlayerV2", "onInfo() buffering start");
                owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_BUFFERING_START, 0);
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (Logging.isDebugLogging())
                    Logging.d("IflyMediaPlayerV2", "onInfo() buffering end");
                owner.sendNoticeMessage(IflyMediaPlayer.NOTICE_BUFFERING_END, 0);
                return true;
            default:
                return false;
        }
    }
}
