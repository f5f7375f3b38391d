/*
 * Relays MediaPlayer buffering progress to the owning player, which posts the percentage as
 * NOTICE_BUFFERING_UPDATE so that PlayerListener.onBufferingUpdate runs on the main thread.
 */
package com.iflytek.voiceplatform.base.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
  final IflyMediaPlayer owner;

  BufferingListener(IflyMediaPlayer owner) {
    this.owner = owner;
  }

  @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
    if (SdkLog.isEnabled()) {
      SdkLog.debug("IflyMediaPlayerV2", "onBufferingUpdate() percent = " + percent);
    }
    owner.postNoticeMessage(IflyMediaPlayer.NOTICE_BUFFERING_UPDATE, percent);
  }
}
