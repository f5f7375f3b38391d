/*
 * Handles player events for the document controller's main playback and turns them into controller
 * state, view updates and ReadProgressUpdateEvent posts on the READ bus. It reads and writes
 * fields of the controller passed to its constructor: mLoadingState mirrors what the view shows,
 * mIsPlayingIntroduction separates an introduction clip from the readable itself, and
 * mIgnoreProgress mutes progress reports from prepare start until prepared and while a restoring
 * seek is pending. A normal run is onPrepareStart, onPrepared (seeking to the saved percent when
 * it is not zero), onProgress calls, then onCompleted, which either moves from the introduction to
 * the readable or finishes.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.player.IMediaListener;
import com.iflytek.ys.core.util.log.Logging;

class DocumentBroadcastControllerImpl$1
  implements IMediaListener
{
  /**
   * The controller whose fields and methods every callback reads and changes.
   */
  final DocumentBroadcastControllerImpl this$0;

  DocumentBroadcastControllerImpl$1(DocumentBroadcastControllerImpl controller)
  {
    this.this$0 = controller;
  }
  
  public void onBufferingEnd()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onBufferingEnd() media buffer end");
    // The state is stored on the controller before the view is told, so later checks such as the
    // one in onPrepared see what is on screen.
    this.this$0.mLoadingState = LoadingState.HIDE;
    this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
    EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
  }
  
  public void onBufferingStart()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onBufferingStart() media buffer start");
    this.this$0.mLoadingState = LoadingState.LOADING;
    this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
    EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
  }
  
  public void onBufferingUpdate(int progress)
  {
    // Buffer progress of the introduction clip is dropped, so mBufferUpdate and the view only
    // reflect the readable's audio.
    if (!this.this$0.mIsPlayingIntroduction)
    {
      this.this$0.mBufferUpdate = progress;
      this.this$0.getBroadcastControlView().onBufferUpdate(progress);
    }
  }
  
  public void onCompleted()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onCompleted() media play complete");
    // Cleared before anything else so a flag left set by a seek cannot mute progress of what plays
    // next.
    this.this$0.mIgnoreProgress = false;
    // Finishing the introduction is not the end of playback: it is cleared and the readable
    // starts; only completion of the readable reaches onFinish.
    if (this.this$0.mIsPlayingIntroduction)
    {
      Logging.d("DocumentBroadcastControllerImpl", "onCompleted() introduction play complete, play current readable");
      this.this$0.clearIntroduction();
      this.this$0.tryBroadcastCurrentReadable();
      return;
    }
    this.this$0.onFinish();
  }
  
  public void onError(int errorCode)
  {
    Logging.d("DocumentBroadcastControllerImpl", "onError() media play error, errorCode= " + errorCode);
    // Marks that playback must be started again on resume rather than continued.
    this.this$0.mNeedRebroadcastWhenResume = true;
    this.this$0.mLoadingState = LoadingState.HIDE;
    this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
    this.this$0.getBroadcastControlView().showToast("播报错误");
    // The error code is passed on as text, so code 3 becomes "3".
    this.this$0.onPause(false, errorCode + "");
    if (this.this$0.mIsPlayingIntroduction)
    {
      Logging.d("DocumentBroadcastControllerImpl", "onError() introduction play error, clear introduction");
      this.this$0.clearIntroduction();
    }
    this.this$0.mIgnoreProgress = false;
  }
  
  public void onPaused()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onPaused() media paused");
    this.this$0.onPause();
  }
  
  public void onPrepareStart()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onPrepareStart()");
    this.this$0.mLoadingState = LoadingState.LOADING;
    this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
    this.this$0.onBegin();
    // Set after onBegin; any progress reported between here and onPrepared is discarded by
    // onProgress.
    this.this$0.mIgnoreProgress = true;
  }
  
  public void onPrepared()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onPrepared() media prepared");
    this.this$0.mIgnoreProgress = false;
    if (!this.this$0.mIsPlayingIntroduction)
    {
      Logging.d("DocumentBroadcastControllerImpl", "onPrepared() playing readable");
      int duration = this.this$0.getMediaPlayer().getMediaDuration();
      Logging.d("DocumentBroadcastControllerImpl", "onPrepared() duration = " + duration);
      // The same duration becomes both the content length and the total play size, goes to the
      // view with false, and is saved.
      this.this$0.mContentLength = duration;
      this.this$0.mPlayTotalSize = duration;
      this.this$0.getBroadcastControlView().onDurationGet(this.this$0.mContentLength, false);
      this.this$0.savePlayTotalTime(this.this$0.mPlayTotalSize);
      if (this.this$0.mCurrentReadable != null)
      {
        // 恢复上次的朗读进度
        int lastPosition = (int)Math.round(this.this$0.mCurrentReadable.getReadPercent() * duration);
        this.this$0.dispatchReadProgress(lastPosition, duration);
        // A position of 0 means playing from the start, so there is no seek and the loading
        // indicator is hidden straight away.
        if (lastPosition != 0)
        {
          Logging.d("DocumentBroadcastControllerImpl", "onPrepared() lastPosition = " + lastPosition + ", seek to it");
          this.this$0.mIgnoreProgress = true;
          this.this$0.getMediaPlayer().seekTo(lastPosition);
          this.this$0.mIsPlaying = true;
          if (this.this$0.mLoadingState != LoadingState.LOADING)
          {
            this.this$0.mLoadingState = LoadingState.LOADING;
            this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
          }
        }
        else
        {
          this.this$0.mLoadingState = LoadingState.HIDE;
          this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
        }
      }
    }
    else
    {
      Logging.d("DocumentBroadcastControllerImpl", "onPrepared() playing introduction");
      // During the introduction, loading is hidden only for audio or once the readable's content
      // is prepared; mCurrentReadable is used without a null check here, so it must be set
      // whenever a non-audio introduction plays.
      if ((this.this$0.mIsAudio) || (this.this$0.mCurrentReadable.isReadContentPrepared()))
      {
        this.this$0.mLoadingState = LoadingState.HIDE;
        this.this$0.getBroadcastControlView().switchLoadingState(this.this$0.mLoadingState);
      }
    }
    EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
  }
  
  public void onProgress(int currentPosition, int duration)
  {
    Logging.d("DocumentBroadcastControllerImpl", "onProgress() currentPosition = " + currentPosition + ", duration = " + duration);
    // Introduction progress is checked before the ignore flag, so it is dropped whatever
    // mIgnoreProgress holds.
    if (this.this$0.mIsPlayingIntroduction)
    {
      Logging.d("DocumentBroadcastControllerImpl", "onProgress() ignore introduction play progress, return");
      return;
    }
    if (this.this$0.mIgnoreProgress)
    {
      Logging.d("DocumentBroadcastControllerImpl", "onProgress() ignore invalid progress, return");
      return;
    }
    // Used only for the log; a duration of 0 or less leaves it 0. Example: position 30000 of
    // 120000 gives 0.25.
    double readPercent = 0.0D;
    if (duration > 0) {
      readPercent = currentPosition * 1.0F / duration;
    }
    Logging.d("DocumentBroadcastControllerImpl", "onProgress() readPercent = " + readPercent);
    this.this$0.dispatchReadProgress(currentPosition, duration);
  }
  
  public void onResumed()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onResumed() media resumed");
    this.this$0.onResume();
  }
  
  public void onSeekComplete()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onSeekComplete()");
    // Unmutes progress, hides loading through onBufferingEnd (which also posts a progress event),
    // then reports the position reached by the seek.
    this.this$0.mIgnoreProgress = false;
    onBufferingEnd();
    this.this$0.dispatchReadProgress(this.this$0.getMediaPlayer().getCurrentPosition(), this.this$0.getMediaPlayer().getMediaDuration());
  }
  
  public void onStopped()
  {
    Logging.d("DocumentBroadcastControllerImpl", "onStopped() media stopped");
  }
}
