/*
 * Adapts a network speech engine to the ISynthesizer interface. Caller requests to init, speak and
 * destroy become messages that one run thread handles in order: it initializes the engine and
 * issues synthesis requests. Audio comes back through an engine callback, is cut into 1600-byte
 * chunks and queued for a player thread. That thread plays the chunks and reports begin, progress
 * and completion to the current listener. Pause, resume and stop act on a shared status guarded by
 * this object's monitor, while a paused player waits on a lock condition that resume signals. A
 * stop counter snapshot in each message lets a request posted before a later stop be dropped
 * before it starts.
 */
package com.iflytek.ys.common.speech.drip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.bluetooth.BluetoothManager;
import com.iflytek.ys.common.player.IflyAudioPlayer;
import com.iflytek.ys.common.speech.SynthesizeConfig;
import com.iflytek.ys.common.speech.drip.core.DripTtsConfig;
import com.iflytek.ys.common.speech.drip.core.DripTtsEngine;
import com.iflytek.ys.common.speech.drip.core.DripTtsListener;
import com.iflytek.ys.common.speech.drip.core.DripTtsLogInfo;
import com.iflytek.ys.common.speech.drip.core.DripTtsParams;
import com.iflytek.ys.common.speech.drip.core.IDripTtsEngine;
import com.iflytek.ys.common.speech.interfaces.ISynthesizer;
import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;
import com.iflytek.ys.core.thread.BaseThread;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.ApnAccessorType;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Both worker threads are started by the constructor, so each instance runs two threads even
 * before init is called.
 */
public final class DripSpeechSynthesizeImpl implements ISynthesizer {
    private static final String TAG = "SPEECH_DripSpeechSynthesizeImpl";
    private Context mContext;
    /**
     * Created lazily on the run thread by onMsgInit and then reused, so only that thread
     * initializes or releases it.
     */
    private IDripTtsEngine mTtsMscEngine;
    private TtsRunThread mTtsRunThread = null;
    private PlayerThread mPlayThread = null;
    /**
     * Replaced for each speak request by initAudioPlayer, using the stream type from that
     * request's parsed params; the player thread and stopPlayer act on whichever instance is
     * current.
     */
    private IflyAudioPlayer mAudioPlayer = null;

    /**
     * Listener of the current request. startSpeak sets it, and postMessage sets it when a new
     * message preempts running speech. The player thread and engine callback report to it, and
     * checkTtsListener compares callers against it.
     */
    private ISynthesizerListener mTtsListener = null;

    /**
     * Read and written through the synchronized getTtsStatus and setStatus from caller threads,
     * the run thread, the player thread and engine callbacks.
     */
    private TtsStatus mTtsStatus = TtsStatus.UNINIT;
    /**
     * Replaced on every speak request; getTtsSessionId reads the numeric id reported to listeners
     * from here, not from mSessionId.
     */
    private DripTtsParams mParams = new DripTtsParams();
    /**
     * String session id from the latest audio callback, passed to the engine's stop; cleared when
     * a new request starts.
     */
    private String mSessionId;
    /**
     * Error code of the latest audio callback, handed to the completion callback that the player
     * thread sends.
     */
    private String mError;
    /**
     * True only between a paused thread calling await and the next signal(); while it is false,
     * signal() returns without touching the lock.
     */
    private volatile boolean mWaitFlag = false;

    /**
     * The player thread holds this lock for each loop pass; notEmpty is the condition that paused
     * code awaits and signal() wakes.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private IBlcLogCallback mLogCallBack;

    /**
     * Counts calls to ttsStop; a message remembers the value from when it was posted.
     */
    private volatile int mStopCount = 0;

    /**
     * Stop count copied from the message being started. Example: a speak message is posted when
     * mStopCount is 3, then stopSpeak raises it to 4 before the run thread reaches it; startSpeak
     * sees 4 != 3 and returns without going RUNNING.
     */
    private int mSpeakStopCount = 0;

    private final SynthesizeConfig mSynthesizeConfig;

    /**
     * Only the application context is stored. Engine init still happens later, through init() or
     * lazily on the first speak.
     */
    public DripSpeechSynthesizeImpl(Context context, SynthesizeConfig config) {
        mContext = context.getApplicationContext();
        this.mSynthesizeConfig = config;
        initWorkThread();
    }

    /**
     * Message kinds for the run thread: engine init, a speak request, and engine release.
     */
    enum TtsMessageType {
        TTS_INIT, TTS_ADD, UNINIT
    }

