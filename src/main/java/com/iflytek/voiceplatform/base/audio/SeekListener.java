/*
 * Forwards seek completion to the owner as NOTICE_SEEK_COMPLETE, so that
 * PlayerListener.onSeekComplete runs on the main thread.
 */
package com.iflytek.voiceplatform.base.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class SeekListener implements MediaPlayer.OnSeekCompleteListener {
  final IflyMediaPlayer owner;

  SeekListener(IflyMediaPlayer owner) {
    this.owner = owner;
  }

  @Override public void onSeekComplete(MediaPlayer mp) {
    if (SdkLog.isEnabled()) {
      SdkLog.debug("IflyMediaPlayerV2", "onSeekComplete() mp = " + mp);
    }
    owner.postNoticeMessage(IflyMediaPlayer.NOTICE_SEEK_COMPLETE, 0);
  }
}
