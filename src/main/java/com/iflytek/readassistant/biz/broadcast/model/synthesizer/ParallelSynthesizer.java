/*
 * Splits the text into paragraphs with LargeTxtSplitter and plays them one after another on a
 * channel of the shared SynthesizerController, passing begin, pause, resume, highlight, error and
 * finish events to a SynthesizeCallback. startSynthesize resets all state and starts the first
 * paragraph. Each successful finish event starts the next paragraph, and after the last one the
 * state is reset and onFinish fires. Controller events arrive through the event bus in
 * onEventMainThread and are handled only when the controller's start mode equals this channel id,
 * except interrupt, which from another channel marks this run stopped. When pre-synthesis is on
 * and the engine type is not "purextts", following paragraphs are handed to the controller ahead
 * of time and kept in a queue so progress positions can be mapped back to the paragraph being
 * heard.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesizer;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.BroadcastAction;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SpeechTaskInfo;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeProgress;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizerController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.LargeTxtSplitter;
import com.iflytek.readassistant.dependency.base.util.ErrorMessages;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.tts.engine.TextPositionHelper;
import com.iflytek.ys.core.util.common.NumberParser;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.LinkedList;

/**
 * 分段朗读的合成器, 支持预合成后续段落
 */
public class ParallelSynthesizer {

    private static final String TAG = "ParallelSynthesizer";
    /**
     * Means no paragraph has been pre-synthesized yet; paragraph indices start at 0, so -1 leaves
     * paragraph 0 not done.
     */
    private static final int NO_POSITION = -1;

    /**
     * Parameters of the last startSynthesize; each broadcast copies them and sets only the copy's
     * content, so these stay unchanged until resetState clears them.
     */
    private SynthesizeParams synthesizeParams;

    // 文本分段器：用于将整段文字分割为段落
    private LargeTxtSplitter paragraphSplitter = new LargeTxtSplitter();

    // 合成引擎
    private SynthesizerController playbackController;
    // 合成通道标识
    private int channelId;

    /**
     * May be null; every read goes through getActiveCallback, which substitutes the no-op
     * callback.
     */
    private SynthesizeCallback callback;

    // 当前段落内容
    private String currentParasText;

    // 当前播放的内容句子游标
    private int sentenceOffset;

    /**
     * Segment count the splitter reported for the current text; it is the upper bound for
     * pre-synthesis indices.
     */
    private int totalParas;

    // 当前朗读的段落索引
    private int currentParasIndex;

    // 是否开启预合成
    private boolean preSynthesizeEnabled = true;

    // 待合成的段落队列
    private LinkedList<LargeTxtSplitter.SplitCursor> pendingParagraphs = new LinkedList<LargeTxtSplitter.SplitCursor>();

    // 进度偏移量：当前句子中上次高亮的起始位置
    private int highlightOffset;

    // 上一次的原始进度
    private int lastOriginalProgress;

    // 预合成模式下统计进度的辅助工具
    private TextPositionHelper positionTracker;

    // 是否使用预合成模式
    private boolean preSynthesizeWorking;

    // 预合成段落最大数量
    private int preSynthesizeCount = 1;

    // 最后一次预合成段落的索引
    private int latestPreSynthesizedIndex = NO_POSITION;

    // 是否有一个预合成正在进行
    private boolean preSynthesizing;

    // 上一次预合成是否失败
    private boolean lastPreSynthesizeFailed;

    // 是否空闲
    private boolean idle = true;

    // 是否正在播放中
    private boolean playing;

    // 是否已停止(恢复时需要重新合成)
    private boolean stopRequested;

    /**
     * 无操作的回调实现类, 主要想用来表达什么都不发生的概念(可以避免null情况的判定)
     */
    private static class NoOpSynthesizeCallback implements SynthesizeCallback {
        @Override
        public void onStop() {
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onInterrupt() {
        }

        @Override
        public void onHighlight(int start, int end) {
        }

        @Override
        public void onAudioData(String sId) {

        }

        @Override
        public void onError(String syncInfo, int code) {
        }
    }

    /**
     * Fallback that getActiveCallback returns while no callback is set.
     */
    private SynthesizeCallback noOpCallback = new NoOpSynthesizeCallback();

