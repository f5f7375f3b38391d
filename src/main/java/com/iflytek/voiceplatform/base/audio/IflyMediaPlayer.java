/*
 * Plays audio from assets, raw resources, files or URLs through one MediaPlayer driven by a
 * dedicated handler thread. Public calls check the state and post MSG_* messages to MediaHandler,
 * whose handle* methods do the MediaPlayer work under lock. The listener classes and the timer
 * task report back by posting NOTICE_* messages to MainHandler, which calls PlayerListener on the
 * main looper. play() must come first: it creates the thread, and until then posted stop, pause,
 * resume, seek and destroy requests are dropped. The state moves from IDLE to PLAY only after
 * preparation, between PLAY and PAUSE, and back to IDLE on stop, destroy or error.
 */
package com.iflytek.voiceplatform.base.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.voiceplatform.base.audio.datasource.AssetDataSource;
import com.iflytek.voiceplatform.base.audio.datasource.DataSource;
import com.iflytek.voiceplatform.base.audio.datasource.UriPlayable;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Timer;

/**
 * 基于{@link MediaPlayer} 的语音播放器
 */

public final class IflyMediaPlayer {

  /**
   * The listener classes log under the same literal tag string.
   */
  private static final String TAG = "IflyMediaPlayerV2";
  /**
   * 实时播放定时上报默认间隔 1000 ms
   */
  private static final int DEFAULT_TIMER_PERIOD = 1000;

  /**
   * 内部消息
   */
  private static final int MSG_START = 1;

  private static final int MSG_STOP = 2;

  private static final int MSG_PAUSE = 3;

  private static final int MSG_RESUME = 4;

  private static final int MSG_DESTROY = 5;

  /**
   * MSG_SEEK_TO carries the target time in arg1, and MSG_START carries its DataSource in obj.
   */
  private static final int MSG_SEEK_TO = 6;

  /**
   * 回调消息
   */
  static final int NOTICE_PREPARE = 200;
  /**
   * arg1 holds the percent for NOTICE_BUFFERING_UPDATE and the error code for NOTICE_ERROR; other
   * notices send 0.
   */
  static final int NOTICE_COMPLETE = 201;
  static final int NOTICE_ERROR = 202;
  static final int NOTICE_STOP = 203;
  static final int NOTICE_PAUSE = 204;
  static final int NOTICE_RESUME = 205;
  static final int NOTICE_BUFFERING_START = 206;
  static final int NOTICE_BUFFERING_END = 207;
  static final int NOTICE_BUFFERING_UPDATE = 208;
  static final int NOTICE_SEEK_COMPLETE = 209;
  static final int NOTICE_PREPARE_START = 210;

  /**
   * handlerThread and mediaHandler are created together by initMediaThread and cleared together by
   * handleDestroy; while mediaHandler is null, postMediaMessage does nothing.
   */
  private HandlerThread handlerThread;
  private MediaHandler mediaHandler;
  /**
   * Built in the constructor on the main looper, so notices can be posted before any media thread
   * exists.
   */
  private MainHandler mainHandler;
  /**
   * Replaced only through setMediaPlayer, which reattaches the listeners and clears prepared.
   */
  private MediaPlayer mediaPlayer;
  /**
   * Null whenever no PositionTicker is scheduled; setTimeTickerPeriod uses this to decide whether
   * to restart.
   */
  private Timer timer;

  private Context appContext;
  /**
   * Read by handlePlay, so a change takes effect on the next play.
   */
  private volatile boolean looping = false;
  /**
   * Set by PreparedListener and cleared by setMediaPlayer, handlePlay and ErrorListener;
   * handleStop treats false as a source still preparing.
   */
  volatile boolean prepared;

  /**
   * Guards the compound steps in the handle* methods, the state readers and PositionTicker; the
   * state and mediaPlayer accessors synchronize on the instance instead, always taken after lock.
   */
  final Object lock = new Object();
  /**
   * Like looping, it is applied in handlePlay, so it affects the next play only.
   */
  private int streamType = AudioManager.STREAM_MUSIC;
  private PlayState state = PlayState.IDLE;
  private int timeTickerPeriod = DEFAULT_TIMER_PERIOD;

  /**
   * IDLE covers both the case with no source and a source still preparing; PLAY is set only by
   * handlePlayImpl and handleResume.
   */
  enum PlayState {
    IDLE,
    PLAY,
    PAUSE
  }

  /**
   * May be null; every callback site checks it before use.
   */
  PlayerListener playerListener;


