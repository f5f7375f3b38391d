/*
 * Turns a MediaPlayer error into a reset player and an error notice: it clears the prepared flag,
 * stops the progress ticks, resets the player and posts the error's what code.
 */
package com.iflytek.voiceplatform.base.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class ErrorListener implements MediaPlayer.OnErrorListener {
  final IflyMediaPlayer owner;

  ErrorListener(IflyMediaPlayer owner) {
    this.owner = owner;
  }

  public boolean onError(MediaPlayer mp, int what, int extra) {
    SdkLog.debug("IflyMediaPlayerV2", "onError what = " + what);
    owner.prepared = false;
    owner.cancelTimeTicker();
    if (mp != null) {
      mp.reset();
    }
    owner.postNoticeMessage(IflyMediaPlayer.NOTICE_ERROR, what);
    // Returning true marks the error as handled, so MediaPlayer does not also call the completion
    // listener.
    return true;
  }
}