    /**
     * mStopCount holds the stop counter as it was when postMessage queued this message.
     */
    private class TtsMessage {
        public TtsMessageType messageType;
        public String mContent;
        public Bundle mParams;
        public ISynthesizerListener mListener;
        public int mStopCount;
    }

    /**
     * STOPPING is set by ttsStop and stays until completion or the next request sets another
     * status.
     */
    public static enum TtsStatus {
        UNINIT, IDLE, RUNNING, PAUSE, STOPPING
    }

    @Override
    public void init() {
        // Only queues the init; the result is not returned, and sendInitCallback delivers nothing.
        if (mTtsRunThread != null) {
            TtsMessage message = new TtsMessage();
            message.messageType = TtsMessageType.TTS_INIT;
            mTtsRunThread.postMessage(message, null);
        }
    }

    @Override
    public void speak(String text, Bundle params, ISynthesizerListener ttsListener) {
        Logging.d(TAG, "ISpeechSynthesizer | speak");
        if (TextUtils.isEmpty(text)) {
            Logging.d(TAG, "ISpeechSynthesizer | speak text is empty");
            return;
        }

        Logging.d(TAG, "speak ttsListener = " + ttsListener);
        ttsSpeak(text, params, ttsListener);
    }

    @Override
    public boolean isSpeaking(ISynthesizerListener ttsListener) {
        return isTtsSpeaking(ttsListener);
    }

    @Override
    public int pauseSpeak(ISynthesizerListener ttsListener) {
        Logging.d(TAG, "---->> pauseSpeak() currentStatus = " + getTtsStatus());
        // checkTtsListener fails only when both listeners are non-null and differ, so a null
        // listener always passes.
        if (-1 == checkTtsListener(ttsListener)) {
            Logging.d(TAG, "---->> pauseSpeak() check tts listener error");
            return -1;
        }

        // Only the status changes here; the player thread sees PAUSE before its next chunk, pauses
        // the player and waits. In any other state this returns 0 without a callback.
        if (getTtsStatus() == TtsStatus.RUNNING) {
            Logging.d(TAG, "tts paused");
            setStatus(TtsStatus.PAUSE);
            sendPauseCallback(getTtsSessionId(), ttsListener);
        }

        return 0;
    }

    @Override
    public int resumeSpeak(ISynthesizerListener ttsListener) {
        Logging.d(TAG, "---->> resumeSpeak() currentStatus = " + getTtsStatus());
        if (-1 == checkTtsListener(ttsListener)) {
            Logging.d(TAG, "---->> resumeSpeak() check tts listener error");
            return -1;
        }

        // The status becomes RUNNING before signal(), so the woken thread's pause loop tests false
        // and leaves.
        if (getTtsStatus() == TtsStatus.PAUSE) {
            Logging.d(TAG, "tts resume");
            setStatus(TtsStatus.RUNNING);
            sendResumeCallback(getTtsSessionId(), ttsListener);
            signal();
        }

        return 0;
    }

    @Override
    public int stopSpeak(ISynthesizerListener ttsListener) {
        Logging.d(TAG, "ISpeechSynthesizer | stop speak tts listener = " + ttsListener);
        // A null listener stops whatever is playing, and the interrupt callback falls back to the
        // current listener.
        if (ttsListener == null) {
            Logging.d(TAG, "stopSpeak listener is null, stop all speak");
        } else {
            if (-1 == checkTtsListener(ttsListener)) {
                Logging.d(TAG, "stopSpeak check tts listener error");
                return -1;
            }
        }

        ttsStop(getTtsSessionId(), ttsListener);
        return 0;
    }

    @Override
    public void destroy() {
        // The release is queued behind pending messages, and postMessage first stops running or
        // paused speech; the worker threads keep running.
        if (mTtsRunThread != null) {
            TtsMessage uninitMessage = new TtsMessage();
            uninitMessage.messageType = TtsMessageType.UNINIT;
            mTtsRunThread.postMessage(uninitMessage, null);
        }

    }

    private void initWorkThread() {
        if (mTtsRunThread == null) {
            mTtsRunThread = new TtsRunThread();
            // 5 equals Thread.NORM_PRIORITY.
            mTtsRunThread.setPriority(5);
            mTtsRunThread.start();
        }

        if (mPlayThread == null) {
            mPlayThread = new PlayerThread();
            mPlayThread.start();
        }
    }

    private synchronized TtsStatus getTtsStatus() {
        return mTtsStatus;
    }