  /**
   * A null context is accepted here, but playByRawId and handlePlay then receive a null
   * appContext. No thread is started until the first play().
   */
  public IflyMediaPlayer(Context context, PlayerListener listener) {
    if (context != null) {
      this.appContext = context.getApplicationContext();
    }

    this.mainHandler = new MainHandler();
    this.playerListener = listener;

    SdkLog.debug(TAG, "IflyMediaPlayer() <init>");

  }

  /**
   * <p> 播放音频</p>
   *
   * <pre>
   *     代码示例:
   *
   *     String path = "asset/voice.pcm";
   *     AssetFileDescriptor fd = null;
   *     try {
   *            fd = getAssets().openFd(path);
   *     } catch (Exception e) {
   *          // ignore
   *     }
   *    if(fd != null){
   *        mediaPlayer.playByAssets(fd);
   *    }
   * </pre>
   */
  public void playByAssets(AssetFileDescriptor fd) {
    SdkLog.debug(TAG, "playByAssets()");
    if (fd == null) {
      SdkLog.debug(TAG, "playByAssets() fd can't be null");
      // Bad input is reported asynchronously as NOTICE_ERROR rather than thrown.
      postNoticeMessage(NOTICE_ERROR, 0x8001);
      return;
    }

    AssetDataSource dataSource = new AssetDataSource(fd);
    play(dataSource);
  }

  /**
   * 播放音频数据
   */
  public void play(DataSource playable) {
    SdkLog.debug(TAG, "play() playable = " + playable);
    if (playable == null) {
      if (SdkLog.isEnabled()) {
        SdkLog.debug(TAG, "play() playable can't be null");
      }

      postNoticeMessage(NOTICE_ERROR, 0x8001);
      return;
    }

    // The check and the post share the lock that handleDestroy holds while it looks for a pending
    // MSG_START. So a play either finds the thread cleared and creates a new one, or its queued
    // start keeps the old thread alive.
    synchronized (lock) {
      if (handlerThread == null) {
        initMediaThread();
      }

      postMediaMessage(MSG_START, playable, 0);
    }
  }



  /**
   * <p> 播放本地raw 内音频</p>
   *
   * <pre>
   *     代码示例:
   *     int resId = R.raw.sound;
   *
   *     mediaPlayer.playByRawId(resId);
   *
   * </pre>
   *
   * @param resId raw id
   */
  public void playByRawId(int resId) {
    SdkLog.debug(TAG, "playByRawId() resId = " + resId);
    // Needs appContext, so this path requires the constructor to have received a non-null context.
    AssetFileDescriptor fd = appContext.getResources().openRawResourceFd(resId);
    AssetDataSource dataSource = new AssetDataSource(fd);
    play(dataSource);
  }

  /**
   * <p>播放SDcard中音频文件</p>
   *
   * <pre>
   *     代码示例:
   *     String filePath = "sdcard/sound/..";
   *     mediaPlayer.playByFile(filePath);
   * </pre>
   *
   * @param filePath sdcard 音频文件路径
   */
  public void playByFile(String filePath) {
    SdkLog.debug(TAG, "playByFile() filePath = " + filePath);
    if (TextUtils.isEmpty(filePath)) {
      SdkLog.info(TAG, "playByFile() filePath is empty");
      postNoticeMessage(NOTICE_ERROR, 0x8001);
      return;
    }

    UriPlayable playable = new UriPlayable(Uri.parse(filePath));
    play(playable);
  }

  /**
   * <p>通过外链url方式播放网络音频</p>
   *
   * <pre>
   *     代码示例:
   *     String url = "http://media.example/..";
   *     mediaPlayer.playByUrl(url);
   * </pre>
   *
   * @param url 音频文件http 链接
   */
  public void playByUrl(String url) {
    SdkLog.debug(TAG, "playByUrl() url = " + url);

    if (TextUtils.isEmpty(url)) {
      SdkLog.info(TAG, "playByUrl() url is empty");
      postNoticeMessage(NOTICE_ERROR, 0x8001);
      return;
    }

    UriPlayable playable = new UriPlayable(Uri.parse(url));
    play(playable);
  }

  /**
   * 停止播放(停止后将释放 {@link MediaPlayer} 实例)
   */
  public void stop() {
    SdkLog.debug(TAG, "stop()");

    // An IDLE player whose source is still preparing has prepared false, so it still gets
    // MSG_STOP, and handleStop resets the pending source.
    if (getState() == PlayState.IDLE && prepared) {
      SdkLog.debug(TAG, "stop but mediaplayer not play");
      return;
    }

    postMediaMessage(MSG_STOP, null, 0);
  }

