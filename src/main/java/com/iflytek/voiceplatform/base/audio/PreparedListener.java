/*
 * Starts playback once asynchronous preparation ends: it marks the player prepared, starts it
 * through handlePlayImpl, which sets PLAY and starts the ticks, and then posts the prepared
 * notice.
 */
package com.iflytek.voiceplatform.base.audio;

import android.media.MediaPlayer;

import com.iflytek.ys.core.log.SdkLog;

class PreparedListener implements MediaPlayer.OnPreparedListener {

  final IflyMediaPlayer owner;

  PreparedListener(IflyMediaPlayer owner) {
    this.owner = owner;
  }

  public void onPrepared(MediaPlayer mp) {
    SdkLog.debug("IflyMediaPlayerV2", "onPrepared mp = " + mp);
    owner.prepared = true;

    // 播放由数据源 设定决定, 统一在 播放器内部控制
    owner.handlePlayImpl(owner.getMediaPlayer());

    // 发出准备完毕通知
    owner.postNoticeMessage(IflyMediaPlayer.NOTICE_PREPARE, 0);
  }
}