    private synchronized void setStatus(TtsStatus status) {
        Logging.d(TAG, "setStatus()| old = " + mTtsStatus + " new = " + status);
        mTtsStatus = status;
    }

    private synchronized void setWaitFlag(boolean waitFlag) {
        mWaitFlag = waitFlag;
    }

    private synchronized boolean getWaitFlag() {
        return mWaitFlag;
    }

    /**
     * Returns -1 while no params have been parsed.
     */
    private synchronized long getTtsSessionId() {
        long sessionId = -1;
        if (mParams != null) {
            sessionId = mParams.getTTSId();
        }

        return sessionId;
    }

    private synchronized void setTtsSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    private synchronized String getError() {
        return mError;
    }

    private synchronized void setError(String error) {
        this.mError = error;
    }

    /**
     * Runs on the run thread. With no config, status stays UNINIT. Otherwise the engine is built
     * once, and only the result "00000000" moves the status to IDLE; any other result leaves
     * UNINIT, so the next init or speak message retries.
     */
    private void onMsgInit(ISynthesizerListener ttsListener) {
        if (mSynthesizeConfig == null) {
            setStatus(TtsStatus.UNINIT);
            sendInitCallback("", ttsListener);
            return;
        }

        if (mTtsMscEngine == null) {
            mTtsMscEngine = new DripTtsEngine(mContext, mSynthesizeConfig.getDripMscAppId(),
                    mSynthesizeConfig.getDripMscServerUrl(), mSynthesizeConfig.getUid(),
                    mSynthesizeConfig.getDownloadFrom());
        }

        String errorCode = mTtsMscEngine.initEngine();
        if (!StringUtils.isEmpty(errorCode) && errorCode.equals("00000000")) {
            setStatus(TtsStatus.IDLE);
        } else {
            setStatus(TtsStatus.UNINIT);
        }

        sendInitCallback(errorCode, ttsListener);
        return;
    }

    /**
     * Skipped when no engine exists or it was never initialized. If unInitEngine does not return
     * "00000000", status keeps its value, but the session id and wait flag are cleared anyway.
     */
    private void onMsgDestory(ISynthesizerListener ttsListener) {
        if (null == mTtsMscEngine || getTtsStatus() == TtsStatus.UNINIT) {
            return;
        }

        String errorCode = mTtsMscEngine.unInitEngine();
        if (!StringUtils.isEmpty(errorCode) && errorCode.equals("00000000")) {
            setStatus(TtsStatus.UNINIT);
        }
        setTtsSessionId(null);
        setWaitFlag(false);
        sendDestoryCallback(errorCode, ttsListener);
        return;
    }

    /**
     * Any previous player is released before its replacement is built, so only one player instance
     * is alive at a time.
     */
    private void initAudioPlayer(int streamType) {
        if (null != mAudioPlayer) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        mAudioPlayer = new IflyAudioPlayer(mContext, streamType, 16000);
    }

    /**
     * Failures while stopping are only logged, so the stop and completion paths continue.
     */
    private void stopPlayer() {
        try {
            if (mAudioPlayer != null) {
                mAudioPlayer.stop();
            }
        } catch (Exception e) {
            Logging.e(TAG, "stopPlayer ", e);
        }
    }

    private int checkTtsListener(ISynthesizerListener ttsListener) {
        if (null != mTtsListener && null != ttsListener && mTtsListener != ttsListener) {
            Logging.d(TAG, mTtsListener + " != " + ttsListener);
            return -1;
        }

        return 0;
    }