  /**
   * 暂停播放
   */
  public void pause() {

    SdkLog.debug(TAG, "pause()");

    // Requests made while preparing (state IDLE) are dropped here.
    if (getState() != PlayState.PLAY) {
      SdkLog.debug(TAG, "pause but mediaplayer not PLAY");
      return;
    }
    postMediaMessage(MSG_PAUSE, null, 0);
  }

  /**
   * 恢复播放
   */
  public void resume() {

    SdkLog.debug(TAG, "resume()");
    if (getState() != PlayState.PAUSE) {
      SdkLog.debug(TAG, "resume but mediaplayer not PAUSE");
      return;
    }
    postMediaMessage(MSG_RESUME, null, 0);
  }

  /**
   * 跳转到指定播放时间
   */
  public void seekTo(int time) {

    SdkLog.debug(TAG, "seekTo()");
    if (getState() == PlayState.IDLE) {
      return;
    }
    postMediaMessage(MSG_SEEK_TO, null, time);
  }

  /**
   * 设置播放器音量
   */
  public void setVolume(float leftVolume, float rightVolume) {

    // Applied from the caller's thread, not the media thread. With no player yet it is dropped,
    // and it is not reapplied when handleStop or initMediaPlayer swap in a new instance.
    if (getMediaPlayer() != null) {
      getMediaPlayer().setVolume(leftVolume, rightVolume);
    }
  }

  /**
   * Cancels any existing timer first, so at most one PositionTicker runs. The first tick fires at
   * once (delay 0), then every timeTickerPeriod ms; for example, 1000 gives one onProgress per
   * second while in PLAY. A period of 0 or less makes Timer.schedule throw.
   */
  private void startTimeTicker() {
    SdkLog.debug(TAG, "startTimeTicker()");
    if (timer != null) {
      timer.cancel();
      timer = null;
    }

    // 默认1000毫秒回调一次
    timer = new Timer();
    timer.schedule(new PositionTicker(this), 0, timeTickerPeriod);
  }

