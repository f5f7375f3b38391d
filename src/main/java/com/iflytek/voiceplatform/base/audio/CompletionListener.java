/*
 * Handles the end of playback by stopping the position timer first, so that no progress ticks
 * follow, and reports completion to the main thread only when the player is not IDLE.
 */
package com.iflytek.voiceplatform.base.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class CompletionListener implements MediaPlayer.OnCompletionListener {
  final IflyMediaPlayer owner;

  CompletionListener(IflyMediaPlayer owner) {
    this.owner = owner;
  }

  public void onCompletion(MediaPlayer mp) {
    SdkLog.debug("IflyMediaPlayerV2", "onCompletion");
    owner.cancelTimeTicker();

    if (owner.getState() != IflyMediaPlayer.PlayState.IDLE) {
      owner.postNoticeMessage(IflyMediaPlayer.NOTICE_COMPLETE, 0);
    }
  }
}
