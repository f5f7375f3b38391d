/*
 * Maps MediaPlayer info events to buffering notices: buffering start and end each post a notice,
 * which MainHandler turns into onBufferingStart or onBufferingEnd, and each returns true to mark
 * the event as consumed.
 */
package com.iflytek.voiceplatform.base.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class InfoListener implements MediaPlayer.OnInfoListener {
  final IflyMediaPlayer owner;

  InfoListener(IflyMediaPlayer owner) {
    this.owner = owner;
  }

  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    SdkLog.debug("IflyMediaPlayerV2", "onInfo() what = " + what + ", extra = " + extra);
    switch (what) {
      case MediaPlayer.MEDIA_INFO_BUFFERING_START:
        if (SdkLog.isEnabled()) {
          SdkLog.debug("IflyMediaPlayerV2", "onInfo() buffering start");
        }
        owner.postNoticeMessage(IflyMediaPlayer.NOTICE_BUFFERING_START, 0);
        return true;
      case MediaPlayer.MEDIA_INFO_BUFFERING_END:
        if (SdkLog.isEnabled()) {
          SdkLog.debug("IflyMediaPlayerV2", "onInfo() buffering end");
        }
        owner.postNoticeMessage(IflyMediaPlayer.NOTICE_BUFFERING_END, 0);
        return true;
    }
    // Any other info code is reported as unhandled and posts no notice.
    return false;
  }
}
