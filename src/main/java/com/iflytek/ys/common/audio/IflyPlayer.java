/*
 * Wraps one Android MediaPlayer behind a command queue: the public play, stop, pause, resume, seek
 * and destroy calls post messages to a lazily started HandlerThread, where MessageHandler runs the
 * matching handle method. MediaPlayer callbacks and command results come back as notices to
 * NoticeHandler on the main looper, which calls PlayerListener. The state (IDLE, PLAY, PAUSE) and
 * the prepared flag are shared by caller, media, timer and main threads; the state is guarded by
 * the instance monitor and MediaPlayer work by lock. A play must come first, since commands posted
 * before the media thread exists are dropped.
 */
package com.iflytek.ys.common.audio;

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

import com.iflytek.ys.common.audio.source.AssetDataSource;
import com.iflytek.ys.common.audio.source.DataSource;
import com.iflytek.ys.common.audio.source.UriAudioSource;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Timer;

public final class IflyPlayer {

    static final String TAG = "IflyMediaPlayerV2";
    private Context context;
    private MediaPlayer mediaPlayer;
    private HandlerThread mediaThread;
    private MessageHandler messageHandler;
    private NoticeHandler noticeHandler;
    /**
     * Read by handlePlay when a source is set up, so a change applies to the next play, not the
     * current one.
     */
    private volatile boolean looping = false;
    /**
     * Package-visible so NoticeHandler and PositionNotifier can call it on the main thread; it may
     * be null, and each call site checks for that.
     */
    PlayerListener listener;
    /**
     * Set true only in PreparedListener and cleared by setMediaPlayer, handlePlay and
     * ErrorListener; volatile because it is written on the media thread and read on caller
     * threads.
     */
    volatile boolean prepared;

    /**
     * Command codes handled one at a time by MessageHandler on the media thread.
     */
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_RESUME = 4;
    private static final int MSG_DESTROY = 5;
    private static final int MSG_SEEK_TO = 6;

    /**
     * Notice codes posted to NoticeHandler on the main looper; arg1 carries an error code, the
     * MediaPlayer error what, or a buffering percent, and 0 otherwise.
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
     * Guards sequences of MediaPlayer calls across the caller, media and timer threads; it is
     * separate from the instance monitor used by getState, setState, getMediaPlayer and
     * setMediaPlayer.
     */
    final Object lock = new Object();
    private int streamType = AudioManager.STREAM_MUSIC;
    /**
     * IDLE also covers a source that is still preparing; PLAY is set only once preparation ends.
     */
    private State state = State.IDLE;
    private static final int DEFAULT_TICKER_PERIOD = 1000;
    /**
     * Non-null only while a progress timer runs; setTimeTickerPeriod uses this to decide whether
     * to restart it.
     */
    private Timer ticker;
    private int tickerPeriod = DEFAULT_TICKER_PERIOD;

    /**
     * One instance of each callback is shared by every MediaPlayer this class creates;
     * setMediaPlayer attaches them.
     */
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
    private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
    private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new BufferingListener(this);
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new SeekCompleteListener(this);

    /**
     * Only the notice handler is created here; the media thread and the MediaPlayer are created on
     * the first play.
     */
    public IflyPlayer(Context context, PlayerListener listener) {
        if(context != null){
            // Keeps the application context rather than the one passed in, which may be an
            // Activity.
            this.context = context.getApplicationContext();
        }
        noticeHandler = new NoticeHandler();
        this.listener = listener;
        SdkLog.debug(TAG, "IflyMediaPlayer() <init>");
    }

    /**
     * 通过Assets播放本地音频文件
     *
     * @param afd
     */
    public void playByAssets(AssetFileDescriptor afd) {
        SdkLog.debug(TAG, "playByAssets()");
        // A null descriptor is reported like other bad input, as NOTICE_ERROR with code 32769,
        // without starting the media thread.
        if (afd == null) {
            SdkLog.debug(TAG, "playByAssets() fd can't be null");
            postNotice(NOTICE_ERROR, 32769);
            return;
        }
        play(new AssetDataSource(afd));
    }


