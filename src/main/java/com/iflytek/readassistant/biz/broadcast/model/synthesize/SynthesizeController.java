/*
 * Runs text-to-speech playback on a background HandlerThread, drives the engine returned by
 * SynthesizerFactory, and reports each stage as an EventSynthesize on the SYNTHESIZE event bus.
 * Public methods only queue MSG_ messages, and SynthesizeHandler runs them one at a time in send
 * order, moving a four-value state (idle, prepare, play, pause). Engine callbacks come back as _CB
 * messages on that same worker queue. Before speaking, text goes through polyphony replacement,
 * and the original text, the replaced text and the replacement list are queued together so engine
 * positions can be mapped back to the original text. NOTICE_ messages then carry each result to
 * NoticeHandler on the main looper, which posts the events.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesize;



import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeProgress;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.ResourceFileUtils;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.iflytek.readassistant.biz.broadcast.model.document.stat.BroadcastInterruptCollectHelper;
import com.iflytek.readassistant.biz.config.EventGlobalConfigChanged;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.polyphony.service.PolyphonyManager;
import com.iflytek.readassistant.biz.polyphony.text.PolyphonyReplacer.ReplaceInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.monitor.system.EventNetworkChanged;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.common.speech.SynthesizerFactory;
import com.iflytek.ys.common.tts.drip.DripRoleMapManager;
import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;
import com.iflytek.ys.common.speech.msc.synthesize.TextPositionHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Registers itself as the engine listener on every speak, pause, resume and stop call. The
 * ISynthesizerListener methods below run on whatever thread the engine calls them from, so they
 * only adjust values and forward them to the worker queue.
 */
public final class SynthesizeController implements ISynthesizerListener {
    private static final String TAG = "SynthesizerController";
    /**
     * Created lazily in getInstance under the class lock; later calls reuse it.
     */
    private static SynthesizeController mInstance;
    /**
     * Context from the first getInstance call; handlePlay uses it to build the resource path for
     * the role.
     */
    private Context mContext;
    /**
     * Handler bound to mHandlerThread's looper; every MSG_ message is processed here, one after
     * another, in the order it was sent.
     */
    private SynthesizeHandler mSynthesizeHandler;
    /**
     * Handler on the main looper that turns NOTICE_ messages into bus events, so subscribers are
     * reached from the main thread.
     */
    private NoticeHandler mNoticeHandler;
    /**
     * Every write to this goes through setTtsState from code running on the worker thread:
     * handleStartSynthsize and the SynthesizeHandler cases.
     */
    private TtsState mTtsState = TtsState.idle;
    private Object mLock = new Object();
    private HandlerThread mHandlerThread;
    /**
     * Params of the text currently playing. handlePlay sets them and MSG_PLAYFIN_CB clears them;
     * onProgress and handlePreSynthesize read them to decide whether the speed flag prefix is in
     * use.
     */
    private SynthesizeParams mSynthesizeParams;
    /**
     * Scene from the last startSynthesize call with non-null params; only read back through
     * getSynthesizeScene.
     */
    private int mSynthesizeScene;
    public enum TtsState {idle, prepare, play, pause};
    /**
     * FIFO of texts handed to the engine, oldest at the head. Each entry pairs the original text
     * with a TextPositionHelper holding the replaced speech text, plus the replacement list.
     * handlePlay and handlePreSynthesize append to it, handlePlayProgress drops the head once
     * positions pass it, and a new start clears it; it is touched only on the worker thread.
     */
    private LinkedList<Pair<Pair<String, TextPositionHelper>, List<ReplaceInfo>>>
            mPolyphonyQueue = new LinkedList<Pair<Pair<String, TextPositionHelper>, List<ReplaceInfo>>>();
    /**
     * Engine position from the previous progress callback. A new position below it, or beyond the
     * head text's byte length, means the engine has moved on to the next queued text.
     */
    private int mLastCedPos;
    /**
     * Left and right character bounds, in the original text, of the span last reported as spoken.
     * When the right bound changes, the left bound becomes one past the old right bound.
     */
    private int mLastOriginalTxtLeftPos;
    private int mLastOriginalTxtRightPos;
    /**
     * Length of SPEED_INCREASE_FLAG ("[si1]" is five characters), subtracted from engine positions
     * so they line up with the stored speech text, which does not contain the flag.
     */
    private static final int SPEED_INCREASE_AUDIO_CED_OFFSET = 5;
    /**
     * Prepended to the text sent to the engine whenever speedRateEnabled holds for the relevant
     * params.
     */
    private static final String SPEED_INCREASE_FLAG = "[si1]";

