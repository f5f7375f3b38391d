/*
 * Plays a long text through a synthesize controller by splitting it into paras and synthesizing
 * them one after another. It turns controller events into ISynthesizeListener calls whose
 * highlight positions index the whole text. startSynthesize splits the content and starts the
 * first para; bus events then drive begin, progress, errors, pause and the move to the next para.
 * With pre-synthesis on, a queue of splitter visitors holds the para being heard at its head and
 * the ones synthesized ahead of it; a byte offset that jumps back or past the head's length
 * switches to the next queued para. Control calls reach the controller only while its scene equals
 * this instance's scene; otherwise state is kept and resume rebroadcasts from the last spoken
 * position.
 */
package com.iflytek.readassistant.biz.broadcast.model.multisynthesizer;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.synthesize.EventSynthesize;
import com.iflytek.readassistant.biz.broadcast.model.synthesize.SynthesizeAction;
import com.iflytek.readassistant.biz.broadcast.model.synthesize.SynthesizeController;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeProgress;
import com.iflytek.readassistant.biz.novel.model.chapter.LargeTxtSplitter;
import com.iflytek.readassistant.dependency.base.utils.ErrorCodeTipHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.speech.msc.synthesize.TextPositionHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.LinkedList;

public class ParallelSynthesizer{
    private static final String TAG = "ParallelSynthesizer";
    /**
     * Reported for null params or empty content, and used as the default when an error code string
     * fails to parse.
     */
    private static final int INTERNAL_ERROR = -1; // 内部错误
    private LargeTxtSplitter mLargeTxtSplitter = new LargeTxtSplitter();
    private boolean mPreSynthesizeEnable = true; // 预合成是否可用
    private boolean mPreSynthesizeWorking; // 预合成是否正在使用中
    private boolean mIsIdle = true; // 表示当前没有正在合成，合成结束后resetState会重新置为true
    private boolean mIsPlaying; // 表示是否已经开始合成并播报(收到begin事件后就为true)
    private boolean mNeedRebroadcastWhenResume; // 恢复播放时是否需要重新播报当前句子
    private TextPositionHelper mSynthesizePositionHelper; // 用于修正tts进度的帮助类
    private int mSentenceOffset; // 表示当前播报句子(paras的部分)位于当前paras的偏移位置（字符）
    private int mLastOriginalProgress; // 上一次合成进度中回调的：当前合成的进度(字节起始位置)
    private int mBroadcastLastPos; // 表示当前句子中已播报到的位置
    private String mCurrentParasText; // 当前正在播报的“源句子”，可能有很多个Utterance(不同offset)
    private int mTotalParas; // text总共有多少段
    private SynthesizeParams mOriginalSynthesizeParams; // 原始的可以直接进行合成的SynthesizeParams
    private int mCurrentSynthesizeParasIndex; // 表示当前合成的是第几paras(句子)
    private int mLatestPreSynthesizedParasIndex = -1; // 表示最近的预合成成功的paras
    private int mPreSynthesizeParasCount = 1; // 预合成的段落个数(paras个数)
    private LinkedList<LargeTxtSplitter.ParaVisitor> mVisitorQueue; // visitor队列，管理播报合成回调，队头为当前播报的段落
    private boolean mIsPreSynthesizing; // 是否处于预合成中
    private boolean mIsPreSynthesizeFailed; // 是否预合成失败，全局标志位，除非重置状态才会改变
    private ISynthesizeListener mISynthesizeListener; // 合成绑定的上层
    /**
     * One controller may serve other scenes, so every control call and every event first compares
     * its getSynthesizeScene with mSynthesizeScene.
     */
    private SynthesizeController mSynthesizeController;
    private final ISynthesizeListener mDummyListener = new DummySynthesizeListener();
    /**
     * Scene id attached to every request this instance sends to the controller.
     */
    private int mSynthesizeScene;

    public ParallelSynthesizer(int synthesizeScene) {
        mVisitorQueue = new LinkedList<>();
        mSynthesizeScene = synthesizeScene;
        mSynthesizeController = SynthesizeController.getInstance(ReadAssistantApp.getAppContext());
    }