    /**
     * The channel id identifies this instance to the shared controller; events, pause and stop act
     * on the controller only while getStartMode() returns this id.
     */
    public ParallelSynthesizer(int channelId) {
        this.channelId = channelId;
        this.playbackController = SynthesizerController.getInstance(ReadAssistantApp.getAppContext());
    }

    public void startSynthesize(SynthesizeParams params) { //请求合成音频通道
        SdkLog.debug(TAG, "startSynthesize() synthesizeParams = " + params);
        // Null params or empty content are reported through onError with code -1 before
        // resetState, so a run already in progress keeps its state.
        if (null == params) {
            SdkLog.debug(TAG, "startSynthesize() synthesizeParams is null");
            getActiveCallback().onError("param is null", -1);
            return;
        }

        String content = params.getContent();
        if (TextUtils.isEmpty(content)) {
            SdkLog.debug(TAG, "startSynthesize() synthesize content is null or empty");
            getActiveCallback().onError("content is empty", -1);
            return;
        }

        // 重置参数
        resetState();
        // 对文本分段
        paragraphSplitter.split2(content);
        // Counted right after splitting, so totalParas matches the segments the cursor will walk.
        totalParas = paragraphSplitter.countSegments();
        // Stored only after resetState, because resetState sets it to null.
        synthesizeParams = params;
        // 取出第一段
        currentParasText = paragraphSplitter.getCursor().next();
        //广播
        broadcastCurrentParasText();
    }

    /**
     * Returns every field to its idle values; it neither unregisters from the event bus nor stops
     * the controller, and finishSynthesize does both around it.
     */
    private void resetState() {
        SdkLog.debug(TAG, "resetState()");
        idle = true;
        playing = false;
        stopRequested = false;

        //合成的参数设为null
        synthesizeParams = null;
        //重置分段器
        paragraphSplitter.reset(); //各种参数重置
        //将当前播放的段落内容置空
        currentParasText = null;
        //将高亮的偏移置为0
        highlightOffset = 0;
        //句子偏移置为0
        sentenceOffset = 0;
        //清空待合成段落队列
        pendingParagraphs.clear();
        //清空上次进度
        lastOriginalProgress = 0;
        positionTracker = null; //在进行预合成的时候才进行创建
        //预合成标记置为false
        preSynthesizeWorking = false;
        //段落总数置为0
        totalParas = 0;
        //段落当前索引置为0
        currentParasIndex = 0;
        // Back to -1, so the next pre-synthesis run counts again from paragraph 0.
        latestPreSynthesizedIndex = NO_POSITION;
        //预合成状态更改为false
        preSynthesizing = false;
        //预合成失败状态更改为false
        lastPreSynthesizeFailed = false;
    }

