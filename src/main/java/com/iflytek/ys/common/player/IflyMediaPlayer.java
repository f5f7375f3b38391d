/*
 * Wraps one Android MediaPlayer behind a command queue. The playback commands post messages to a
 * dedicated media HandlerThread, which runs the handle methods one at a time in order. Player
 * callbacks and results go out as notice messages to a main-looper handler, which calls
 * IMediaListener. A play runs as MSG_START, then handlePlay and prepareAsync, then
 * PreparedListener and handlePlayImpl, which starts audio, sets PLAY and starts a Timer that
 * reports progress to the UI thread. State lives in mState, mPrepared and mMediaPlayer, which are
 * shared by the caller, media, timer and main threads under mMediaLock and the synchronized
 * accessors. The media thread exists only from the first play until destroy, and commands sent
 * outside that window are dropped.
 */
package com.iflytek.ys.common.player;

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

import com.iflytek.ys.common.player.entities.AssetsPlayable;
import com.iflytek.ys.common.player.entities.IPlayable;
import com.iflytek.ys.common.player.entities.UriPlayable;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each instance holds at most one MediaPlayer at a time and, while it exists, one media thread.
 * Notice callbacks are delivered on the main looper whichever thread caused them.
 */
public final class IflyMediaPlayer {

    private static final String TAG = "IflyMediaPlayerV2";

    /**
     * Error code passed to onError when playback failed on network I/O or a network timeout.
     */
    public static final int MEDIA_PLAY_ERROR_NETWORK = android.media.MediaPlayer.MEDIA_ERROR_IO;

    /**
     * Progress period in milliseconds; with this default, onProgress fires once as playback starts
     * and then about once per second.
     */
    private static final int DEFAULT_TIME_TICKER_PERIOD = 1000;

    /**
     * Commands for the media thread: obj carries the IPlayable for MSG_START, and arg1 carries the
     * position in milliseconds for MSG_SEEK_TO.
     */
    private static final int MSG_START = 0x1;
    private static final int MSG_STOP = 0x2;
    private static final int MSG_PAUSE = 0x3;
    private static final int MSG_RESUME = 0x4;
    private static final int MSG_DESTROY = 0x5;
    private static final int MSG_SEEK_TO = 0x6;

    /**
     * Notices delivered on the main thread.
     */
    static final int NOTICE_PREPARE = 200;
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
     * Read on the main thread before each callback and may be null or swapped by setListener at
     * any time, so every use checks it for null first.
     */
    IMediaListener mListener;

    /**
     * Created by the first play and set back to null by destroy when no play is queued; while it
     * is null, sendMessage drops every command.
     */
    private HandlerThread mHandlerThread;

    private MediaHandler mHandler;

    /**
     * Bound to the main looper in the constructor, so notices reach the main thread whichever
     * thread sends them.
     */
    private CallbackHandler mCallbackHandler;

    /**
     * Application context, or null when the constructor was given null; it is passed to each
     * playable's attachDataSource and used to open raw resources.
     */
    private Context mContext;

    /**
     * Looping and stream type are copied into the player only in handlePlay, so a change affects
     * the next play, not the current one.
     */
    private volatile boolean mLooping = false;

    /**
     * Read and written only through the accessors synchronized on this; handleStop swaps in a
     * fresh instance and handleDestroy sets it to null.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Guards multi-step work on the player across the caller, media, timer and listener threads.
     * It is a different monitor from the one the synchronized accessors use, so holding it does
     * not block a bare getMediaPlayer or getMediaState.
     */
    final Object mMediaLock = new Object();

    private int mStreamType = AudioManager.STREAM_MUSIC;

    /**
     * Set to PLAY only when prepared playback starts or a pause is resumed; set to IDLE by stop,
     * destroy and every NOTICE_ERROR, the last of these on the main thread.
     */
    private MediaState mState = MediaState.IDLE;

    enum MediaState {
        IDLE, PLAY, PAUSE
    }

    /**
     * Milliseconds between ticks; Timer.schedule throws IllegalArgumentException for a period of
     * zero or less when the ticker next starts.
     */
    private int mTimeTickerPeriod = DEFAULT_TIME_TICKER_PERIOD;

    /**
     * Each start creates a new Timer, with its own thread, and cancels the previous one; null
     * means no ticker is running.
     */
    private Timer mTimer;