    public void startSynthesize(SynthesizeParams synthesizeParams){
        Logging.d(TAG, "startSynthesize() synthesizeParams = " + synthesizeParams);
        // Null params or empty content are reported through onError and leave the running state
        // untouched.
        if (synthesizeParams == null) {
            Logging.d(TAG, "startSynthesize() synthesizeParams is null");
            getISynthesizeListener().onError("param is null", INTERNAL_ERROR);
            return;
        }

        String content = synthesizeParams.getContent();
        if (TextUtils.isEmpty(content)) {
            Logging.d(TAG, "startSynthesize() synthesize content is null or empty");
            getISynthesizeListener().onError("content is empty", INTERNAL_ERROR);
            return;
        }

        // Must run before split and before storing the params, since resetState clears the
        // splitter and sets mOriginalSynthesizeParams to null.
        resetState();

        mLargeTxtSplitter.split(content);
        mTotalParas = mLargeTxtSplitter.getTotalParas();

        mOriginalSynthesizeParams = synthesizeParams;
        // The first getNextParas moves the default visitor onto the first para; mSentenceOffset is
        // already 0 from the reset.
        mCurrentParasText = mLargeTxtSplitter.getDefaultVisitor().getNextParas();
        broadcastCurrentParasText();
    }


    /**
     * 重置当前状态
     */
    private void resetState() {
        Logging.d(TAG, "resetState()");
        mIsIdle = true;
        mIsPlaying = false;
        mNeedRebroadcastWhenResume = false;
        mOriginalSynthesizeParams = null;
        mLargeTxtSplitter.clear();
        mCurrentParasText = null;
        mBroadcastLastPos = 0;
        mSentenceOffset = 0;
        mVisitorQueue.clear();
        mLastOriginalProgress = 0;
        mSynthesizePositionHelper = null;
        mPreSynthesizeWorking = false;
        mTotalParas = 0;
        mCurrentSynthesizeParasIndex = 0;
        mLatestPreSynthesizedParasIndex = -1;
        mIsPreSynthesizing = false;
        mIsPreSynthesizeFailed = false;
    }

    /**
     * Sends the current paras from mSentenceOffset onward with a copy of the original params; if a
     * guard fails it returns with no listener call.
     */
    private void broadcastCurrentParasText() {
        Logging.d(TAG, "broadcastCurrentParasText()");
        if (mCurrentParasText == null) {
            Logging.d(TAG, "broadcastCurrentParasText() mCurrentParasText is null");
            return;
        }
        if (mOriginalSynthesizeParams == null) {
            Logging.d(TAG, "broadcastCurrentParasText() mOriginalSynthesizeParams is null");
            return;
        }
        // An offset equal to the length would send an empty substring; rebroadcastCurrentSentence
        // clamps to length - 1 so it passes here.
        if (mSentenceOffset < 0 || mSentenceOffset >= mCurrentParasText.length()) {
            Logging.d(TAG, "broadcastCurrentParasText() mSentenceOffset is invalid");
            return;
        }

        String toSynthesizeParaText = mCurrentParasText.substring(mSentenceOffset);
        // The copy carries engine and voice settings but not content, which is set to the
        // substring next.
        SynthesizeParams synthesizeParams = clone(mOriginalSynthesizeParams);
        synthesizeParams.setContent(toSynthesizeParaText);

        // Decided again on every broadcast, so setPreSynthesizeEnable takes effect at the next
        // para or rebroadcast.
        mPreSynthesizeWorking = mPreSynthesizeEnable && !"purextts".equals(mOriginalSynthesizeParams.getEngineType()); // purextts引擎不使用预合成
        if (mPreSynthesizeWorking) { // 如果支持预合成，重置预合成相关状态
            mVisitorQueue.clear();
            // The queue restarts with a single copy of the splitter's default visitor, which
            // stands on the para now being broadcast.
            mVisitorQueue.offer(mLargeTxtSplitter.getDefaultVisitor().copy());
            mSynthesizePositionHelper = new TextPositionHelper();
            // Byte offsets are mapped against the substring actually sent, so resolved positions
            // are relative to mSentenceOffset.
            mSynthesizePositionHelper.setSpeechText(toSynthesizeParaText);
            mLastOriginalProgress = 0;
            mCurrentSynthesizeParasIndex = 0;
            mLatestPreSynthesizedParasIndex = -1;
            mIsPreSynthesizing = false;
            mIsPreSynthesizeFailed = false;
        }

        mBroadcastLastPos = 0;
        // Registering on each broadcast also re-subscribes when a resume follows the unregister in
        // stopSynthesize.
        EventBusManager.registerSafe(this, EventBusType.SYNTHESIZE);
        mSynthesizeController.startSynthesize(synthesizeParams, mSynthesizeScene);
    }

