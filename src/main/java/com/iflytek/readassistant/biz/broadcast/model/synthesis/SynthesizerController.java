/*
 * Wraps a single shared text-to-speech engine so that every request and every engine callback is
 * handled, one at a time, on a dedicated worker HandlerThread. Public methods and the
 * TtsEventListener callbacks only post messages to that worker queue. The worker drives the
 * engine, keeps the idle/prepare/play/pause state and the current parameters, and maps engine
 * progress positions back to the text as it was before polyphony replacement. It then hands each
 * outcome to a main-looper CallbackHandler, which posts a SpeechTaskInfo on the SYNTHESIZE event
 * bus. A start runs as MSG_START, then prepare, then MSG_PLAY, then begin; completion or stop ends
 * in a finish notification.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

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
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigRequest;
import com.iflytek.readassistant.biz.polyphony.service.PolyphonyManager;
import com.iflytek.readassistant.biz.polyphony.text.PolyphonyReplacer;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.event.DefaultEvent;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.tts.TtsSynthesizerProvider;
import com.iflytek.ys.common.tts.drip.DripRoleMapManager;
import com.iflytek.ys.common.speech.listener.TtsEventListener;
import com.iflytek.ys.common.speech.msc.synthesize.TextPositionHelper;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * TTS管理类，提供TTS接口封装
 */
public final class SynthesizerController implements TtsEventListener {

    /**
     * Both handlers are created before the role map is loaded and before the event bus
     * registration. Any message posted from this point on therefore finds a live workerHandler and
     * callbackHandler.
     */
    private SynthesizerController(Context context) {
        this.context = context;
        callbackHandler = new CallbackHandler(this, Looper.getMainLooper());
        initWorkerThread();

        loadRoleMap();

        // Registers on the external bus so that onEventBackgroundThread receives network-change
        // and global-config events for the life of the singleton.
        EventBusManager.registerIfNotRegistered(this,EventBusType.EXTERNAL);
    }