    /**
     * Starts synthesis of the current paragraph from sentenceOffset on this channel; it returns
     * silently when there is no paragraph, no params, or the offset is outside the paragraph, so a
     * call after resetState does nothing.
     */
    private void broadcastCurrentParasText() {
        SdkLog.debug(TAG, "broadcastCurrentParasText()");

        if (null == currentParasText) { //检测当前段落文本是否为空
            SdkLog.debug(TAG, "broadcastCurrentParasText() mCurrentParasText is null");
            return;
        }

        if (null == synthesizeParams) { //参数是否为空
            SdkLog.debug(TAG, "broadcastCurrentParasText() mOriginalSynthesizeParams is null");
            return;
        }

        // Example: for a 10-character paragraph, offsets 0 to 9 are accepted; 10 would leave
        // nothing to play.
        if (sentenceOffset < 0 || sentenceOffset >= currentParasText.length()) {
            SdkLog.debug(TAG, "broadcastCurrentParasText() mSentenceOffset is invalid");
            return;
        }

        // 注意这里需要从上次断点位置继续合成，而没有从原本的段落开始合成
        String nextText = currentParasText.substring(sentenceOffset);
        // Only the copy receives the partial text; the stored params are not changed.
        SynthesizeParams params = copySynthesizeParams(synthesizeParams);
        params.setContent(nextText);

        // 判断是否需要开启预合成模式：引擎类型不是purextts时才开启
        preSynthesizeWorking = preSynthesizeEnabled
                && !"purextts".equals(synthesizeParams.getEngineType());
        // In pre-synthesis mode the queue restarts with a copy of the splitter cursor as its only
        // entry; progress events peek at this head to find the paragraph being heard.
        if (preSynthesizeWorking) {
            pendingParagraphs.clear();
            // 当前段落入队
            pendingParagraphs.offer(paragraphSplitter.getCursor().copy());
            // The tracker gets nextText, the text actually sent, so its positions count from
            // sentenceOffset, just as the highlight arithmetic expects.
            positionTracker = new TextPositionHelper();
            positionTracker.setText(nextText); //添加需要播放的text
            lastOriginalProgress = 0; //上次的播放记录
            currentParasIndex = 0; //当前段落索引
            latestPreSynthesizedIndex = NO_POSITION; //最后一次预合成的索引
            preSynthesizing = false; //预合成进行中标记
            lastPreSynthesizeFailed = false; //上次合成失败标记
        }
        // Cleared because highlight positions in the new run are relative to its new starting
        // point.
        highlightOffset = 0;

        // Register before starting so the begin event of this run reaches handleSynthesizeEvent.
        // A stop unregisters, and a rebroadcast registers again.
        EventBusManager.registerIfNotRegistered(this, EventBusType.SYNTHESIZE); //注册广播消息
        playbackController.startSynthesize(params, channelId); //在当前通道上开始合成
    }


    /**
     * Used on resume after a stop, an interrupt or a pause while another channel held the
     * controller. Example: sentenceOffset 20, highlightOffset 35 and paragraph length 50 give 55,
     * which is clamped to 49 before synthesis restarts.
     */
    private void rebroadcastCurrentSentence() {
        SdkLog.debug(TAG, "rebroadcastCurrentSentence()");
        if (null == currentParasText) {
            SdkLog.debug(TAG, "rebroadcastCurrentSentence() mCurrentParasText is empty");
            return;
        }
        // Clamp to the last index so broadcastCurrentParasText accepts the offset; an offset
        // equal to the length would be rejected and nothing would play.
        sentenceOffset += highlightOffset;
        // sentenceOffset不能超出最后的index
        sentenceOffset = Math.min(sentenceOffset, currentParasText.length() - 1);
        broadcastCurrentParasText();
    }

    /**
     * Copies the engine, voice, speed, volume, speed-rate, auth and server settings but not the
     * content, which the caller sets; null input returns null.
     */
    private SynthesizeParams copySynthesizeParams(SynthesizeParams params) {
        if (null == params) {
            return null;
        }

        SynthesizeParams copied = new SynthesizeParams();
        copied.setEngine(params.getEngine());
        copied.setEngineType(params.getEngineType());
        copied.setPitch(params.getPitch());
        copied.setRole(params.getRole());
        copied.setSpeed(params.getSpeed());
        copied.setVolume(params.getVolume());
        copied.setEnableSpeedRate(params.isEnableSpeedRate());
        copied.setSpeedRateThreshold(params.getSpeedRateThreshold());
        copied.setSpeedRate(params.getSpeedRate());
        copied.setAuthId(params.getAuthId());
        copied.setServerUrl(params.getServerUrl());
        return copied;
    }

    public void pauseSynthesize() { //暂停合成任务
        SdkLog.debug(TAG, "pauseSynthesize()");
        // Pausing needs a run that has begun and is still playing; in any other state the call
        // does nothing.
        if (idle || !playing) {
            SdkLog.debug(TAG, "pauseSynthesize() (mIsIdle || !mIsPlaying) is true, return");
            return;
        }

        // 1. 当前通道占用合成器, 直接暂停合成器
        // 2. 否则只更新本地状态并通知暂停
        if (playbackController.getStartMode() == channelId) {
            // The controller's pause event later sets playing to false and calls onPause in
            // handleSynthesizeEvent.
            playbackController.pause();
        } else {
            playing = false;
            // Another channel holds the controller, so this run counts as stopped and resume will
            // synthesize again from the current sentence.
            stopRequested = true;
            getActiveCallback().onPause(); //手动回调pause
        }
    }