    /**
     * Command codes handled by SynthesizeHandler; the 100-range codes below are engine callbacks
     * relayed through the same handler. All of them must stay distinct from each other.
     */
    private static final int MSG_START = 3;
    private static final int MSG_PAUSE = 5;
    private static final int MSG_RESUME = 6;
    private static final int MSG_STOP = 7;
    private static final int MSG_INIT = 2;
    private static final int MSG_PLAY = 4;
    private static final int MSG_PRESYNTHESIZE = 8;
    private static final int MSG_PLAYCOMPLETE_CB = 100;
    private static final int MSG_PLAYBEGIN_CB = 101;
    private static final int MSG_PLAYRESUME_CB = 102;
    private static final int MSG_PLAYINTERRUPT_CB = 103;
    private static final int MSG_PLAYPAUSE_CB = 104;
    private static final int MSG_PLAYPREPARE_CB = 105;
    private static final int MSG_PLAYFIN_CB = 106;
    private static final int MSG_PLAYPROGRESS_CB = 107;
    private static final int MSG_INITLOCAL_CB = 108;
    private static final int MSG_SESSION_END_CB = 109;
    private static final int MSG_AUDIO_GET_PROGRESS_CB = 110;

    /**
     * Codes handled only by NoticeHandler; each one maps to one SynthesizeAction posted on the
     * bus.
     */
    private static final int NOTICE_PLAYCOMPLETE = 200;
    private static final int NOTICE_PLAYBEGIN = 201;
    private static final int NOTICE_PLAYRESUME = 202;
    private static final int NOTICE_PLAYINTERRUPT = 203;
    private static final int NOTICE_PLAYPAUSE = 204;
    private static final int NOTICE_PLAYPREPARE = 205;
    private static final int NOTICE_PLAYFIN = 206;
    private static final int NOTICE_PLAYPROGRESS = 209;
    private static final int NOTICE_INITLOCAL = 210;
    private static final int NOTICE_SESSION_END = 211;
    private static final int NOTICE_AUDIO_GET = 212;

    /**
     * Order matters here: the notice handler must exist before the worker thread can post to it,
     * and the role map is loaded before any speech starts. Registering on the EXTERNAL bus is what
     * delivers network and config changes to onEventBackgroundThread.
     */
    private SynthesizeController(Context context) {
        mContext = context;
        mNoticeHandler = new NoticeHandler(this, Looper.getMainLooper());
        initWorkThread();
        setDripConfigRole();
        EventBusManager.registerSafe(this, EventBusType.EXTERNAL);
    }