    /**
     * Only the context passed on the very first call is kept; contexts passed on later calls are
     * ignored.
     */
    public static SynthesizerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SynthesizerController.class) {
                if (instance == null) {
                    instance = new SynthesizerController(context);
                }
            }
        }

        return instance;
    }

    /**
     * idle means no request is active. prepare is set when a start is handled, play when speak has
     * been issued, and pause when the engine reports a pause. isBusy treats every state except
     * idle as busy.
     */
    public enum PlayState {
        idle, prepare, play, pause
    }
    // 播放事件通知消息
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

        // 执行合成参数
    private SynthesizeParams currentParams;

    /**
     * Written only through the synchronized setState, which locks on this instance, and read
     * through getState or isBusy.
     */
    private PlayState state = PlayState.idle;

    private Object stateLock = new Object();

    /**
     * Runs on the main looper, so every bus post made by CallbackHandler happens on the UI thread,
     * whichever thread produced the event.
     */
    private CallbackHandler callbackHandler;

    // 开始模式
    private int startMode;
    private static SynthesizerController instance;


    /**
     * Holds one entry per text sent to the engine, from speak or preSynthesize: the original text,
     * a TextPositionHelper over the replaced text, and the replacement list. The head is the
     * segment whose progress is being reported. It is read and changed only by worker-thread
     * handlers.
     */
    private LinkedList<Pair<Pair<String, TextPositionHelper>, List<PolyphonyReplacer.ReplaceInfo>>> pendingSegments = new LinkedList<>();
    /**
     * The raw engine position from the previous progress callback. When a new position is lower
     * than this, the engine has moved on to the next queued segment.
     */
    private int lastProgress;
    /**
     * The first character index of the span reported in the latest resolved progress: the previous
     * resolved index plus one, or 0 when the previous index was 0.
     */
    private int cumulativeOffset;
    /**
     * The original-text character index from the last resolved, non-punctuation progress callback.
     * It is reset to 0 on each new start.
     */
    private int lastComputedPos;
    /**
     * Prepended to the engine text when shouldPrependSilence holds. Its length of five characters
     * is what onProgressCallBack subtracts from each reported position.
     */
    private static final String SILENCE_PREFIX = "[si1]";

    // 工作线程
    private HandlerThread workerThread;

    // 上下文
    private Context context;
    // 工作线程处理器
    private WorkerHandler workerHandler;

    private static final String TAG = "SynthesizerController";
    /**
     * Passed to Thread.setPriority, so 5 is the Java normal priority, not an Android process
     * priority.
     */
    private static final int THREAD_PRIORITY = 5;

    /**
     * 语音工作线程消息
     */
    private static final int MSG_INIT = 2;

    // 语音工作线程同步消息
    private static final int MSG_START = 3;

    private static final int MSG_PLAY = 4;

    private static final int MSG_PAUSE = 5;

    private static final int MSG_RESUME = 6;

    private static final int MSG_STOP = 7;

    private static final int MSG_PRESYNTHESIZE = 8;

    // 语音工作线程异步消息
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
     * 开始合成(多人合成)
     *
     * @param params
     */
    public void startSynthesize(SynthesizeParams params, int mode) {
        SdkLog.debug(TAG, "startSynthesize()| params= " + params);
        // A null request is not started. Instead, a finish notification with code 300006 goes
        // through the worker, so listeners still get a terminal event.
        if (params == null) {
            SdkLog.warn(TAG, "startSynthesize params is empty");

            SynthesizeMessage msg = new SynthesizeMessage();
            msg.errorCode = "300006";
            sendMessage(MSG_PLAYFIN_CB, msg, 0);

            return;
        }
        // Set only for non-null params, so getStartMode reports the mode of the last request that
        // was accepted.
        startMode = mode;

        // The millisecond timestamp serves as the synthesize ID. The engine sends it back in its
        // callbacks, and the interrupt statistics are keyed by it.
        long synthesizeId = System.currentTimeMillis();
        params.setSynthesizeId(synthesizeId);

        SynthesizeMessage msg = new SynthesizeMessage();
        msg.params = params;
        sendMessage(MSG_START, msg, 0);

        // 使用合成实体ID 来缓存本次合成请求，用于后续计算合成打断率
        if (params.getEngineType().equals("cloud")) {
            BroadcastInterruptCollectHelper.getInstance().startCollect(synthesizeId, false);
        }
    }

    /**
     * 预合成
     *
     */
    public void preSynthesize(String preSynthesizeText) {
        // Queued behind any pending start or play, so the pre-synthesized text is added to
        // pendingSegments after the segment currently being spoken.
        SdkLog.debug(TAG, "preSynthesize() text = " + preSynthesizeText);
        sendMessage(MSG_PRESYNTHESIZE, preSynthesizeText, 0);
    }

    public void stop() {

        // Unlike cancel, this goes straight to the finish path. The state becomes idle, the engine
        // is stopped only if it is still speaking, and listeners receive a finish with code
        // 000000, even when nothing was playing.
        SynthesizeMessage msg = new SynthesizeMessage();
        msg.errorCode = "000000";
        sendMessage(MSG_PLAYFIN_CB, msg, 0);
    }

    public void pause() {
        // Whether the pause really happens is decided on the worker, which acts only in the play
        // state. The state changes to pause later, when the engine's pause callback arrives.
        sendMessage(MSG_PAUSE, null, 0);
    }

    public void resume() {
        // Acts on the worker only in the pause state. The state returns to play only when the
        // engine's resume callback is handled.
        sendMessage(MSG_RESUME, null, 0);
    }

    public void initLocalSynthesize(String resourceFiles) {

        // A null or empty path returns here without posting anything, so no initialisation notice
        // is produced for it.
        if (TextUtils.isEmpty(resourceFiles)) {
            SdkLog.debug(TAG, "initLocalSynthesize resPath is empty");
            return;
        }

        sendMessage(MSG_INIT, resourceFiles, 0);
    }

    /**
     * 取消合成
     */
    public void cancel() {
        // Stops the engine without any finish notification, and only when the state is not already
        // idle.
        sendMessage(MSG_STOP, null, 0);
    }

    public boolean isBusy() {
        // Takes stateLock, while setState and getState synchronize on the instance itself.
        synchronized (stateLock) {
            return state == PlayState.idle ? false : true;
        }
    }

    public int getStartMode() {
        return startMode;
    }

    /**
     * 初始化工作线程
     */
    private void initWorkerThread() {
        // A HandlerThread owns a looper. Its looper serialises every MSG_* message, so engine
        // calls and state changes never run in parallel with each other.
        workerThread = new HandlerThread(TAG);
        workerThread.setPriority(THREAD_PRIORITY);
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper());
    }

    private void handleStartSynthesize(SynthesizeParams params) {

        // Runs on the worker. Any previous speech is stopped and the progress counters are cleared
        // before the new request's prepare and play messages are queued.
        if (params == null) {
            return;
        }
        SdkLog.debug(TAG, "handleStartSynthsize params = " + params.toString());


        TtsSynthesizerProvider.getSynthesizer().stop(this);

        // 设置为idle状态
        setState(PlayState.idle);

        // Progress tracking is reset on the worker thread, so segments from an earlier request
        // are not matched against the new text.
        pendingSegments.clear();
        lastProgress = 0;
        cumulativeOffset = 0;
        lastComputedPos = 0;
        // Prepare is queued before play from this same thread, so the worker handles it first. The
        // state is therefore prepare, not idle, when handlePlay checks it. A cancel handled in
        // between would reset the state to idle and make handlePlay return without speaking.
        SynthesizeMessage msg = new SynthesizeMessage();
        msg.params = params;
        sendMessage(MSG_PLAYPREPARE_CB, msg, 0);

        params.setContent(params.getContent());
        sendMessage(MSG_PLAY, params, 0);
    }

    private boolean shouldPrependSilence(SynthesizeParams params) {
        // Silence is added only when speed-rate is enabled, the engine type is not ptts, and the
        // engine is not aisound. Null params never get the prefix.
        if (params == null) {
            return false;
        }
        return params.isEnableSpeedRate()
                && !"ptts".equals(params.getEngineType())
                && !"aisound".equals(params.getEngine());
    }

    private void handlePlay(SynthesizeParams params) {

        // The state is idle here when a stop or cancel was handled after this request's prepare
        // message, so the outdated play is dropped.
        if (getState() == PlayState.idle) {
            SdkLog.warn(SynthesizerController.TAG, "handlePlay tts state is idle");
            return;
        }
        // Stored before the content check, so even a request with empty text becomes the current
        // params that later completion handling and progress correction read.
        setCurrentParams(params);

        String text = params.getContent();

        if (TextUtils.isEmpty(text)) {
            SdkLog.warn(SynthesizerController.TAG, "handlePlay content is empty");
            return;
        }

        String role = params.getRole();

        // 引擎类型(云端,离线)
        String engineType = params.getEngineType();
        String engine = params.getEngine();
        int speed = params.getSpeed();

        // 保存播报设置参数
        Bundle bundle = new Bundle();

        Log.d(TAG, "handlePlay: engineType:   " + engine);
        bundle.putString("tts_engine_type", engineType);
        bundle.putString("tts_res_path",
                ResourceFileUtils.buildCombinedInfo(this.context, role));
        bundle.putString("cloud_tts_engine_type", engine);
        bundle.putString("role", role);
        bundle.putInt("speed", speed);
        bundle.putLong("tts_id", params.getSynthesizeId());
        bundle.putBoolean("enable_speed_rate", params.isEnableSpeedRate());
        bundle.putInt("speed_rate_threshold", params.getSpeedRateThreshold());
        bundle.putFloat("speed_rate", params.getSpeedRate());
        // Only ptts requests carry auth_id. Every request carries the server URL.
        if ("ptts".equals(engineType)) {
            bundle.putString("auth_id", params.getAuthId());
            bundle.putString("server_url", params.getServerUrl());
        } else {
            bundle.putString("server_url", params.getServerUrl());
        }

        // Polyphonic characters are replaced before speaking, and replaceInfos records each
        // change. The helper is built over the replaced text, because engine positions refer to
        // that text, while the original text is kept for mapping back.
        List<PolyphonyReplacer.ReplaceInfo> replaceInfos = new ArrayList<>();
        String newStr = PolyphonyManager.getInstance().replacePolyphony(text, replaceInfos);
        TextPositionHelper textPositionHelper = new TextPositionHelper();
        textPositionHelper.setText(newStr);
        pendingSegments.offer(new Pair<Pair<String, TextPositionHelper>, List<PolyphonyReplacer.ReplaceInfo>>(new Pair<>(text, textPositionHelper), replaceInfos));

        String output = newStr;
        // The segment is queued before the prefix is added, so positions in pendingSegments ignore
        // the prefix. onProgressCallBack removes it from each engine position to match.
        if (shouldPrependSilence(params)) {
            output = SILENCE_PREFIX + output;
        }
        SdkLog.debug(TAG, "handlePlay replace after  text = " + output);
        TtsSynthesizerProvider.getSynthesizer().speak(output, bundle, this);
        // The play state and the begin notice come from this message, queued right after speak,
        // not from the engine's onPlayBegin callback, which only logs.
        sendMessage(MSG_PLAYBEGIN_CB, null, 0);

    }

    private void handlePreSynthesize(String preSynthesizeText) {
        SdkLog.debug(TAG, "handlePreSynthesize() preSynthesizeText = " + preSynthesizeText);
        // 初始化打断率统计所需数据，与预合成使用同一合成实体ID
        long synthesizeId = System.currentTimeMillis();
        BroadcastInterruptCollectHelper.getInstance().startCollect(synthesizeId, true);

        // Queued behind the segment now playing. handlePlayProgress moves to it once positions
        // stop fitting the current head.
        List<PolyphonyReplacer.ReplaceInfo> replaceInfos = new ArrayList<>();
        String newStr = PolyphonyManager.getInstance().replacePolyphony(preSynthesizeText, replaceInfos);
        TextPositionHelper textPositionHelper = new TextPositionHelper();
        textPositionHelper.setText(newStr);
        pendingSegments.offer(new Pair<Pair<String, TextPositionHelper>, List<PolyphonyReplacer.ReplaceInfo>>(new Pair<>(preSynthesizeText, textPositionHelper), replaceInfos));

        String output = newStr;
        // The silence decision follows the request being played now. With no current params, no
        // prefix is added.
        if (shouldPrependSilence(currentParams)) {
            output = SILENCE_PREFIX + output;
        }
        // 使用生成的合成实体ID 进行预合成
        TtsSynthesizerProvider.getSynthesizer().preSynthesize(synthesizeId, output);
    }

    /**
     * Carries one progress result from the worker to CallbackHandler. nextContent carries the
     * charset name, which CallbackHandler passes on as the progress charset. toString leaves
     * nextContent out.
     */
    private class ProgressMsg {
        public String prevContent;

        public String currentContent;

        public int lastTxtPos;

        public int currentTxtPos;

        public int originalPos;

        public boolean progressResolved;

        public String nextContent;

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
     * pos is the engine position after the silence correction, and nextContent is the charset
     * name. When no mapping succeeds, the message is still posted, with the raw position in
     * originalPos and progressResolved false.
     */
    private void handlePlayProgress(int pos, String nextContent) {
        ProgressMsg progressMsg = new ProgressMsg();
        progressMsg.originalPos = pos;
        progressMsg.nextContent = nextContent;
        Pair<Pair<String, TextPositionHelper>, List<PolyphonyReplacer.ReplaceInfo>> head = pendingSegments.peek();
        if (head != null) {
            TextPositionHelper textPositionHelper = head.first.second;

            // The byte length of the replaced head text in the callback charset. Positions above
            // it cannot belong to the head segment.
            int length = StringUtils2.getByteLength(textPositionHelper.getText(), nextContent);

            List<PolyphonyReplacer.ReplaceInfo> replaceInfos;

            // The head segment still applies while positions do not go backwards and stay within
            // its byte length. For example, with a head 120 bytes long and lastProgress 100,
            // position 110 stays on the head, but position 20 or 130 does not.
            if (pos >= lastProgress && pos <= length) {
                replaceInfos = head.second;
            } else if (pendingSegments.size() <= 1) {
                textPositionHelper = null;
                replaceInfos = null;
            } else {
                // The finished head is dropped and the next queued segment is used. The new head's
                // length is not checked against this position.
                pendingSegments.poll();
                head = pendingSegments.peek();
                textPositionHelper = pendingSegments.peek().first.second;
                replaceInfos = pendingSegments.peek().second;
            }

            if (textPositionHelper != null) {
                // A null position leaves the message unresolved. isPunctuation decides, further
                // down, whether the highlighted span is updated.
                TextPositionHelper.RecognizePosition position = textPositionHelper.calculatePosition(pos, nextContent);
                if (position != null) {
                    int currTextPos = position.currTextPos;
                    int originalPos = currTextPos;

                    // find polyphony replacement
                    for (PolyphonyReplacer.ReplaceInfo replaceInfo : replaceInfos) {
                        // Each replacement at or before the current index shifts the index back by
                        // the growth of that replacement. If that lands inside the replaced span,
                        // the index moves to the span's oldTo. For example, with from=2,
                        // oldFrom=2, oldTo=2, oldLength=1 and newLength=3, index 6 becomes 4, and
                        // index 3 becomes 1, which is then set to 2.
                        if (replaceInfo.getFrom() <= currTextPos) {
                            originalPos -= replaceInfo.getNewLength() - replaceInfo.getOldLength();
                            if (originalPos <= replaceInfo.getOldFrom()) {
                                originalPos = replaceInfo.getOldTo();
                            }
                        }
                    }
                    // Reports the byte length of the original text up to and including the current
                    // character. For example, character index 4 gives the byte length of the first
                    // five characters. If the index is past the end of the original text, the raw
                    // engine position is kept.
                    int endPos = originalPos + 1;
                    if (endPos <= head.first.first.length()) {
                        progressMsg.originalPos = StringUtils2.getByteLength(head.first.first.substring(0, endPos), nextContent);
                    }

                    // Punctuation leaves the span fields at their defaults and progressResolved
                    // false, so the previous highlight stays in place.
                    if (!position.isPunctuation) {
                        // A new index opens a span that starts just after the previous index. For
                        // example, moving from 4 to 7 gives lastTxtPos 5 and currentTxtPos 7, and
                        // a first move from 0 to 3 gives lastTxtPos 0. A repeated index keeps the
                        // same span.
                        if (lastComputedPos != originalPos) {
                            cumulativeOffset = lastComputedPos;
                            if (lastComputedPos != 0) {
                                cumulativeOffset++;
                            }
                        }
                        progressMsg.lastTxtPos = cumulativeOffset;
                        progressMsg.currentTxtPos = originalPos;
                        progressMsg.progressResolved = true;

                        lastComputedPos = originalPos;
                    }
                }
            }

        }
        // Updated on every callback, resolved or not, so the next callback compares against this
        // raw position.
        lastProgress = pos;

        SdkLog.debug(TAG, "handlePlayProgress() progressMsg = " + progressMsg);
        notifyPlayProgress(progressMsg);
    }

    private void stopWork() {
        // 通知
        notifyPlayInterrupt();
    }

    private void sendMessage(int what, Object obj, int arg1) {
        // The only way work reaches the worker. what selects the case, obj carries the payload,
        // and arg1 carries an integer such as a progress position.
        Message msg = workerHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        workerHandler.sendMessage(msg);

    }

    private class WorkerHandler extends Handler {
        /**
         * Its cases fall into two groups. Cases below 100 carry requests made through the public
         * methods, and cases from 100 up carry engine callbacks that were re-posted to this
         * thread.
         */
        public WorkerHandler(Looper looper) {

            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            String errorCode = null;
            SynthesizeMessage playMsg = null;

            switch (msg.what) {
                case MSG_INIT:
                    SdkLog.debug(TAG, "MSG_INIT");

                    break;
                case MSG_START:
                    SdkLog.debug(TAG, "MSG_START");

                    if (msg.obj != null && msg.obj instanceof SynthesizeMessage) {

                        playMsg = (SynthesizeMessage) msg.obj;
                        handleStartSynthesize(playMsg.params);
                    }

                    break;
                case MSG_PLAY:
                    SdkLog.debug(TAG, "MSG_PLAY");

                    if (msg.obj != null && msg.obj instanceof SynthesizeParams) {
                        SynthesizeParams params = (SynthesizeParams) msg.obj;
                        handlePlay(params);
                    }
                    break;
                case MSG_PAUSE:
                    SdkLog.debug(TAG, "MSG_PAUSE");
                    // Pausing is asked of the engine only during play. Pauses requested in
                    // prepare, pause or idle are dropped.
                    if (getState() == PlayState.play && TtsSynthesizerProvider.getSynthesizer() != null) {
                        TtsSynthesizerProvider.getSynthesizer().pause(SynthesizerController.this);
                    }
                    break;
                case MSG_RESUME:
                    SdkLog.debug(TAG, "MSG_RESUME");
                    // Resuming is asked of the engine only in the pause state.
                    if (getState() == PlayState.pause && TtsSynthesizerProvider.getSynthesizer() != null) {
                        TtsSynthesizerProvider.getSynthesizer().resume(SynthesizerController.this);
                    }
                    break;
                // The engine is stopped in any non-idle state, and the state returns to idle.
                case MSG_STOP:
                    SdkLog.debug(TAG, "MSG_STOP");
                    if (getState() != PlayState.idle
                            && TtsSynthesizerProvider.getSynthesizer() != null) {
                        TtsSynthesizerProvider.getSynthesizer().stop(SynthesizerController.this);
                        setState(PlayState.idle);
                    }


                    break;
                case MSG_PRESYNTHESIZE:
                    String preSynthsizeText = (String) msg.obj;
                    handlePreSynthesize(preSynthsizeText);
                    break;

                case MSG_PLAYCOMPLETE_CB:
                    SdkLog.debug(TAG, "MSG_PLAYCOMPLETE_CB");

                    // onPlayCompletedCallBack always posts a non-null String, so in both branches
                    // the state becomes idle, a complete notice is sent, and a finish message
                    // carrying the same code follows.
                    if (getCurrentParams() != null && "purextts".equals(getCurrentParams().getEngineType())) {

                        if (msg != null && (msg.obj instanceof String)) {
                            errorCode = (String) msg.obj;
                        }
                        setState(PlayState.idle);
                        if (errorCode != null) {
                            notifyPlayComplete(errorCode);

                            playMsg = new SynthesizeMessage();
                            playMsg.errorCode = errorCode;
                            SynthesizerController.this.sendMessage(MSG_PLAYFIN_CB, playMsg, 0);
                        }
                    } else {
                        setState(PlayState.idle);
                        if (msg != null && (msg.obj instanceof String)) {
                            errorCode = (String) msg.obj;
                            notifyPlayComplete(errorCode);

                            playMsg = new SynthesizeMessage();
                            playMsg.errorCode = errorCode;
                            SynthesizerController.this.sendMessage(MSG_PLAYFIN_CB, playMsg, 0);
                        }
                    }

                    break;

                case MSG_PLAYBEGIN_CB:
                    SdkLog.debug(TAG, "MSG_PLAYBEGIN_CB");
                    // Set unconditionally, so this also moves a paused or idle state to play if a
                    // begin message is handled late.
                    setState(PlayState.play);
                    notifyPlayBegin();

                    break;

                case MSG_PLAYRESUME_CB:
                    SdkLog.debug(TAG, "MSG_PLAYRESUME_CB");

                    // A resume callback that arrives in any state other than pause is ignored and
                    // sends no notice.
                    if (getState() == PlayState.pause) {
                        setState(PlayState.play);
                        notifyPlayResume();
                    }
                    break;

                case MSG_PLAYINTERRUPT_CB:
                    SdkLog.debug(TAG, "MSG_PLAYINTERRUPT_CB");
                    // Handled only as a notice, so isBusy still reports the pre-interrupt state
                    // until a completion, finish or stop arrives.
                    stopWork();
                    break;
                case MSG_PLAYPAUSE_CB:
                    SdkLog.debug(TAG, "MSG_PLAYPAUSE_CB");
                    setState(PlayState.pause);
                    notifyPlayPause();
                    break;

                case MSG_PLAYPREPARE_CB:
                    SdkLog.debug(TAG, "MSG_PLAYPREPARE_CB");
                    // Set from the start path before the play message is handled, which is what
                    // lets handlePlay go ahead.
                    setState(PlayState.prepare);
                    notifyPlayPrepare();
                    break;
                case MSG_PLAYFIN_CB:
                    SdkLog.debug(TAG, "MSG_PLAYFIN_CB");

                    // Every finish clears the state and the current params, then stops the engine
                    // only if it is still speaking. The error code from the SynthesizeMessage is
                    // passed on, for example 000000 from stop or 300006 from a null start.
                    setState(PlayState.idle);
                    setCurrentParams(null);
                    if (TtsSynthesizerProvider.getSynthesizer() != null && TtsSynthesizerProvider.getSynthesizer().isSpeaking(SynthesizerController.this)) {
                        TtsSynthesizerProvider.getSynthesizer().stop(SynthesizerController.this);
                    }
                    if (msg.obj != null && msg.obj instanceof SynthesizeMessage) {
                        playMsg = (SynthesizeMessage) msg.obj;
                        notifyPlayFinish(playMsg.errorCode);
                    }
                    break;
                case MSG_PLAYPROGRESS_CB:
                    SdkLog.debug(TAG, "MSG_PLAYPROGRESS_CB");
                    // The position travels in arg1 and the charset name in obj, as sent by
                    // onProgressCallBack.
                    handlePlayProgress(msg.arg1, (String) msg.obj);
                    break;
                case MSG_INITLOCAL_CB:
                    SdkLog.debug(TAG, "MSG_INITLOCAL_CB");
                    // arg1 carries the engine's integer return code, and CallbackHandler posts it
                    // as text.
                    notifyInitLocal(msg.arg1);
                    break;
                case MSG_SESSION_END_CB:
                    SdkLog.debug(TAG, "MSG_SESSION_END_CB");
                    // obj carries the error string from onMscSessionEnd.
                    notifySessionEnd((String) msg.obj);
                    break;
                case MSG_AUDIO_GET_PROGRESS_CB:
                    SdkLog.debug(TAG, "MSG_AUDIO_GET_PROGRESS_CB");
                    // arg1 carries a position, which CallbackHandler reports as originalPos.
                    notifyAudioGet(msg.arg1);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Translates each NOTICE_* code into one SpeechTaskInfo with the matching BroadcastAction.
     * When the SYNTHESIZE bus is unavailable, the notice is dropped.
     */
    private class CallbackHandler extends Handler {

        /**
         * Held weakly, so a pending main-thread message does not keep the controller reachable by
         * itself.
         */
        private WeakReference<SynthesizerController> controllerRef;

        CallbackHandler(SynthesizerController controller, Looper looper) {
            super(looper);
            controllerRef = new WeakReference<SynthesizerController>(controller);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            SynthesizerController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            EventBus bus = EventBusManager.getEventBus(EventBusType.SYNTHESIZE);
            // A fresh info object is built for each message, so no data is shared between
            // successive bus posts.
            SpeechTaskInfo info = new SpeechTaskInfo();
            switch (msg.what) {
                case NOTICE_PLAYBEGIN:
                    SdkLog.debug(TAG, "NOTICE_PLAYBEGIN");
                    if (bus != null) {
                        info.setParams(BroadcastAction.begin);
                        bus.post(info);
                    }
                    break;
                case NOTICE_PLAYRESUME:
                    SdkLog.debug(TAG, "NOTICE_PLAYRESUME");
                    if (bus != null) {
                        info.setParams(BroadcastAction.resume);
                        bus.post(info);
                    }
                    break;
                case NOTICE_PLAYCOMPLETE:
                    SdkLog.debug(TAG, "NOTICE_PLAYCOMPLETE");
                    if (msg != null && (msg.obj instanceof SynthesizeMessage)) {
                        SynthesizeMessage errorMsg = (SynthesizeMessage) msg.obj;
                        if (bus != null) {
                            info.setParams(BroadcastAction.complete);
                            // The completion error code is carried in the info's engine field.
                            info.setEngine(errorMsg.errorCode);
                            bus.post(info);
                        }
                    }

                    break;
                case NOTICE_PLAYPROGRESS:
                    SdkLog.debug(TAG, "NOTICE_PLAYPROGRESS");
                    if (msg != null && (msg.obj instanceof ProgressMsg)) {
                        ProgressMsg progressMessage = (ProgressMsg) msg.obj;
                        if (bus != null) {
                            info.setParams(BroadcastAction.progress);
                            SynthesizeProgress progress = new SynthesizeProgress();
                            progress.setCurrentContent(progressMessage.currentContent);
                            progress.setPrevContent(progressMessage.prevContent);
                            progress.setLastTxtPos(progressMessage.lastTxtPos);
                            progress.setCurrentTxtPos(progressMessage.currentTxtPos);
                            progress.setOriginalPos(progressMessage.originalPos);
                            progress.setProgressResolved(progressMessage.progressResolved);
                            // nextContent holds the charset name from the engine callback, so it
                            // fills the charset field here.
                            progress.setCharset(progressMessage.nextContent);
                            info.setProgress(progress);
                            bus.post(info);
                        }
                    }

                    break;

                case NOTICE_PLAYPAUSE:
                    SdkLog.debug(TAG, "NOTICE_PLAYPAUSE");
                    if (bus != null) {
                        info.setParams(BroadcastAction.pause);
                        bus.post(info);
                    }
                    break;
                case NOTICE_PLAYPREPARE:
                    SdkLog.debug(TAG, "NOTICE_PLAYPREPARE");
                    if (bus != null) {
                        info.setParams(BroadcastAction.prepare);
                        bus.post(info);
                    }
                    break;
                case NOTICE_PLAYINTERRUPT:
                    SdkLog.debug(TAG, "NOTICE_PLAYINTERRUPT");
                    if (bus != null) {
                        info.setParams(BroadcastAction.interrupt);
                        bus.post(info);
                    }
                    break;
                case NOTICE_PLAYFIN:
                    SdkLog.debug(TAG, "NOTICE_PLAYFIN");
                    // Posts a finish only when the code is a String. notifyPlayFinish can pass
                    // null when a finish message had no error code, and then nothing is posted.
                    if (msg != null && (msg.obj instanceof String)) {
                        if (bus != null) {
                            info.setParams(BroadcastAction.finish);
                            info.setEngine((String) msg.obj);
                            bus.post(info);
                        }
                    }
                    break;
                case NOTICE_INITLOCAL:
                    SdkLog.debug(TAG, "NOTICE_INITLOCAL");
                    if (bus != null) {
                        info.setParams(BroadcastAction.initlocal);
                        // The integer return code from arg1 is sent as a decimal string in the
                        // engine field.
                        info.setEngine(Integer.toString(msg.arg1));
                        bus.post(info);
                    }
                    break;
                case NOTICE_SESSION_END:
                    SdkLog.debug(TAG, "NOTICE_SESSION_END");
                    if (bus != null) {
                        info.setParams(BroadcastAction.audio_data_end);
                        info.setEngine((String) msg.obj);
                        bus.post(info);
                    }
                    break;
                case NOTICE_AUDIO_GET:
                    SdkLog.debug(TAG, "NOTICE_AUDIO_GET");
                    if (bus != null) {
                        info.setParams(BroadcastAction.audio_get);
                        // Only originalPos is filled, taken from arg1, and the other progress
                        // fields keep their defaults.
                        SynthesizeProgress progress = new SynthesizeProgress();
                        progress.setOriginalPos(msg.arg1);
                        info.setProgress(progress);
                        bus.post(info);
                    }
                    break;
            }
        }
    }

    private void notifyPlayBegin() {
        // Each notify method only builds a NOTICE_* message for the main-thread handler. Worker
        // state has already been updated by the caller before the message is sent.
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYBEGIN;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayPause() {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYPAUSE;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayPrepare() {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYPREPARE;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayResume() {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYRESUME;
        callbackHandler.sendMessage(msg);
    }

    private void notifyInitLocal(int retCode) {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_INITLOCAL;
        msg.arg1 = retCode;
        callbackHandler.sendMessage(msg);
    }

    private void notifySessionEnd(String retCode) {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_SESSION_END;
        msg.obj = retCode;
        callbackHandler.sendMessage(msg);
    }

    private void notifyAudioGet(int postion) {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_AUDIO_GET;
        msg.arg1 = postion;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayComplete(String errorCode) {
        // The code is wrapped in a SynthesizeMessage because CallbackHandler checks for that type
        // on NOTICE_PLAYCOMPLETE. notifyPlayFinish, by contrast, sends a bare String.
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYCOMPLETE;
        SynthesizeMessage errorMsg = new SynthesizeMessage();
        errorMsg.errorCode = errorCode;
        msg.obj = errorMsg;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayProgress(ProgressMsg progressMsg) {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYPROGRESS;
        msg.obj = progressMsg;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayFinish(String errorCode) {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYFIN;
        msg.obj = errorCode;
        callbackHandler.sendMessage(msg);
    }

    private void notifyPlayInterrupt() {
        Message msg = callbackHandler.obtainMessage();
        msg.what = NOTICE_PLAYINTERRUPT;
        callbackHandler.sendMessage(msg);

    }

    private synchronized void setState(PlayState state) {
        // Synchronizes on the instance, which is a different lock from the stateLock used by
        // isBusy.
        this.state = state;
    }

    public synchronized PlayState getState() {
        return state;
    }

    private synchronized SynthesizeParams getCurrentParams() {
        // Read on the worker when completion is handled. Non-worker callbacks such as
        // onProgressCallBack read the field directly.
        return currentParams;
    }

    private synchronized void setCurrentParams(SynthesizeParams params) {
        currentParams = params;
    }


    /**
     * 播放进度回调，返回文本中已播放位置
     *
     * @param pos
     */
    @Override
    public void onProgressCallBack(String charset, long synthesizeId, int pos) {
        // Runs on the engine's callback thread. The position is only corrected here, and all
        // mapping happens later on the worker.
        SdkLog.debug(TAG, "onProgressCallBack pos = " + pos + " charset = " + charset + " synthesizeId= " + synthesizeId);
        // 因合成时添加了[si1]，故需要减5
        if (shouldPrependSilence(currentParams)) {
            pos = pos - 5;
            // A position that falls inside the silence prefix is clamped to the start of the text
            // instead of going negative.
            if (pos < 0) {
                pos = 0;
            }
        }
        // The corrected position travels in arg1 and the charset in obj, as handlePlayProgress
        // expects.
        sendMessage(MSG_PLAYPROGRESS_CB, charset, pos);
    }

    /**
     * 开始播放回调
     */
    @Override
    public void onPlayBegin(long synthesizeId) {
        // Begin handling comes from MSG_PLAYBEGIN_CB, which handlePlay queues, so this callback
        // only logs.
        SdkLog.debug(TAG, "onPlayBegin()| synthesizeId= " + synthesizeId);
    }

    /**
     * 播放完成回调
     * <p>
     * synthesizeId: 合成实体ID error:错误码
     */
    @Override
    public void onPlayCompletedCallBack(long synthesizeId, String error) {
        SdkLog.debug(TAG, "onPlayCompletedCallBack error = " + error);

        // Codes 0 and 000000 both become 000000. Any other value, null included, is turned into a
        // non-null String, so the worker always receives a String.
        sendMessage(MSG_PLAYCOMPLETE_CB,
                !"0".equals(error) && !"000000".equals(error) ? String.valueOf(error) : "000000",
                0);
    }

    /**
     * 播放被打断回调
     *
     */
    @Override
    public void onInterruptedCallback(long synthesizeId) {
        SdkLog.debug(TAG, "onInterruptedCallback");
        // Forwarded as an interrupt notice only, with no change to state or params.
        sendMessage(MSG_PLAYINTERRUPT_CB, null, 0);
    }

    /**
     * 暂停播放回调
     */
    @Override
    public void onPlayPauseCallBack(long synthesizeId) {
        SdkLog.debug(TAG, "onPlayPauseCallBack");
        // The state becomes pause only when this message is handled on the worker, not when
        // pause() is called.
        sendMessage(MSG_PLAYPAUSE_CB, null, 0);
    }

    /**
     * 恢复播放回调
     */
    @Override
    public void onPlayResumeCallBack(long synthesizeId) {
        SdkLog.debug(TAG, "onPlayResumeCallBack");
        // Becomes play only if the worker still sees the pause state.
        sendMessage(MSG_PLAYRESUME_CB, null, 0);
    }

    /**
     * 合成请求结束
     * <p>
     * synthesizeId：合成实体ID error：错误码
     */
    @Override
    public void onMscSessionEnd(long synthesizeId, String error) {

        SdkLog.debug(TAG, "onMscSessionEnd synthesizeId=" + synthesizeId + "error = " + error);

        // 通知音频请求结束
        BroadcastInterruptCollectHelper.getInstance().onRequestError(synthesizeId, error);
        // The request outcome goes to the interrupt statistics under the engine's synthesize ID
        // before the session-end notice is queued.
        sendMessage(MSG_SESSION_END_CB, error, 0);
    }

    /**
     * Carries either start parameters, for MSG_START, or an error code, for the finish path,
     * between threads. Each use fills only one of the two fields.
     */
    private static class SynthesizeMessage {
        public SynthesizeParams params;

        public String errorCode;
    }

    public void onEventBackgroundThread(EventBaseParam param) {
        // greenrobot EventBus delivers this on a background thread. A DefaultEvent passes the
        // current network type to the engine.
        if (param instanceof DefaultEvent) {
            TtsSynthesizerProvider.getSynthesizer().setNetworkType(EnvironmentInfo.getNetworkType());

        } else if (param instanceof GlobalConfigRequest) {
            // A GlobalConfigRequest event triggers a reload, so role-map changes reach the engine
            // without restarting.
            loadRoleMap();
        }
    }

    private void loadRoleMap() {
        String configJson = GlobalConfigHelper.getInstance()
                .getConfigWithFallback("drip_role_map", null, null);
        // An empty or missing config leaves the previously set role map in place.
        if (StringUtils2.isEmpty(configJson)) {
            return;
        }
        DripRoleMapManager.getInstance().setRoleMap2(configJson);
    }
}