    public void play(DataSource playable) {
        SdkLog.debug(TAG, "play() playable = " + playable);
        // A null source gets error code 32769, delivered to the listener on the main thread, and
        // nothing is queued.
        if (playable == null) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "play() playable can't be null");
            }
            postNotice(NOTICE_ERROR, 32769);
            return;
        }

        // Holding lock makes creating the thread and posting atomic with respect to handleDestroy,
        // which checks for queued starts and discards the thread under the same lock.
        synchronized (lock) {
            if (mediaThread == null) {
                initMediaThread();
            }

            postMessage(MSG_START, playable, 0);
        }
    }


    /**
     * Play an audio file from the raw resources.
     */
    public void playByRawId(int rawId) {
        SdkLog.debug(TAG, "playByRawId() resId = " + rawId);
        // Uses the context kept by the constructor to open the raw resource as an asset
        // descriptor.
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawId);
        play(new AssetDataSource(afd));
    }

    /**
     * Play an audio file by its file path.
     */
    public void playByFile(String filePath) {
        SdkLog.debug(TAG, "playByFile() filePath = " + filePath);
        // Null and empty strings both fail here with code 32769; any other string is parsed as a
        // URI without further checks.
        if (TextUtils.isEmpty(filePath)) {
            SdkLog.info(TAG, "playByFile() filePath is empty");
            postNotice(NOTICE_ERROR, 32769);
            return;
        }

        play(new UriAudioSource(Uri.parse(filePath)));

    }

    /**
     * Play an url audio file.
     */
    public void playByUrl(String url) {
        SdkLog.debug(TAG, "playByUrl() url = " + url);
        if (TextUtils.isEmpty(url)) {
            SdkLog.info(TAG, "playByUrl() url is empty");
            postNotice(NOTICE_ERROR, 32769);
            return;
        }
        play(new UriAudioSource(Uri.parse(url)));
    }

    /**
     * stop the current playing audio.
     */
    public void stop() {
        SdkLog.debug(TAG, "stop()");

        // The state is read on the caller's thread before earlier queued commands have run. The
        // state stays IDLE until preparation completes, so a stop is still sent while the source
        // is not prepared.
        if (getState() == State.IDLE && prepared) {
            SdkLog.debug(TAG, "stop but mediaplayer not play");
            return;
        }

        // Dropped silently if no media thread exists, that is before the first play or after
        // destroy.
        postMessage(MSG_STOP, null, 0);
    }

    /**
     * pause the playing audio.
     */
    public void pause() {
        SdkLog.debug(TAG, "pause()");
        // Checked on the caller thread, so a pause sent while a source is still preparing is
        // skipped; handlePause checks again on the media thread.
        if (getState() != State.PLAY) {
            SdkLog.debug(TAG, "pause but mediaplayer not PLAY");
            return;
        }
        postMessage(MSG_PAUSE, null, 0);
    }

    /**
     * resume the playing audio.
     */
    public void resume() {
        SdkLog.debug(TAG, "resume()");
        // Only a PAUSE state set by an earlier handlePause lets a resume through; handleResume
        // checks it again.
        if (getState() != State.PAUSE) {
            SdkLog.debug(TAG, "resume but mediaplayer not PAUSE");
            return;
        }
        postMessage(MSG_RESUME, null, 0);
    }

    /**
     * seek the playing audio to a position.
     *
     * @param position position to seek, in millisecond.
     */
    public void seekTo(int position) {
        SdkLog.debug(TAG, "seekTo()");
        // Seeks during preparation are dropped, since the state is still IDLE then; the position
        // travels in arg1.
        if (getState() == State.IDLE) {
            return;
        }
        postMessage(MSG_SEEK_TO, null, position);
    }

    /**
     * Set up the volume of the player.
     *
     * @param leftVolume  left channel volume
     * @param rightVolume right channel volume
     */
    public void setVolume(float leftVolume, float rightVolume) {
        // Runs directly on the caller thread, not queued; with no MediaPlayer yet it does nothing,
        // and the value is not kept for MediaPlayer instances created later.
        if (null != getMediaPlayer())
            getMediaPlayer().setVolume(leftVolume, rightVolume);
    }

    /**
     * start the time ticker.
     */
    private void startTimeTicker() {
        SdkLog.debug(TAG, "startTimeTicker()");
        // Replaces any running timer, then fires PositionTicker at once and every tickerPeriod ms;
        // a period of zero or less makes Timer.schedule throw IllegalArgumentException.
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        // A cancelled Timer cannot be scheduled again, so a new one is made each time.
        ticker = new Timer();
        ticker.schedule(new PositionTicker(this), 0, tickerPeriod);
    }

    /**
     * cancel the time ticker.
     */
    final void cancelTimeTicker() {
        SdkLog.debug(TAG, "cancelTimeTicker()");
        // Called from CompletionListener, ErrorListener and the stop, pause and destroy handlers;
        // does nothing when no timer runs.
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    /**
     * set the period of the time ticker.
     *
     * @param timeTickerPeriod timer period, in millisecond.
     */
    public void setTimeTickerPeriod(int timeTickerPeriod) {
        SdkLog.debug(TAG, "setTimeTickerPeriod() timeTickerPeriod = " + timeTickerPeriod);
        tickerPeriod = timeTickerPeriod;
        // With no timer running, the new period takes effect at the next start; with one running,
        // it restarts at once with an immediate tick.
        if (ticker != null) {
            startTimeTicker();
        }
    }


    /**
     * destroy the media player.
     */
    public void destroy() {
        SdkLog.debug(TAG, "destroy()");
        // Dropped if no media thread exists; otherwise it runs after every command already queued.
        postMessage(MSG_DESTROY, null, 0);
    }

    /**
     * set the listener of the player.
     *
     * @param listener listener of the player.
     */
    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * set the stream type of the player.
     */
    public void setStreamType(int streamType) {
        SdkLog.debug(TAG, "setStreamType() streamType = " + streamType);
        synchronized (lock) {
            // Read by handlePlay, so the stream type applies from the next play on.
            this.streamType = streamType;
        }
    }

    /**
     * set whether to loop the playing audio.
     */
    public void setLooping(boolean looping) {
        SdkLog.debug(TAG, "setLooping() looping = " + looping);
        synchronized (lock) {
            this.looping = looping;
        }
    }

    /**
     * is mediaplayer playing now.
     */
    public boolean isPlaying() {
        SdkLog.debug(TAG, "isPlaying()");
        synchronized (lock) {
            // IDLE returns false before asking MediaPlayer, so this is false while a source is
            // still preparing.
            if (getState() == State.IDLE) {
                return false;
            }

            if (getMediaPlayer() == null) {
                return false;
            }

            return getMediaPlayer().isPlaying();
        }
    }

    /**
     * get the duration of the playing media.
     */
    public int getMediaDuration() {
        int duration = 0;
        synchronized (lock) {
            // Unlike getCurrentPosition, an IDLE state is only logged here and MediaPlayer is
            // still asked for its duration.
            if (getState() == State.IDLE) {
                SdkLog.debug(TAG, "getMediaDuration() mediaState = IDLE");
            }
            // Returns 0 when no MediaPlayer exists, before the first play or after destroy.
            if (getMediaPlayer() == null) {
                SdkLog.debug(TAG, "getMediaDuration() mediaPlayer is empty");
                return duration;
            }
            duration = getMediaPlayer().getDuration();
        }
        SdkLog.debug(TAG, "getMediaDuration() duration = " + duration);
        return duration;
    }

    /**
     * True from onPrepared until the next play, an error or a new MediaPlayer.
     */
    public boolean isPrepared() {
        return prepared;
    }

    /**
     * get the position of the current palying audio.
     */
    public int getCurrentPosition() {
        SdkLog.debug(TAG, "getCurrentPosition()");
        synchronized (lock) {
            // Reports 0 rather than querying MediaPlayer while idle or preparing.
            if (getState() == State.IDLE) {
                return 0;
            }
            if (getMediaPlayer() == null) {
                return 0;
            }
            return getMediaPlayer().getCurrentPosition();
        }
    }

    /**
     * handle the mediaplayer play.
     *
     * @param playable playable to play.
     */
    private void handlePlay(DataSource playable) {
        // Runs on the media thread; the actual start happens later in PreparedListener, once
        // prepareAsync finishes.
        SdkLog.debug(TAG, "handlePlay() playable = " + playable);
        // The first play creates the MediaPlayer on the media thread; later plays reuse it or the
        // replacement that handleStop makes.
        if (getMediaPlayer() == null) {
            initMediaPlayer();
        }

        synchronized (lock) {
            // Stops any current playback first: a playing or paused player is released and
            // replaced, and a preparing one is reset.
            handleStop();
            try {
                // reset returns the player to its idle state so a new data source can be set,
                // whatever handleStop left behind.
                getMediaPlayer().reset();
                playable.setupPlayer(context, getMediaPlayer());
                getMediaPlayer().setAudioStreamType(streamType);
                getMediaPlayer().setLooping(looping);
                // Cleared before prepareAsync so isPrepared and stop treat the new source as
                // unprepared until onPrepared.
                prepared = false;
                getMediaPlayer().prepareAsync();
                postNotice(NOTICE_PREPARE_START, 0);
            } catch (Exception e) {
                SdkLog.errorWithThrowable(TAG, "", e);
                postNotice(NOTICE_ERROR, 32770);
            }
        }
    }

    /**
     * handle the mediaplayer play.
     *
     * @param mediaPlayer
     */
    void handlePlayImpl(MediaPlayer mediaPlayer) {
        // Called from PreparedListener once preparation ends; the state becomes PLAY only here,
        // and the progress timer starts with an immediate tick.
        SdkLog.debug(TAG, "handlePlayImpl()");
        mediaPlayer.start();

        setState(State.PLAY);

        startTimeTicker();
    }

    /**
     * handle the mediaplayer stop.
     */
    private void handleStop() {
        SdkLog.debug(TAG, "handleStop()");
        // The timer is cancelled before the player is released, so no further ticks are scheduled.
        cancelTimeTicker();
        synchronized (lock) {
            // Only a playing or paused player is released and replaced. A still-preparing player
            // is reset instead, and then no stop notice is sent.
            if ((getMediaPlayer() != null && getMediaPlayer().isPlaying()) || getState() == State.PAUSE) {
                try {
                    getMediaPlayer().release();
                    postNotice(NOTICE_STOP, 0);
                    // The fresh MediaPlayer gets the shared callbacks and a cleared prepared flag
                    // through setMediaPlayer.
                    setMediaPlayer(new MediaPlayer());
                } catch (Exception e) {
                    SdkLog.errorWithThrowable(TAG, "", e);
                }
                // Runs even when release or replacement throws, so this branch always ends with
                // the state IDLE.
                setState(State.IDLE);
            } else if (getMediaPlayer() != null && !prepared) {
                // A source still preparing is reset, so it does not start once preparation ends.
                getMediaPlayer().reset();
            }
        }
    }

    /**
     * handle the mediaplayer destroy.
     */
    private void handleDestroy() {
        SdkLog.debug(TAG, "handleDestroy()");
        cancelTimeTicker();
        synchronized (lock) {
            try {
                if (getMediaPlayer() != null) {
                    getMediaPlayer().release();
                    // With the player null, getMediaDuration and getCurrentPosition return 0, and
                    // the next handlePlay creates a new one.
                    setMediaPlayer(null);
                    setState(State.IDLE);
                    // Messages still queued behind this one are discarded by the quitting looper,
                    // so a play already queued keeps the thread alive.
                    if (!messageHandler.hasMessages(MSG_START)) {
                        // After this, postMessage drops commands until play sees mediaThread as
                        // null and starts a new thread.
                        mediaThread.quit();
                        mediaThread = null;
                        messageHandler = null;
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
     * handle the mediaplayer pause.
     */
    private void handlePause() {
        // Cancelled before the checks, so the timer stays off even when the player turns out not
        // to be playing.
        cancelTimeTicker();
        SdkLog.debug(TAG, "handlePause()");
        synchronized (lock) {
            if (getMediaPlayer() == null) {
                SdkLog.info(TAG, "pause but mediaplayer is empty");
                return;
            }
            // Checked against MediaPlayer itself, since the PLAY state the caller saw was read
            // earlier on another thread.
            if (getMediaPlayer().isPlaying()) {
                try {
                    getMediaPlayer().pause();
                    setState(State.PAUSE);
                    postNotice(NOTICE_PAUSE, 0);
                } catch (Exception e) {
                    SdkLog.errorWithThrowable(TAG, "", e);
                }
            }
        }
    }

    /**
     * handle the mediaplayer resume.
     */
    private void handleResume() {
        SdkLog.debug(TAG, "handleResume()");
        synchronized (lock) {
            if (getMediaPlayer() == null) {
                SdkLog.info(TAG, "resume but mediaplayer is empty");
                return;
            }
            // Only a pause made by handlePause leads here; start continues from the paused
            // position and the timer restarts.
            if (getState() == State.PAUSE) {
                try {
                    getMediaPlayer().start();
                    setState(State.PLAY);
                    postNotice(NOTICE_RESUME, 0);
                    startTimeTicker();
                } catch (Exception e) {
                    SdkLog.errorWithThrowable(TAG, "", e);
                }
            }
        }
    }

    /**
     * handle the mediaplayer seek.
     */
    private void handleSeekTo(int position) {
        SdkLog.debug(TAG, "handleSeekTo()");
        synchronized (lock) {
            if (getMediaPlayer() == null) {
                SdkLog.info(TAG, "resume but mediaplayer is empty");
                return;
            }
            // Checked again on the media thread because a stop or an error may have set IDLE after
            // seekTo queued this.
            if (getState() != State.IDLE) {
                getMediaPlayer().seekTo(position);
            }
        }
    }

    /**
     * init MediaPlayer instance
     */
    private void initMediaPlayer() {
        SdkLog.debug(TAG, "initMediaPlayer()");
        // Any existing player is released before it is replaced; a failure while releasing is
        // logged and the replacement still happens.
        if (getMediaPlayer() != null) {
            try {
                getMediaPlayer().release();
            } catch (Exception e) {
                SdkLog.errorWithThrowable(TAG, "", e);
            }
            setMediaPlayer(null);
        }

        // Android delivers MediaPlayer callbacks on the looper of the thread that creates it, and
        // this runs only from handlePlay, so the listeners run on the media thread.
        setMediaPlayer(new MediaPlayer());
    }

    /**
     * post message to the handler to execute the method.
     *
     * @param what   message's ID
     * @param obj    the object to execute
     * @param length extra integer argument, e.g. the seek position.
     */
    private void postMessage(int what, Object obj, int length) {
        // Commands are dropped silently while no media thread exists.
        if (messageHandler != null) {
            Message msg;
            // obtainMessage reuses pooled Message objects; length travels as arg1, which only
            // MSG_SEEK_TO reads.
            msg = messageHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = length;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * notice the listener of the event.
     *
     * @param what
     */
    void postNotice(int what, int errorCode) {
        Message msg;
        // Can be called from any thread; the notice handler exists from construction, so notices
        // are delivered even before the first play.
        msg = noticeHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = errorCode;
        noticeHandler.sendMessage(msg);
    }

    /**
     * Handles commands one at a time on the media thread in posting order, so two handle methods
     * never overlap.
     */
    private class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START:
                    SdkLog.debug(TAG, "MSG_START");
                    handlePlay((DataSource) msg.obj);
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
                case MSG_SEEK_TO:
                    if (SdkLog.isEnabled()) {
                        SdkLog.debug(TAG, "MSG_SEEK_TO");
                    }
                    handleSeekTo(msg.arg1);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Bound to the main looper, so every PlayerListener callback runs on the main thread, whatever
     * thread posted the notice.
     */
    private class NoticeHandler extends Handler {

        public NoticeHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTICE_PREPARE:
                    SdkLog.debug(TAG, "NOTICE_PREPARE");
                    if (listener != null) {
                        // onPlayPrepared is always followed by onPlayBegin, since handlePlayImpl
                        // has already started playback before this notice is posted.
                        listener.onPlayPrepared();
                        listener.onPlayBegin();
                    }
                    break;
                case NOTICE_COMPLETE:
                    SdkLog.debug(TAG, "NOTICE_COMPLETE");
                    if (listener != null) {
                        // Completion leaves the state unchanged; only the two listener callbacks
                        // run.
                        listener.onPlayComplete();
                        listener.onPlayFinish();
                    }
                    break;
                case NOTICE_ERROR:
                    int errorCode = msg.arg1;
                    SdkLog.debug(TAG, "NOTICE_ERROR errorCode = " + errorCode);
                    // The state becomes IDLE here on the main thread, after the error itself, so a
                    // caller may still see PLAY or PAUSE for a short while.
                    setState(State.IDLE);
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                    break;
                case NOTICE_STOP:
                    SdkLog.debug(TAG, "NOTICE_STOP");
                    if (listener != null) {
                        listener.onPlayStop();
                    }
                    break;

                case NOTICE_PAUSE:
                    SdkLog.debug(TAG, "NOTICE_PAUSE");
                    if (listener != null) {
                        listener.onPlayPause();
                    }
                    break;

                case NOTICE_RESUME:
                    SdkLog.debug(TAG, "NOTICE_RESUME");
                    if (listener != null) {
                        listener.onPlayResume();
                    }
                    break;
                case NOTICE_BUFFERING_START:
                    if (SdkLog.isEnabled()) {
                        SdkLog.debug(TAG, "NOTICE_BUFFERING_START");
                    }
                    // PlayerListener has no callback for this notice.
                    break;
                case NOTICE_BUFFERING_END:
                    if (SdkLog.isEnabled()) {
                        SdkLog.debug(TAG, "NOTICE_BUFFERING_END");
                    }
                    if (listener != null) {
                        listener.onBufferingEnd();
                    }
                    break;
                case NOTICE_BUFFERING_UPDATE:
                    if (SdkLog.isEnabled()) {
                        SdkLog.debug(TAG, "NOTICE_BUFFERING_UPDATE");
                    }
                    if (listener != null) {
                        listener.onBufferingUpdate(msg.arg1);
                    }
                    break;
                case NOTICE_SEEK_COMPLETE:
                    if (SdkLog.isEnabled()) {
                        SdkLog.debug(TAG, "NOTICE_SEEK_COMPLETE");
                    }
                    // PlayerListener has no callback for this notice.
                    break;
                case NOTICE_PREPARE_START:
                    if (SdkLog.isEnabled()) {
                        SdkLog.debug(TAG, "NOTICE_PREPARE_START");
                    }
                    // PlayerListener has no callback for this notice.
                    break;
                default:
                    break;
            }
        }
    }

    private void initMediaThread() {
        SdkLog.debug(TAG, "initMediaThread()");
        mediaThread = new HandlerThread(TAG);
        mediaThread.setPriority(Thread.NORM_PRIORITY + 1);
        mediaThread.start();
        // getLooper waits until the new thread's looper exists, so the handler can be built at
        // once.
        messageHandler = new MessageHandler(mediaThread.getLooper());
    }

    /**
     * State reads and writes use the instance monitor, not lock, so they work whether or not the
     * caller holds lock.
     */
    private synchronized void setState(State state) {
        this.state = state;
    }

    final synchronized State getState() {
        return state;
    }

    final synchronized MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private synchronized void setMediaPlayer(MediaPlayer player) {
        // Each new instance gets the six shared callbacks; prepared is cleared even when the
        // player is set to null.
        mediaPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        }
        prepared = false;
    }

    /**
     * There is no separate preparing state; IDLE lasts until handlePlayImpl sets PLAY.
     */
    enum State {
        IDLE,
        PLAY,
        PAUSE,
    }
}