    /**
     * Restarts the current paras from the last reported spoken position instead of from its
     * beginning.
     */
    private void rebroadcastCurrentSentence() {
        Logging.d(TAG, "rebroadcastCurrentSentence()");
        if (mCurrentParasText == null) {
            Logging.d(TAG, "rebroadcastCurrentSentence() mCurrentParasText is empty");
            return;
        }

        mSentenceOffset += mBroadcastLastPos; // 当前句子已经播报到的位置偏移量
        // Example: paras of 50 chars, offset 10 and last position 45 give 55, clamped to 49, so
        // only the last char is sent again.
        mSentenceOffset = Math.min(mSentenceOffset, mCurrentParasText.length() - 1); // 避免超出paras长度，预留一个字符
        broadcastCurrentParasText();
    }

    /**
     * Returns null for null input; content is deliberately left unset.
     */
    private SynthesizeParams clone(SynthesizeParams sourcePrams) {
        if (sourcePrams == null) return null;
        SynthesizeParams destParams = new SynthesizeParams();
        destParams.setEngine(sourcePrams.getEngine());
        destParams.setEngineType(sourcePrams.getEngineType());
        destParams.setPitch(sourcePrams.getPitch());
        destParams.setRole(sourcePrams.getRole());
        destParams.setSpeed(sourcePrams.getSpeed());
        destParams.setVolume(sourcePrams.getVolume());
        destParams.setEnableSpeedRate(sourcePrams.isEnableSpeedRate());
        destParams.setSpeedRateThreshold(sourcePrams.getSpeedRateThreshold());
        destParams.setSpeedRate(sourcePrams.getSpeedRate());
        destParams.setAuthId(sourcePrams.getAuthId());
        destParams.setServerUrl(sourcePrams.getServerUrl());
        return destParams;
    }

    public void pauseSynthesize() {
        Logging.d(TAG, "pauseSynthesize()");
        // Does nothing unless a broadcast has begun and is playing.
        if (mIsIdle || !mIsPlaying) {
            Logging.d(TAG, "pauseSynthesize() (mIsIdle || !mIsPlaying) is true, return");
            return;
        }

        // While this scene owns the controller, the pause is requested there and mIsPlaying
        // changes later in the pause event; otherwise the pause is only recorded here and resume
        // must rebroadcast.
        if (mSynthesizeController.getSynthesizeScene() == mSynthesizeScene) {
            mSynthesizeController.pauseSynthesize();
        } else {
            mIsPlaying = false;
            mNeedRebroadcastWhenResume = true;
            getISynthesizeListener().onPause();
        }

    }

    /**
     * Subscriber method for the SYNTHESIZE bus registration; other event types are ignored.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof EventSynthesize) {
            handleSynthesizeEvent((EventSynthesize) event);
        }
    }

    /**
     * 处理合成任务被中断的情况
     */
    private void handleInterrupt() {
        Logging.d(TAG, "handleInterrupt()");
        // An interrupt arriving after reset or before begin is ignored.
        if (mIsIdle) return;

        mIsPlaying = false;
        mNeedRebroadcastWhenResume = true;
        getISynthesizeListener().onInterrupt(); // 合成被中断
    }