    /**
     * Double-checked lazy creation. A context passed after the first successful call is ignored.
     */
    public static SynthesizeController getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SynthesizeController.class) {
                if (mInstance == null) {
                    mInstance = new SynthesizeController(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * A null params skips the start and queues a finish carrying error code "300006". Otherwise
     * the params are stamped with the current time in milliseconds as their id, which later
     * becomes "tts_id" in the engine bundle. MSG_START is then queued. Interrupt collection starts
     * only for the "cloud" engine type, with false as its flag.
     */
    public void startSynthesize(SynthesizeParams params, int scene) {
        Logging.d(TAG, "startSynthesize()| params= " + params);
        if (params == null) {
            Logging.i(TAG, "startSynthesize params is empty");
            SynthesizerMsg msg = new SynthesizerMsg();
            msg.errorCode = "300006";
            sendSynthesizerMessage(MSG_PLAYFIN_CB, msg, 0);
            return;
        }

        mSynthesizeScene = scene;

        long synthesizeId = System.currentTimeMillis();
        params.setSynthesizeId(synthesizeId);
        SynthesizerMsg msg = new SynthesizerMsg();
        msg.params = params;
        sendSynthesizerMessage(MSG_START, msg, 0);

        if (params.getEngineType().equals("cloud")){
            BroadcastInterruptCollectHelper.getInstance().startCollect(synthesizeId,false);
        }
    }

    /**
     * Queues the text for handlePreSynthesize on the worker thread, behind any commands already
     * queued.
     */
    public void preSynthesize(String text) {
        Logging.d(TAG,"preSynthesize() text = " + text );
        sendSynthesizerMessage(MSG_PRESYNTHESIZE, text, 0);
    }

    /**
     * Finishing goes through the same path as an engine completion, with the success code
     * "000000": the state returns to idle, params are cleared, the engine is stopped if it is
     * still speaking, and a finish event is posted.
     */
    public void finishSynthesize() {
        SynthesizerMsg msg = new SynthesizerMsg();
        msg.errorCode = "000000";
        sendSynthesizerMessage(MSG_PLAYFIN_CB, msg, 0);
    }
    /**
     * Queued unconditionally; the handler acts only if the state is play when the message runs.
     * Resume likewise acts only from pause.
     */
    public void pauseSynthesize() {
        sendSynthesizerMessage(MSG_PAUSE, null, 0);
    }

    public void resumeSynthesize() {
        sendSynthesizerMessage(MSG_RESUME, null, 0);
    }

    /**
     * A null or empty path is dropped without queuing anything.
     */
    public void initLocalSynthesize(String path) {
        if (TextUtils.isEmpty(path)) {
            Logging.d(TAG, "initLocalSynthesize resPath is empty");
            return;
        }
        sendSynthesizerMessage(MSG_INIT, path, 0);
    }

    /**
     * Acts only if the state is not idle when the message is handled.
     */
    public void stopCurrentSynthesize() {
        sendSynthesizerMessage(MSG_STOP, null, 0);
    }

    /**
     * True for prepare, play and pause.
     */
    public boolean isSynthesizing() {
        synchronized(mLock) {
            if (mTtsState != TtsState.idle) {
                return true;
            }
            return false;
        }
    }

    public int getSynthesizeScene() {
        return mSynthesizeScene;
    }

    /**
     * Thread.setPriority(5) is the normal Java thread priority. start must come before getLooper,
     * because getLooper waits for the started thread to prepare its looper.
     */
    private void initWorkThread() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.setPriority(5);
        mHandlerThread.start();
        mSynthesizeHandler = new SynthesizeHandler(mHandlerThread.getLooper());
    }

    /**
     * Stops any current speech and resets the queue and position trackers, so progress from an
     * earlier text cannot be mapped onto the new one. It then queues PREPARE before PLAY. Since
     * both go through the same queue, the state is already prepare when handlePlay checks it; a
     * stop or finish handled in between returns the state to idle, and handlePlay then does
     * nothing.
     */
    private void handleStartSynthsize(SynthesizeParams params) {
        if (params != null) {
            Logging.d(TAG, "handleStartSynthsize params = " + params.toString());
            SynthesizerFactory.getSynthesize().stopSpeak(SynthesizeController.this);
            setTtsState(TtsState.idle);

            mPolyphonyQueue.clear();
            mLastCedPos = 0;
            mLastOriginalTxtLeftPos = 0;
            mLastOriginalTxtRightPos = 0;

            SynthesizerMsg msg = new SynthesizerMsg();
            msg.params = params;

            sendSynthesizerMessage(MSG_PLAYPREPARE_CB, msg, 0);

            params.setContent(params.getContent());
            sendSynthesizerMessage(MSG_PLAY, params, 0);
        }
    }

    /**
     * Example: enabled params with engine type "cloud" and an engine other than "aisound" give
     * true. Engine type "ptts", engine "aisound", or null params give false.
     */
    private boolean speedRateEnabled(SynthesizeParams synthesizeParams) {
        if (null == synthesizeParams) {
            return false;
        }
        return synthesizeParams.isEnableSpeedRate() && !TextUtils.equals("ptts", synthesizeParams.getEngineType())
                && !TextUtils.equals("aisound",synthesizeParams.getEngine());
    }

    /**
     * An idle state means a stop or finish was handled after the start, so the text is dropped.
     * With empty content the method returns after storing the params, so the state stays prepare
     * and no begin event follows.
     */
    private void handlePlay(SynthesizeParams params) {
        if (getTtsState() == TtsState.idle) {
            Logging.i(TAG, "handlePlay tts state is idle");
            return;
        }

        setSynthesizeParams(params);

        String text = params.getContent();
        if (TextUtils.isEmpty(text)) {
            Logging.i(TAG,"handlePlay content is empty");
            return;
        }
        String role = params.getRole();
        String engine = params.getEngine();
        String engineType = params.getEngineType();
        int speed = params.getSpeed();

        Bundle bundle = new Bundle();
        Log.d(TAG, "handlePlay: engineType:   " + engine);

        // Bundle keys read by the engine; "tts_id" carries the id stamped in startSynthesize.
        bundle.putString("tts_engine_type", engineType);

        bundle.putString("tts_res_path",
                ResourceFileUtils.buildCombinedInfo(mContext, role));
        bundle.putString("cloud_tts_engine_type", engine);
        bundle.putString("role", role);
        bundle.putInt("speed", speed);
        bundle.putLong("tts_id", params.getSynthesizeId());
        bundle.putBoolean("enable_speed_rate",params.isEnableSpeedRate());
        bundle.putInt("speed_rate_threshold", params.getSpeedRateThreshold());
        bundle.putFloat("speed_rate", params.getSpeedRate());

        // server_url is set for every engine type; "ptts" additionally gets auth_id.
        if (TextUtils.equals("ptts", engineType)){
            bundle.putString("auth_id", params.getAuthId());
            bundle.putString("server_url", params.getServerUrl());
        } else {
            bundle.putString("server_url", params.getServerUrl());
        }

        // replacePolyphony fills replaceInfoList with each substitution it made. The entry is
        // queued before speak is called, so progress callbacks for this text always find it.
        List<ReplaceInfo> replaceInfoList = new ArrayList<ReplaceInfo>();
        String replaceText = PolyphonyManager.getInstance().replacePolyphony(text, replaceInfoList);
        TextPositionHelper textPositionHelper = new TextPositionHelper();
        textPositionHelper.setSpeechText(replaceText);
        Pair<String, TextPositionHelper> originalAndReplaceTextPositionPair =
                new Pair<String, TextPositionHelper>(text, textPositionHelper);
        mPolyphonyQueue.offer(new Pair<Pair<String, TextPositionHelper>, List<ReplaceInfo>>(
                originalAndReplaceTextPositionPair, replaceInfoList));

        // The flag is added after queuing, so the stored speech text, and the byte lengths
        // computed from it, exclude the flag; onProgress removes its offset to match.
        if (speedRateEnabled(params)) {
            replaceText = SPEED_INCREASE_FLAG + replaceText;
        }
        Logging.d(TAG, "handlePlay replace after  text = " + replaceText);
        SynthesizerFactory.getSynthesize().speak(replaceText, bundle, this);


        // The begin message follows speak on the worker queue, and handling it sets the state to
        // play. onPlayBegin from the engine only logs.
        sendSynthesizerMessage(MSG_PLAYBEGIN_CB, null, 0);
    }

    /**
     * Prepares a following text ahead of time under its own millisecond id, with interrupt
     * collection flagged true. Its polyphony entry queues behind the current text, so once
     * progress passes the current text, positions map onto this one. Whether the flag is added
     * depends on the params currently playing; with none stored, no flag is added.
     */
    private void handlePreSynthesize(String text) {
        Logging.d(TAG, "handlePreSynthesize() preSynthesizeText = " + text);
        long synthesizeId = System.currentTimeMillis();
        BroadcastInterruptCollectHelper.getInstance().startCollect(synthesizeId, true);

        List<ReplaceInfo> replaceInfoList = new ArrayList<ReplaceInfo>();
        String replaceText = PolyphonyManager.getInstance().replacePolyphony(text, replaceInfoList);
        TextPositionHelper textPositionHelper = new TextPositionHelper();
        textPositionHelper.setSpeechText(replaceText);
        Pair<String, TextPositionHelper> originalAndReplaceTextPositionPair =
                new Pair<String, TextPositionHelper>(text, textPositionHelper);
        mPolyphonyQueue.offer(new Pair<Pair<String, TextPositionHelper>, List<ReplaceInfo>>(
                originalAndReplaceTextPositionPair, replaceInfoList));

        if (speedRateEnabled(mSynthesizeParams)) {
            replaceText = SPEED_INCREASE_FLAG + replaceText;
        }
        SynthesizerFactory.getSynthesize().preSynthesize(synthesizeId, replaceText);
    }

    /**
     * originalPos is a byte position in the speech text under charset. The method finds which
     * queued text it belongs to, converts it to a character span in the original text, and sends
     * the result; when no mapping is found, the raw position is still sent with progressResolved
     * false.
     */
    private void handlePlayProgress(int originalPos, String charset) {
        ProgressMsg progressMsg = new ProgressMsg();
        progressMsg.originalPos = originalPos;
        progressMsg.charset = charset;
        Pair<Pair<String, TextPositionHelper>, List<ReplaceInfo>> hitItem = mPolyphonyQueue.peek();
        if (null != hitItem) {
            TextPositionHelper textPositionHelper = hitItem.first.second;
            String replaceText = textPositionHelper.getSpeechText();
            int byteLength = StringUtils.getByteLengthOpt(replaceText, charset);
            TextPositionHelper hitTextPositionHelper = null;
            List<ReplaceInfo> hitReplaceInfoList = null;

            // a position outside the current text means playback moved on to the next queued text
            if (originalPos >= mLastCedPos && originalPos <= byteLength) {
                hitTextPositionHelper = textPositionHelper;
                hitReplaceInfoList = hitItem.second;
            } else if (mPolyphonyQueue.size() > 1) {
                mPolyphonyQueue.poll();
                hitItem = mPolyphonyQueue.peek();
                hitTextPositionHelper = hitItem.first.second;
                hitReplaceInfoList = hitItem.second;
            }

            if (null != hitTextPositionHelper) {
                // calculatePos returns null when it cannot place the position; the progress then
                // goes out unresolved.
                TextPositionHelper.RecognizePosition recognizePosition =
                        hitTextPositionHelper.calculatePos(originalPos, charset);
                if (null != recognizePosition) {
                    // map the position in the replaced text back to the original text
                    int recognizePos = recognizePosition.currTextPos;
                    int lastTxtPos = recognizePos;
                    // Each replacement starting at or before the position shifts it back by how
                    // much that replacement grew. A result at or before the replacement's old
                    // start snaps to its old end. Example: position 6 after one replacement at 2
                    // that turned 1 character into 3 gives 6 - 2 = 4.
                    for (final ReplaceInfo replaceInfo : hitReplaceInfoList) {
                        if (replaceInfo.getFrom() <= recognizePos) {
                            lastTxtPos = lastTxtPos - (replaceInfo.getNewLength() - replaceInfo.getOldLength());
                            if (lastTxtPos <= replaceInfo.getOldFrom()) {
                                lastTxtPos = replaceInfo.getOldTo();
                            }
                        }
                    }

                    // Converts the character index back to bytes of the original text by measuring
                    // the prefix up to and including that character. Example: lastTxtPos 4 takes
                    // the first 5 characters, which is 5 bytes for ASCII in UTF-8. If the index
                    // falls past the end of the original text, the engine position stays as it
                    // was.
                    int alignPos = lastTxtPos + 1;
                    if(alignPos<=hitItem.first.first.length()){
                        String alignUi = hitItem.first.first.substring(0, alignPos);
                        progressMsg.originalPos = StringUtils.getByteLengthOpt(
                                alignUi, charset);
                    }


                    // Punctuation positions leave the reported span unchanged and progressResolved
                    // false. Example: the previous right bound was 4 and the new position is 7, so
                    // the left bound becomes 5 and 5..7 is sent; a repeated 7 sends 5..7 again. On
                    // the first span the left bound stays 0.
                    if (!recognizePosition.isPunctuation) {
                        if (mLastOriginalTxtRightPos != lastTxtPos) {
                            mLastOriginalTxtLeftPos 	= mLastOriginalTxtRightPos;
                            if (mLastOriginalTxtRightPos != 0) {
                                ++mLastOriginalTxtLeftPos;
                            }

                        }
                        progressMsg.lastTxtPos = mLastOriginalTxtLeftPos;
                        mLastOriginalTxtRightPos = lastTxtPos;
                        progressMsg.currentTxtPos = lastTxtPos;
                        progressMsg.progressResolved = true;
                    }
                }
            }
        }

        // Recorded even when nothing was mapped, so the next callback compares against the latest
        // engine position.
        mLastCedPos = originalPos;
        Logging.d(TAG, "handlePlayProgress() progressMsg = " + progressMsg);
        sendSynthesizerProgress(progressMsg);
    }

    private void handleInterrput() {
        sendSynthesizerInterrupt();
    }


    /**
     * Runs on mHandlerThread. The callback cases update the state before posting notices, so
     * isSynthesizing and getTtsState change before listeners hear of it.
     */
    private class SynthesizeHandler extends Handler{
        public SynthesizeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                // Only logs; no engine initialization happens here.
                case MSG_INIT:
                    Logging.d(TAG, "MSG_INIT");
                    break;
                case MSG_START:
                    Logging.d(TAG, "MSG_START");
                    // Objects of any other type are dropped silently.
                    if (msg.obj != null && msg.obj instanceof SynthesizerMsg) {
                        SynthesizerMsg synthesizerMsg = (SynthesizerMsg) msg.obj;
                        handleStartSynthsize(synthesizerMsg.params);
                    }
                    break;
                case MSG_PLAY:
                    Logging.d(TAG, "MSG_PLAY");
                    if (msg.obj != null && msg.obj instanceof SynthesizeParams) {
                        SynthesizeParams param = (SynthesizeParams) msg.obj;
                        handlePlay(param);
                    }
                    break;
                case MSG_PAUSE:
                    Logging.d(TAG, "MSG_PAUSE");
                    // The state does not change here; it becomes pause only when the engine
                    // reports back through onPlayPaused.
                    if (getTtsState() == TtsState.play && SynthesizerFactory.getSynthesize() != null) {
                        SynthesizerFactory.getSynthesize().pauseSpeak(SynthesizeController.this);
                    }
                    break;
                case MSG_RESUME:
                    Logging.d(TAG, "MSG_RESUME");
                    if (getTtsState() == TtsState.pause && SynthesizerFactory.getSynthesize() != null) {
                        SynthesizerFactory.getSynthesize().resumeSpeak(SynthesizeController.this);
                    }
                    break;
                case MSG_STOP:
                    Logging.d(TAG, "MSG_STOP");
                    // Stop is sent to the engine in any non-idle state, and the state returns to idle.
                    if (getTtsState() != TtsState.idle && SynthesizerFactory.getSynthesize() != null) {
                        SynthesizerFactory.getSynthesize().stopSpeak(SynthesizeController.this);
                        setTtsState(TtsState.idle);
                    }
                    break;
                case MSG_PRESYNTHESIZE:
                    // Cast without a type check; the text is passed on as received.
                    String preSynthesizeText = (String) msg.obj;
                    handlePreSynthesize(preSynthesizeText);
                    break;
                case MSG_PLAYBEGIN_CB:
                    Logging.d(TAG, "MSG_PLAYBEGIN_CB");
                    setTtsState(TtsState.play);
                    sendSynthesizerBegin();
                    break;
                case MSG_PLAYCOMPLETE_CB:
                    Logging.d(TAG, "MSG_PLAYCOMPLETE_CB");

                    // In both branches the normalized code from onPlayCompleted is posted as a
                    // complete notice at once, and then queued as a finish. Because the finish
                    // notice is posted only when that later message is handled, listeners always
                    // see complete before finish.
                    if (getSynthesizeParams() != null && "purextts"
                         .equals(getSynthesizeParams().getEngineType())) {
                        String message = null;
                        if (msg != null && msg.obj instanceof String) {
                            message = (String) msg.obj;
                        }

                        setTtsState(TtsState.idle);
                        if(message != null){
                            sendSynthesizerComplete(message);

                            SynthesizerMsg synthesizerMsg = new SynthesizerMsg();
                            synthesizerMsg.errorCode = message;
                            sendSynthesizerMessage(MSG_PLAYFIN_CB, synthesizerMsg, 0);
                        }
                    } else {
                        setTtsState(TtsState.idle);
                        if (msg != null && msg.obj instanceof String) {
                            String message = (String) msg.obj;
                            sendSynthesizerComplete(message);

                            SynthesizerMsg synthesizerMsg = new SynthesizerMsg();
                            synthesizerMsg.errorCode = message;
                            sendSynthesizerMessage(MSG_PLAYFIN_CB, synthesizerMsg, 0);
                        }

                    }

                    break;
                case MSG_PLAYFIN_CB:
                    Logging.d(TAG, "MSG_PLAYFIN_CB");
                    // Clearing the params here means later onProgress calls no longer subtract the
                    // speed-flag offset.
                    setTtsState(TtsState.idle);
                    setSynthesizeParams(null);
                    if (SynthesizerFactory.getSynthesize() != null && SynthesizerFactory.getSynthesize().isSpeaking(SynthesizeController.this)) {
                        SynthesizerFactory.getSynthesize().stopSpeak(SynthesizeController.this);
                    }
                    if (msg.obj != null && msg.obj instanceof SynthesizerMsg) {
                        SynthesizerMsg sMsg = (SynthesizerMsg) msg.obj;
                        sendSynthesizerFinish(sMsg.errorCode);
                    }

                    break;
                case MSG_PLAYPROGRESS_CB:
                    Logging.d(TAG, "MSG_PLAYPROGRESS_CB");
                    // arg1 holds the offset-adjusted engine position and obj the charset, as
                    // packed by onProgress.
                    handlePlayProgress(msg.arg1, (String)msg.obj);
                    break;
                case MSG_PLAYINTERRUPT_CB:
                    Logging.d(TAG, "MSG_PLAYINTERRUPT_CB");
                    // No state change; the interrupt is only announced.
                    handleInterrput();
                    break;
                case MSG_PLAYRESUME_CB:
                    Logging.d(TAG, "MSG_PLAYRESUME_CB");
                    // A resume callback is honoured only from pause, so a late one after stop or
                    // finish posts nothing.
                    if (getTtsState() == TtsState.pause) {
                        setTtsState(TtsState.play);
                        sendSynthesizerResume();
                    }
                    break;
                case MSG_PLAYPAUSE_CB:
                    Logging.d(TAG, "MSG_PLAYPAUSE_CB");
                    // Set without checking the previous state.
                    setTtsState(TtsState.pause);
                    sendSynthesizerPause();
                    break;
                case MSG_PLAYPREPARE_CB:
                    Logging.d(TAG, "MSG_PLAYPREPARE_CB");
                    setTtsState(TtsState.prepare);
                    sendSynthesizerPrepare();
                    break;
                case MSG_INITLOCAL_CB:
                    Logging.d(TAG, "MSG_INITLOCAL_CB");
                    // Init-local, session-end and audio-get results pass through unchanged to the
                    // notice handler.
                    sendSynthesizeLocalInit(msg.arg1);
                    break;
                case MSG_SESSION_END_CB:
                    Logging.d(TAG, "MSG_SESSION_END_CB");
                    sendSynthesizeSessionEnd((String)msg.obj);
                    break;
                case MSG_AUDIO_GET_PROGRESS_CB:
                    Logging.d(TAG, "MSG_AUDIO_GET_PROGRESS_CB");
                    sendSynthesizeAudioGet(msg.arg1);
                    break;
            }
        }
    }

    /**
     * These accessors lock on the controller instance, so a reader on another thread sees the
     * latest written value.
     */
    private synchronized void setTtsState(TtsState state){
        mTtsState = state;
    }

    public synchronized TtsState getTtsState(){
        return mTtsState;
    }
    private synchronized SynthesizeParams getSynthesizeParams() {
        return mSynthesizeParams;
    }

    private synchronized void setSynthesizeParams(SynthesizeParams synthesizeParams) {
        this.mSynthesizeParams = synthesizeParams;
    }


    /**
     * Each sender takes a message from the main-thread handler's pool and puts its payload where
     * NoticeHandler reads it for that code: arg1 for numbers, obj for objects.
     */
    private void sendSynthesizerBegin() {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYBEGIN;
        mNoticeHandler.sendMessage(msg);

    }

    private void sendSynthesizerPause() {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYPAUSE;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizerPrepare() {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYPREPARE;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizerResume() {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYRESUME;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizeLocalInit(int errorCode) {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_INITLOCAL;
        msg.arg1 = errorCode;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizeSessionEnd(String errorCode) {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_SESSION_END;
        msg.obj = errorCode;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizeAudioGet(int audioGetPos) {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_AUDIO_GET;
        msg.arg1 = audioGetPos;
        mNoticeHandler.sendMessage(msg);
    }


    /**
     * The code is wrapped in SynthesizerMsg because the complete case of NoticeHandler checks for
     * that type, while the finish case checks for a bare String.
     */
    private void sendSynthesizerComplete(String errorCode) {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYCOMPLETE;
        SynthesizerMsg synthesizerMsg = new SynthesizerMsg();
        synthesizerMsg.errorCode = errorCode;
        msg.obj = synthesizerMsg;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizerProgress(ProgressMsg progressMsg) {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYPROGRESS;
        msg.obj = progressMsg;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizerFinish(String errorCode) {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYFIN;
        msg.obj = errorCode;
        mNoticeHandler.sendMessage(msg);
    }

    private void sendSynthesizerInterrupt() {
        Message msg = mNoticeHandler.obtainMessage();
        msg.what = NOTICE_PLAYINTERRUPT;
        mNoticeHandler.sendMessage(msg);
    }


    @Override
    public void onProgress(String charset, long synthesizeId, int progress) {
        Logging.d(TAG, "onProgressCallBack pos = " + progress + " charset = " + charset + " synthesizeId= " + synthesizeId);
        int originalPos = progress;

        // the speed flag prepended to the text shifts the reported position
        if (speedRateEnabled(mSynthesizeParams)) {
            // Example: the engine reports 12 with the flag in use, giving 7; a report of 3 gives
            // -2, which is clamped to 0.
            originalPos -= SPEED_INCREASE_AUDIO_CED_OFFSET;
            originalPos = originalPos >= 0 ? originalPos : 0;
        }
        sendSynthesizerMessage(MSG_PLAYPROGRESS_CB, charset, originalPos);
    }

    @Override
    public void onPlayBegin(long synthesizeId) {
        Logging.d(TAG, "onPlayBegin()| synthesizeId= " + synthesizeId);
    }

    @Override
    public void onPlayCompleted(long synthesizeId, String error) {
        Logging.d(TAG, "onPlayCompletedCallBack error = " + error);

        // "0" and "000000" both become the success code "000000". Any other value goes through
        // String.valueOf, so a null error arrives as the string "null", and the complete handler
        // always receives a non-null String.
        error = "0".equals(error) || "000000".equals(error) ? "000000"
                : String.valueOf(error);

        sendSynthesizerMessage(MSG_PLAYCOMPLETE_CB, error, 0);

    }

    @Override
    public void onPlayInterrupted(long synthesizeId) {
        Logging.d(TAG, "onInterruptedCallback");

        sendSynthesizerMessage(MSG_PLAYINTERRUPT_CB, null, 0);
    }

    @Override
    public void onPlayPaused(long synthesizeId) {
        Logging.d(TAG, "onPlayPauseCallBack");

        sendSynthesizerMessage(MSG_PLAYPAUSE_CB, null, 0);
    }

    @Override
    public void onPlayResumed(long synthesizeId) {
        Logging.d(TAG, "onPlayResumeCallBack");

        sendSynthesizerMessage(MSG_PLAYRESUME_CB, null, 0);

    }

    @Override
    public void onMscSessionEnd(long synthesizeId, String error) {
        Logging.d(TAG, "onMscSessionEnd synthesizeId=" + synthesizeId + "error = " + error);

        BroadcastInterruptCollectHelper.getInstance().onRequestError(synthesizeId, error);

        sendSynthesizerMessage(MSG_SESSION_END_CB, error, 0);
    }


    /**
     * greenrobot EventBus calls methods with this name on a background thread. A network change
     * pushes the current APN type to the engine; a global config change reloads the role map.
     */
    public void onEventBackgroundThread(EventBase event) {
        if (event instanceof EventNetworkChanged) {
            SynthesizerFactory.getSynthesize().onApnChange(IflyEnviroment.getApnType());
        }else if(event instanceof EventGlobalConfigChanged){
            setDripConfigRole();
        }
    }

    /**
     * Holds the controller weakly and drops messages once it is gone. Each message builds a fresh
     * event, and nothing is posted if the SYNTHESIZE bus is unavailable.
     */
    private class NoticeHandler extends Handler {
        private WeakReference<SynthesizeController> mPReference;

        NoticeHandler(SynthesizeController synthesizeController, Looper looper) {
            super(looper);
            mPReference = new WeakReference<SynthesizeController> (synthesizeController);
        }

        @Override
        public void handleMessage(Message msg) {
            SynthesizeController controller = mPReference.get();

            if (controller == null) {
                return;
            }

            EventBus synthesizerBus = EventBusManager.getEventBus(EventBusType.SYNTHESIZE);
            EventSynthesize synthesizeEvent = new EventSynthesize();
            switch (msg.what) {
                case NOTICE_PLAYBEGIN:
                    Logging.d(TAG, "NOTICE_PLAYBEGIN");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.begin);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                case NOTICE_PLAYRESUME:
                    Logging.d(TAG, "NOTICE_PLAYRESUME");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.resume);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                case NOTICE_PLAYCOMPLETE:
                    Logging.d(TAG, "NOTICE_PLAYCOMPLETE");
                    if (msg != null && msg.obj instanceof SynthesizerMsg) {
                        SynthesizerMsg synthesizerMsg = (SynthesizerMsg) msg.obj;
                        if (synthesizerBus != null) {
                            synthesizeEvent.setSynthesizeAction(SynthesizeAction.complete);
                            synthesizeEvent.setErrorCode(synthesizerMsg.errorCode);
                            synthesizerBus.post(synthesizeEvent);
                        }
                    }
                    break;
                case NOTICE_PLAYFIN:
                    Logging.d(TAG, "NOTICE_PLAYFIN");
                    if (msg != null && msg.obj instanceof String) {
                        String errorCode = (String) msg.obj;
                        if (synthesizerBus != null) {
                            synthesizeEvent.setSynthesizeAction(SynthesizeAction.finish);
                            synthesizeEvent.setErrorCode(errorCode);
                            synthesizerBus.post(synthesizeEvent);
                        }
                    }
                    break;
                case NOTICE_PLAYPROGRESS:
                    Logging.d(TAG, "NOTICE_PLAYPROGRESS");
                    if (msg != null && msg.obj instanceof ProgressMsg) {
                        ProgressMsg progressMsg = (ProgressMsg) msg.obj;
                        if (synthesizerBus != null) {
                            synthesizeEvent.setSynthesizeAction(SynthesizeAction.progress);
                            // The bus receives a new SynthesizeProgress copied field by field
                            // rather than the ProgressMsg itself.
                            SynthesizeProgress progress = new SynthesizeProgress();
                            progress.setCurrentContent(progressMsg.currentContent);
                            progress.setPrevContent(progressMsg.prevContent);
                            progress.setLastTxtPos(progressMsg.lastTxtPos);
                            progress.setCurrentTxtPos(progressMsg.currentTxtPos);
                            progress.setOriginalPos(progressMsg.originalPos);
                            progress.setProgressResolved(progressMsg.progressResolved);
                            progress.setCharset(progressMsg.charset);
                            synthesizeEvent.setSynthesizeProgress(progress);
                            synthesizerBus.post(synthesizeEvent);
                        }
                    }
                    break;
                case NOTICE_PLAYINTERRUPT:
                    Logging.d(TAG, "NOTICE_PLAYINTERRUPT");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.interrupt);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                case NOTICE_PLAYPAUSE:
                    Logging.d(TAG, "NOTICE_PLAYPAUSE");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.pause);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                case NOTICE_PLAYPREPARE:
                    Logging.d(TAG, "NOTICE_PLAYPREPARE");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.prepare);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                case NOTICE_INITLOCAL:
                    Logging.d(TAG, "NOTICE_INITLOCAL");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.initlocal);
                        // The numeric init result travels as its decimal string in the error code.
                        synthesizeEvent.setErrorCode(Integer.toString(msg.arg1));
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                case NOTICE_SESSION_END:
                    Logging.d(TAG, "NOTICE_SESSION_END");
                    if (synthesizerBus != null) {
                        // Session end is reported as audio_data_end, carrying the engine's error
                        // string.
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.audio_data_end);
                        synthesizeEvent.setErrorCode((String)msg.obj);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;

                case NOTICE_AUDIO_GET:
                    Logging.d(TAG, "NOTICE_AUDIO_GET");
                    if (synthesizerBus != null) {
                        synthesizeEvent.setSynthesizeAction(SynthesizeAction.audio_get);
                        SynthesizeProgress progress = new SynthesizeProgress();
                        // The audio-get position travels in originalPos; the other progress fields
                        // keep their defaults.
                        progress.setOriginalPos(msg.arg1);
                        synthesizeEvent.setSynthesizeProgress(progress);
                        synthesizerBus.post(synthesizeEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * params is read for MSG_START, and errorCode is read for finish and complete.
     */
    private class SynthesizerMsg {
        public SynthesizeParams params;

        public String errorCode;
    }

    /**
     * lastTxtPos and currentTxtPos are character bounds in the original text; originalPos is a
     * byte position under charset. progressResolved is true only when a non-punctuation position
     * was mapped.
     */
    private class ProgressMsg {
        public String prevContent;
        public String currentContent;
        public int lastTxtPos;
        public int currentTxtPos;
        public int originalPos;
        public boolean progressResolved;
        public String charset;
        @Override
        public String toString() {
            return "ProgressMsg{" +
                    "prevContent='" + prevContent + '\'' +
                    ", currentContent='" + currentContent + '\'' +
                    ", lastTxtPos=" + lastTxtPos +
                    ", currentTxtPos=" + currentTxtPos +
                    ", originalPos=" + originalPos +
                    ", progressResolved=" + progressResolved +
                    '}';
        }
    }


    /**
     * Every command and callback enters the worker here; extra travels in arg1.
     */
    private void sendSynthesizerMessage(int msgType, Object obj, int extra) {
        Message msg = mSynthesizeHandler.obtainMessage();
        msg.what = msgType;
        msg.obj = obj;
        msg.arg1 = extra;
        mSynthesizeHandler.sendMessage(msg);
    }

    /**
     * Missing or empty config leaves the role map already set unchanged.
     */
    private void setDripConfigRole(){
        String roleconfigjson = GlobalConfigHelper.getInstance()
                .getConfigWithFallback("drip_role_map", null, null);
        if (!StringUtils.isEmpty(roleconfigjson)) {
            DripRoleMapManager.getInstance().setRoleMap(roleconfigjson);
        }
    }
}