    /**
     * One instance of each listener serves every MediaPlayer this object creates, and
     * setMediaPlayer attaches all six to each new player.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new CompletionListener(this);

    private MediaPlayer.OnErrorListener mOnErrorListener = new ErrorListener(this);

    private MediaPlayer.OnPreparedListener mOnPreparedListener = new PreparedListener(this);

    private MediaPlayer.OnInfoListener mOnInfoListener = new InfoListener(this);

    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new BufferingUpdateListener(this);

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new SeekCompleteListener(this);

    /**
     * Set by PreparedListener and cleared before each prepareAsync, by ErrorListener, and whenever
     * setMediaPlayer installs a player; volatile makes each write visible to the other threads.
     */
    volatile boolean mPrepared;

    /**
     * Only stores the listener and creates the main-thread notice handler; no thread or
     * MediaPlayer exists until the first play.
     */
    public IflyMediaPlayer(Context context, IMediaListener listener) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mCallbackHandler = new CallbackHandler();
        mListener = listener;
        Logging.d(TAG, "IflyMediaPlayer() <init>");
    }

    /**
     * As in the other play methods, a bad argument is not thrown but reported as NOTICE_ERROR with
     * code 32769, so onError runs later on the main thread.
     */
    public void playByAssets(AssetFileDescriptor fd) {
        Logging.d(TAG, "playByAssets()");
        if (null == fd) {
            Logging.d(TAG, "playByAssets() fd can't be null");
            sendNoticeMessage(NOTICE_ERROR, 32769);
            return;
        }
        this.play(new AssetsPlayable(fd));
    }

    /**
     * Every play variant ends here. The lock keeps two first calls from different threads from
     * each creating a media thread, and MSG_START is queued behind any earlier commands, so play
     * returns without waiting for the source to load.
     */
    public void play(IPlayable playable) {
        Logging.d(TAG, "play() playable = " + playable);
        if (playable == null) {
            if (Logging.isDebugLogging())
                Logging.d(TAG, "play() playable can't be null");
            sendNoticeMessage(NOTICE_ERROR, 32769);
            return;
        }
        synchronized (mMediaLock) {
            if (mHandlerThread == null) {
                initMediaThread();
            }
            sendMessage(MSG_START, playable, 0);
        }
    }


    public void playByRawId(int resId) {
        Logging.d(TAG, "playByRawId() resId = " + resId);
        AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(resId);
        this.play(new AssetsPlayable(afd));
    }

    /**
     * The path is not checked here; whatever it points to is opened only on the media thread, when
     * handlePlay attaches it.
     */
    public void playByFile(String filePath) {
        Logging.d(TAG, "playByFile() filePath = " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            Logging.i(TAG, "playByFile() filePath is empty");
            sendNoticeMessage(NOTICE_ERROR, 32769);
            return;
        }
        this.play(new UriPlayable(Uri.parse(filePath)));
    }

    /**
     * URLs take the same path as file paths; for network sources, I/O and timeout failures reach
     * the listener as MEDIA_PLAY_ERROR_NETWORK.
     */
    public void playByUrl(String url) {
        Logging.d(TAG, "playByUrl() url = " + url);
        if (TextUtils.isEmpty(url)) {
            Logging.i(TAG, "playByUrl() url is empty");
            sendNoticeMessage(NOTICE_ERROR, 32769);
            return;
        }
        this.play(new UriPlayable(Uri.parse(url)));
    }

    /**
     * Returns early only for an idle player that has finished preparing. An idle player that is
     * not prepared, for example while a source is still loading, still queues MSG_STOP so
     * handleStop can reset the pending preparation.
     */
    public void stop() {
        Logging.d(TAG, "stop()");
        if (getMediaState() == MediaState.IDLE && mPrepared) {
            Logging.d(TAG, "stop but mediaplayer not play");
            return;
        }
        sendMessage(MSG_STOP, null, 0);
    }

    /**
     * This state check runs on the caller thread; handlePause checks isPlaying again on the media
     * thread, because a queued command may change the state in between.
     */
    public void pause() {
        Logging.d(TAG, "pause()");
        if (getMediaState() != MediaState.PLAY) {
            Logging.d(TAG, "pause but mediaplayer not PLAY");
            return;
        }
        sendMessage(MSG_PAUSE, null, 0);
    }

    /**
     * Starts paused playback again; a player that is already playing (playback starts by itself
     * once prepared) or idle is left as it is.
     */
    public void start() {
        if (getMediaState() == MediaState.PAUSE) {
            resume();
        }
    }

    /**
     * Queues MSG_RESUME only from PAUSE; handleResume restarts the same player and the progress
     * ticker.
     */
    public void resume() {
        Logging.d(TAG, "resume()");
        if (getMediaState() != MediaState.PAUSE) {
            Logging.d(TAG, "resume but mediaplayer not PAUSE");
            return;
        }
        sendMessage(MSG_RESUME, null, 0);
    }

    /**
     * Ignored while idle; msec travels in arg1, and the end of the seek comes back as
     * onSeekComplete.
     */
    public void seekTo(int msec) {
        Logging.d(TAG, "seekTo()");
        if (getMediaState() == MediaState.IDLE)
            return;
        sendMessage(MSG_SEEK_TO, null, msec);
    }

    /**
     * Runs on the caller thread rather than the media thread, and does nothing before the first
     * play or after destroy, when no player exists; a player replaced by a later stop or play does
     * not keep the volume.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (null != getMediaPlayer())
            getMediaPlayer().setVolume(leftVolume, rightVolume);
    }

    /**
     * Replaces any running ticker. The task runs on the Timer thread at delay 0 and then every
     * mTimeTickerPeriod ms, reading position and duration under mMediaLock and posting them to the
     * UI handler. With a period of 1000 and 3.5 s of playback, ticks fall at 0, 1000, 2000 and
     * 3000 ms.
     */
    private void startTimeTicker() {
        Logging.d(TAG, "startTimeTicker()");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (mMediaLock) {
                    // A tick that finds the state is not PLAY reports nothing.
                    if (getMediaState() == MediaState.PLAY) {
                        try {
                            // Both values are copied into finals before posting, so the listener
                            // gets the pair read under the lock rather than values read later on
                            // the UI thread.
                            final int current = getMediaPlayer().getCurrentPosition();
                            final int duration = getMediaDuration();
                            TaskRunner.getUIHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != mListener)
                                        mListener.onProgress(current, duration);
                                }
                            });
                        } catch (Exception e) {
                            // Catching here keeps one failed read from ending the Timer thread,
                            // which would stop all later ticks.
                            Logging.d(TAG, "run() timer task execution fail", e);
                        }
                    }
                }
            }
        }, 0, mTimeTickerPeriod);
    }

    /**
     * Package-visible so the completion and error listeners can stop progress; calling it with no
     * ticker running does nothing.
     */
    final void cancelTimeTicker() {
        Logging.d(TAG, "cancelTimeTicker()");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * A running ticker restarts at once with the new period and ticks immediately; otherwise the
     * value is kept for the next start.
     */
    public void setTimeTickerPeriod(int timeTickerPeriod) {
        Logging.d(TAG, "setTimeTickerPeriod() timeTickerPeriod = " + timeTickerPeriod);
        mTimeTickerPeriod = timeTickerPeriod;
        if (mTimer != null) {
            startTimeTicker();
        }
    }

    /**
     * Queued like the other commands, so it runs after those sent before it; before the first play
     * there is no handler and the call does nothing.
     */
    public void destroy() {
        Logging.d(TAG, "destroy()");
        sendMessage(MSG_DESTROY, null, 0);
    }

    public void setListener(IMediaListener mediaListener) {
        mListener = mediaListener;
    }

    public void setStreamType(int streamType) {
        Logging.d(TAG, "setStreamType() streamType = " + streamType);
        synchronized (mMediaLock) {
            mStreamType = streamType;
        }
    }

    public void setLooping(boolean looping) {
        Logging.d(TAG, "setLooping() looping = " + looping);
        synchronized (mMediaLock) {
            this.mLooping = looping;
        }
    }

    /**
     * Returns false in IDLE without asking the player; otherwise it returns the MediaPlayer's own
     * answer, which is false while paused.
     */
    public boolean isPlaying() {
        Logging.d(TAG, "isPlaying()");
        synchronized (mMediaLock) {
            if (getMediaState() == MediaState.IDLE) {
                return false;
            }
            if (getMediaPlayer() == null)
                return false;
            return getMediaPlayer().isPlaying();
        }
    }

    /**
     * An IDLE state is only logged and the player is still asked. Returns 0 when there is no
     * player; otherwise returns MediaPlayer.getDuration, which can be -1 when no duration is
     * known. The lock is released before the final log.
     */
    public int getMediaDuration() {
        final int duration;
        synchronized (mMediaLock) {
            if (getMediaState() == MediaState.IDLE)
                Logging.d(TAG, "getMediaDuration() mediaState = IDLE");
            if (getMediaPlayer() == null) {
                Logging.d(TAG, "getMediaDuration() mediaPlayer is empty");
                return 0;
            }
            duration = getMediaPlayer().getDuration();
        }
        Logging.d(TAG, "getMediaDuration() duration = " + duration);
        return duration;
    }

    /**
     * Reads the volatile flag without locking; it is true from onPrepared until the next play, an
     * error, or a player replacement.
     */
    public boolean isPrepared() {
        return mPrepared;
    }

    /**
     * Returns 0 in IDLE or when there is no player; otherwise returns the position in
     * milliseconds.
     */
    public int getCurrentPosition() {
        Logging.d(TAG, "getCurrentPosition()");
        synchronized (mMediaLock) {
            if (getMediaState() == MediaState.IDLE)
                return 0;
            if (getMediaPlayer() == null)
                return 0;
            return getMediaPlayer().getCurrentPosition();
        }
    }


    /**
     * Runs on the media thread for MSG_START. The first call creates the player, and handleStop
     * then ends any current playback, which may swap in a fresh player, so the player is fetched
     * again for each call below. prepareAsync returns at once and PreparedListener starts playback
     * later; any exception while attaching or preparing becomes NOTICE_ERROR with code 32770.
     */
    private void handlePlay(IPlayable playable) {
        Logging.d(TAG, "handlePlay() playable = " + playable);
        if (getMediaPlayer() == null) {
            initMediaPlayer();
        }

        synchronized (mMediaLock) {
            handleStop();
            try {
                // reset puts the player back in its idle state so a new data source can be set,
                // whatever state the previous source left it in.
                getMediaPlayer().reset();
                playable.attachDataSource(mContext, getMediaPlayer());
                getMediaPlayer().setAudioStreamType(mStreamType);
                getMediaPlayer().setLooping(mLooping);
                // Cleared just before prepareAsync so that stop sees a source that is not yet
                // prepared and resets it instead of returning early.
                mPrepared = false;
                getMediaPlayer().prepareAsync();
                // Sent only after prepareAsync returns without throwing, so onPrepareStart runs
                // only for a source that began loading.
                sendNoticeMessage(NOTICE_PREPARE_START, 0);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
                sendNoticeMessage(NOTICE_ERROR, 32770);
            }
        }
    }

    /**
     * Called from PreparedListener once the source is ready; start, the PLAY state and the ticker
     * go together, so progress is reported only for started playback.
     */
    final void handlePlayImpl(MediaPlayer mediaPlayer) {
        Logging.d(TAG, "handlePlayImpl()");
        mediaPlayer.start();
        setMediaState(MediaState.PLAY);
        startTimeTicker();
    }

    /**
     * Ends playback on the media thread. A playing or paused player is released and replaced by a
     * new one, with listeners attached and mPrepared cleared, and onStopped fires. A player still
     * preparing is only reset, and a prepared player in neither state, such as after completion,
     * is left as it is.
     */
    private void handleStop() {
        Logging.d(TAG, "handleStop()");
        cancelTimeTicker();
        synchronized (mMediaLock) {
            if (((getMediaPlayer() != null) && (getMediaPlayer().isPlaying())) || (getMediaState() == MediaState.PAUSE)) {
                try {
                    getMediaPlayer().release();
                    sendNoticeMessage(NOTICE_STOP, 0);
                    setMediaPlayer(new MediaPlayer());
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
                // Reached even when release or the new player threw, so the state still returns to
                // IDLE.
                setMediaState(MediaState.IDLE);
            } else if ((getMediaPlayer() != null) && !mPrepared) {
                // A source still preparing is reset, so it does not start once preparation ends.
                getMediaPlayer().reset();
            }
        }
    }

    /**
     * Releases the player and, unless a play is waiting in the queue, ends the media thread; with
     * no player, nothing is released and the thread keeps running.
     */
    private void handleDestroy() {
        Logging.d(TAG, "handleDestroy()");
        cancelTimeTicker();
        synchronized (mMediaLock) {
            try {
                if (getMediaPlayer() != null) {
                    getMediaPlayer().release();
                    setMediaPlayer(null);
                    setMediaState(MediaState.IDLE);
                    // Quitting the thread makes sendMessage drop commands until the next play
                    // creates a new thread. A play already queued keeps the thread alive.
                    if (!mHandler.hasMessages(MSG_START)) {
                        mHandlerThread.quit();
                        mHandlerThread = null;
                        mHandler = null;
                    }
                } else {
                    Logging.i(TAG, "release but mediaplayer is empty");
                }
            } catch (Exception e) {
                Logging.d(TAG, "stop error");
            }
        }
    }

    /**
     * Cancels the ticker before checking; a player that is not actually playing keeps its state
     * and sends no onPaused.
     */
    private void handlePause() {
        cancelTimeTicker();
        Logging.d(TAG, "handlePause()");
        synchronized (mMediaLock) {
            if (getMediaPlayer() == null) {
                Logging.i(TAG, "pause but mediaplayer is empty");
                return;
            }
            if (getMediaPlayer().isPlaying()) {
                try {
                    getMediaPlayer().pause();
                    setMediaState(MediaState.PAUSE);
                    sendNoticeMessage(NOTICE_PAUSE, 0);
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * Acts only in PAUSE; start continues the same player from where it paused, and the ticker
     * resumes with an immediate tick.
     */
    private void handleResume() {
        Logging.d(TAG, "handleResume()");
        synchronized (mMediaLock) {
            if (getMediaPlayer() == null) {
                Logging.i(TAG, "resume but mediaplayer is empty");
                return;
            }
            if (getMediaState() == MediaState.PAUSE) {
                try {
                    getMediaPlayer().start();
                    setMediaState(MediaState.PLAY);
                    sendNoticeMessage(NOTICE_RESUME, 0);
                    startTimeTicker();
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * IDLE is checked again here because a stop or error handled after seekTo was called may have
     * reset the state.
     */
    private void handleSeekTo(int msec) {
        Logging.d(TAG, "handleSeekTo()");
        synchronized (mMediaLock) {
            if (getMediaPlayer() == null) {
                Logging.i(TAG, "resume but mediaplayer is empty");
                return;
            }
            if (getMediaState() == MediaState.IDLE)
                return;
            getMediaPlayer().seekTo(msec);
        }
    }

    /**
     * Releases any existing player before creating a new one, so two players never exist at once.
     */
    private void initMediaPlayer() {
        Logging.d(TAG, "initMediaPlayer()");
        if (getMediaPlayer() != null) {
            try {
                getMediaPlayer().release();
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
            setMediaPlayer(null);
        }
        // MediaPlayer delivers its callbacks on the looper of the thread that creates it; players
        // are created only on the media thread, so the six listeners run there.
        setMediaPlayer(new MediaPlayer());
    }

    /**
     * Drops the command without a trace when there is no media thread, which is before the first
     * play and after destroy has quit it.
     */
    private void sendMessage(int what, Object obj, int arg1) {
        if (null != mHandler) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = arg1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Callable from any thread, since the handler belongs to the main looper. arg1 carries the
     * error code for NOTICE_ERROR and the percentage for NOTICE_BUFFERING_UPDATE; the other
     * notices send 0.
     */
    final void sendNoticeMessage(int what, int arg1) {
        Message msg = mCallbackHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        mCallbackHandler.sendMessage(msg);
    }

    /**
     * Runs each command in the order it was queued, one at a time on the media thread; unknown
     * codes are ignored.
     */
    private class MediaHandler extends Handler {
        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START:
                    Logging.d(TAG, "MSG_START");
                    handlePlay((IPlayable) msg.obj);
                    break;
                case MSG_STOP:
                    Logging.d(TAG, "MSG_STOP");
                    handleStop();
                    break;
                case MSG_PAUSE:
                    Logging.d(TAG, "MSG_PAUSE");
                    handlePause();
                    break;
                case MSG_RESUME:
                    Logging.d(TAG, "MSG_RESUME");
                    handleResume();
                    break;
                case MSG_SEEK_TO:
                    if (Logging.isDebugLogging())
                        Logging.d(TAG, "MSG_SEEK_TO");
                    handleSeekTo(msg.arg1);
                    break;
                case MSG_DESTROY:
                    Logging.d(TAG, "MSG_DESTROY");
                    handleDestroy();
                    break;
            }
        }
    }

    /**
     * Delivers notices to the listener on the main thread; only NOTICE_ERROR also changes the
     * player state.
     */
    private class CallbackHandler extends Handler {
        public CallbackHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTICE_PREPARE_START:
                    if (Logging.isDebugLogging())
                        Logging.d(TAG, "NOTICE_PREPARE_START");
                    if (mListener != null)
                        mListener.onPrepareStart();
                    break;
                case NOTICE_PREPARE:
                    Logging.d(TAG, "NOTICE_PREPARE");
                    if (mListener != null)
                        mListener.onPrepared();
                    break;
                case NOTICE_COMPLETE:
                    Logging.d(TAG, "NOTICE_COMPLETE");
                    if (mListener != null)
                        mListener.onCompleted();
                    break;
                case NOTICE_ERROR:
                    int errorCode = msg.arg1;
                    Logging.d(TAG, "NOTICE_ERROR errorCode = " + errorCode);
                    // The state turns IDLE before onError runs, so inside onError isPlaying()
                    // returns false and pause, resume and seekTo are ignored.
                    setMediaState(MediaState.IDLE);
                    if (mListener != null)
                        mListener.onError(errorCode);
                    break;
                case NOTICE_STOP:
                    Logging.d(TAG, "NOTICE_STOP");
                    if (mListener != null)
                        mListener.onStopped();
                    break;
                case NOTICE_PAUSE:
                    Logging.d(TAG, "NOTICE_PAUSE");
                    if (mListener != null)
                        mListener.onPaused();
                    break;
                case NOTICE_RESUME:
                    Logging.d(TAG, "NOTICE_RESUME");
                    if (mListener != null)
                        mListener.onResumed();
                    break;
                case NOTICE_BUFFERING_START:
                    if (Logging.isDebugLogging())
                        Logging.d(TAG, "NOTICE_BUFFERING_START");
                    if (null != mListener)
                        mListener.onBufferingStart();
                    break;
                case NOTICE_BUFFERING_END:
                    if (Logging.isDebugLogging())
                        Logging.d(TAG, "NOTICE_BUFFERING_END");
                    if (null != mListener)
                        mListener.onBufferingEnd();
                    break;
                case NOTICE_BUFFERING_UPDATE:
                    if (Logging.isDebugLogging())
                        Logging.d(TAG, "NOTICE_BUFFERING_UPDATE");
                    if (null != mListener)
                        mListener.onBufferingUpdate(msg.arg1);
                    break;
                case NOTICE_SEEK_COMPLETE:
                    if (Logging.isDebugLogging())
                        Logging.d(TAG, "NOTICE_SEEK_COMPLETE");
                    if (null != mListener)
                        mListener.onSeekComplete();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * getLooper waits until the new thread's looper is ready, so mHandler can be built right away;
     * the priority is one step above normal.
     */
    private void initMediaThread() {
        Logging.d(TAG, "initMediaThread()");
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.setPriority(Thread.NORM_PRIORITY + 1);
        mHandlerThread.start();
        mHandler = new MediaHandler(mHandlerThread.getLooper());
    }

    /**
     * The state accessors lock this object rather than mMediaLock, so they can be called from any
     * thread whether or not that lock is held.
     */
    private synchronized void setMediaState(MediaState s) {
        mState = s;
    }

    synchronized MediaState getMediaState() {
        return mState;
    }

    synchronized MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Every installed player gets all six listeners, and mPrepared is cleared even when the player
     * is set to null.
     */
    private synchronized void setMediaPlayer(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
        if (null != this.mMediaPlayer) {
            this.mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            this.mMediaPlayer.setOnInfoListener(mOnInfoListener);
            this.mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            this.mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            this.mMediaPlayer.setOnErrorListener(mOnErrorListener);
            this.mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        }
        mPrepared = false;
    }

}