    private void handleSynthesizeEvent(EventSynthesize event) {
        SynthesizeAction synthesizeAction = event.getSynthesizeAction();
        String errorCode = event.getErrorCode();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "\nhandleSynthesizeEvent broadcastAction = " + synthesizeAction + ", errorCode = " + errorCode);
        }
        // While another scene holds the controller every event is dropped except interrupt, which
        // marks this broadcast for rebroadcast on resume.
        if (mSynthesizeController.getSynthesizeScene() != mSynthesizeScene) {
            if (synthesizeAction == SynthesizeAction.interrupt) {
                handleInterrupt();
            }
            return;
        }
        switch (synthesizeAction){
            case begin:
                mIsIdle = false;
                mIsPlaying = true;
                mNeedRebroadcastWhenResume = false; // 播放状态改变时都要重置位
                getISynthesizeListener().onBegin();
                break;
            case progress: {
                SynthesizeProgress progress = event.getSynthesizeProgress();
                Logging.d(TAG, "handleSynthesizeEvent() synthesize progress = " + progress);
                if (mPreSynthesizeWorking) {
                    Logging.d(TAG, "handleSynthesizeEvent() mPreSynthesizeWorking is true");
                    // originalPos is a byte offset into the head para's text in the given charset,
                    // which is why it is compared with that text's byte length.
                    int originalPos = progress.getOriginalPos();
                    String charset = progress.getCharset();
                    Logging.d(TAG, "handleSynthesizeEvent() originalPos = " + originalPos + ", mLastOriginalProgress = " + mLastOriginalProgress);
                    //TODO 这里每收到一个progress回调都会处理一次，耗时!!!
                    int paraLength = StringUtils.getByteLengthOpt(mVisitorQueue.peek().getParasText(), charset); // 当前paras的长度
                    Logging.d(TAG, "handleSynthesizeEvent() paraLength = " + paraLength);
                    LargeTxtSplitter.ParaVisitor currentVisitor;

                    // A position below the previous one or beyond the head's byte length means
                    // audio has reached the next queued para. Example: head of 300 bytes, previous
                    // 280, new 12 is a switch.
                    boolean isParasChanged = false;
                    if (originalPos < mLastOriginalProgress || originalPos > paraLength) { // 说明前半段paras已经播报完毕，进行下一个paras
                        // The last entry is never polled; with only one entry the switch is just
                        // logged and positions still resolve against that head.
                        if (mVisitorQueue.size() > 1) {
                            mVisitorQueue.poll(); // 去除队列头结点，即去除已经播报完毕的paras，但是要保留至少one
                            isParasChanged = true;
                        }
                        currentVisitor = mVisitorQueue.peek();

                        if (isParasChanged) {
                            mCurrentParasText = currentVisitor.getParasText();
                            mSentenceOffset = 0; // 更新当前句子的偏移量
                            mBroadcastLastPos = 0; // 更新当前paras中的lastPos
                            mLargeTxtSplitter.setParaVisitor(currentVisitor);
                            mSynthesizePositionHelper = new TextPositionHelper();
                            Logging.d(TAG, "handleSynthesizeEvent() paras changed, current parasText = " + mCurrentParasText);
                            mSynthesizePositionHelper.setSpeechText(mCurrentParasText);
                            // Raising the index frees a slot in the pre-synthesis window, which
                            // tryPreSynthesizeNextPara checks right after.
                            mCurrentSynthesizeParasIndex++; // 更新当前的paras index

                            tryPreSynthesizeNextPara();
                        } else {
                            Logging.d(TAG, "handleSynthesizeEvent() original is illegal");
                        }
                    } else {
                        currentVisitor = mVisitorQueue.peek();
                    }

                    // Stored only after the comparison, so the next event is compared with this
                    // one.
                    mLastOriginalProgress = originalPos;
                    TextPositionHelper.RecognizePosition recognizePosition = mSynthesizePositionHelper.calculatePos(originalPos, charset);
                    // Punctuation and unresolved offsets give no progress callback and leave
                    // mBroadcastLastPos unchanged.
                    if (recognizePosition == null || recognizePosition.isPunctuation) return;

                    int lastPos = recognizePosition.lastTextPos;
                    int currentPos = recognizePosition.currTextPos + 1; // 取返回的currTextPos的下一位作为当前currentPos
                    Logging.d(TAG, "handleSynthesizeEvent() lastPos = " + lastPos + ", currentPos = " + currentPos);

                    int beginParaOffset = currentVisitor.getBeginParaOffset(); // 当前paras在整段字符串中的偏移量
                    // Example: para starting at 200 in the whole text, mSentenceOffset 10,
                    // lastTextPos 3 and currTextPos 5 give 213 and 216.
                    lastPos = beginParaOffset + mSentenceOffset + lastPos;
                    currentPos = beginParaOffset + mSentenceOffset + currentPos;
                    Logging.d(TAG, "handleSynthesizeEvent() beginParaOffset = " + beginParaOffset + ", mSentenceOffset = " + mSentenceOffset);

                    // The para-relative value is kept so that a rebroadcast can add it to
                    // mSentenceOffset.
                    mBroadcastLastPos = recognizePosition.lastTextPos; // 更新当前播报的lastPos(当前句子)
                    getISynthesizeListener().onProgress(lastPos, currentPos);
                    Logging.d(TAG, "handleSynthesizeEvent() highlightLastPos = " + lastPos + ", highlightCurrentPos = " + currentPos);
                } else {
                    // Without pre-synthesis the controller resolves text positions itself;
                    // unresolved progress is ignored.
                    if (progress.isProgressResolved()) {
                        int lastPos = progress.getLastTxtPos();
                        int currentPos = progress.getCurrentTxtPos() + 1; // 取返回的currTextPos的下一位作为当前currentPos
                        Logging.d(TAG, "handleSynthesizeEvent() lastPos = " + lastPos + ", currentPos = " + currentPos);

                        // The visitor queue is not kept in this mode, so the para offset comes
                        // from the default visitor.
                        int beginParaOffset = mLargeTxtSplitter.getDefaultVisitor().getBeginParaOffset(); // 当前paras在整段字符串中的偏移量
                        lastPos = beginParaOffset + mSentenceOffset + lastPos;
                        currentPos = beginParaOffset + mSentenceOffset + currentPos;
                        Logging.d(TAG, "handleSynthesizeEvent() beginParaOffset = " + beginParaOffset + ", mSentenceOffset = " + mSentenceOffset);

                        mBroadcastLastPos = progress.getLastTxtPos(); // 更新当前播报的lastPos(当前句子)
                        getISynthesizeListener().onProgress(lastPos, currentPos);
                        Logging.d(TAG, "handleSynthesizeEvent() highlightLastPos = " + lastPos + ", highlightCurrentPos = " + currentPos);
                    }
                }
                break;
            }
            case finish:
                // A finish arriving after reset or finishSynthesize is ignored.
                if (mIsIdle) return;

                // Only a code that parses to 0 counts as success; an unparsable one becomes
                // INTERNAL_ERROR.
                int parsedErrorCode = ValueUtils.parseInt(errorCode, INTERNAL_ERROR);
                if (parsedErrorCode == 0) {
                    handleParaBroadcastFinish(); // 当前段落播报结束，尝试去播报下一段落
                } else {
                    mIsPlaying = false;
                    mNeedRebroadcastWhenResume = true;
                    // Unknown codes get a generic message; setting mNeedRebroadcastWhenResume lets
                    // resume restart from the last spoken position.
                    String message = ErrorCodeTipHelper.getTTSErrorCode(errorCode);
                    message = TextUtils.isEmpty(message) ? "播报出错" : message;
                    getISynthesizeListener().onError(message, parsedErrorCode);
                }
                break;
            case pause:
                mIsPlaying = false;
                getISynthesizeListener().onPause();
                break;
            case resume:
                mIsPlaying = true;
                getISynthesizeListener().onResume();
                break;
            case audio_data_end:
                // The event's error code string is what is forwarded as the session-end argument.
                getISynthesizeListener().onMscSessionEnd(errorCode);
                if (mPreSynthesizeWorking) { // 当前段落音频数据结束后，尝试预合成下一段落
                    // Each audio end closes the single outstanding synthesis, so another
                    // pre-synthesis may start.
                    mIsPreSynthesizing = false;
                    if ("000000".equals(errorCode)) {
                        Logging.d(TAG, "handleSynthesizeEvent() preSynthesize success");
                        // The first success is the broadcast para itself, taking the index from -1
                        // to 0; each later one is one more para ahead.
                        mLatestPreSynthesizedParasIndex++;
                        tryPreSynthesizeNextPara();
                    } else {
                        Logging.d(TAG, "handleSynthesizeEvent() preSynthesize failed, don't need to preSynthesize ever");
                        // Only -1024 leaves pre-synthesis allowed; any other failure blocks it
                        // until the next broadcast or reset clears the flag.
                        if (-1024 != ValueUtils.parseInt(errorCode, INTERNAL_ERROR)) {
                            mIsPreSynthesizeFailed = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 尝试合成下一段落, 如果预合成数量已满或没有paras则不缓存
     */
    private void tryPreSynthesizeNextPara() {
        Logging.d(TAG, "tryPreSynthesizeNextPara() mLatestPreSynthesizedParasIndex = " + mLatestPreSynthesizedParasIndex
                + ", mCurrentSynthesizeParasIndex = " + mCurrentSynthesizeParasIndex + ", mPreSynthesizeParasCount = " + mPreSynthesizeParasCount
                + ", mTotalParas = " + mTotalParas);
        // At most one pre-synthesis runs at a time; audio_data_end clears this flag.
        if (mIsPreSynthesizing) {
            Logging.d(TAG, "tryPreSynthesizeNextPara() mIsPreSynthesizing = true, return");
            return;
        }
        if (mIsPreSynthesizeFailed) {
            Logging.d(TAG, "tryPreSynthesizeNextPara() last preSynthesize failed, return");
            return;
        }
        if (mLatestPreSynthesizedParasIndex >= mTotalParas - 1) {
            Logging.d(TAG, "tryPreSynthesizeNextPara() all paras preSynthesized, return");
            return;
        }
        // Example with a count of 1: current 0 and latest 0 allow the next para; once latest is 1
        // it waits until a para switch raises current to 1.
        if (mLatestPreSynthesizedParasIndex >= mCurrentSynthesizeParasIndex + mPreSynthesizeParasCount) {
            Logging.d(TAG, "tryPreSynthesizeNextPara() max paras(" + mPreSynthesizeParasCount + ") preSynthesized, return");
            return;
        }

        // The tail is copied before getNextParas, so the new entry stands on the following para
        // and is appended after it.
        LargeTxtSplitter.ParaVisitor nextVisitor = mVisitorQueue.peekLast().copy();
        if (nextVisitor.hasNextParas()) {
            Logging.d(TAG, "tryPreSynthesizeNextPara() has next paras, preSynthesize it");
            String nextPreSynthesizeText = nextVisitor.getNextParas();
            Logging.d(TAG, "tryPreSynthesizeNextPara() preSynthesize text = " + nextPreSynthesizeText);
            mVisitorQueue.offer(nextVisitor);
            mSynthesizeController.preSynthesize(nextPreSynthesizeText);
            mIsPreSynthesizing = true;
        } else { // 不存在更多的paras，不缓存
            Logging.d(TAG, "tryPreSynthesizeNextPara() has no next paras, ignore");
        }
    }

    /**
     * Runs on a successful finish: starts the next para from its beginning, or ends the whole
     * broadcast when none is left.
     */
    private void handleParaBroadcastFinish() {
        Logging.d(TAG, "handleParaBroadcastFinish()");
        if (mLargeTxtSplitter.getDefaultVisitor().hasNextParas()) {
            Logging.d(TAG, "handleParaBroadcastFinish() has next paras, synthesize it");
            mCurrentParasText = mLargeTxtSplitter.getDefaultVisitor().getNextParas();
            mSentenceOffset = 0; // 新段落从头开始播报
            broadcastCurrentParasText();
        } else {
            Logging.d(TAG, "handleParaBroadcastFinish() has no next paras, broadcast finish");
            handleBroadcastFinish();
        }
    }

    /**
     * State is reset before onFinish, so isIsIdle already returns true inside the callback.
     */
    private void handleBroadcastFinish() {
        Logging.d(TAG, "handleBroadcastFinish()");
        resetState();
        getISynthesizeListener().onFinish(); // 合成结束
    }

    public void resumeSynthesize() {
        Logging.d(TAG, "resumeSynthesize()");
        // Does nothing while idle or already playing.
        if (mIsIdle || mIsPlaying) {
            Logging.d(TAG, "resumeSynthesize() (mIsIdle || mIsPlaying) is true, return");
            return;
        }

        // Resumes in the controller only if this scene still owns it and nothing forced a
        // rebroadcast; after an interrupt, error, stop or a pause under another scene, the current
        // paras restarts from the last spoken position.
        if (mSynthesizeController.getSynthesizeScene() == mSynthesizeScene && !mNeedRebroadcastWhenResume) {
            mSynthesizeController.resumeSynthesize();
        } else {
            rebroadcastCurrentSentence();
        }

    }

    /**
     * Falls back to a no-op listener, so callbacks need no null checks when none is set.
     */
    private ISynthesizeListener getISynthesizeListener() {
        if (mISynthesizeListener != null) {
            return mISynthesizeListener;
        }
        return mDummyListener;
    }

    public void stopSynthesize() {
        Logging.d(TAG, "stopSynthesize()");
        // Unlike finishSynthesize, text and offsets are kept: the listener gets onPause, and a
        // later resumeSynthesize rebroadcasts and registers for events again.
        if (mIsIdle) {
            Logging.d(TAG, "stopSynthesize() mIsIdle is true, return");
            return;
        }
        //取消事件订阅，并通知上层暂停
        EventBusManager.unregisterSafe(this, EventBusType.SYNTHESIZE);
        mIsPlaying = false;
        mNeedRebroadcastWhenResume = true;
        getISynthesizeListener().onPause();

        //停止合成并释放当前合成
        if (mSynthesizeController.getSynthesizeScene() == mSynthesizeScene) {
            // Released only when this scene owns the controller, so another scene's synthesis
            // keeps running.
            mSynthesizeController.finishSynthesize();
        }

    }

    public void finishSynthesize(){
        Logging.d(TAG, "finishSynthesize()");
        // Ends the broadcast for good: unsubscribes, clears all state so the instance is idle, and
        // makes no listener callback.
        if (mIsIdle) {
            Logging.d(TAG, "finishSynthesize() mIsIdle is true, return");
            return;
        }
        //取消事件订阅
        EventBusManager.unregisterSafe(this, EventBusType.SYNTHESIZE);
        //重置状态
        resetState();
        //停止合成并释放当前合成
        if (mSynthesizeController.getSynthesizeScene() == mSynthesizeScene) {
            mSynthesizeController.finishSynthesize();
        }
    }

    public void setISynthesizeListener(ISynthesizeListener ISynthesizeListener) {
        mISynthesizeListener = ISynthesizeListener;
    }

    public void setWordSplitterThreshold(int maxWord) {
        // Non-positive values are ignored; the threshold applies to the next split.
        if (maxWord > 0) {
            mLargeTxtSplitter.setMaxWord(maxWord);
        }
    }

    public void setPreSynthesizeParasCount(int preSynthesizeParasCount) {
        // How many paras past the current one may be synthesized ahead; no range check, read on
        // each tryPreSynthesizeNextPara.
        mPreSynthesizeParasCount = preSynthesizeParasCount;
    }

    public void setPreSynthesizeEnable(boolean preSynthesizeEnable) {
        // Read at the start of each para broadcast, not applied to one already running.
        mPreSynthesizeEnable = preSynthesizeEnable;
    }

    /**
     * Stays true from startSynthesize until the controller reports begin, so pause, resume, stop
     * and finish are ignored in that window.
     */
    public boolean isIsIdle() {
        return mIsIdle;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * No-op listener returned by getISynthesizeListener when no listener is set.
     */
    private static class DummySynthesizeListener implements ISynthesizeListener {
        @Override
        public void onBegin() {
        }

        @Override
        public void onProgress(int highlightLastPos, int highlightCurrentPos) {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onInterrupt() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError(String message, int errorCode) {
        }

        @Override
        public void onMscSessionEnd(String dataRange) {
        }

        @Override
        public void onPrepare() {

        }
    }
}