    /**
     * Event bus delivery point while registered; any event that is not a SpeechTaskInfo is
     * ignored.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof SpeechTaskInfo) {
            handleSynthesizeEvent((SpeechTaskInfo) event);
        }
    }

    /**
     * Marks the run stopped instead of resetting it, so resumeSynthesize restarts from the current
     * sentence; it is ignored while idle.
     */
    private void handleInterrupt() {
        SdkLog.debug(TAG, "handleInterrupt()");
        if (idle) {
            return;
        }

        playing = false;
        stopRequested = true;
        getActiveCallback().onInterrupt();
    }

    /**
     * For this channel, begin, pause and resume set the playing flag, finish either reports an
     * error or moves to the next paragraph, progress becomes highlight ranges, and audio_data_end
     * drives pre-synthesis.
     */
    private void handleSynthesizeEvent(SpeechTaskInfo synEvent) {
        BroadcastAction broadcastAction = synEvent.getAction();
        String errorCode = synEvent.getErrorCode();
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "\nhandleSynthesizeEvent broadcastAction = "
                    + broadcastAction + ", errorCode = " + errorCode);
        }

        int startMode = playbackController.getStartMode();
        // 比较消息来源是否是当前合成器
        if (startMode != channelId) {
            // 状态来自其他来源: 处理interrupt状态, 忽略其他状态
            if (broadcastAction == BroadcastAction.interrupt) {
                handleInterrupt();
            }
            return;
        }
        switch (broadcastAction) {
            case begin: //开始，表示合成与播放开始的回调
                // This is the only place idle becomes false, so pause, stop, resume and finish do
                // nothing until the controller reports a start.
                idle = false;
                playing = true;
                stopRequested = false;
                getActiveCallback().onBegin();
                break;
            case progress: //进度
                SynthesizeProgress info = synEvent.getProgress();
                SdkLog.debug(TAG, "handleSynthesizeEvent() synthesize progress = " + info);
                if (preSynthesizeWorking) {
                    SdkLog.debug(TAG, "handleSynthesizeEvent() mPreSynthesizeWorking is true");

                    // The raw position is compared with the head paragraph's length, measured in
                    // the same charset, to detect a move into the next paragraph.
                    int progress = info.getOriginalPos();
                    String charset = info.getCharset();
                    SdkLog.debug(TAG, "handleSynthesizeEvent() originalPos = " + progress
                            + ", mLastOriginalProgress = " + lastOriginalProgress);
                    int length = StringUtils2.getLengthByCharset(pendingParagraphs.peek().getText(), charset);//peek 获取当前队列的第一个但是不移除
                    SdkLog.debug(TAG, "handleSynthesizeEvent() paraLength = " + length);
                    LargeTxtSplitter.SplitCursor currParagraph = null;
                    // 进度超出当前段落范围, 说明已经进入下一段
                    if (progress < lastOriginalProgress || progress > length) {
                        boolean paraChanged = false;

                        // The head is dropped only if a later paragraph is queued; with one entry
                        // the position is logged as illegal and the head stays.
                        if (pendingParagraphs.size() > 1) {
                            pendingParagraphs.poll(); //移除第一个
                            paraChanged = true;
                        }

                        // 获取当前段落
                        currParagraph = pendingParagraphs.peek();
                        if (paraChanged) {
                            // 当前合成的段落切换了
                            String parasText = currParagraph.getText();
                            currentParasText = parasText;
                            sentenceOffset = 0;
                            highlightOffset = 0;
                            // The splitter cursor follows the queue, so handleParaBroadcastFinish
                            // and a later rebroadcast continue from the paragraph now being heard.
                            paragraphSplitter.setCursor(currParagraph);
                            positionTracker = new TextPositionHelper();

                            SdkLog.debug(TAG, "handleSynthesizeEvent() paras changed, current parasText = " + parasText);
                            positionTracker.setText(parasText);
                            // Raise the index before asking for more pre-synthesis, so the window
                            // checked in tryPreSynthesizeNextPara moves with the listener.
                            currentParasIndex++;

                            // 用户听、看的段落切换了, 意味着可以重新发起预合成了
                            tryPreSynthesizeNextPara();
                        } else {
                            SdkLog.debug(TAG, "handleSynthesizeEvent() original is illegal");
                        }
                    } else {
                        currParagraph = pendingParagraphs.peek();
                    }

                    // Saved before the position lookup, so the next event's backward-jump check
                    // compares against this value.
                    lastOriginalProgress = progress;

                    TextPositionHelper.RecognizePosition recognizePosition = positionTracker.calculatePosition(progress, charset); //获取位置
                    // A null or skipped position produces no highlight.
                    if (null != recognizePosition && !recognizePosition.skipped) {
                        int lastPos = recognizePosition.lastTextPos; //上次播放结束的位置
                        // Example: paragraph offset 100, sentenceOffset 20, lastTextPos 5 and
                        // currTextPos 12 give onHighlight(125, 133).
                        int currPos = recognizePosition.currTextPos + 1; //当前播放的位置
                        SdkLog.debug(TAG, "handleSynthesizeEvent() lastPos = " + lastPos + ", currentPos = " + currPos);

                        int beginParaOffset = currParagraph.getOffset();

                        // 段落起始偏移加上句子偏移, 得到高亮的基准位置
                        int sentenceOffset = this.sentenceOffset;
                        sentenceOffset += beginParaOffset;
                        SdkLog.debug(TAG, "handleSynthesizeEvent() beginParaOffset = " + beginParaOffset
                                + ", mSentenceOffset = " + this.sentenceOffset);
                        // Kept relative to sentenceOffset so rebroadcastCurrentSentence can
                        // restart at the start of the last highlighted span.
                        highlightOffset = lastPos;

                        int highlightLastPos = sentenceOffset + lastPos;
                        int highlightCurrPos = sentenceOffset + currPos;   // 一个是起始位置，另一个是结束位置
                        getActiveCallback().onHighlight(highlightLastPos, highlightCurrPos); //标亮
                        SdkLog.debug(TAG, "handleSynthesizeEvent() highlightLastPos = " + highlightLastPos
                                + ", highlightCurrentPos = " + highlightCurrPos);
                    }
                } else {
                    //开始获取合成的进度
                    if (info.isProgressResolved()) {
                        // Without pre-synthesis the controller supplies resolved text positions,
                        // and the offset of the splitter's cursor is the paragraph base.
                        int lastPos = info.getLastTxtPos();
                        int currPos = info.getCurrentTxtPos() + 1;
                        SdkLog.debug(TAG, "handleSynthesizeEvent() lastPos = " + lastPos + ", currentPos = " + currPos);

                        //以当前段落位置作为基准
                        LargeTxtSplitter.SplitCursor cursor = paragraphSplitter.getCursor();
                        // 获取段落起始偏移
                        int beginParaOffset = cursor.getOffset();
                        int sentenceOffset = this.sentenceOffset + beginParaOffset;
                        SdkLog.debug(TAG, "handleSynthesizeEvent() beginParaOffset = " + beginParaOffset
                                + ", mSentenceOffset = " + this.sentenceOffset);
                        highlightOffset = lastPos;

                        int highlightLastPos = sentenceOffset + lastPos;
                        int highlightCurrPos = sentenceOffset + currPos;

                        getActiveCallback().onHighlight(highlightLastPos, highlightCurrPos);
                        SdkLog.debug(TAG, "handleSynthesizeEvent() highlightLastPos = " + highlightLastPos
                                + ", highlightCurrentPos = " + highlightCurrPos);
                    }
                }
                break;
            case pause:
                playing = false;
                getActiveCallback().onPause();
                break;
            case resume:
                playing = true;
                getActiveCallback().onResume();
                break;
            case finish:
                // 已经空闲, 不处理finish消息
                if (idle) {
                    return;
                }

                // 播放失败
                int errCode = NumberParser.parseInt(errorCode, -1);
                if (errCode != 0) {
                    playing = false;
                    stopRequested = true;
                    String errMsg = ErrorMessages.getPlayErrorMessage(errorCode);
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = "播报出错";
                    }
                    getActiveCallback().onError(errMsg, errCode);
                } else {
                    handleParaBroadcastFinish();
                }
                break;
            // The raw error code goes to onAudioData; in pre-synthesis mode this event also ends
            // the pre-synthesis in flight.
            case audio_data_end:
                getActiveCallback().onAudioData(errorCode);
                if (preSynthesizeWorking) {
                    preSynthesizing = false;
                    // Only the exact code compared here counts as success; the counter then
                    // advances and the next paragraph may be requested.
                    if ("000000".equals(errorCode)) {
                        SdkLog.debug(TAG, "handleSynthesizeEvent() preSynthesize success");
                        // 预合成成功了, 尝试下一次预合成
                        latestPreSynthesizedIndex++;
                        tryPreSynthesizeNextPara();
                    } else {
                        SdkLog.debug(TAG,
                                "handleSynthesizeEvent() preSynthesize failed, don't need to preSynthesize ever");
                        // 错误码为-1024时不标记失败
                        if (-1024 != NumberParser.parseInt(errorCode, -1)) {
                            // Any other failure stops pre-synthesis until the next
                            // broadcastCurrentParasText clears the flag; -1024 leaves it allowed.
                            lastPreSynthesizeFailed = true;
                        }
                    }
                }
                break;

        }
    }

    /**
     * 尝试预合成下一段
     */
    private void tryPreSynthesizeNextPara() {
        SdkLog.debug(TAG, "tryPreSynthesizeNextPara() mLatestPreSynthesizedParasIndex = "
                + latestPreSynthesizedIndex + ", mCurrentSynthesizeParasIndex = " + currentParasIndex
                + ", mPreSynthesizeParasCount = " + preSynthesizeCount
                + ", mTotalParas = " + totalParas);
        // At most one pre-synthesis request is in flight at a time, and audio_data_end clears the
        // flag. Further requests are also blocked after a failure, after the last paragraph, or
        // once the window past currentParasIndex is full.
        if (preSynthesizing) {
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() mIsPreSynthesizing = true, return");
            return;
        }

        // 前面预合成失败过, 不再请求了
        if (lastPreSynthesizeFailed) {
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() last preSynthesize failed, return");
            return;
        }

        // 已经全部合成了, 不用再合了
        if (latestPreSynthesizedIndex >= totalParas - 1) {
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() all paras preSynthesized, return");
            return;
        }

        // 已预合成的段落数达到上限
        if (latestPreSynthesizedIndex >= currentParasIndex + preSynthesizeCount) {
            // Example with preSynthesizeCount 1: while currentParasIndex is 0, requests stop once
            // latestPreSynthesizedIndex reaches 1 and resume only after the listener moves into
            // the next paragraph.
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() max paras("
                    + preSynthesizeCount + ") preSynthesized, return");
            return;
        }

        // 检查是否有下一段, 有则预合成
        LargeTxtSplitter.SplitCursor cursor = pendingParagraphs.peekLast().copy();
        if (cursor.hasNext()) {
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() has next paras, preSynthesize it");
            String nextParas = cursor.next();
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() preSynthesize text = " + nextParas);
            pendingParagraphs.offer(cursor);
            playbackController.preSynthesize(nextParas); // 加入队列尾部后交给合成器预合成
            preSynthesizing = true;
        } else {
            SdkLog.debug(TAG, "tryPreSynthesizeNextPara() has no next paras, ignore");
        }
    }

    /**
     * Runs after a successful finish event: the splitter cursor moves one paragraph and synthesis
     * starts there from its beginning, or the whole run ends when no paragraph is left.
     */
    private void handleParaBroadcastFinish() {
        SdkLog.debug(TAG, "handleParaBroadcastFinish()");

        // 如果当前段落广播结束, 判断有无下一段, 有则继续广播, 无则广播整体结束
        if (paragraphSplitter.getCursor().hasNext()) {
            SdkLog.debug(TAG, "handleParaBroadcastFinish() has next paras, synthesize it");
            currentParasText = paragraphSplitter.getCursor().next();
            // A new paragraph is synthesized from its start; highlightOffset is reset in
            // broadcastCurrentParasText.
            sentenceOffset = 0;
            broadcastCurrentParasText();
        } else {
            SdkLog.debug(TAG, "handleParaBroadcastFinish() has no next paras, broadcast finish");
            handleBroadcastFinish();
        }
    }

    private void handleBroadcastFinish() {
        SdkLog.debug(TAG, "handleBroadcastFinish()");
        // resetState runs before onFinish, so the callback already sees isIdle() as true and
        // isPlaying() as false.
        resetState();
        getActiveCallback().onFinish();
    }

    public void resumeSynthesize() { //恢复合成
        SdkLog.debug(TAG, "resumeSynthesize()");
        // Only a run that has begun and is not playing can resume.
        if (idle || playing) {
            SdkLog.debug(TAG, "resumeSynthesize() (mIsIdle || mIsPlaying) is true, return");
            return;
        }

        // 当前通道占用合成器且未停止时直接恢复, 否则从当前句子重新合成
        if (playbackController.getStartMode() == channelId && !stopRequested) {
            playbackController.resume();
        } else {
            rebroadcastCurrentSentence(); //播放句子
        }
    }

    /**
     * Never returns null.
     */
    private SynthesizeCallback getActiveCallback() {
        if (null != callback) {
            return callback;
        }
        return noOpCallback;
    }

    public void stopSynthesize() {
        SdkLog.debug(TAG, "stopSynthesize()");
        if (idle) {
            SdkLog.debug(TAG, "stopSynthesize() mIsIdle is true, return");
            return;
        }
        // Unregistered first, so controller events caused by this stop are not handled here; the
        // rebroadcast on resume registers again.
        EventBusManager.unregisterIfRegistered(this, EventBusType.SYNTHESIZE);

        // Reported as a pause and not reset: idle stays false, so resumeSynthesize re-synthesizes
        // from the current sentence.
        playing = false;
        stopRequested = true;
        getActiveCallback().onPause();

        // The controller is stopped only while this channel holds it, so playback on another
        // channel is left alone.
        if (playbackController.getStartMode() == channelId) {
            playbackController.stop();
        }
    }

    /**
     * 结束播报并重置状态, 不回调callback
     */
    public void finishSynthesize() {
        // Unlike stopSynthesize, state is reset, so resume does nothing afterwards.
        SdkLog.debug(TAG, "finishSynthesize()");
        if (idle) {
            SdkLog.debug(TAG, "finishSynthesize() mIsIdle is true, return");
            return;
        }
        EventBusManager.unregisterIfRegistered(this, EventBusType.SYNTHESIZE); //解除注册

        resetState(); //重置参数

        // 当前通道占用合成器时停止合成
        if (playbackController.getStartMode() == channelId) {
            playbackController.stop();
        }
    }

    /**
     * Null is allowed and brings back the no-op fallback.
     */
    public void setCallback(SynthesizeCallback callback) {
        this.callback = callback;
    }

    public void setWordSplitterThreshold(int maxWord) {
        // Non-positive values are ignored; the length goes to the splitter that startSynthesize
        // uses.
        if (maxWord > 0) {
            paragraphSplitter.setMaxSegmentLength(maxWord);
        }
    }

    /**
     * 设置同时预合成的段落数
     * @param preSynthesizeCount
     */
    public void setPreSynthesizeCount(int preSynthesizeCount) {
        // Read by tryPreSynthesizeNextPara as the number of paragraphs past currentParasIndex that
        // may be pre-synthesized; no range check is done here.
        this.preSynthesizeCount = preSynthesizeCount;
    }

    public void setPreSynthesizeEnabled(boolean preSynthesizeEnabled) {
        // Read in broadcastCurrentParasText, so a change applies to the next paragraph broadcast
        // or restart.
        this.preSynthesizeEnabled = preSynthesizeEnabled;
    }

    /**
     * False from the begin event until resetState.
     */
    public boolean isIdle() {
        return idle;
    }

    /**
     * True from a begin or resume event until a pause, stop, interrupt, error or reset.
     */
    public boolean isPlaying() {
        return playing;
    }
}
