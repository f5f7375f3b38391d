/*
 * Turns text into speech on worker threads. speak and destroy post messages to a queue drained by
 * TtsRunThread, which creates the synthesis engine on first use and runs each request either from
 * a cached audio file or through the engine. Engine audio arrives in MscTtsListener, is cut into
 * chunks and handed to a per-request MscPlayerThread, which plays them, reports begin and
 * progress, and watches a first-audio timeout. A shared TtsStatus, read and written under this
 * object's monitor, is checked by every thread. Pause and resume flip it and park or wake playback
 * through one ReentrantLock condition, while stop sets STOPPING and bumps a counter that cancels a
 * request already taken but not yet started.
 */
package com.iflytek.ys.common.speech.msc;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.ys.common.bluetooth.BluetoothManager;
import com.iflytek.ys.common.player.IflyAudioPlayer;
import com.iflytek.ys.common.speech.SynthesizeConfig;
import com.iflytek.ys.common.speech.VolumeRaiseManager;
import com.iflytek.ys.common.speech.drip.IBlcLogCallback;
import com.iflytek.ys.common.speech.interfaces.ISynthesizer;
import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;
import com.iflytek.ys.common.speech.msc.synthesize.MscTtsEngine;
import com.iflytek.ys.common.speech.msc.synthesize.TtsMscConfig;
import com.iflytek.ys.common.speech.msc.synthesize.TtsParams;
import com.iflytek.ys.common.speech.msc.synthesize.TtsWebFileLog;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsEngine;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsListener;
import com.iflytek.ys.common.util.LoggingTime;
import com.iflytek.ys.core.thread.BaseThread;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.ApnAccessorType;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class MSCSpeechSynthesizerImpl implements
        ISynthesizer {
    private static final String TAG = "SPEECH_MSCSynthesizerImpl";

    /**
     * Sample rate for the audio player, also passed to TtsWebFileLog.open.
     */
    private static final int DEFAULT_SAMPLE_RATE = 16000;

    /**
     * Id and text queued by preSynthesize; startMscSpeak speaks the text after the current one
     * while its player thread still runs, and ttsStop drops the text.
     */
    private long mPreSynthesizeId;
    private String mPreSynthesizeText;

    /**
     * Created on the worker thread by onMsgInitMsc on the first TTS_ADD, and set back to null by
     * ttsDestory so the next request creates it again.
     */
    IMscTtsEngine mTtsMscEngine;
    private SynthesizeConfig mSynthesizeConfig;
    private IflyAudioPlayer mAudioPlayer = null;
    private Context mContext = null;
    private TtsRunThread mTtsRunThread = null;
    private MscPlayerThread mMscPlayerThread = null;
    /**
     * Listener of the request being spoken; pause, resume and stop calls with a different non-null
     * listener are rejected by checkTtsListener.
     */
    private ISynthesizerListener mTtsListener = null;
    /**
     * Replaced with a fresh TtsParams for each TTS_ADD; supplies the session id, engine type,
     * stream type and cache settings read by all threads.
     */
    private TtsParams mParams = new TtsParams();

    /**
     * Keeps only the application context and starts the request worker at once, so speak can post
     * messages even though init does nothing.
     */
    public MSCSpeechSynthesizerImpl(Context context, SynthesizeConfig synthesizeCfg) {
        mContext = context.getApplicationContext();
        this.mSynthesizeConfig = synthesizeCfg;
        initWorkThread();
    }

    /**
     * Receives engine audio for one synthesized text and forwards it to the current
     * MscPlayerThread; the id is handed to the first-data and sid callbacks.
     */
    private class MscTtsListener implements IMscTtsListener {

        private long mSynthesizeId;

        MscTtsListener(long synthesizeId) {
            mSynthesizeId = synthesizeId;
        }

        @Override
        public boolean onAudioGet(byte[] pAudio, boolean isEnd) {
            // Audio is dropped unless a request is running or paused, so chunks arriving after a
            // stop never reach the player queue. The engine's getAudioCed value becomes this
            // chunk's progress position.
            if (getTtsStatus() == TtsStatus.RUNNING
                    || getTtsStatus() == TtsStatus.PAUSE) {
                int pos = mTtsMscEngine.getAudioCed();

                mMscPlayerThread.addAudioData(pAudio, pos);
                // On the chunk marked as the end, the log helper gets the first-audio event and,
                // except for the purextts engine, the audio sid.
                if (isEnd) {
                    sendFirstDataCallback(mSynthesizeId, pAudio, mTtsListener);
                    boolean isPureEngine = (mParams != null
                            && "purextts".equals(mParams.getTTSEngineType()));
                    if (!isPureEngine) {
                        sendSidGetCallback(mSynthesizeId, mTtsMscEngine
                                .getAudioSid(), mTtsListener);
                    }
                }
            }
            return true;
        }

        @Override
        public void onLastTrafficFlow(int trafficTotal, int fee) {
        }
    }

    /**
     * Plays one request's audio: MscTtsListener fills the queue, threadProc drains it under the
     * shared lock, and startMscSpeak stops it when done. Construct it only after mParams holds the
     * request, since the constructor reads the timeout from it.
     */
    class MscPlayerThread extends BaseThread {

        /**
         * Chunks ready to play, in order; an empty array is queued by endAudioData to wake a take
         * that would otherwise block.
         */
        private final LinkedBlockingQueue<byte[]> mAudioQueue = new LinkedBlockingQueue<byte[]>();
        /**
         * Chunks of the latest addAudioData call, held back until the next call or endAudioData
         * moves them to the queue.
         */
        private CopyOnWriteArrayList<byte[]> mTempList = new CopyOnWriteArrayList<byte[]>();
        /**
         * Progress position for each queued chunk; keys are array identities, which works because
         * every chunk is a new array.
         */
        private ConcurrentHashMap<byte[], Integer> mAudioPos = new ConcurrentHashMap<byte[], Integer>();

        /**
         * Latest position from the engine; the timeout checks it for zero to tell whether any
         * audio has arrived.
         */
        int mPos = 0;
        /**
         * Position last sent to onProgress, so a position spanning several chunks is reported
         * once.
         */
        private int mLastPos = 0;

        private boolean isEndData = false;
        /**
         * Ensures onPlayBegin is sent once, on the first chunk actually played.
         */
        private boolean isStarted = false;
        /**
         * Set by the timer under mLock; after it, threadProc plays nothing more.
         */
        boolean isTimeOutStopped = false;
        /**
         * Makes the timeout decision and the begin, play and progress step of threadProc
         * exclusive, so the timer cannot stop the engine in the middle of that step.
         */
        Object mLock = new Object();
        Timer mTimer;
        /**
         * Set to 800024 when the timeout fired before any audio arrived; startMscSpeak then
         * reports it as the completion error.
         */
        public int mTimeOutErrorCode;

        public MscPlayerThread() {
            int timeOut = mParams.getCloudTTSDelay();
            Logging.d(TAG, "MscPlayerThread TtsWeb Timeout = " + timeOut);
            // A delay of zero or less means no timer and no timeout.
            if (timeOut <= 0) {
                return;
            }
            mTimer = new Timer();
            LoggingTime.i(TAG, "MscPlayerThread start timer");
            // One-shot check: if no audio position has arrived when the delay ends, the engine is
            // stopped and the cache file deleted; either way the timer is cancelled afterward.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        if (mPos == 0) {
                            LoggingTime.d(TAG, "time up | stop msc tts");
                            isTimeOutStopped = true;
                            mTimeOutErrorCode = 800024;
                            mTtsMscEngine.stop();
                            TtsWebFileLog.delete();
                        } else {
                            LoggingTime.d(TAG, "time up pos = " + mPos);
                        }
                    }
                    mTimer.cancel();
                }
            }, timeOut);
        }

        /**
         * Splits data into chunks of at most 1600 bytes, e.g. 4000 bytes become 1600, 1600 and
         * 800. The previous call's chunks are first queued with mPos, which still holds that
         * call's position, so every chunk carries the position reported with it; the new chunks
         * then wait in mTempList.
         */
        public void addAudioData(byte[] data, int pos) {
            if (data == null) {
                Logging.d(TAG, "MscPlayerThread data null");
                return;
            }
            LoggingTime.i(TAG, "MscPlayerThread add length = " + data.length
                    + " pos = " + pos);
            while (mTempList.size() > 0) {
                byte[] tmp = mTempList.remove(0);
                mAudioPos.put(tmp, mPos);
                mAudioQueue.add(tmp);
            }
            int index = 0;
            int bufSize = 1600;
            while (index < data.length) {
                byte[] ato = new byte[bufSize];
                if (data.length - index < ato.length) {
                    ato = new byte[data.length - index];
                }
                System.arraycopy(data, index, ato, 0, ato.length);
                mTempList.add(ato);
                index += ato.length;
            }
            // Updated only after the flush above, since the flushed chunks must keep the old
            // position.
            mPos = pos;
            Logging.d(TAG, "MscPlayerThread addAudioData pos = " + mPos);
        }

        /**
         * Queues the held-back chunks, marks the data complete and adds an empty array so a
         * blocked take returns and threadProc can see the end.
         */
        public void endAudioData() {
            while (mTempList.size() > 0) {
                byte[] tmp = mTempList.remove(0);
                mAudioPos.put(tmp, mPos);
                mAudioQueue.add(tmp);
            }
            isEndData = true;
            Logging.d(TAG, "MscPlayerThread endAudioData ");
            if (mTempList.size() == 0) {
                byte[] ato1 = new byte[0];
                mAudioQueue.add(ato1);
            }
        }

        /**
         * Drops pending audio and the timer; positions restart at 0 so progress for the next text
         * is reported afresh.
         */
        public void clear() {
            try {
                mAudioQueue.clear();
                mTempList.clear();
                mAudioPos.clear();
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mPos = 0;
                mLastPos = 0;
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }

        /**
         * Loops until the queue is empty after endAudioData. Each pass holds the shared lock,
         * parks while paused, takes one chunk and plays it only while running. Because the lock is
         * reentrant, onOutPutCallBack can lock it again on this thread.
         */
        @Override
        protected void threadProc() {
            setName("MscPlayerThread");
            Logging.e(TAG, "MscPlayerThread running...");
            while (running) {
                try {
                    MSCSpeechSynthesizerImpl.this.lock.lock();
                    try {
                        // Parks until resumeSpeak or a stop from PAUSE signals; the loop rechecks
                        // the status, and chunks taken in any status other than RUNNING are
                        // skipped below.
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
                        byte[] data = mAudioQueue.take();// 取走BlockingQueue里排在首位的对象,若BlockingQueue为空,阻断进入等待状态直到Blocking有新的对象被加入为止；

                        if (getTtsStatus() == TtsStatus.RUNNING
                                && data.length > 0) {
                            // With caching on, each chunk goes to the cache file before it is
                            // played.
                            if (mParams.isCloudTTSAudioNeedCache()) {
                                TtsWebFileLog.writeTtsData(data);
                            }
                            synchronized (mLock) {
                                if (!isTimeOutStopped) {
                                    if (!isStarted) {
                                        isStarted = true;
                                        Logging.d(TAG, "startMscSpeak begin");
                                        sendBeginCallback(mTtsListener,
                                                getTtsSessionId());
                                    }
                                    // Rechecked because the status may change after the check
                                    // above.
                                    if (getTtsStatus() == TtsStatus.RUNNING) {
                                        Integer pos = mAudioPos.get(data);

                                        onOutPutCallBack(data);
                                        // A chunk with no recorded position falls back to the
                                        // latest position.
                                        if (pos == null) {
                                            pos = mPos;
                                        }
                                        // Example: chunks tagged 12, 12, 30 give progress 12 once
                                        // and then 30; positions of zero or less are filtered in
                                        // sendProcessCallback.
                                        if (mLastPos != pos) {
                                            sendProcessCallback(getTtsSessionId(),
                                                    mTtsListener, pos);
                                            mLastPos = pos;
                                        }
                                    }
                                }
                            }
                        } else {
                            Logging.d(TAG, "MscPlayerThread running not play... ");
                        }
                        // Example: endAudioData queued the last chunks plus the empty marker; the
                        // chunks play, the marker is skipped for being empty, the queue is then
                        // empty and the loop ends.
                        if (mAudioQueue.size() == 0 && isEndData) {
                            break;
                        }
                    } finally {
                        MSCSpeechSynthesizerImpl.this.lock.unlock();
                    }

                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
            LoggingTime.i(TAG, "MscPlayerThread finish...");
        }
    }

    /**
     * onMsgInitMsc sets IDLE, a start sets RUNNING, pause and resume switch RUNNING and PAUSE,
     * ttsStop sets STOPPING, the end of a request returns to IDLE and ttsDestory to UNINIT.
     */
    public static enum TtsStatus {
        UNINIT, IDLE, RUNNING, PAUSE, STOPPING
    }

    enum TtsMessageType {
        TTS_ADD, UNINIT
    };

    /**
     * A queued request; mStopCount is the stop counter read when it was posted.
     */
    private class TtsMessage {
        public String mResPath;
        public TtsMessageType messageType;
        public Bundle mParams;
        public String mContent;
        public ISynthesizerListener mListener;
        public int mStopCount;
    };

    /**
     * Single worker that runs requests one at a time; a TTS_ADD holds it until that request
     * finishes, so later messages wait in mTtsQueue.
     */
    private class TtsRunThread extends BaseThread {

        LinkedBlockingQueue<TtsMessage> mTtsQueue = new LinkedBlockingQueue<TtsMessage>();
        ISynthesizerListener mNewListener = null;

        /**
         * A new message while speaking or paused first stops the current request with its own
         * listener, which also empties this queue. mStopCount is read after that stop, so the stop
         * does not cancel this message: counter 3 becomes 4 and the message is stamped 4.
         */
        public void postMessage(TtsMessage message, ISynthesizerListener ttsListener) {

            if (getTtsStatus() == TtsStatus.RUNNING
                    || getTtsStatus() == TtsStatus.PAUSE) {
                ttsStop(mTtsListener);
                mTtsListener = ttsListener;
            }
            // Each message carries the listener posted with it, and is handled with that listener.
            message.mListener = ttsListener;
            message.mStopCount = mStopCount;
            mTtsQueue.add(message);
        }

        /**
         * Drops pending messages only; a message already taken by threadProc is caught by the stop
         * counter check in startMscSpeak.
         */
        public void clear() {
            while (!mTtsQueue.isEmpty()) {
                mTtsQueue.remove();
            }
        }

        protected void threadProc() {
            Logging.d(TAG, "threadProc running = " + running);
            // An interrupt while waiting is logged and the loop waits again; only running ends it.
            while (running) {
                TtsMessage msg = null;
                try {
                    msg = mTtsQueue.take();// 取走BlockingQueue里排在首位的对象,若BlockingQueue为空,阻断进入等待状态直到Blocking有新的对象被加入为止;
                } catch (InterruptedException e) {
                    Logging.e(TAG, "", e);
                    continue;
                }

                Logging.d(TAG, "threadProc message = " + msg);
                if (msg != null) {
                    handleMessage(msg);
                }
            }
        }

        /**
         * Runs on the worker thread. TTS_ADD creates the engine on first use, installs the
         * request's params and speaks; UNINIT tears down unless already uninitialised.
         */
        private void handleMessage(TtsMessage message) {
            Logging.d(TAG, "handleMessage message = " + message);
            if (message == null || message.messageType == null) {
                Logging.d(TAG, "handleMessage message null ");
                return;
            }
            mNewListener = message.mListener;
            switch (message.messageType) {
            case TTS_ADD:
                Logging.d(TAG, "handleMessage | TTS_ADD");
                if (mTtsMscEngine == null) {
                    onMsgInitMsc();
                }

                Bundle params = message.mParams;
                // mParams is replaced before speaking, because startMscSpeak, MscPlayerThread and
                // the callbacks all read it.
                if (mParams != null) {
                    mParams = null;
                }
                mParams = new TtsParams();
                mParams.setParams(params);
                String content = message.mContent;
                // Empty content completes at once with 800029, which also sets IDLE.
                if (TextUtils.isEmpty(content)) {
                    sendCompletedCallback(mNewListener, getTtsSessionId(),
                            800029);
                } else {
                    // Stored so startMscSpeak can tell whether a stop came after this message was
                    // posted.
                    mSpeakStopCount = message.mStopCount;
                    startMscSpeak(content, mNewListener);
                }
                break;
            case UNINIT:
                Logging.d(TAG, "handleMessage | UNINIT");
                if (getTtsStatus() != TtsStatus.UNINIT) {
                    ttsDestory();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Accessed through the synchronized getTtsStatus and setStatus.
     */
    private TtsStatus mTtsStatus = TtsStatus.UNINIT;
    /**
     * Set by a thread about to wait in a pause loop and cleared by signal, so signal only locks
     * when a thread may be waiting.
     */
    private volatile boolean mWaitFlag = false;

    private volatile boolean mAisoundInitFlag = false;

    /**
     * Shared by the pause loops in MscPlayerThread.threadProc and onOutPutCallBack; notEmpty is
     * signalled by resume and by a stop from PAUSE.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();

    /**
     * Counts calls to ttsStop; a message remembers the value from when it was posted.
     */
    private volatile int mStopCount = 0;

    /**
     * Stop count carried by the message now being started, compared with mStopCount before
     * speaking.
     */
    private int mSpeakStopCount = 0;

    /**
     * Creates the engine config and engine from the synthesizer config, then moves to IDLE. With
     * no config it returns and the engine stays null.
     */
    private void onMsgInitMsc() {
        if (mSynthesizeConfig == null) {
            return;
        }
        TtsMscConfig.createInstance(mContext, mSynthesizeConfig.getMSCServerUrl());
        mTtsMscEngine = new MscTtsEngine(mSynthesizeConfig.getMscAppId(),
                mContext, mSynthesizeConfig.getTimeout(), TtsMscConfig.getInstance(), 
                mSynthesizeConfig.getMSCServerUrl(),
                mSynthesizeConfig.getDownloadFrom());
        mTtsMscEngine.init();
        setStatus(TtsStatus.IDLE);
    }

    private synchronized TtsStatus getTtsStatus() {
        return mTtsStatus;
    }

    private synchronized void setWaitFlag(boolean flag) {
        mWaitFlag = flag;
    }

    private synchronized boolean getWaitFlag() {
        return mWaitFlag;
    }

    @Override
    public void init() {
    }

    /**
     * Teardown runs on the worker thread as an UNINIT message; a request in progress is stopped by
     * postMessage first, otherwise the message waits behind queued ones.
     */
    @Override
    public void destroy() {
        if (mTtsRunThread != null) {
            TtsMessage message = new TtsMessage();
            message.messageType = TtsMessageType.UNINIT;
            mTtsRunThread.postMessage(message, null);
        }
    }

    /**
     * Releases any previous player and creates one for the request's stream type at 16000 Hz.
     */
    private void initAudioPlayer(int streamType) {
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        mAudioPlayer = new IflyAudioPlayer(mContext, streamType, DEFAULT_SAMPLE_RATE);

        if (mParams != null && mParams.isEnableSpeedRate()) {
            int speed = mParams.getSpeed();
            int speedThreshold = mParams.getSpeedRateThreshold();
        }
    }

    /**
     * Falls back to the current request's listener when none is given, e.g. when stop is called
     * with null.
     */
    private void sendInterrputedCallback(long ttsSessionId,
            ISynthesizerListener ttsListener) {
        if (ttsListener == null) {
            ttsListener = mTtsListener;
        }
        if (ttsListener != null) {
            try {
                ttsListener.onPlayInterrupted(ttsSessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }
    
    /**
     * Sets IDLE before calling onPlayCompleted, so isSpeaking is already false inside the
     * callback. The parameter hides the field of the same name.
     */
    private void sendCompletedCallback(ISynthesizerListener mTtsListener,
            long ttsSessionId, int error) {
        setStatus(TtsStatus.IDLE);
        if (mTtsListener != null) {
            try {
                Logging.d(TAG, "sendCompletedCallback | error = " + error);
                mTtsListener.onPlayCompleted(ttsSessionId, wrapErrorCode(error));
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendBeginCallback(ISynthesizerListener mTtsListener,
            long sessionId) {
        if (mTtsListener != null) {
            Logging.d(TAG, "onPlayBeginCallBack ___1___");
            try {
                mTtsListener.onPlayBegin(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendPauseCallback(long sessionId, ISynthesizerListener mTtsListener) {
        if (mTtsListener != null) {
            try {
                mTtsListener.onPlayPaused(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    private void sendResumeCallback(long sessionId, ISynthesizerListener mTtsListener) {
        if (mTtsListener != null) {
            try {
                mTtsListener.onPlayResumed(sessionId);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * Passes only the first-audio event to the log helper.
     */
    private void sendFirstDataCallback(long sessionId, byte[] data,
            ISynthesizerListener mTtsListener) {
        mTtsLogHelper.handleSynthesizeFirstAudio();
    }

    private void sendSidGetCallback(long mSynthesizeId, String audioSid,
            ISynthesizerListener mTtsListener) {
        mTtsLogHelper.handleSynthesizeSidGet(audioSid);
    }

    /**
     * Reports the end of one engine speak call with its result, to the log helper and then to the
     * listener.
     */
    private void sendMscSessionEndCallback(long sessionId, int error,
            ISynthesizerListener mTtsListener) {
        mTtsLogHelper.handleSynthesizeEnd(error);
        
        if (mTtsListener != null) {
            try {
                mTtsListener.onMscSessionEnd(sessionId, wrapErrorCode(error));
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * 0 becomes "000000"; any other code is its decimal text, e.g. 800024 becomes "800024".
     */
    @NonNull
    private String wrapErrorCode(int error) {
        return error == 0 ? "000000" : String.valueOf(error);
    }

    /**
     * Skips positions of zero or less and any call while not RUNNING, so progress stops once
     * paused or stopped.
     */
    private void sendProcessCallback(long ttsSessionId,
            ISynthesizerListener ttsListener, int pos) {
        if (pos <= 0) {
            return;
        }
        if (getTtsStatus() != TtsStatus.RUNNING) {
            Logging.i(TAG, "sendProcessCallback current state is not running");
            return;
        }
        Logging.d(TAG, "sendProcessCallback | progress= " + pos);
        if (ttsListener != null) {
            try {
                ttsListener.onProgress("GB2312",// charset, always GB2312
                        ttsSessionId, pos);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
    }

    /**
     * Starts the worker once; the null check keeps a second call from starting another thread.
     */
    private void initWorkThread() {
        if (mTtsRunThread == null) {
            mTtsRunThread = new TtsRunThread();
            mTtsRunThread.setPriority(Thread.NORM_PRIORITY);
            mTtsRunThread.start();
        }
    }

    /**
     * Wraps text and params as a TTS_ADD message for the worker; errors while posting are logged,
     * not thrown.
     */
    private void ttsSpeak(String message, Bundle params, ISynthesizerListener ttsListener) {
        try {
            TtsMessage mess = new TtsMessage();
            mess.messageType = TtsMessageType.TTS_ADD;
            mess.mContent = message;
            mess.mParams = params;
            mTtsRunThread.postMessage(mess, ttsListener);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
    }

    /**
     * Sets STOPPING before it wakes threads parked in pause loops, so they recheck the status.
     * It then drops queued requests and audio, stops the engine and reports an interruption. The
     * return value is always 0.
     */
    private int ttsStop(ISynthesizerListener ttsListener) {
        Logging.d(TAG, "tts status = " + getTtsStatus());
        // The status before the stop decides whether paused threads need waking.
        TtsStatus currentState = getTtsStatus();
        try {
            Logging.d(TAG, "ttsStop current time = " + System.currentTimeMillis());
            // Counter and status change together under this monitor, the same one the start checks
            // in startMscSpeak and startCacheFileSpeak use, so a start either sees the new count
            // or sets RUNNING before it.
            synchronized (this) {
                mStopCount++;
                setStatus(TtsStatus.STOPPING);
            }
            if (currentState == TtsStatus.PAUSE) {
                signal();
            }
            stopPlayer();
            mPreSynthesizeText = null;
            if (mTtsRunThread != null) {
                mTtsRunThread.clear();
            }
            if (mMscPlayerThread != null) {
                mMscPlayerThread.clear();
            }
            if (mTtsMscEngine != null) {
                mTtsMscEngine.stop();
            }
            sendInterrputedCallback(getTtsSessionId(), ttsListener);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return 0;
    }

    /**
     * Only RUNNING counts as speaking; a paused request returns false, and the listener is not
     * compared.
     */
    private boolean isTtsSpeaking(ISynthesizerListener listener) {
        if (TtsStatus.RUNNING == getTtsStatus()) {
            Logging.d(TAG, "isTtsSpeaking | true");
            return true;
        }
        Logging.d(TAG, "isTtsSpeaking | false");
        return false;
    }

    /**
     * -1 when no params have been set yet.
     */
    private long getTtsSessionId() {
        return mParams != null ? mParams.getTTSId() : -1;
    }

    /**
     * Stops, destroys the engine and releases the player, leaving UNINIT so the next TTS_ADD
     * creates a new engine.
     */
    private int ttsDestory() {
        try {
            ttsStop(mTtsListener);
            if (mTtsMscEngine != null) {
                mTtsMscEngine.destory();
                mTtsMscEngine = null;
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.release();
                mAudioPlayer = null;
            }
            setStatus(TtsStatus.UNINIT);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return 0;
    }

    /**
     * Runs one request on the worker thread and returns only when it ends. It tries cached audio
     * first; otherwise it starts a player thread, sets RUNNING, lets the engine synthesize into
     * it, speaks any pre-synthesized text while playback lasts, and in finally stops playback,
     * settles the cache file and reports completion unless stopped.
     */
    private int startMscSpeak(String content, ISynthesizerListener ttsListener) {
        boolean isNetOk = IflyEnviroment.isNetworkConnected();
        boolean isPureExtEngine = (mParams != null && "purextts"
                .equals(mParams.getTTSEngineType()));
        // Offline fails with 800008 unless the engine type is purextts; this path calls
        // onPlayCompleted directly and does not change the status.
        if (!isNetOk && !isPureExtEngine) {
            if (ttsListener != null) {
                try {
                    int error = 800008;
                    Logging.d(TAG, "startMscSpeak | error = " + error);
                    ttsListener.onPlayCompleted(getTtsSessionId(),
                            String.valueOf(error));
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
            return -1;
        }

        if (mParams == null) {
            if (ttsListener != null) {
                try {
                    String error = "800043";
                    Logging.d(TAG, "startMscSpeak | error = " + error);
                    ttsListener.onPlayCompleted(getTtsSessionId(), error);
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                }
            }
            return -1;
        }
        TtsMscConfig.setTTSParam(mParams);
        if (mParams != null) { // 获取合成缓存信息
            InputStream mInputStream = TtsWebFileLog
                    .getCacheInputStream(content, mParams.getCloudTTSRole(),
                            mParams.getSpeed());
            // Cached audio for this text, role and speed is played instead of synthesizing.
            if (mInputStream != null) { // 有合成数据的缓存
                mTtsListener = ttsListener;
                return startCacheFileSpeak(mInputStream);
            }
        }

        int error = 0;
        LoggingTime.resetTime();
        LoggingTime.i(TAG, "startMscSpeak begin:" + content);
        // Each request gets a new player thread; the old one's queue and timer are cleared first.
        if (mMscPlayerThread != null) {
            mMscPlayerThread.clear();
            mMscPlayerThread = null;
        }
        mMscPlayerThread = new MscPlayerThread();
        mMscPlayerThread.start();
        try {
            mTtsListener = ttsListener;
            initAudioPlayer(mParams.getStreamType());
            if (mParams.isCloudTTSAudioNeedCache()) {
                TtsWebFileLog.open(DEFAULT_SAMPLE_RATE, content,
                        mParams.getCloudTTSRole(), mParams.getSpeed());
            }

            // Must be set before speak, because onAudioGet drops audio in any other status. A
            // stop since the message was posted ends the request here.
            synchronized (this) {
                // Example: posted with count 3, a stop meanwhile makes it 4, so 4 != 3. The return
                // still runs finally, which sends no completion because the status is STOPPING.
                if (mStopCount != mSpeakStopCount) {
                    setStatus(TtsStatus.STOPPING);
                    mMscPlayerThread.clear();
                    mMscPlayerThread.endAudioData();
                    return error;
                }
                setStatus(TtsStatus.RUNNING);
            }
            mTtsLogHelper.handleSynthesizeBegin(content.getBytes(), mParams.getTTSEngineType(), mParams.getCloudTTSEngineType(), mParams.getCloudTTSRole(), mParams.getSpeed());
            // Audio reaches the player thread through MscTtsListener while the engine works; the
            // return value is the result code.
            error = mTtsMscEngine.speak(content, new MscTtsListener(getTtsSessionId()), 1);
            Logging.d(TAG, "startMscSpeak speak finish ret= " + error);

            sendMscSessionEndCallback(getTtsSessionId(), error, mTtsListener);
            // Lets the player thread finish once it has played all queued chunks.
            mMscPlayerThread.endAudioData();
            while (true) {
                // While the player still runs, pre-synthesized text is taken and cleared under its
                // lock so it is spoken once, into the same player thread; otherwise this polls
                // every 10 ms.
                if (mMscPlayerThread.isRunning() && (getTtsStatus() == TtsStatus.RUNNING || getTtsStatus() == TtsStatus.PAUSE)) {
					String mPreSynthesizeText = null;
                    synchronized (mPreSynthesizeLock) {
						if (!TextUtils.isEmpty(this.mPreSynthesizeText)) {
							mPreSynthesizeText = this.mPreSynthesizeText;
							this.mPreSynthesizeText = null;
						}
					}
					if(!TextUtils.isEmpty(mPreSynthesizeText)){
                        // Reopened so the player thread keeps waiting for the new text's audio
                        // instead of ending when the queue drains.
                        mMscPlayerThread.isEndData = false;
						Logging.d(TAG, "startMscSpeak() mPreSynthesizeText = " + mPreSynthesizeText);
						mTtsLogHelper.handleSynthesizeBegin(mPreSynthesizeText.getBytes(), mParams.getTTSEngineType(), mParams.getCloudTTSEngineType(), mParams.getCloudTTSRole(), mParams.getSpeed());
						error = mTtsMscEngine.speak(mPreSynthesizeText, new MscTtsListener(mPreSynthesizeId), 1);
						Logging.d(TAG, "startMscSpeak speak finish ret= " + error);
						sendMscSessionEndCallback(mPreSynthesizeId, error, mTtsListener);
						mMscPlayerThread.endAudioData();
						continue;
					}
					Thread.sleep(10);
                } else if (getTtsStatus() == TtsStatus.RUNNING
                        || getTtsStatus() == TtsStatus.PAUSE) {
					// Player done but not stopped: wait 200 ms, or 800 ms with a Bluetooth A2DP
					// connection, before finally stops the audio player.
					long sleep = 200L;
                    if (BluetoothManager.getInstance(mContext).isBluetoothConnect() && BluetoothManager.getInstance(mContext).isA2dpConnect()) {
						sleep = 800L;
						Logging.d(TAG, "speak end but bluetooth connect, sleep = " + sleep);
					}
					Thread.sleep(sleep);
                    break;
                } else {
                    break;
                }

            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            Logging.d(TAG, "startMscSpeak end status = " + getTtsStatus());
            // Runs on every path, including the early return and exceptions.
            mMscPlayerThread.stop(0);

            if (mParams.isCloudTTSAudioNeedCache()) {
                TtsWebFileLog.close();
                // A failed or stopped request leaves no cache file behind.
                if (error != 0 || getTtsStatus() == TtsStatus.STOPPING) {
                    Logging.d(TAG, "msc speak error or tts stop = " + error);
                    TtsWebFileLog.delete();
                }
            }
            if (getTtsStatus() != TtsStatus.STOPPING) {
                // A first-audio timeout replaces the engine's result code.
                if (mMscPlayerThread.mTimeOutErrorCode == 800024) {
                    error = 800024;
                }
                sendCompletedCallback(mTtsListener, getTtsSessionId(), error);
            }
            // Every path ends IDLE with the audio player stopped.
            if (getTtsStatus() != TtsStatus.IDLE) {
                setStatus(TtsStatus.IDLE);
                stopPlayer();
            } else {
                stopPlayer();
            }
        }
        return error;
    }

    /**
     * Guards mPreSynthesizeId and mPreSynthesizeText between preSynthesize and startMscSpeak.
     */
    private final Object mPreSynthesizeLock = new Object();

    /**
     * Plays a cached audio file on the worker thread, with no player thread, timeout or progress
     * callbacks. Returns 0 once reading ends without an I/O error, and 0x8000 on an I/O error or
     * when a stop came after posting.
     */
    private int startCacheFileSpeak(InputStream mInputStream) {
        int ret = 0x8000;
        // A stop since the message was posted ends the request here.
        synchronized (this) {
            if (mStopCount != mSpeakStopCount) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    Logging.e(TAG, "", e);
                }
                return ret;
            }
            setStatus(TtsStatus.RUNNING);
        }
        sendBeginCallback(mTtsListener, getTtsSessionId());
        initAudioPlayer(mParams.getStreamType());
        try {
            Logging.d(TAG, "startCacheFileSpeak---2-- begin len= "
                    + mInputStream.available());
            byte[] b = new byte[4096];
            int len = -1;
            // Skips the cache file header before reading audio.
            mInputStream.skip(TtsWebFileLog.HEAD_LEN);
            while ((len = mInputStream.read(b)) > 0) {
                if (getTtsStatus() != TtsStatus.RUNNING
                        && getTtsStatus() != TtsStatus.PAUSE) {
                    Logging.d(TAG, "startCacheFileSpeak---3-- stoped");
                    break;
                }
                if (len < b.length) {// 在流结束时，处理不足缓冲大小的数据
                    // Example: a last read of 1000 bytes zeroes bytes 1000 to 4095, and the full
                    // 4096-byte buffer is played.
                    for (int i = len; i < b.length; i++) {
                        b[i] = (byte) 0;
                    }
                }
                // onOutPutCallBack blocks while paused, so a pause holds this read loop too.
                onOutPutCallBack(b);
            }
            mInputStream.close();
            ret = 0;
        } catch (FileNotFoundException e) {
            Logging.e(TAG, "", e);
        } catch (IOException e) {
            Logging.e(TAG, "", e);
        }
        // No completion after a stop, since the stop already reported an interruption.
        if (getTtsStatus() != TtsStatus.STOPPING) {
            sendCompletedCallback(mTtsListener, getTtsSessionId(), ret);
        }

        // A short wait before the audio player is stopped, only when not stopped.
        if (getTtsStatus() == TtsStatus.RUNNING
                || getTtsStatus() == TtsStatus.PAUSE) {
            long sleep = 200L;
            SystemClock.sleep(sleep);
        }
        if (getTtsStatus() != TtsStatus.IDLE) {
            setStatus(TtsStatus.IDLE);
        }
        stopPlayer();
        Logging.d(TAG, "startCacheFileSpeak---4-- end ret=" + ret);
        return ret;
    }

    private synchronized void setStatus(TtsStatus ttsStatus) {
        mTtsStatus = ttsStatus;
    }

    /**
     * Ignores empty text without any callback; anything else is queued for the worker thread, so
     * this returns before speech begins.
     */
    @Override
    public synchronized void speak(String message, Bundle params,
            ISynthesizerListener ttsListener) {
        Logging.d(TAG, "ISpeechSynthesizer | speak");
        if (TextUtils.isEmpty(message)) {
            Logging.d(TAG, "ISpeechSynthesizer | speak text length=0");
            return;
        }
        Logging.d(TAG, "speak ttsListener = " + ttsListener);
        ttsSpeak(message, params, ttsListener);
    }

	/**
	 * Replaces any earlier pre-synthesis text; it is spoken only if a request's player thread is
	 * still running when startMscSpeak checks, and a stop drops it.
	 */
	@Override
	public void preSynthesize(long ttsId, String text) {
		Logging.d(TAG, "preSynthesize() id = " + ttsId + ", text = " + text);
		synchronized (mPreSynthesizeLock){
			this.mPreSynthesizeId = ttsId;
			this.mPreSynthesizeText = text;
		}
	}

    /**
     * Receives synthesis begin, first-audio, sid and end events.
     */
    private MscTtsLogHelper mTtsLogHelper = new MscTtsLogHelper();

    @Override
    public void setLogCallback(IBlcLogCallback callback) {
        mTtsLogHelper.setLogCallback(callback);
    }

    @Override
    public boolean isSpeaking(ISynthesizerListener listener) {
        Logging.d(TAG, "ISpeechSynthesizer | isSpeaking");
        return isTtsSpeaking(listener);
    }

    /**
     * Rejects a listener other than the current one with -1. Only a RUNNING request changes to
     * PAUSE; the threads pause the audio player themselves when they next check the status.
     * Returns 0 otherwise, even when nothing is playing.
     */
    @Override
    public int pauseSpeak(ISynthesizerListener listener) {
        Logging.d(TAG, "---->> pauseSpeak() currentStatus = " + getTtsStatus());
        if (-1 == checkTtsListener(listener)) {
            return -1;
        }
        if (getTtsStatus() == TtsStatus.RUNNING) {
            Logging.d(TAG, "tts paused");
            setStatus(TtsStatus.PAUSE);
            sendPauseCallback(getTtsSessionId(), listener);
        }
        return 0;
    }

    /**
     * Status is set to RUNNING before signal, so woken threads leave their pause loops instead of
     * waiting again.
     */
    @Override
    public int resumeSpeak(ISynthesizerListener listener) {
        Logging.d(TAG, "---->> resumeSpeak() currentStatus = " + getTtsStatus());
        if (-1 == checkTtsListener(listener)) {
            return -1;
        }
        if (getTtsStatus() == TtsStatus.PAUSE) {
            Logging.d(TAG, "tts resume");
            setStatus(TtsStatus.RUNNING);
            sendResumeCallback(getTtsSessionId(), listener);
            signal();
        }
        return 0;
    }

    /**
     * Wakes all threads waiting in a pause loop; does nothing if none has set the wait flag.
     */
    private void signal() {
        Logging.d(TAG, "signal waitFlag = " + getWaitFlag());
        if (!getWaitFlag()) {
            return;
        }
        lock.lock();// 得到锁
        try {
            notEmpty.signalAll();// 条件满足，唤醒所有线程继续执行
            setWaitFlag(false);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        } finally {
            lock.unlock();// 释放锁
        }
    }

    /**
     * Returns -1 only when both listeners are non-null and different objects; a null on either
     * side passes.
     */
    private int checkTtsListener(ISynthesizerListener ttsListener) {
        if (mTtsListener != null && ttsListener != null
                && mTtsListener != ttsListener) {
            Logging.d(TAG, mTtsListener + " != " + ttsListener);
            return -1;
        }
        return 0;
    }

    /**
     * A null listener stops whatever is playing; otherwise it must match the current listener.
     */
    @Override
    public synchronized int stopSpeak(ISynthesizerListener listener) {
        Logging.d(TAG, "ISpeechSynthesizer | stop speak tts listener = " + listener);
        if (listener == null) {
            Logging.i(TAG, "stopSpeak listener is null, stop all speak");
        } else {
            int result = checkTtsListener(listener);
            if (-1 == result) {
                return result;
            }
        }
        return ttsStop(listener);
    }

    /**
     * Plays one chunk on the calling thread: skipped when params say not to play, waits out a
     * pause under the shared lock, and plays the volume-adjusted data only while RUNNING. Audio
     * arriving in STOPPING is dropped.
     */
    private void onOutPutCallBack(final byte[] lpAudDat) {
        if (!mParams.getCloudTTSAudioNeedPlay()) {
            return;
        }
        if (mAudioPlayer != null) {
            lock.lock();// 得到锁
            try {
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
                    byte[] data = VolumeRaiseManager.getInstance(mContext).adjustData(lpAudDat);
                    mAudioPlayer.play(data.length, data);
                }
            } finally {
                lock.unlock();// 释放锁
            }
        }
    }

    /**
     * Exceptions from the player are logged so stop and end paths continue.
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

    @Override
    public void onApnChange(ApnAccessorType apnType) {

    }
}