  /**
   * Does nothing without a timer; package-private so that the listener classes can stop ticks.
   */
  final void cancelTimeTicker() {
    SdkLog.debug(TAG, "cancelTimeTicker()");
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  /**
   * 设置实时播放定时回调时间
   *
   * @param timeTickerPeriod 即 {@link java.util.TimerTask} 执行间隔
   */
  public void setTimeTickerPeriod(int timeTickerPeriod) {
    SdkLog.debug(TAG, "setTimeTickerPeriod() timeTickerPeriod = " + timeTickerPeriod);
    // Without a running timer, the new period is used on the next startTimeTicker.
    this.timeTickerPeriod = timeTickerPeriod;

    if (timer != null) {
      // 由于之前已启动则重新启动定时器
      startTimeTicker();
    }
  }

  /**
   * 播放器销毁
   */
  public void destroy() {
    SdkLog.debug(TAG, "destroy()");
    // Like the other controls, it is dropped if play() never created the media thread.
    postMediaMessage(MSG_DESTROY, null, 0);
  }

  public void setPlayerListener(PlayerListener playerListener) {
    this.playerListener = playerListener;
  }

  /**
   * 设置音频流类型
   */
  public void setStreamType(int streamType) {
    SdkLog.debug(TAG, "setStreamType() streamType = " + streamType);
    synchronized (lock) {
      this.streamType = streamType;
    }
  }

  public void setLooping(boolean looping) {
    SdkLog.debug(TAG, "setLooping() looping = " + looping);
    synchronized (lock) {
      this.looping = looping;
    }
  }

  /**
   * Synchronized on the instance, not on lock; callers inside synchronized(lock) therefore take
   * lock and then this, and no path takes them in the reverse order.
   */
  final synchronized MediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  /**
   * Every new instance gets all six listeners and starts unprepared; passing null only clears
   * prepared.
   */
  private synchronized void setMediaPlayer(MediaPlayer mediaPlayer) {
    this.mediaPlayer = mediaPlayer;
    if (this.mediaPlayer != null) {
      this.mediaPlayer.setOnPreparedListener(preparedListener);
      this.mediaPlayer.setOnInfoListener(infoListener);
      this.mediaPlayer.setOnCompletionListener(completionListener);
      this.mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
      this.mediaPlayer.setOnErrorListener(errorListener);
      this.mediaPlayer.setOnSeekCompleteListener(seekListener);
    }
    this.prepared = false;
  }

  /**
   * Returns false while IDLE even if a player exists; in PLAY or PAUSE it defers to
   * MediaPlayer.isPlaying, which is false for a paused player.
   */
  public boolean isPlaying() {
    SdkLog.debug(TAG, "isPlaying()");
    synchronized (lock) {
      PlayState state = getState();

      if (state == PlayState.IDLE) {
        return false;
      }

      MediaPlayer player = getMediaPlayer();
      if (player == null) {
        return false;
      }

      return player.isPlaying();
    }
  }

  /**
   * An IDLE state is only logged here, unlike in getCurrentPosition, so the duration is still read
   * from an idle player; without a player the result is 0.
   */
  public int getMediaDuration() {
    int duration = 0;
    synchronized (lock) {
      if (getState() == PlayState.IDLE) {
        SdkLog.debug(TAG, "getMediaDuration() mediaState = IDLE");
      }

      if (getMediaPlayer() == null) {
        SdkLog.debug(TAG, "getMediaDuration() mediaPlayer is empty");
        return duration;
      }

      duration = getMediaPlayer().getDuration();
    }
    SdkLog.debug(TAG, "getMediaDuration() duration = " + duration);
    return duration;
  }

  public boolean isPrepared() {
    return prepared;
  }

  /**
   * Milliseconds from MediaPlayer; 0 while IDLE or without a player.
   */
  public int getCurrentPosition() {
    int position = 0;
    SdkLog.debug(TAG, "getCurrentPosition()");
    synchronized (lock) {
      PlayState state = getState();
      if (state == PlayState.IDLE) {
        return 0;
      }
      MediaPlayer mediaPlayer = getMediaPlayer();
      if (mediaPlayer == null) {
        return 0;
      }
      position = getMediaPlayer().getCurrentPosition();
    }
    return position;
  }


  /**
   * 处理播放
   */
  private void handlePlay(DataSource playable) {

    SdkLog.debug(TAG, "handlePlay() playable = " + playable);

    if (getMediaPlayer() == null) {
      initMediaPlayer();
    }

    synchronized (lock) {
      // 开始播放新音频文件之前先停止正在播放
      handleStop();

      try {
        // reset puts the player back into its idle state, where setDataSource is accepted even if
        // an earlier source was set.
        getMediaPlayer().reset();
        playable.setDataSource(appContext, getMediaPlayer());
        getMediaPlayer().setAudioStreamType(this.streamType);
        getMediaPlayer().setLooping(this.looping);
        prepared = false;
        // start() happens in PreparedListener. The state stays IDLE until then, so pause and seek
        // requests made during preparation are ignored; a stop resets the preparing source.
        getMediaPlayer().prepareAsync();
        postNoticeMessage(NOTICE_PREPARE_START, 0);
      } catch (Exception e) {
        SdkLog.errorWithThrowable(TAG, "", e);
        postNoticeMessage(NOTICE_ERROR, 0x8002);
      }
    }
  }

  /**
   * Called by PreparedListener. It sets PLAY before starting the ticks, so the first, immediate
   * tick passes PositionTicker's PLAY check.
   */
  void handlePlayImpl(MediaPlayer mediaPlayer) {
    SdkLog.debug(TAG, "handlePlayImpl()");
    mediaPlayer.start();
    setState(PlayState.PLAY);
    // 开始实时播放回调
    startTimeTicker();
  }

  /**
   * 处理停止
   */
  private void handleStop() {
    // A playing or paused player is released and replaced rather than reset, so the next
    // handlePlay gets a new instance with its listeners attached; NOTICE_STOP is posted only on
    // this branch.
    SdkLog.debug(TAG, "handleStop()");
    cancelTimeTicker();
    synchronized (lock) {
      if ((getMediaPlayer() != null && getMediaPlayer().isPlaying())
          || getState() == PlayState.PAUSE) {
        try {
          getMediaPlayer().release();
          postNoticeMessage(NOTICE_STOP, 0);
          this.setMediaPlayer(new MediaPlayer());
        } catch (Exception e) {
          SdkLog.errorWithThrowable(TAG, "", e);
        }
        // Reached even when release or replacement threw, so this branch always leaves the state
        // IDLE.
        setState(PlayState.IDLE);
      } else if (getMediaPlayer() != null && !prepared) {
        // A source still preparing is reset, so it does not start once preparation ends.
        getMediaPlayer().reset();
      }
    }
  }

  /**
   * Ends the media thread too, so later pause/stop/seek calls are dropped until play() starts a
   * new one; a play already queued keeps the thread. With no player, nothing is torn down.
   */
  private void handleDestroy() {
    SdkLog.debug(TAG, "handleDestroy()");
    cancelTimeTicker();
    synchronized (lock) {
      // 停止播放先
      try {

        if (getMediaPlayer() != null) {
          getMediaPlayer().release();
          setMediaPlayer(null);
          setState(PlayState.IDLE);
          if (!mediaHandler.hasMessages(MSG_START)) {
            // Quitting the looper discards messages still queued, so controls posted after destroy
            // are lost.
            handlerThread.quit();
            handlerThread = null;
            mediaHandler = null;
          }
        } else {
          SdkLog.info(TAG, "release but mediaplayer is empty");
        }
      } catch (Exception e) {
        SdkLog.debug(TAG, "stop error");
      }
    }
  }

  /**
   * The timer is cancelled before any check, so ticks stop even if the player is not playing; the
   * state becomes PAUSE only when MediaPlayer.isPlaying is true.
   */
  private void handlePause() {
    cancelTimeTicker();
    SdkLog.debug(TAG, "handlePause()");

    synchronized (lock) {

      if (getMediaPlayer() == null) {
        SdkLog.info(TAG, "pause but mediaplayer is empty");
        return;
      }

      if (getMediaPlayer().isPlaying()) {
        try {
          getMediaPlayer().pause();
          setState(PlayState.PAUSE);
          postNoticeMessage(NOTICE_PAUSE, 0);
        } catch (Exception e) {
          SdkLog.errorWithThrowable(TAG, "", e);
        }
      }
    }
  }

  /**
   * The state is checked again on the media thread because a stop or an error notice may have been
   * handled since resume() checked it. Ticks restart only after PLAY is set.
   */
  private void handleResume() {

    SdkLog.debug(TAG, "handleResume()");
    synchronized (lock) {
      if (getMediaPlayer() == null) {
        SdkLog.info(TAG, "resume but mediaplayer is empty");
        return;
      }

      if (getState() == PlayState.PAUSE) {
        try {
          getMediaPlayer().start();
          setState(PlayState.PLAY);
          postNoticeMessage(NOTICE_RESUME, 0);
          startTimeTicker();
        } catch (Exception e) {
          SdkLog.errorWithThrowable(TAG, "", e);
        }
      }
    }
  }

  /**
   * Re-checks IDLE on the media thread for the same reason; time goes unchanged to
   * MediaPlayer.seekTo in milliseconds.
   */
  private void handleSeekTo(int time) {

    SdkLog.debug(TAG, "handleSeekTo()");

    synchronized (lock) {

      if (getMediaPlayer() == null) {
        SdkLog.info(TAG, "resume but mediaplayer is empty");
        return;
      }

      if (getState() != PlayState.IDLE) {
        getMediaPlayer().seekTo(time);
      }
    }
  }

  /**
   * Releases any earlier instance before creating a new one, so only one player is held; if
   * release fails, the failure is logged and the old reference is dropped anyway.
   */
  private void initMediaPlayer() {

    SdkLog.debug(TAG, "initMediaPlayer()");

    if (getMediaPlayer() != null) {
      try {
        getMediaPlayer().release();
      } catch (Exception e) {
        SdkLog.errorWithThrowable(TAG, "", e);

      }
      setMediaPlayer(null);
    }

    // 初始化 并监听播放器各种事件
    setMediaPlayer(new MediaPlayer());
  }

  /**
   * Drops the message silently when no media thread exists, that is, before the first play or
   * after destroy quits it.
   */
  private void postMediaMessage(int what, Object obj, int arg1) {
    if (mediaHandler != null) {
      Message msg = mediaHandler.obtainMessage();
      msg.what = what;
      msg.obj = obj;
      msg.arg1 = arg1;
      mediaHandler.sendMessage(msg);
    }
  }

  /**
   * Package-private for the listener classes; it works at any time because mainHandler exists from
   * construction.
   */
  void postNoticeMessage(int what, int arg) {
    Message msg = mainHandler.obtainMessage();
    msg.what = what;
    msg.arg1 = arg;
    mainHandler.sendMessage(msg);
  }

  /**
   * 初始化播放线程.
   */
  private void initMediaThread() {
    SdkLog.debug(TAG, "initMediaThread()");

    handlerThread = new HandlerThread(TAG);
    handlerThread.setPriority(Thread.NORM_PRIORITY + 1);
    handlerThread.start();
    mediaHandler = new MediaHandler(handlerThread.getLooper());
  }

  /**
   * The state is written from the media thread, from MainHandler on errors and from prepared
   * callbacks, and read from the timer thread, hence the instance monitor.
   */
  private synchronized void setState(PlayState state) {
    this.state = state;
  }

  final synchronized PlayState getState() {
    return this.state;
  }

  private class MainHandler extends Handler {
    public MainHandler() {
      super(Looper.getMainLooper());
    }

    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case NOTICE_PREPARE_START:
          if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "NOTICE_PREPARE_START");
          }