    /**
     * signalAll must be called with the lock held, so it is taken here. This runs on a caller
     * thread, while the waiting thread holds no lock during await.
     */
    private void signal() {
        Logging.d(TAG, "signal waitFlag = " + getWaitFlag());

        if (!getWaitFlag()) {
            return;
        }

        lock.lock();
        try {
            notEmpty.signalAll();
            setWaitFlag(false);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Exceptions while posting are logged, not thrown to the caller.
     */
    private void ttsSpeak(String text, Bundle params, ISynthesizerListener ttsListener) {
        try {
            TtsMessage message = new TtsMessage();
            message.messageType = TtsMessageType.TTS_ADD;
            message.mContent = text;
            message.mParams = params;

            mTtsRunThread.postMessage(message, ttsListener);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
    }

    private boolean isTtsSpeaking(ISynthesizerListener ttsListener) {
        boolean isSpeaking = false;
        if (TtsStatus.RUNNING == getTtsStatus()) {
            isSpeaking = true;
            Logging.d(TAG, "isTtsSpeaking | " + isSpeaking);
        } else {
            Logging.d(TAG, "isTtsSpeaking | " + isSpeaking);
        }
        return isSpeaking;
    }

    /**
     * Raises the stop counter and sets STOPPING, wakes a paused player, stops audio output, drops
     * queued messages and audio chunks, stops the engine session, then sends the interrupt
     * callback.
     */
    private void ttsStop(long sessionId, ISynthesizerListener ttsListener) {
        Logging.d(TAG, "tts status = " + getTtsStatus());
        TtsStatus oldStatus = getTtsStatus();
        try {

            Logging.d(TAG, "ttsStop current time = " + System.currentTimeMillis());
            // STOPPING is set before a player thread waiting in pause is woken, so it leaves its
            // pause loop and drops buffers instead of playing them.
            synchronized (this) {
                mStopCount++;
                setStatus(TtsStatus.STOPPING);
            }
            // The player is woken only when it was paused, since it waits on the condition only in
            // that state.
            if (oldStatus == TtsStatus.PAUSE) {
                signal();
            }

            stopPlayer();

            // Every queued message is dropped here, including pending init and destroy messages.
            if (mTtsRunThread != null) {
                mTtsRunThread.clear();
            }

            if (mPlayThread != null) {
                mPlayThread.clear();
            }

            if (mTtsMscEngine != null) {
                mTtsMscEngine.stop(mSessionId);
            }
            // Sent even when nothing was playing, with the numeric id from the current params.
            sendInterrputedCallback(sessionId, ttsListener);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
    }

    /**
     * Consumes messages one at a time, so engine init, requests and release never run concurrently
     * with each other.
     */
    private class TtsRunThread extends BaseThread {
        LinkedBlockingQueue<TtsMessage> mTtsQueue = new LinkedBlockingQueue<TtsMessage>();

        /**
         * Listener of the message being handled, passed to the init, completion and destroy paths.
         */
        ISynthesizerListener mNewListener = null;
        TtsCallback mTtsCallback = null;

        /**
         * Runs on the caller's thread. When speech is running or paused, it stops it with the old
         * listener and adopts the new one. The stop clears the queue before this message is added,
         * so the new message survives.
         */
        public void postMessage(TtsMessage message, ISynthesizerListener ttsListener) {
            if (getTtsStatus() == TtsStatus.RUNNING || getTtsStatus() == TtsStatus.PAUSE) {
                ttsStop(getTtsSessionId(), mTtsListener);
                mTtsListener = ttsListener;
            }

            // The listener is kept per message. handleMessage uses the one posted with the
            // message it handles.
            message.mListener = ttsListener;
            // Read after a possible preempting stop above, so the snapshot already includes that
            // stop and the message is not cancelled by it.
            message.mStopCount = mStopCount;
            mTtsQueue.add(message);
        }

        /**
         * Drains the queue; a message the run thread already took is not affected.
         */
        public void clear() {
            while (!mTtsQueue.isEmpty()) {
                mTtsQueue.remove();
            }
        }

        @Override
        protected void threadProc() {
            TtsMessage message;
            Logging.d(TAG, "threadProc running = " + running);
            // running comes from BaseThread; an interrupt while waiting is logged, and the loop
            // tests running again.
            while (running) {
                try {
                    message = mTtsQueue.take();
                } catch (InterruptedException e) {
                    Logging.e(TAG, "", e);
                    continue;
                }
                Logging.d(TAG, "threadProc message = " + message);
                if (null != message) {
                    handleMessage(message);
                }

            }
        }

        private void handleMessage(TtsMessage message) {
            Logging.d(TAG, "handleMessage message = " + message);
            if (message == null || message.messageType == null) {
                Logging.d(TAG, "handleMessage message null ");
                return;
            }
            mNewListener = message.mListener;

            switch (message.messageType) {
            case TTS_INIT:
                Logging.d(TAG, "handleMessage | TTS_INIT");
                // Init runs only when no engine exists or it is uninitialized, so repeated init
                // messages while IDLE do nothing.
                if (null == mTtsMscEngine || getTtsStatus() == TtsStatus.UNINIT) {
                    onMsgInit(mNewListener);
                }

                break;
            case TTS_ADD:
                Logging.d(TAG, "handleMessage | TTS_ADD");
                // A speak request initializes the engine itself when init was never called or
                // failed.
                if (null == mTtsMscEngine || getTtsStatus() == TtsStatus.UNINIT) {
                    onMsgInit(mNewListener);
                }

                // Init failed: completion is sent with an empty error, and status stays UNINIT
                // because sendCompletedCallback skips IDLE in that state.
                if (TtsStatus.UNINIT == getTtsStatus()) {
                    sendCompletedCallback(mNewListener, getTtsSessionId(), "");
                    return;
                }

                Bundle params = message.mParams;
                if (mParams != null) {
                    mParams = null;
                }

                setTtsSessionId(null);
                setError(null);
                // Reset so the first audio callback of this request logs its arrival time.
                isFirstData = true;

                // From here on getTtsSessionId reports this request's id.
                mParams = DripTtsConfig.parseBundle(params);
                String text = message.mContent;
                // Empty content completes at once, and sendCompletedCallback moves the status to
                // IDLE.
                if (TextUtils.isEmpty(text)) {
                    sendCompletedCallback(mNewListener, getTtsSessionId(), "");
                    break;
                }


                // Audio left from an earlier request is dropped before the new one starts.
                if (mPlayThread != null) {
                    mPlayThread.clear();
                }

                mTtsCallback = new TtsCallback();
                mSpeakStopCount = message.mStopCount;
                startSpeak(mTtsCallback, text, mParams, mNewListener);
                break;
            case UNINIT:
                Logging.d(TAG, "handleMessage | UNINIT");
                if (getTtsStatus() != TtsStatus.UNINIT) {
                    onMsgDestory(mNewListener);
                }

                break;
            }
        }
    }

    /**
     * Runs on the run thread. Without a network connection it completes at once with an empty
     * error and status IDLE.
     */
    private void startSpeak(TtsCallback ttsCallback, String text, DripTtsParams ttsParams,
            ISynthesizerListener ttsListener) {
        mTtsListener = ttsListener;
        if (!IflyEnviroment.isNetworkConnected()) {
            onTtsCompleted("");
            return;
        }

        try {
            // A new player is built before the stop check, even for a request that is then
            // cancelled.
            initAudioPlayer(ttsParams.getStream());
            // A stop since the message was posted ends the request here.
            synchronized (this) {
                if (mStopCount != mSpeakStopCount) {
                    return;
                }
                // RUNNING is set before requestTts, so audio callbacks arriving during the call
                // are accepted.
                setStatus(TtsStatus.RUNNING);
            }
            // On success, audio arrives later through ttsCallback; any other result, including
            // empty, completes the request right away with that code.
            String ret = mTtsMscEngine.requestTts(text, ttsParams, ttsCallback);
            Logging.d(TAG, "startSpeak ret = " + ret);
            if (StringUtils.isEmpty(ret) || !ret.equals("00000000")) {
                onTtsCompleted(ret);
            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            Logging.d(TAG, "startSpeak end status = " + getTtsStatus());
        }
    }

    /**
     * Turns engine audio into playable chunks. It keeps the not yet flushed chunks, the chunk to
     * position map, the end flag and the begin flag, all reset by clear() between requests.
     */
    private class PlayerThread extends BaseThread {
        private final LinkedBlockingQueue<byte[]> mAudioQueue = new LinkedBlockingQueue<byte[]>();
        /**
         * Chunks of the latest buffer are held here and queued only when the next buffer or the
         * end arrives. They are then mapped to the AudioData of the call that flushes them.
         */
        private CopyOnWriteArrayList<byte[]> mTempList = new CopyOnWriteArrayList<byte[]>();
        /**
         * byte[] uses identity hashing, so each chunk array has its own entry even when two chunks
         * hold equal bytes.
         */
        private ConcurrentHashMap<byte[], AudioData> mAudioPos = new ConcurrentHashMap<byte[], AudioData>();
        private AudioData mAudioData;
        /**
         * endPos of the last progress sent; progress fires only when it changes.
         */
        private int mLastPos = 0;
        /**
         * Set by endAudioData; the player completes once the queue is empty and this is true.
         */
        private boolean isEndData = false;
        private boolean isStarted = false;

        /**
         * Splits the buffer into chunks of at most 1600 bytes. Example: a 4000-byte buffer yields
         * chunks of 1600, 1600 and 800 bytes.
         */
        public void addAudioData(AudioData audioData) {
            if (null == audioData) {
                Logging.d(TAG, "PlayerThread data null");
                return;
            }

            byte[] buffer = audioData.audioBuf;

            Logging.d(TAG, "PlayerThread add length = " + buffer.length + " startPos = "
                    + audioData.startPos + " endPos = " + audioData.endPos + " isLast = "
                    + audioData.isLast);

            // Flushes the chunks held from the previous buffer before this buffer's chunks are
            // held.
            while (mTempList.size() > 0) {
                byte[] data = mTempList.remove(0);
                mAudioPos.put(data, audioData);
                mAudioQueue.add(data);
            }

            byte[] audioBuffer;
            int length;
            for (int i = 0; i < buffer.length;) {
                audioBuffer = new byte[1600];
                length = audioBuffer.length;
                if ((buffer.length - i) < length) {
                    length = buffer.length - i;
                    audioBuffer = new byte[length];
                }
                System.arraycopy(buffer, i, audioBuffer, 0, length);
                mTempList.add(audioBuffer);
                i += length;
            }

            mAudioData = audioData;
        }

        /**
         * Flushes the held chunks mapped to the last AudioData; when none was ever added, they are
         * discarded instead.
         */
        public void endAudioData() {
            while (mTempList.size() > 0) {
                byte[] data = mTempList.remove(0);
                if (null == mAudioData) {
                    continue;
                } else {
                    mAudioPos.put(data, mAudioData);
                }

                mAudioQueue.add(data);
            }
            isEndData = true;
            Logging.d(TAG, "PlayerThread endAudioData ");
            if (mTempList.size() == 0) {
                // The empty array wakes a player blocked in take; it is never played because of
                // its zero length, and it lets the completion check run.
                mAudioQueue.add(new byte[0]);
            }
        }

        /**
         * Called by ttsStop, by each new request and by onTtsCompleted, and it resets all
         * per-request state, including the begin flag.
         */
        public void clear() {
            try {
                mAudioQueue.clear();
                mTempList.clear();
                mAudioPos.clear();
                mAudioData = null;
                isEndData = false;
                isStarted = false;
                mLastPos = 0;
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }

        @Override
        protected void threadProc() {
            setName("PlayerThread");
            while (running) {
                try {
                    Logging.e(TAG, "PlayerThread running ..." + getId());
                    if (lock.tryLock()) {
                        try {
                            // await releases the lock while waiting and takes it back before
                            // returning, so signal() on another thread can acquire it.
                            while (getTtsStatus() == TtsStatus.PAUSE) {
                                Logging.d(TAG, "threadProc blocked");
                                try {
                                    mAudioPlayer.pause();
                                    setWaitFlag(true);
                                    notEmpty.await();
                                } catch (Exception e) {
                                    Logging.e(TAG, "", e);
                                }
                            }

                            // Blocks while holding the lock until a chunk or the empty end marker
                            // arrives.
                            byte[] outBuffer = mAudioQueue.take();
                            // Chunks taken while not RUNNING, for example after a stop, are
                            // dropped, and the empty marker is skipped here.
                            if (getTtsStatus() != TtsStatus.RUNNING || outBuffer.length <= 0) {
                                Logging.d(TAG, "PlayerThread running not play... ");
                            } else {
                                // The begin callback fires once per request, for the first chunk
                                // actually played.
                                if (!isStarted) {
                                    isStarted = true;
                                    sendBeginCallback(mTtsListener, getTtsSessionId());
                                }

                                if (getTtsStatus() == TtsStatus.RUNNING) {
                                    // The chunk is looked up by identity; when it has no entry,
                                    // the latest AudioData supplies its positions.
                                    AudioData audioData = mAudioPos.get(outBuffer);
                                    onOutPutCallBack(outBuffer);
                                    if (audioData == null) {
                                        audioData = mAudioData;
                                    }

                                    // Chunks from one buffer share an endPos, so a buffer split
                                    // into three chunks with endPos 40 gives one progress
                                    // callback.
                                    int currentPos = audioData.endPos;
                                    if (mLastPos != currentPos) {
                                        sendProcessCallback(getTtsSessionId(), audioData.startPos,
                                                audioData.endPos, mTtsListener);
                                        mLastPos = currentPos;
                                    }
                                }
                            }

                            // Completion fires once the marker or the last chunk has left the
                            // queue after endAudioData; sendCompletedCallback has already set
                            // IDLE.
                            if (mAudioQueue.size() == 0 && isEndData) {
                                sendCompletedCallback(mTtsListener, getTtsSessionId(), getError());
                                if (getTtsStatus() != TtsStatus.IDLE) {
                                    setStatus(TtsStatus.IDLE);
                                }
                                stopPlayer();
                            }
                        } finally {
                            lock.unlock();
                            Logging.e(TAG, "PlayerThread unlock...");
                        }
                    } else {
                        Logging.e(TAG, "PlayerThread can not lock...");
                    }
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * One engine audio callback: text positions startPos and endPos, the audio bytes, and whether
     * it is the final callback.
     */
    private class AudioData {
        int endPos;
        int startPos;
        byte[] audioBuf;
        boolean isLast;
    }

    private class TtsCallback implements DripTtsListener {
        @Override
        public void onAudioCallback(String sessionId, String errorNo, byte[] audioData,
                int startPos, int endPos, boolean isLast) {
            Logging.d(TAG, "onAudioCallback()| status = " + getTtsStatus());
            // Audio arriving after a stop or completion is ignored, but audio arriving while
            // paused is still queued.
            if (getTtsStatus() != TtsStatus.RUNNING && getTtsStatus() != TtsStatus.PAUSE) {
                return;
            }

            if (isFirstData) {
                isFirstData = false;
                Logging.d(TAG, "onAudioCallback()| dripLog first data back "
                        + System.currentTimeMillis());
            }

            AudioData audioItem = new AudioData();
            audioItem.startPos = startPos;
            audioItem.endPos = endPos;
            audioItem.audioBuf = audioData;
            audioItem.isLast = isLast;

            // Session id and error are overwritten on every callback, so completion reports the
            // latest ones.
            setTtsSessionId(sessionId);
            setError(errorNo);

            // An empty session id ends the request with an empty error.
            if (StringUtils.isEmpty(sessionId)) {
                Logging.d(TAG, "onAudioCallback session id is empty");
                onTtsCompleted("");
                return;
            }

            // The final callback's audio bytes are not queued. A non-empty code other than
            // "00000000" completes with that code and drops queued audio; otherwise the end marker
            // lets queued audio finish playing.
            if (isLast) {
                Logging.d(TAG, "onAudioCallback is last flag true " + errorNo);
                sendMscSessionEndCallback(getTtsSessionId(), errorNo, mTtsListener);
                if (!StringUtils.isEmpty(errorNo) && !errorNo.equals("00000000")) {
                    onTtsCompleted(errorNo);
                } else {
                    mPlayThread.endAudioData();
                }
            } else {
                mPlayThread.addAudioData(audioItem);
            }
        }

        @Override
        public void onLogCallback(DripTtsLogInfo logInfo) {
            Logging.d(TAG, "onLogCallback log info = " + logInfo.toString());
            // Set through setLogCallback and may be null, in which case log info is only written
            // to the local log.
            if (mLogCallBack != null) {
                mLogCallBack.onLog(logInfo);
            }
        }
    }

    /**
     * When STOPPING, the completion callback is skipped and the queue is not cleared, because
     * ttsStop already did both and sent the interrupt. The status becomes IDLE in every case.
     */
    private void onTtsCompleted(String errorCode) {
        Logging.d(TAG, "onTtsCompleted errorCode = " + errorCode);
        if (mPlayThread != null && getTtsStatus() != TtsStatus.STOPPING) {
            mPlayThread.clear();
            sendCompletedCallback(mTtsListener, getTtsSessionId(), errorCode);
        }

        if (getTtsStatus() != TtsStatus.IDLE) {
            setStatus(TtsStatus.IDLE);
        }
        stopPlayer();
    }

    /**
     * The code goes through wrapErrorCode before reaching the listener.
     */
    private void sendMscSessionEndCallback(long sessionId, String retCode,
            ISynthesizerListener ttsListener) {
        String nfErrorCode = "";
        nfErrorCode = wrapErrorCode(retCode);
        if (null != ttsListener) {
            try {
                ttsListener.onMscSessionEnd(sessionId, nfErrorCode);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendInitCallback(String retCode, ISynthesizerListener ttsListener) {
        if (null == ttsListener) {
            ttsListener = mTtsListener;
        }
    }

    private void sendDestoryCallback(String retCode, ISynthesizerListener ttsListener) {
        if (null == ttsListener) {
            ttsListener = mTtsListener;
        }
    }

    /**
     * A null listener falls back to the current request's listener.
     */
    private void sendInterrputedCallback(long sessionId, ISynthesizerListener ttsListener) {

        if (null == ttsListener) {
            ttsListener = mTtsListener;
        }

        if (null != ttsListener) {
            try {
                ttsListener.onPlayInterrupted(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendCompletedCallback(ISynthesizerListener ttsListener, long sessionId,
            String errorCode) {
        // Completion moves the status to IDLE before the listener is called, even when no
        // listener is set, unless the engine is not initialized.
        if (getTtsStatus() != TtsStatus.UNINIT) {
            setStatus(TtsStatus.IDLE);
        }

        // Example: "00000000" becomes "000000"; every other code, including empty or null, is
        // passed unchanged.
        String nfErrorCode = wrapErrorCode(errorCode);
        if (null != ttsListener) {
            try {
                Logging.d(TAG, "sendCompletedCallback | error = " + nfErrorCode);

                ttsListener.onPlayCompleted(sessionId, nfErrorCode);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * Only the exact string "00000000" is rewritten.
     */
    private String wrapErrorCode(String errorCode) {
        String nfErrorCode = null;
        if ("00000000".equals(errorCode)) {
            nfErrorCode = "000000";
        } else {
            nfErrorCode = errorCode;
        }

        return nfErrorCode;
    }

    private void sendBeginCallback(ISynthesizerListener ttsListener, long sessionId) {
        if (null != ttsListener) {
            Logging.d(TAG, "onPlayBeginCallBack ___1___");
            try {
                ttsListener.onPlayBegin(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendPauseCallback(long sessionId, ISynthesizerListener ttsListener) {
        if (null != ttsListener) {
            try {
                ttsListener.onPlayPaused(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendResumeCallback(long sessionId, ISynthesizerListener ttsListener) {
        if (null != ttsListener) {
            try {
                ttsListener.onPlayResumed(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * Non-positive positions are skipped, as is any call while not RUNNING; only endPos is
     * reported, labelled "utf-8".
     */
    private void sendProcessCallback(long id, int startPos, int endPos,
            ISynthesizerListener ttsListener) {
        if (startPos <= 0 || endPos <= 0) {
            return;
        }

        if (getTtsStatus() != TtsStatus.RUNNING) {
            Logging.i(TAG, "sendProcessCallback current state is not running");
            return;
        }

        Logging.d(TAG, "sendProcessCallback | sessionId = " + id + " startPos = " + startPos
                + " endPos = " + endPos);
        if (ttsListener != null) {
            try {
                ttsListener.onProgress("utf-8", id, endPos);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * Called on the player thread while it holds the lock, which await needs. A pause between
     * taking a chunk and playing it blocks here, and the chunk is dropped if the status is no
     * longer RUNNING after waking.
     */
    private void onOutPutCallBack(byte[] outBuffer) {
        if (mAudioPlayer != null) {
            while (getTtsStatus() == TtsStatus.PAUSE) {
                Logging.d(TAG, "onOutPutCallBack() blocked");
                try {
                    mAudioPlayer.pause();
                    setWaitFlag(true);
                    notEmpty.await();
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }

            if (getTtsStatus() == TtsStatus.RUNNING) {
                mAudioPlayer.play(outBuffer.length, outBuffer);
            }
        }
    }

    private static final int ERROR = -1;
    private static final int SUCCESS = 0;
    private static final String KEY_APPID = "appid";
    private static final String KEY_DF = "df";
    private static final String KEY_UID = "uid";
    private static final String KEY_SERVERURL = "serverurl";
    /**
     * Used only to log the arrival time of each request's first audio callback.
     */
    private volatile boolean isFirstData = true;

    /**
     * Sleeps 200 ms, or 800 ms when both Bluetooth and A2DP report connected; interruption is only
     * logged.
     */
    private void sleepBeforeComplete() {
        long sleepTime = 200;
        if (BluetoothManager.getInstance(mContext).isBluetoothConnect()
                && BluetoothManager.getInstance(mContext).isA2dpConnect()) {
            sleepTime = 800;
            Logging.d(TAG, "speak end but bluetooth connect, sleep = " + sleepTime);
        }

        try {
            Thread.sleep(sleepTime);
        } catch (Exception e) {
            Logging.d(TAG, "sleepBeforeComplete()| error happened", e);
        }
    }

    @Override
    public void preSynthesize(long ttsId, String text) {
        Logging.d(TAG, "preSynthesize() NOT SUPPORT ");
    }

    @Override
    public void setLogCallback(IBlcLogCallback callback) {
        this.mLogCallBack = callback;
    }

    @Override
    public void onApnChange(ApnAccessorType newApnType) {
        if (null != mTtsMscEngine) {
            mTtsMscEngine.onNetChanged(newApnType);
        }
    }
}
