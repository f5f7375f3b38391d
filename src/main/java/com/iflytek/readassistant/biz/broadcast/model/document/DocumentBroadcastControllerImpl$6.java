/*
 * Listener for the background music player. Only onPrepared changes anything, applying the
 * controller's background music volume once the track is ready; the prepare-start, progress and
 * resume callbacks only log, and the rest are empty.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.player.IMediaListener;
import com.iflytek.ys.core.util.log.Logging;

class DocumentBroadcastControllerImpl$6
  implements IMediaListener
{
  final DocumentBroadcastControllerImpl this$0;

  DocumentBroadcastControllerImpl$6(DocumentBroadcastControllerImpl controller)
  {
    this.this$0 = controller;
  }
  
  public void onBufferingEnd() {}
  
  public void onBufferingStart() {}
  
  public void onBufferingUpdate(int progress) {}
  
  public void onCompleted() {}
  
  public void onError(int errorCode) {}
  
  public void onPaused() {}
  
  public void onPrepareStart()
  {
    Logging.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onPrepareStart()");
  }
  
  public void onPrepared()
  {
    Logging.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onPrepared()");
    // Runs on every prepare, so each newly prepared background track gets the current volume.
    this.this$0.updateBgMusicVolume();
  }
  
  public void onProgress(int currentPosition, int duration)
  {
    Logging.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onProgress()");
  }
  
  public void onResumed()
  {
    Logging.d("DocumentBroadcastControllerImpl", "BgMusicMediaListener onResumed()");
  }
  
  public void onSeekComplete() {}
  
  public void onStopped() {}
}