          if (playerListener != null) {
            playerListener.onPrepareStart();
          }
          break;
        case NOTICE_SEEK_COMPLETE:
          if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "NOTICE_SEEK_COMPLETE");
          }
          if (playerListener != null) {
            playerListener.onSeekComplete();
          }
          break;
        case NOTICE_BUFFERING_UPDATE:
          if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "NOTICE_BUFFERING_UPDATE");
          }
          if (playerListener != null) {
            playerListener.onBufferingUpdate(msg.arg1);
          }
          break;
        case NOTICE_BUFFERING_START:
          if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "NOTICE_BUFFERING_START");
          }
          if (playerListener != null) {
            playerListener.onBufferingStart();
          }
          break;
        case NOTICE_BUFFERING_END:
          if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "NOTICE_BUFFERING_END");
          }
          if (playerListener != null) {
            playerListener.onBufferingEnd();
          }
          break;
        case NOTICE_PREPARE:
          SdkLog.debug(TAG, "NOTICE_PREPARE");
          if (playerListener != null) {
            playerListener.onPrepared();
          }
          break;
        // Completion leaves the state unchanged; only stop, destroy or an error returns it to
        // IDLE.
        case NOTICE_COMPLETE:
          SdkLog.debug(TAG, "NOTICE_COMPLETE");
          if (playerListener != null) {
            playerListener.onCompleted();
          }
          break;
        case NOTICE_ERROR:
          int errorCode = msg.arg1;
          SdkLog.debug(TAG, "NOTICE_ERROR errorCode = " + errorCode);
          // The state drops to IDLE here on the main thread, so a media-thread check made before
          // this message is handled may still see the old state.
          setState(PlayState.IDLE);
          if (playerListener != null) {
            playerListener.onError(errorCode);
          }
          break;
        case NOTICE_PAUSE:
          SdkLog.debug(TAG, "NOTICE_PAUSE");
          if (playerListener != null) {
            playerListener.onPaused();
          }
          break;
        case NOTICE_RESUME:
          SdkLog.debug(TAG, "NOTICE_RESUME");
          if (playerListener != null) {
            playerListener.onResumed();
          }
          break;
        case NOTICE_STOP:
          SdkLog.debug(TAG, "NOTICE_STOP");
          if (playerListener != null) {
            playerListener.onStopped();
          }
          break;
      }
    }
  }

  /**
   * Handles controls strictly in posting order on one thread; for example, a stop posted right
   * after a play runs after handlePlay and resets the source still preparing.
   */
  private class MediaHandler extends Handler {
    public MediaHandler(Looper looper) {
      super(looper);
    }

    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_START:
          SdkLog.debug(TAG, "MSG_START");
          handlePlay((DataSource) msg.obj);
          break;
        case MSG_SEEK_TO:
          if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "MSG_SEEK_TO");
          }
          handleSeekTo(msg.arg1);
          break;
        case MSG_STOP:
          SdkLog.debug(TAG, "MSG_STOP");
          handleStop();
          break;
        case MSG_PAUSE:
          SdkLog.debug(TAG, "MSG_PAUSE");
          handlePause();
          break;
        case MSG_RESUME:
          SdkLog.debug(TAG, "MSG_RESUME");
          handleResume();
          break;
        case MSG_DESTROY:
          SdkLog.debug(TAG, "MSG_DESTROY");
          handleDestroy();
          break;
      }
    }
  }

  /**
   * Field initializers run before the constructor body, so these exist before setMediaPlayer first
   * attaches them.
   */
  private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

  private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

  private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

  private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);

  private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);

  private MediaPlayer.OnSeekCompleteListener seekListener = new SeekListener(this);

}
