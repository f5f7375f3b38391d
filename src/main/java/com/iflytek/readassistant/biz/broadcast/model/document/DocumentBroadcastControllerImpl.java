/*
 * Singleton controller that reads a playlist of readables aloud. Text items are spoken through a
 * ParallelSynthesizer and items with a read URL are played through an IflyMediaPlayer; an optional
 * introduction item goes before the current one. broadcast(...) sets the list and current item,
 * and resolveAsCurrentReadable loads that item's state. After that the flags mIsIdle, mIsPlaying,
 * mNeedRebroadcastWhenResume and mLoadingState change through user commands (play/pause, jumpTo,
 * next/prev, seeking), through synthesizer callbacks, through the media listener and through
 * event-bus events. Positions are turned into offsets within mReadContent, sent to every attached
 * view and posted as READ-bus events. When an item ends, handleFinish schedules a tone and a
 * delayed jump to the index the broadcast mode picks. A looping background-music player runs
 * beside it, and a VIP countdown timer and a listen-time check can stop playback.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicChooseEvent;
import com.iflytek.readassistant.biz.bgmusic.event.VolumeChangeEvent;
import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicManager;
import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineSpeakerChanged;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.ContentPrepareController;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeChanged;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.UpdateNotificationEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.AudioBecomingNoisyEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetTapEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.PlayListSortManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.device.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.model.multisynthesizer.ISynthesizeListener;
import com.iflytek.readassistant.biz.broadcast.model.multisynthesizer.ParallelSynthesizer;
import com.iflytek.readassistant.biz.broadcast.model.offline.EventOfflineUserVoiceChange;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.speakers.EventUserVipRightChange;
import com.iflytek.readassistant.biz.broadcast.model.speakers.EventUserVoiceChange;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockHelper;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.common.TtsPullManager;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.novel.model.chapter.SentenceSplitter;
import com.iflytek.readassistant.biz.novel.model.event.EventNovelDelete;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.utils.UserTrainVoiceUtils;
import com.iflytek.readassistant.dependency.base.event.EventCurrentSpeedChanged;
import com.iflytek.readassistant.dependency.base.event.EventTrainVoiceChange;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadCompleteEvent;
import com.iflytek.readassistant.dependency.base.event.ReadErrorEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPlayListChangedEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPrepareEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPreparedEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.base.utils.TimeSimpleUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.constant.EventType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.player.IMediaListener;
import com.iflytek.ys.common.player.IflyMediaPlayer;
import com.iflytek.ys.common.player.PlayerAutoResumeHelper;
import com.iflytek.ys.common.player.entities.UriPlayable;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.log.TimeTracker;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 默认播报控制器实现类
 */
public final class DocumentBroadcastControllerImpl extends PlayerAutoResumeHelper.AutoResumeHandler implements ISynthesizeListener {
    private static final String TAG = "DocumentBroadcastControllerImpl";

    /**
     * onError allows a retry at the same highlight position only while mRetryCount is below this
     * value. With 1, each failing position gets at most one re-synthesis before the error toast is
     * shown.
     */
    private static final int MAX_RETRY_COUNT = 1;

    /**
     * Limits automatic skipping of empty text items in resolveAsCurrentReadable. The count is
     * incremented before the test, so four empty items in a row are skipped, and the fifth is kept
     * with empty content instead of moving on again.
     */
    private static final int MAX_EMPTY_COUNT = 5;

    /**
     * Milliseconds handleFinish waits before mDelayPlayRunnable jumps to the next index. The
     * chapter-switch tone is posted at 500 ms, so it plays inside this window.
     */
    private static final int DELAY_JUMP_TIME = 4000;

    private static final int DELAY_PLAY_TONE_TIME = 500; //延迟播放提示音

    /**
     * Milliseconds between the end of title synthesis and the start of body synthesis, posted from
     * handleFinish through mDelayPlayContentRunnable.
     */
    private static final int DELAY_PLAY_CONTENT_TIME = 300;

    //记录停留多少时间后自动关闭音频
    public static long mStopCountTime = 30 * 1000;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees the fully built object.
     */
    private static volatile DocumentBroadcastControllerImpl mInstance;

    /**
     * Multiplier applied by savePlayTotalTime before the estimate is stored. For example, a 90000
     * estimate at speed level 1 is stored as 126000.
     */
    private static final float MAX_PLAY_TOTAL_MULTIPLE = 1.4f;

    /**
     * Type of the current playlist. It is null before any broadcast and after finish, and
     * insertReadableForFastNews treats null the same as FILE_DOC.
     */
    private BroadcastType mCurrentType;

    /**
     * Ordered playlist. Every change that moves items recomputes mCurrentReadableIndex with
     * indexOf afterwards, and getPlayList hands out a copy.
     */
    private LinkedList<AbsReadable> mPlayList = new LinkedList<>();

    /**
     * Item being read or staged. resolveAsCurrentReadable sets it, and so does appendNextReadable
     * when nothing is current. resetState with handleCurrent sets it back to null.
     */
    AbsReadable mCurrentReadable;

    /**
     * Position of mCurrentReadable, always taken from indexOf. It is therefore -1 when the item is
     * not in mPlayList, and the first occurrence when the item appears twice.
     */
    private int mCurrentReadableIndex;

    /**
     * Whole text of the current text item. Synthesis is always started on the substring from
     * mReadOffset. An empty item is stored as an empty string, not null.
     */
    private String mReadContent;

    /**
     * Total used for progress. For text it is the number of characters; for audio the media
     * listener's onProgress overwrites it with the player's total time.
     */
    int mContentLength;

    /**
     * Start of the last highlighted span, in full-text coordinates. It is replayed to newly
     * attached views, and onError compares it with mLastRetryPos to tell whether a failure
     * happened at the same place.
     */
    private int mHighlightLastPos;

    /**
     * End of the last highlighted span, replayed together with mHighlightLastPos by
     * setBroadcastView.
     */
    private int mHighlightCurrentPos;

    /**
     * Character offset where the current synthesis started. The synthesizer reports positions
     * relative to the substring it was given, so onProgress adds this value back.
     */
    private int mReadOffset;

    /**
     * Fan-out view that forwards calls to every view added by setBroadcastView. stop() checks
     * whether it is empty to choose between a full finish and a stop that keeps the current item.
     */
    private BroadcastViews mBroadcastViews = new BroadcastViews();

    /**
     * The only synthesizer. Title, introduction and body text all go through it, and its callbacks
     * come back to this object's ISynthesizeListener methods.
     */
    private ParallelSynthesizer mParallelSynthesizer;

    /**
     * Number of consecutive items with empty prepared text. resolveAsCurrentReadable resets it on
     * non-empty text, and resetState resets it with the broadcast state.
     */
    private int mEmptyContentCount;

    /******************** 播放状态 ********************/

    private boolean mIsIdle = true;

    /**
     * With mIsIdle this gives three states: idle means nothing is staged, not idle and playing
     * means active, and not idle and not playing means paused and resumable. Callbacks such as
     * onBegin, onPause and onPaused set it, not pause() itself.
     */
    boolean mIsPlaying;

    /**
     * Set when a play request is refused for lack of network, so that handleBackgroundMusicChange
     * stops the music instead of starting it. It is cleared there just before that method asks for
     * playback.
     */
    boolean mIsNeedStopBgMusic;

    /**
     * When true, the next play request restarts the current item through
     * tryBroadcastCurrentReadable instead of resuming a paused synthesizer or player. Errors,
     * speaker changes, staged items and interrupted titles set it; onBegin and onPlay clear it.
     */
    boolean mNeedRebroadcastWhenResume;

    /**
     * True while the synthesizer is speaking the title. onProgress ignores positions while it is
     * set because they belong to the title text, not to mReadContent.
     */
    private boolean mIsPlayingTitle;

    /**
     * Keeps the title from being read again when tryBroadcastCurrentReadable runs again at read
     * percent 0. A seek or a finished title sets it; a pause during the title and the end of an
     * item clear it.
     */
    private boolean mIsTitlePlayed;

    /**
     * Set from the start of an introduction until it completes, fails or is cleared. While it is
     * set, media callbacks and loading updates are treated as belonging to the introduction.
     */
    boolean mIsPlayingIntroduction;

    /**
     * Introduction item. If its read URL is not empty it is played as audio; otherwise only its
     * title is synthesized.
     */
    private AbsReadable mIntroductionReadable;

    boolean mIgnoreProgress;

    /******************** 缓冲及重试 ********************/

    LoadingState mLoadingState= LoadingState.HIDE;

    /**
     * Number of retries already made at mLastRetryPos. isInRetryContext reports true while it is
     * positive.
     */
    private int mRetryCount;

    /**
     * Highlight position of the last retried failure; onError compares it with mHighlightLastPos.
     */
    private int mLastRetryPos;

    /******************** 音频 ********************/

    private Context mContext;

    /**
     * True when the current item has a non-empty read URL. It decides between the player and the
     * synthesizer in seeking, pause, resume and progress handling.
     */
    boolean mIsAudio;

    /**
     * Created lazily by getMediaPlayer and dropped by destroyMediaPlayer, so every item and
     * introduction starts with a new player bound to mMediaListener.
     */
    private IflyMediaPlayer mMediaPlayer;
    //后台音乐
    private IflyMediaPlayer mBgMusicMediaPlayer;

    /**
     * Audio-focus helper. It calls back autoPause and autoResume on this object, and
     * requestFocus/cancelFocus are paired with playback start and stop.
     */
    private PlayerAutoResumeHelper mAutoResumeHelper;

    /**
     * Last buffer value; it is only reset here and is replayed to views attached later.
     */
    int mBufferUpdate;

    /**
     * Target index for mDelayPlayRunnable. handleFinish sets it, and removeDelayJumpRunnable puts
     * it back to 0.
     */
    int mJumpIndex;

    /**
     * Last clamped position sent by dispatchReadProgress. backward and forward step from this
     * value.
     */
    private int mProgress;

    /**
     * Speaker in use when the item started. handleUserVoiceChanged checks that it is still
     * available and falls back to the default online speaker if not.
     */
    private SpeakerInfo mCurrentSpeaker;

    /**
     * Created again on every list broadcast and destroyed by finish; broadcast destroys the
     * previous one before replacing it.
     */
    private ContentPrepareController mContentPrepareController;

    /**
     * onBegin posts ReadBeginEvent only while this is true; on a false value it skips the event
     * once and sets the flag to true again. Every synthesis start sets it to true.
     */
    boolean mNeedSendBeginEvent = true;

    /**
     * Countdown length in milliseconds for checkUserVipRight. A value of 1000 or less falls back
     * to mStopCountTime.
     */
    long mStopTimeTask = 30000L;

    /**
     * 最大播速时长
     */
    float mPlayTotalSize  = 0;

    /**
     * 存储播放时长事件
     */
    final void savePlayTotalTime(float mPlayTotalSize) {
        // The configured speed is turned into a progress value and back into a speed-level string.
        // An empty string means nothing is stored.
        String tmpSpeed = BroadcastConfigHelper.formatSpeedLevel(BroadcastConfigHelper.speedToProgress(BroadcastConfigHelper.getSpeed()));
        if (!TextUtils.isEmpty(tmpSpeed)) {
            // The stored value is speed level × estimate × 1.4. For example, level "1.5" with an
            // estimate of 90000 stores 189000.
            IflySetting.getInstance().setSetting("play_total_time.key", Float.parseFloat(tmpSpeed) * mPlayTotalSize * MAX_PLAY_TOTAL_MULTIPLE);
            Logging.d(TAG, "存储的时长参数:" + (mPlayTotalSize/Float.parseFloat(tmpSpeed)) * MAX_PLAY_TOTAL_MULTIPLE + "   倍数：" + tmpSpeed+ "  秒:"+mPlayTotalSize);
        }
    }

    /**
     * Private constructor, reached only through getInstance. It takes its context from the
     * application class, not from a caller.
     */
    private DocumentBroadcastControllerImpl() {
        mContext = ReadAssistantApp.getAppContext();
        // init registers on the event buses, so the instance starts receiving events as soon as it
        // is built.
        init();
    }

    /******************** 状态 ********************/

    /**
     * 清除意图播报
     */
    void clearIntroduction() {
        // Both the flag and the item are dropped, so the next tryBroadcastCurrentReadable goes
        // straight to the current item.
        Logging.d(TAG, "clearIntroduction()");
        mIsPlayingIntroduction = false;
        mIntroductionReadable = null;
    }

    /**
     * Three independent groups of fields. finish passes (true, true, force), stop with views
     * passes (true, true, false), resolveAsCurrentReadable passes (false, true, true) and media
     * completion passes (true, false, false).
     */
    private void resetState(boolean handleBroadcastState, boolean handleHighlight, boolean handleCurrent) {
        Logging.d(TAG, "resetState() clearBroadcastState = " + handleBroadcastState + ", clearHighlight = " + handleHighlight + ", clearCurrent = " + handleCurrent);
        if (handleBroadcastState) {
            // The broadcast-state group returns to idle and also drops any pending introduction.
            mIsIdle = true;
            mIsPlaying = false;
            // 空内容计数清零
            mEmptyContentCount = 0;
            clearIntroduction();
        }
        if (handleHighlight) {
            mHighlightLastPos = 0;
            mHighlightCurrentPos = 0;
        }
        // Clears every per-item field, including title flags, loading state and retry state, so
        // the next item starts from its defaults.
        if (handleCurrent) {
            mCurrentReadable = null;
            mCurrentReadableIndex = 0;
            mReadContent = null;
            mContentLength = 0;
            mPlayTotalSize  = 0;
            mBufferUpdate = 0;
            mReadOffset = 0;
            mCurrentSpeaker = null;
            mNeedRebroadcastWhenResume = false;
            mLoadingState= LoadingState.HIDE;
            mIsAudio = false;
            mIgnoreProgress = false;
            mIsPlayingTitle = false;
            mIsTitlePlayed = false;
            mNeedSendBeginEvent = true;
            mProgress = 0;
            resetRetryState();
        }
    }

    /**
     * 初始化合成组件
     */
    private void init() {
        Logging.d(TAG, "init()");
        // This object is set as the listener just below, so synthesis of titles, introductions and
        // body text all reports to onBegin, onProgress, onFinish and onError here.
        mParallelSynthesizer = new ParallelSynthesizer(1);
        mParallelSynthesizer.setPreSynthesizeParasCount(1);
        mParallelSynthesizer.setWordSplitterThreshold(1000);
        mAutoResumeHelper = new PlayerAutoResumeHelper(mContext);
        mAutoResumeHelper.setAutoResumeHandler(this);
        mParallelSynthesizer.setISynthesizeListener(this);
        // Events from all six buses come in through onEventMainThread. checkTTsListenTime posts on
        // the SYNTHESIZE bus, which is one of them.
        EventBusManager.register(this, EventBusType.EXTERNAL, EventBusType.DOCUMENT, EventBusType.READ, EventBusType.NOVEL, EventBusType.SYNTHESIZE, EventBusType.VOICE_MAKE);
    }

    /******************** 内容播报 ********************/

    /**
     * 媒体播放器对象，用于播放音频
     */
    IflyMediaPlayer getMediaPlayer() {
        // After destroyMediaPlayer has cleared the field, the next call builds a new player bound
        // to mMediaListener.
        if (null == mMediaPlayer) {
            mMediaPlayer = new IflyMediaPlayer(mContext, mMediaListener);
        }
        return mMediaPlayer;
    }

    IflyMediaPlayer getBgMusicMediaPlayer() {
        // Created once and set to loop. handleBackgroundMusicChange sets the field to null when
        // music is deselected, so a new one is made the next time music is needed.
        if (null == mBgMusicMediaPlayer) {
            mBgMusicMediaPlayer = new IflyMediaPlayer(mContext, mBgMusicMediaListener);
            mBgMusicMediaPlayer.setLooping(true);
        }
        return mBgMusicMediaPlayer;
    }

    /**
     * 跳转到指定进度
     *
     * @param startPos
     */
    public void jumpToPos(int startPos) {
        // Plain seek without sentence alignment; only forward and backward ask for alignment.
        jumpToPos(startPos, false);
    }
    private int getSeekProgress(){
        // Step size for forward and backward. It is 67 characters for text, one sentence on
        // average, and 15000 for audio, in the same units as the player's reported total time.
        if(!mIsAudio){
            return 67;//播放文本默认播放一句话，根据屏幕宽度，英文和标点不定 再此取一个中间值
        }
        return 15000;
    }

    public void backward() {
        // For example, text at mProgress 100 steps back to 33, which is then moved to the start of
        // its sentence. Negative targets become 0 in handleSynthesizeSeek.
        jumpToPos(mProgress - getSeekProgress(), true);
    }

    public void forward() {
        // A target at or past the end finishes the item instead of seeking.
        jumpToPos(mProgress + getSeekProgress(), true);
    }

    /**
     * 跳转到指定进度并播放
     *
     * @param startPos
     */
    public void jumpToPos(int startPos, boolean forwardOrward) {
        Logging.d(TAG, "jumpToPos() startIndex = " + startPos);

        // Seeking needs network unless the current item is text read by an offline speaker.
        // Otherwise the user gets a toast and nothing changes.
        if (!IflyEnviroment.isNetworkAvailable() && (mIsAudio || !OfflineSpeakerUtils.isCurrentSpeakerOffline())) {
            Logging.d(TAG, "jumpToPos() no network, ignore");
            getBroadcastControlView().showToast("网络未连接");
            return;
        }

        // When the listen time is used up the seek is dropped; checkTTsListenTime has already
        // posted the VIP event.
        if(checkTTsListenTime())
            return;

        // Any pending delayed jump to the next item and any delayed body start are cancelled, so
        // they cannot override the new position.
        removeDelayJumpRunnable();
        removeDelayPlayContentRunnable();
        if (mIsAudio) {
            handleAudioSeek(startPos);
        } else {
            handleSynthesizeSeek(startPos, forwardOrward);
        }
    }

    /**
     * 处理音频跳转
     *
     * @param startPos
     */
    private void handleAudioSeek(final int startPos) {
        // An introduction cannot be seeked; the request is ignored.
        if (mIsPlayingIntroduction) {
            return;
        }
        // For audio the length is 0 until the player first reports its total time, so there is
        // nothing to seek against yet.
        if (0 == mContentLength) {
            if (mLoadingState== LoadingState.LOADING) {
                getBroadcastControlView().showToast("加载中");
            }
            return;
        }
        // Inside the range, a live player is seeked and resumed if paused. When idle, the position
        // is recorded first and then the item is started again.
        if (startPos < mContentLength) {
            if (!mIsIdle) {
                getMediaPlayer().seekTo(startPos);
                if (!mIsPlaying) {
                    resume();
                }
            } else {
                dispatchReadProgress(startPos, mContentLength);
                tryBroadcastCurrentReadable();
            }
        } else {
            // A target at or past the end closes the player and runs onFinish, so the item is
            // handled as completed.
            destroyMediaPlayer();
            onFinish();
        }
    }

    /**
     * 处理合成器跳转
     *  @param startPos
     * @param forwardOrward 参数是否是由前进/后退产生的
     */
    private void handleSynthesizeSeek(int startPos, boolean forwardOrward) {
        // Without text there is nothing to seek within.
        if (TextUtils.isEmpty(mReadContent)) {
            return;
        }
        // 合成结束后跳转，需要清除意图标记
        if (mIsPlayingIntroduction) {
            Logging.d(TAG, "jumpToPos() playing introduction, clear it");
            // Dropping the introduction and its player makes the seek go straight to the body
            // text.
            clearIntroduction();
            destroyMediaPlayer();
        }
        // 结束标题播放
        if (mIsPlayingTitle) {
            // The title counts as read, so restarting from the new offset does not speak the title
            // again.
            Logging.d(TAG, "jumpToPos() synthesizing title, stop it");
            mIsPlayingTitle = false;
            mIsTitlePlayed = true;
        }
        // A new position starts retry counting from scratch.
        resetRetryState();
        if (startPos < 0) {
            // 为负则从头开始
            startPos = 0;
        }
        if (startPos < mContentLength) {
            // 从指定位置开始合成处理
            // 快进/快退时对齐到句首
            if(forwardOrward){
                // Alignment splits the text into sentences and takes the start of the sentence
                // that contains startPos. For example, 150 inside a sentence spanning 120–180
                // becomes 120. If no sentence matches, startPos stays as it is.
                TimeTracker.begin("sentenceSplit");
                SentenceSplitter sentenceSplitter = new SentenceSplitter();
                sentenceSplitter.split(mReadContent, true);
                SentenceSplitter.Sentence sentence = sentenceSplitter.findSentence(startPos);
                if (null != sentence) {
                    startPos = sentence.getStartIndex();
                }
                TimeTracker.end();
            }
            // The offset must be set before synthesis starts, because onProgress adds it to the
            // synthesizer's relative positions.
            mReadOffset = startPos;
            dispatchReadProgress(mReadOffset, mContentLength);
            broadcastFromOffset();
        } else {
            // 起始结束位置超出范围则合成结束
            mParallelSynthesizer.finishSynthesize();
            // A target past the end stops synthesis and runs the normal completion path: progress
            // is filled to the end and the next item is chosen.
            onFinish();
        }
    }

    /**
     * 重置重试状态（开始播报、跳转同位置）
     */
    private void resetRetryState() {
        mLastRetryPos = 0;
        mRetryCount = 0;
    }

    /**
     * 分发朗读进度
     *
     * @param readPos         朗读进度
     * @param contentPosition 全文长度
     */
    void dispatchReadProgress(int readPos, int contentPosition) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "dispatchReadProgress() readPos = " + readPos + ", contentLength = " + contentPosition);
        }
        // A total below 1 means there is no length yet, so nothing is reported.
        if (contentPosition < 1) {
            return;
        }
        // Clamped into [0, total]. For example, -5 with a total of 200 becomes 0, and 250 becomes
        // 200.
        readPos = Math.max(Math.min(readPos, contentPosition), 0);
        if (null != mCurrentReadable) {
            // The readable gets every position; this is where its read percent, used later by
            // tryBroadcastCurrentReadable and resolveAsCurrentReadable, comes from.
            mCurrentReadable.onReadProgressUpdate(readPos, contentPosition);
            // Reading history is updated on every progress update, but only for text items that
            // are not novel chapters.
            if (!(mCurrentReadable instanceof ChapterReadable) && !mIsAudio) {
                PlayListItem history = mCurrentReadable.asHistory();
                if (history != null) {
                    ReadHistoryManager.getInstance().updateHistory(history);
                }
            }
        }
        // The stored value is the clamped one, so forward and backward always start from a
        // position inside the content.
        mProgress = readPos;
        getBroadcastControlView().onProgress(readPos, contentPosition, !mIsAudio);
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
    }

    /******************** 单例 ********************/

    public static DocumentBroadcastControllerImpl getInstance() {
        // Double-checked locking: the unsynchronized check is the fast path, and the second check
        // inside the lock stops two threads from each building an instance.
        if (mInstance == null) {
            synchronized (DocumentBroadcastControllerImpl.class) {
                if (mInstance == null) {
                    mInstance = new DocumentBroadcastControllerImpl();
                }
            }
        }
        return mInstance;
    }

    /******************** 事件处理 ********************/

    public void onEventMainThread(EventBase message) {
        // Single handler for all registered buses. The event is routed by its type, and types not
        // listed here are ignored.
        if (message instanceof HeadsetTapEvent) {
            handleHeadsetEvent((HeadsetTapEvent) message);
        } else if (message instanceof AudioBecomingNoisyEvent) {
            // Audio becoming noisy, such as headphones being unplugged, only pauses; playback does
            // not restart on its own.
            pause();
        } else if (message instanceof EventNovelDelete) {
            handleNovelDelete((EventNovelDelete) message);
        } else if (message instanceof OfflineSpeakerChanged) {
            handleOfflineModeChanged();
        } else if (message instanceof ReadPreparedEvent) {
            handleContentPrepared((ReadPreparedEvent) message);
        } else if (message instanceof BroadcastModeChanged) {
            refreshChapterBtnState();
        } else if(message instanceof EventOfflineUserVoiceChange){
            handleUserVoiceChanged();
        }else if(message instanceof EventUserVoiceChange){
            handleUserVoiceChanged();
        }else if(message instanceof EventUserVipRightChange){
            // checkTTsListenTime and the VIP countdown post this event on the SYNTHESIZE bus,
            // which this object listens to, so both paths end in stop().
            sendBuyVipDialog();
        }else if(message instanceof EventTrainVoiceChange){
            handleUserVoiceChanged();
        }else if(message instanceof BgMusicChooseEvent){//背景音乐
            handleBackgroundMusicChange();
        }else if(message instanceof VolumeChangeEvent){//音乐音量大小
            handleBackgroundMusicVolumeChange();
        }else if(message instanceof EventCurrentSpeedChanged){//倍速改变
            // A speed change stores the duration again using the new speed level and the current
            // estimate.
            savePlayTotalTime(mPlayTotalSize);
        }
    }

    private void sendBuyVipDialog() {
        stop();
    }

    private void handleUserVoiceChanged() {
        // Nothing to check until a speaker has been resolved for an item.
        if (mCurrentSpeaker == null) {
            return;
        }
        boolean contain = false;
        // The speaker is looked up in the list for its kind: trained voices, offline voices, or
        // other user voices. Trained and other voices also count only if they need no unlock.
        if (UserTrainVoiceUtils.isTrainVoice(mCurrentSpeaker)) {
            List<UserVoice> users = UserTrainVoiceManager.getInstance().getTrainedVoices();
            if (!ArrayUtils.isEmpty(users)) {
                for (UserVoice user : users) {
                    //这个类算SpeakerInfo遇到子类的时候使用equeals 判断是没问题得
                    if (mCurrentSpeaker.equals(user.getSpeakerInfo())
                            && !SpeakerUnlockHelper.isNeedUnlockSpeaker(user.getSpeakerInfo())) {
                        contain = true;
                        break;
                    }
                }
            }
        }else if(OfflineSpeakerUtils.isOfflineVoice(mCurrentSpeaker)){//如果是离线语音
            List<UserVoice> users = OfflineSpeakerManager.getInstance().getSpeakers();
            if (!ArrayUtils.isEmpty(users)) {
                for (UserVoice user : users) {
                    //这个类算SpeakerInfo遇到子类的时候使用equeals 判断是没问题得
                    if (mCurrentSpeaker.equals(user.getSpeakerInfo())) {
                        contain = true;
                        break;
                    }
                }
            }
        } else {
            List<UserVoice> users = UserVoiceManager.getInstance().getUserVoiceList();
            if (!ArrayUtils.isEmpty(users)) {
                for (UserVoice user : users) {
                    //这个类算SpeakerInfo遇到子类的时候使用equeals 判断是没问题得
                    if (mCurrentSpeaker.equals(user.getSpeakerInfo())
                            && !SpeakerUnlockHelper.isNeedUnlockSpeaker(user.getSpeakerInfo())) {
                        contain = true;
                        break;
                    }
                }
            }
        }

        // A speaker that is no longer available is replaced by the default online speaker, and the
        // replacement is also stored as the current speaker.
        if (!contain) {
            SpeakerInfo speakerInfo = mCurrentSpeaker;
            mCurrentSpeaker = UserVoiceManager.getInstance().getDefaultOnlineSpeaker();
            CurrentSpeakerManager.getInstance().setCurrentSpeaker(mCurrentSpeaker);

            EventBusManager.getEventBus(EventBusType.READ).post(new UpdateNotificationEvent());
                // When idle or playing audio, the switch happens silently; audio does not use a
                // speaker.
                if (mIsIdle) {
                    return;
                }
                if(mIsAudio){
                    return;
                }
                // The toast names the speaker that was removed, kept in a local because the field
                // has already been replaced.
                ToastUtils.toast(mContext, "未获取到" + speakerInfo.getNickName() + "，已为你切换声音");
                // While playing, the item restarts with the new speaker if there is network;
                // otherwise it pauses and is flagged. A paused item is only flagged, so the next
                // play restarts it.
                if (mIsPlaying) {
                    if(IflyEnviroment.isNetworkAvailable()) {
                        tryBroadcastCurrentReadable();
                    }else{
                        pause();
                        mNeedRebroadcastWhenResume = true;
                    }
                } else {
                    mNeedRebroadcastWhenResume = true;
                }

        }
    }

    public boolean hasFocus(){
        return mAutoResumeHelper.hasFocus();
    }

    /**
     * 处理合成与缓冲状态
     *
     * @param event
     */
    private void handleContentPrepared(ReadPreparedEvent event) {
        Logging.d(TAG, "handleContentPrepared()");
        // Audio items do not use prepared text, so the event is ignored while one is current.
        if (mIsAudio) {
            Logging.d(TAG, "handleContentPrepared() playing media, ignore content prepared");
            return;
        }
        if (event.isSuccess()) {
            Logging.d(TAG, "handleContentPrepared() content prepare success");
            // The prepared text replaces any previous content, and the views get the new text and
            // its length.
            mReadContent = mCurrentReadable.getReadContent();
            mContentLength = mReadContent.length();
            getBroadcastControlView().setChapterContent(mReadContent);
            getBroadcastControlView().onDurationGet(mContentLength, true);
            // Estimate at default speed: 400 characters ≈ 90000. For example, 1000 characters
            // gives 225000 before savePlayTotalTime applies speed and multiplier.
            mPlayTotalSize = mContentLength / 400.0F * 90000.0F;//默认倍速的时长;

            savePlayTotalTime(mPlayTotalSize);
            // While an introduction plays, the loading state is cleared only if the introduction's
            // player is already prepared; otherwise it is left as it is.
            if (mIsPlayingIntroduction) {
                // 意图在播放，修改加载状态
                Logging.d(TAG, "handleContentPrepared() content prepare success but introduction is playing");
                if (getMediaPlayer().isPrepared()) {
                    mLoadingState= LoadingState.HIDE;
                    getBroadcastControlView().switchLoadingState(mLoadingState);
                    EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
                }
            } else {
                // 点击播放/列表跳转，继续播报
                Logging.d(TAG, "handleContentPrepared() synthesize content");
                mLoadingState= LoadingState.HIDE;
                getBroadcastControlView().switchLoadingState(mLoadingState);
                EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
                // Playback continues only if a play was requested earlier.
                // tryBroadcastCurrentReadable sets mIsPlaying while it waits for content.
                if (mIsPlaying) {
                    tryBroadcastCurrentReadable();
                }
            }
        } else {
            Logging.d(TAG, "handleContentPrepared() content prepare fail");
            if (mIsPlayingIntroduction) {
                if (getMediaPlayer().isPrepared()) {
                    mLoadingState= LoadingState.HIDE;
                    getBroadcastControlView().switchLoadingState(mLoadingState);
                    EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
                }
            } else {
                // On failure the item is left paused and non-idle with a restart flag. The next
                // handlePlayOrPause sees LOAD_FAIL and retries through jumpTo.
                mLoadingState= LoadingState.LOAD_FAIL;
                getBroadcastControlView().switchLoadingState(mLoadingState);
                getBroadcastControlView().switchPlayButtonState(false);
                mIsIdle = false;
                mIsPlaying = false;
                mNeedRebroadcastWhenResume = true;
                // Background music stops too, because no speech will follow.
                if(getBgMusicMediaPlayer().isPlaying()){
                    getBgMusicMediaPlayer().stop();
                }
                EventBusManager.getEventBus(EventBusType.READ).post(new ReadPauseEvent());
                // 结束口袋阅读返回结果分发
                if (getMetaOriginId().equals(TtsPullManager.getInstance().getSessionId())) {
                    // Only the session tied to this document, matched by origin id, is told that
                    // reading finished.
                    TtsPullManager.getInstance().sendStateFinished();
                }
            }
        }
    }

    private void handleOfflineModeChanged(){
        Logging.d(TAG, "handleOfflineModeChanged()");

        // The speaker is refreshed before the early returns, so later synthesis and checks use the
        // new mode even when nothing restarts here.
        mCurrentSpeaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        if (mIsAudio) {
            // 播放音频，不需要处理模式变化
            Logging.d(TAG, "handleOfflineModeChanged() playing media, ignore");
            return;
        }
        if (mIsPlayingIntroduction) {
            Logging.d(TAG, "handleOfflineModeChanged() playing introduction, ignore");
            return;
        }
        if (mIsIdle) {
            return;
        }

        // With an offline speaker the item restarts at once. An online speaker needs network;
        // without it the item pauses and is flagged to restart.
        if (mIsPlaying) {
            if(OfflineSpeakerUtils.isCurrentSpeakerOffline()){
                tryBroadcastCurrentReadable();
            }else {
                if(IflyEnviroment.isNetworkAvailable()) {
                    tryBroadcastCurrentReadable();
                }else{
                    pause();
                    mNeedRebroadcastWhenResume = true;
                }
            }
        } else {
            mNeedRebroadcastWhenResume = true;
        }

        // 更新通知栏
        EventBusManager.getEventBus(EventBusType.READ).post(new UpdateNotificationEvent());

    }

    /**
     * 处理文档删除事件
     *
     * @param eventNovelDelete
     */
    private void handleNovelDelete(EventNovelDelete eventNovelDelete) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "handleDocumentDelete() eventNovelDelete = " + eventNovelDelete);
        }
        // Only novel chapters can be affected by a novel deletion.
        if (null == mCurrentReadable || !(mCurrentReadable instanceof ChapterReadable)) {
            // 非小说章节不需关心
            return;
        }
        // If the deleted novels include the current chapter's novel, the cached playlist is
        // cleared and stop(true) runs. With no attached views, that also empties the list.
        if (eventNovelDelete.contains(((ChapterReadable) mCurrentReadable).getNovelItem())) {
            PlayListCacheManager.getInstance().clearPlayListCache();
            stop(true);
        }
    }

    /**
     * 处理耳机事件
     */
    private void handleHeadsetEvent(HeadsetTapEvent event) {
        // One tap toggles play/pause, two go to the next item and three to the previous one; other
        // counts are ignored.
        int tapCount = event.getTapCount();
        if (tapCount == 1) {
            handlePlayOrPause();
        } else if (tapCount == 2) {
            next();
        } else if (tapCount == 3) {
            prev();
        }
    }

    /******************** 业务逻辑 ********************/

    /**
     * 获取播报视图。
     */
    IDocumentBroadcastView getBroadcastControlView() {
        return mBroadcastViews;
    }

    public List<AbsReadable> getPlayList() {
        // A copy, so callers cannot change the internal list.
        return new ArrayList<>(mPlayList);
    }

    public int getPlayListSize() {
        return mPlayList.size();
    }

    public void jumpTo(int targetIndex) {
        Logging.d(TAG, "jumpTo() index = " + targetIndex);
        // Any index outside the list, negative ones included, is ignored and nothing changes.
        if (targetIndex < 0 || targetIndex >= mPlayList.size()) {
            Logging.d(TAG, "jumpTo() index out of bounds, ignore");
            return;
        }
        if (mIsPlayingIntroduction) {
            Logging.d(TAG, "jumpTo() playing introduction, clear it");
            clearIntroduction();
        }
        removeDelayJumpRunnable();
        removeDelayPlayContentRunnable();

        // Read before the switch, because resolveAsCurrentReadable stops the current synthesis and
        // player.
        boolean isPlaying = !mIsIdle && mIsPlaying;

        // Loads the target as the current item; its per-item state is reset and the views are
        // updated.
        resolveAsCurrentReadable(mPlayList.get(targetIndex));
        PlayListCacheManager.getInstance().handleReadableChanged(targetIndex);
        EventBusManager.getEventBus(EventBusType.READ).post(new UpdateNotificationEvent());
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadableChangedEvent());
        if (isPlaying) {
            Logging.d(TAG, "jumpTo() isPlaying  = true, synthesize current chapter");
            // Same network rule as seeking: only text read by an offline speaker can start without
            // network.
            if (!IflyEnviroment.isNetworkAvailable() && (mIsAudio || !OfflineSpeakerUtils.isCurrentSpeakerOffline())) {
                // 无网且音频或无网且非离线，不合成
                Logging.d(TAG, "jumpTo() network is not available and offline mode is not open, don't synthesize current chapter");
                getBroadcastControlView().showToast("网络未连接");
                // onPause only updates flags, views and events. The item is staged, not playing,
                // and will restart when played.
                onPause();
                // 标记为在有网络时继续播报
                mNeedRebroadcastWhenResume = true;
            } else {
                // 有网或离线发音人，合成
                Logging.d(TAG, "jumpTo() network is available or offline mode is open, synthesize current chapter");
                tryBroadcastCurrentReadable();
            }
        } else {
            Logging.d(TAG, "jumpTo() isPlaying  = false, don't synthesize current chapter");
            // When nothing was playing, the new item is only staged; the next play request
            // restarts it from its saved percent.
            mNeedRebroadcastWhenResume = true;
        }
    }

    /**
     * 刷新章节按钮显示状态
     */
    private void refreshChapterBtnState() {
        // The enabled state of the previous/next buttons follows the broadcast mode's
        // hasPrev/hasNext.
        getBroadcastControlView().switchPrevChapterState(hasPrev());
        getBroadcastControlView().switchNextChapterState(hasNext());
    }

    /**
     * 列表播放完成
     */
    private void handleListPlayFinish() {
        getBroadcastControlView().showToast("播报完毕");
        stop();
    }

    /**
     * 从偏移量开始阅读
     */
    private void broadcastFromOffset() {
        Logging.d(TAG, "broadcastFromOffset()");
        if (TextUtils.isEmpty(mReadContent)) {
            Logging.d(TAG, "broadcastFromOffset() mReadContent is null or empty, return");
            return;
        }
        // An offset outside the text, including one equal to its length, starts nothing.
        if (mReadOffset < 0 || mReadOffset >= mReadContent.length()) {
            Logging.d(TAG, "broadcastFromOffset() mReadOffset is out of bounds, return");
            return;
        }
        // The synthesizer gets only the remaining text, which is why its progress is relative to
        // mReadOffset.
        String content = mReadContent.substring(mReadOffset);
        Logging.d(TAG, "broadcastFromOffset() content = " + content);
        SynthesizeParams params = new SynthesizeParams();
        params.setContent(content);
        params.setSpeed(BroadcastConfigHelper.getSpeed());
        // The speaker is read from CurrentSpeakerManager at this moment, not from mCurrentSpeaker.
        SpeakerInfo speaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        // 离线合成设置引擎类型为离线
        if (OfflineSpeakerUtils.isOfflineVoice(speaker)) {
            // Offline voices set their own engine type. The trained-voice check below runs
            // afterwards, so its engine type wins if a speaker counts as both.
            params.setEngineType("purextts");
        }
        // Trained voices add their auth id and use their own server; all other speakers use the
        // default server.
        if (UserTrainVoiceUtils.isTrainVoice(speaker)) {
            params.setEngineType("ptts");
            params.setAuthId(speaker.getAuthId());
            params.setServerUrl("http://ptts.tts-server.example:1028/msp.do");
        }else{
            params.setServerUrl("http://x2.tts-server.example:1028/msp.do");
        }
        params.setRole(speaker.getName());
        params.setEngine(speaker.getEngine());
        params.setVolume(speaker.getVolume());
        // 终端用户听书流量记录
        HashMap<String, String> map = new HashMap<>();
        // A statistics event with the speaker name is recorded for every body synthesis start.
        String d_speaker = OfflineSpeakerUtils.getDistinctSpeakerName(speaker);
        map.put("d_speaker", d_speaker);
        DataStatisticsHelper.recordOpEventWithParams("FT06011", map);

        // Arms the ReadBeginEvent that onBegin posts for this synthesis.
        mNeedSendBeginEvent = true;
        mParallelSynthesizer.startSynthesize(params);
    }

    /**
     * 结束播放，清空资源
     */
    private void finish(boolean force) {
        Logging.d(TAG, "finish()");
        // force also clears the current item; without it, the play state and highlight are reset
        // but the item stays.
        resetState(true, true, force);
        mParallelSynthesizer.finishSynthesize();
        mCurrentType = null;
        destroyMediaPlayer();
        // A forced finish empties the list and resets the sort order as well.
        if (force) {
            mPlayList.clear();
            // 排序管理器重置排序
            PlayListSortManager.getInstance().resetOrder();
        }
        removeDelayJumpRunnable();
        removeDelayPlayContentRunnable();
        // The content-prepare controller is destroyed and dropped; the next broadcast creates a
        // new one.
        if (null != mContentPrepareController) {
            mContentPrepareController.destroy();
            mContentPrepareController = null;
        }
        // Posted in both cases, so listeners see the end of reading even when the item is kept.
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadFinishEvent());
    }

    private void destroyMediaPlayer() {
        // The player is destroyed before its listener is removed, and the field is set to null so
        // getMediaPlayer builds a new player.
        if (null != mMediaPlayer) {
            mMediaPlayer.destroy();
            mMediaPlayer.setListener(null);
            mMediaPlayer = null;
        }
    }

    /******************** 接口实现 ********************/

    public void next() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "next()");
        }
        // The broadcast mode picks the index, and jumpTo ignores it if it is out of range.
        jumpTo(BroadcastModeManager.getInstance().getBroadcastMode().next());
    }

    public void prev() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "prev()");
        }
        jumpTo(BroadcastModeManager.getInstance().getBroadcastMode().prev());
    }

    /**
     * 移除跳转 Runnable
     */
    private void removeDelayJumpRunnable() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "removeDelayJumpRunnable() remove delay jump runnable");
        }
        // Cancels both the pending tone and the pending jump, and stops a tone that is already
        // sounding.
        mJumpIndex = 0;
        TaskRunner.getUIHandler().removeCallbacks(mDelayPlayToneRunnable);
        TaskRunner.getUIHandler().removeCallbacks(mDelayPlayRunnable);
        BroadcastToneManager.getInstance().stopChapterSwitchTone();
    }

    /**
     * 检测在线时间
     * 在mtts内和非离线语音下才有效
     */
    public boolean checkTTsListenTime(){
        VipInfo mVipInfo = VipInfoManager.getInstance().getUserInfo();
        Logging.d(TAG,"=========在线时长====="+UserActionDataManager.getInstance().getOnlineDuration());
        // Fires only when online duration is positive, VIP info exists, the allowed listen time is
        // at most that duration, and the speaker is online. For example, listen time 600 with
        // duration 600 fires.
        if (UserActionDataManager.getInstance().getOnlineDuration() > 0 && mVipInfo != null && mVipInfo.getListenTime() <= UserActionDataManager.getInstance().getOnlineDuration() && !OfflineSpeakerUtils.isCurrentSpeakerOffline()) {//在mtts内和非离线语音下才有效
            EventUserVipRightChange detailEvent = new EventUserVipRightChange();
            if (mVipInfo != null) {
                // User types "-1" and "0" get a tip built from right "1", type "1" from right "2",
                // and type "2" gets fixed text with code 201. Any other type posts the event
                // without code or tip.
                if ("-1".equals(mVipInfo.vipType) || "0".equals(mVipInfo.vipType)) {//普通用户或者没有购买
                    RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("1");
                    if (rightInfo != null) {
                        String ttsListenerFormat = mContext.getResources().getString(R.string.vip_ttslisten_content);
                        String deadLineString = TimeSimpleUtils.getGapTime(rightInfo.listenTime);
                        detailEvent.setTip(String.format(ttsListenerFormat, mContext.getResources().getString(R.string.vip_title), deadLineString));
                    }
                    detailEvent.setCode("200");
                } else if ("1".equals(mVipInfo.vipType)) {//会员
                    RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
                    detailEvent.setCode("200");
                    if (rightInfo != null) {
                        String ttsListenerFormat = mContext.getResources().getString(R.string.vip_ttslisten_content);
                        String deadLineString = TimeSimpleUtils.getGapTime(rightInfo.listenTime);
                        detailEvent.setTip(String.format(ttsListenerFormat, mContext.getResources().getString(R.string.svip_title), deadLineString));
                    }
                } else if ("2".equals(mVipInfo.vipType)) {//超级会员
                    detailEvent.setCode("201");
                    detailEvent.setTip(mContext.getResources().getString(R.string.vip_ttslisten_content2));
                }
            }
            // Posting on the SYNTHESIZE bus also reaches this object's onEventMainThread, which
            // stops playback.
            EventBusManager.getEventBus(EventBusType.SYNTHESIZE).post(detailEvent);
            // The VIP countdown is cancelled. Returning true tells every caller to stop what it
            // was doing.
            cancelTimeTask();
            return true;
        }
        return false;
    }

    /**
     * 通过播放状态分发按钮事件
     */
    public void handlePlayOrPause() {
        Logging.d(TAG, "handlePlayOrPause()");
        if(checkTTsListenTime()){
            return;
        }
        // While content is loading, the tap is ignored with a toast.
        if (mLoadingState== LoadingState.LOADING) {
            Logging.d(TAG, "handlePlayOrPause() preparing content, ignore");
            getBroadcastControlView().showToast("加载中");
            return;
        } else if (mLoadingState!= LoadingState.HIDE) {// 加载失败时，重新加载
            Logging.d(TAG, "handlePlayOrPause() prepare fail, retry it");
            mIsIdle = false;
            mIsPlaying = true;
            jumpTo(mCurrentReadableIndex);
            return;
        }
        // Idle or flagged for restart: the item starts again from its saved percent, not from a
        // paused session.
        if (mIsIdle || mNeedRebroadcastWhenResume){// 开始播放当前部分资源
            if (!IflyEnviroment.isNetworkAvailable() && (mIsAudio || !OfflineSpeakerUtils.isCurrentSpeakerOffline())) {
                getBroadcastControlView().showToast("网络未连接");
                // Records that playback was refused so the background-music handler stops music
                // instead of starting it.
                mIsNeedStopBgMusic = true;
                return;
            }
            tryBroadcastCurrentReadable();
        } else {
            // Otherwise the paused or playing session is simply toggled.
            if (!mIsPlaying) {
                // 继续播放当前资源
                resume();
            } else {
                // 暂停当前资源
                pause();
            }
        }
    }

    @Override
    public boolean isIdle() {
        return mIsIdle;
    }

    @Override
    public boolean isPlaying() {
        return mIsPlaying;
    }

    public LoadingState getLoadingState() {
        return mLoadingState;
    }

    /**
     * 获取当前文章标题
     */
    public String getTitle() {
        return null == mCurrentReadable ? null : mCurrentReadable.getTitle();
    }

    public void pause() {
        Logging.d(TAG, "pause()");
        // Nothing to pause unless a session is active and playing.
        if (mIsIdle || !mIsPlaying) {
            Logging.d(TAG, "pause() (mIsIdle || !mIsPlaying) is true, return");
            return;
        }

        // Audio items and introductions pause the player and text pauses the synthesizer.
        // mIsPlaying changes later, in the pause callbacks.
        if (mIsAudio) {
            getMediaPlayer().pause();
        } else if(mIsPlayingIntroduction){
            getMediaPlayer().pause();
        }else{
            mParallelSynthesizer.pauseSynthesize();
        }

        // The VIP countdown is cancelled while paused; resume arms it again.
        cancelTimeTask();// 暂停后如果收到消息弹框也没关系 因为当前就是暂停状态
    }

    public void stop() {
        // Cancels the VIP countdown, then stops while keeping the current item.
        cancelTimeTask();
        stop(false);
    }

    public void stop(boolean leaveReadable) {
        Logging.d(TAG, "stop()");
        // With no attached views everything is finished. With views, playback stops but the
        // current item and the list stay so the UI can still show them, and the highlight and
        // loading state are pushed again.
        if (mBroadcastViews.isEmpty()) {
            finish(leaveReadable);
        } else {
            mParallelSynthesizer.finishSynthesize();
            destroyMediaPlayer();
            resetState(true, true, false);
            removeDelayJumpRunnable();
            removeDelayPlayContentRunnable();
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadFinishEvent());
            getBroadcastControlView().switchPlayButtonState(false);
            getBroadcastControlView().setHighlight(0, 0);
            getBroadcastControlView().switchLoadingState(mLoadingState);
        }
        // Focus is released and background music stops in both branches.
        mAutoResumeHelper.cancelFocus();
        getBgMusicMediaPlayer().stop();
        // 结束口袋阅读返回结果分发
        if (getMetaOriginId().equals(TtsPullManager.getInstance().getSessionId())) {
            TtsPullManager.getInstance().sendStateFinished();
        }
    }

    public void resume() {
        // Only a session that is paused and not idle can be resumed.
        if (mIsIdle || mIsPlaying) {
            return;
        }
        // Focus is requested before playback restarts, so audio does not start without it.
        mAutoResumeHelper.requestFocus();

        if (mIsAudio) {
            getMediaPlayer().resume();
        } else {
            if(mIsPlayingIntroduction){
                getMediaPlayer().resume();
            }else{
                mParallelSynthesizer.resumeSynthesize();
            }
            // Background music resumes only for text; an audio item's completion or pause handles
            // the music separately.
            getBgMusicMediaPlayer().resume();
        }
        // Arms the VIP countdown again, since pausing cancelled it.
        checkUserVipRight();
    }

    @Override
    public void autoResume() {
        // When focus comes back, a flagged item restarts; anything else just resumes.
        if (!mNeedRebroadcastWhenResume) {
            resume();
        } else {
            tryBroadcastCurrentReadable();
        }
    }

    @Override
    public void autoPause() {
        pause();
    }

    public boolean hasNext() {
        return BroadcastModeManager.getInstance().getBroadcastMode().hasNext();
    }

    public boolean hasPrev() {
        return BroadcastModeManager.getInstance().getBroadcastMode().hasPrev();
    }

    /**
     * 启动播报服务，后台且 Android 8.0 及以上时以前台服务启动
     */
    private void startReadService() {
        try {
            // On API 26 and later, a service started from the background has to be a foreground
            // service. Any exception is only logged.
            if (!ActivityStack.getInstance().isAppForeground() && Build.VERSION.SDK_INT >= 26) {
                mContext.startForegroundService(new Intent(mContext, ReadService.class));
            } else {
                mContext.startService(new Intent(mContext, ReadService.class));
                Logging.d(TAG, "app is not foreground and beyond 8.0 ,startForegroundService ReadService");
            }
        } catch (Exception e) {
            Logging.d(TAG, "add()| error happened", e);
        }
    }

    public int getCurrentIndex() {
        return mCurrentReadableIndex;
    }

    /**
     * 设置意图对象
     *
     * @param introductionReadable 只支持媒体
     */
    public void setIntroductionReadable(AbsReadable introductionReadable) {
        // Only stored here. It plays on the next tryBroadcastCurrentReadable, and broadcast clears
        // it for list types other than COLUMN_ALL and COLUMN_WEIBO_NEWS.
        mIntroductionReadable = introductionReadable;
    }

    public AbsReadable getIntroductionReadable() {
        return mIntroductionReadable;
    }

    public void broadcast(List<AbsReadable> readableList, int targetIndex, BroadcastType broadcastType) {
        // Plays at once, clears the introduction and resets the sort order.
        broadcast(readableList, targetIndex, broadcastType, true, true);
    }

    public void broadcast(List<AbsReadable> readableList, int targetIndex, BroadcastType broadcastType, boolean autoPlay, boolean clearIntroduction) {
        broadcast(readableList, targetIndex, broadcastType, autoPlay, clearIntroduction, true);
    }

    public void broadcast(List<AbsReadable> readableList, int targetIndex, BroadcastType broadcastType, boolean autoPlay, boolean clearIntroduction, boolean restOrder) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "broadcast() playList = " + readableList + ", index = " + targetIndex + ", type = " + broadcastType);
        }
        // Lock-screen handling runs only for broadcasts that also clear the introduction.
        if (clearIntroduction) {
            LockScreenHelper.handleBroadcast();
        }
        // Activity is always recorded for clearing broadcasts; for others it is recorded unless
        // that kind is disabled.
        if (clearIntroduction) {
            DataStatisticsHelper.recordActive(EventType.broacast);
        } else {
            if (!DataStatisticsHelper.isIllegalBroadcastDisabled()) {
                DataStatisticsHelper.recordActive(EventType.broacast);
            }
        }
        // An empty list or a bad index returns after the statistics above, and the previous list
        // and item stay as they were.
        if (null == readableList || readableList.isEmpty()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "broadcast() play list is null or empty");
            }
            return;
        }
        if (targetIndex < 0 || targetIndex > readableList.size() - 1) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "broadcast() index out of bounds, ignore");
            }
            return;
        }
        // The list is replaced entirely; the order reset below is optional.
        mCurrentType = broadcastType;
        mPlayList.clear();
        if (restOrder) {
            // 排序管理器重置排序
            PlayListSortManager.getInstance().resetOrder();
        }
        mPlayList.addAll(readableList);
        // Only COLUMN_ALL and COLUMN_WEIBO_NEWS keep a pending introduction.
        if (mCurrentType != BroadcastType.COLUMN_ALL
                && mCurrentType != BroadcastType.COLUMN_WEIBO_NEWS) {
            clearIntroduction();
        }
        // For these list types a restart is forced, so broadcast(readable, ...) reloads the item
        // even when it matches the current one instead of just resuming it.
        if (null != mCurrentType
                && (mCurrentType == BroadcastType.COLUMN_ALL
                || mCurrentType == BroadcastType.FEED_ARTICLE_ALL
                || mCurrentType == BroadcastType.ARTICLE_DOC_ALL
                || mCurrentType == BroadcastType.HOT_EXPRESS_ALL
                || mCurrentType == BroadcastType.HOT_EXPRESS_CURRENT_DAY
        )) {
            mNeedRebroadcastWhenResume = true;
        }
        // A new prepare controller is created for every new list.
        if (null != mContentPrepareController) {
            mContentPrepareController.destroy();
        }
        mContentPrepareController = new ContentPrepareController();
        // The playlist cache learns about the new list only for broadcasts that clear the
        // introduction.
        if (clearIntroduction) {
            PlayListCacheManager.getInstance().handlePlayListChanged(mPlayList, mCurrentType);
            PlayListCacheManager.getInstance().handleReadableChanged(targetIndex);
        }
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadPlayListChangedEvent());
        // 停止口袋阅读播报
        if (!StringUtils.isEmpty(TtsPullManager.getInstance().getSessionId())) {
            // Any open external reading session is ended, whatever document it belongs to.
            TtsPullManager.getInstance().sendStateFinished();
        }

        // Starts the target item; ReadableChangedEvent follows once it has been loaded.
        broadcast(mPlayList.get(targetIndex), autoPlay);
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadableChangedEvent());
    }

    /**
     * 追加内容。
     *
     * @param readableList
     */
    public void appendReadableList(List<AbsReadable> readableList) {
        Logging.d(TAG, "appendReadableList() readableList = " + readableList);
        if (ArrayUtils.isEmpty(readableList)) {
            Logging.d(TAG, "appendReadableList() readableList is empty");
            return;
        }
        // In reversed order the list is flipped, extended and flipped back, so new items come
        // first in reverse. For example, [C,B,A] plus [D,E] becomes [E,D,C,B,A].
        if (!PlayListSortManager.getInstance().isOrder()) {
            Collections.reverse(mPlayList);
            mPlayList.addAll(readableList);

            Collections.reverse(mPlayList);
        } else {
            mPlayList.addAll(readableList);
        }
        // The index is found again because inserting may have shifted the current item.
        if (null != mCurrentReadable) {
            mCurrentReadableIndex = mPlayList.indexOf(mCurrentReadable);
        }

        handleReadableListChange();
    }

    /**
     * 插入资源到列表中
     *
     * @param readable
     */
    public void appendNextReadable(AbsReadable readable) {
        Logging.d(TAG, "appendNextReadable() readable = " + readable);
        if (null == readable) {
            Logging.d(TAG, "appendNextReadable() readable is null");
            return;
        }
        // The old position is taken before inserting, to decide which duplicate to remove
        // afterwards.
        int index = mPlayList.indexOf(readable);
        if (ArrayUtils.isEmpty(mPlayList)) {
            mPlayList.add(0, readable);
        } else {
            // Inserted right after the current item, then the old copy is removed. For example,
            // [A,B,C] with A current and C inserted becomes [A,C,B,C] and then [A,C,B]; with C
            // current and A inserted, [A,B,C,A] becomes [B,C,A].
            mPlayList.add(getCurrentIndex() + 1, readable);
            if (index != -1) {
                if (index < getCurrentIndex()) {
                    mPlayList.removeFirstOccurrence(readable);
                } else {
                    mPlayList.removeLastOccurrence(readable);
                }
            }
        }
        // The index is found again. With no current item, the inserted one becomes current without
        // being resolved or played.
        if (null != mCurrentReadable) {
            mCurrentReadableIndex = mPlayList.indexOf(mCurrentReadable);
        } else {
            mCurrentReadableIndex = mPlayList.indexOf(readable);
            mCurrentReadable = readable;
        }

        handleReadableListChange();
    }

    /**
     * 在当前内容后插播多条数据
     *
     * @param readableList
     */
    public void appendNextReadable(List<AbsReadable> readableList) {
        Logging.d(TAG, "appendNextReadable() readableList = " + readableList);
        if (ArrayUtils.isEmpty(readableList)) {
            Logging.d(TAG, "appendNextReadable() readableList is null, do nothing");
            return;
        }
        // An empty list takes every item as given, duplicates included.
        if (ArrayUtils.isEmpty(mPlayList)) {
            mPlayList.addAll(readableList);
        } else {
            // 只插入列表中没有的内容
            List<AbsReadable> newList = new ArrayList<>();
            // Items already in the list are left out; if none remain, the method returns without
            // notifying anyone.
            for (AbsReadable absReadable : readableList) {
                int index = mPlayList.indexOf(absReadable);
                if (index < 0) {
                    newList.add(absReadable);
                }
            }
            if (ArrayUtils.isEmpty(newList)) {
                Logging.d(TAG, "appendNextReadable() newReadableList is null, do nothing");
                return;
            }
            // Inserted after the current item, so mCurrentReadableIndex stays correct.
            mPlayList.addAll(getCurrentIndex() + 1, newList);
        }

        handleReadableListChange();
    }

    /**
     * 快讯频道插入数据
     *
     * @param readableList
     */
    public void insertReadableForFastNews(List<AbsReadable> readableList) {
        Logging.d(TAG, "insertReadableForFastNews() readableList = " + readableList);
        if (ArrayUtils.isEmpty(readableList)) {
            Logging.d(TAG, "insertReadableForFastNews() readableList is empty");
            return;
        }
        clearIntroduction();
        // From a file document or from nothing, the list becomes only the fast-news items and the
        // first one plays.
        if (mCurrentType == BroadcastType.FILE_DOC || null == mCurrentType) {
            mCurrentType = BroadcastType.FAST_NEWS_SINGLE;
            mPlayList.clear();
            mPlayList.addAll(readableList);

            broadcast(readableList.get(0), true);
        } else {
            // Otherwise the items go in at the current index, which pushes the current item down,
            // and the first inserted item plays. An index of -1 skips insertion and playback.
            if (mCurrentReadableIndex >= 0) {
                mPlayList.addAll(mCurrentReadableIndex, readableList);
                broadcast(mPlayList.get(mCurrentReadableIndex), true);
            }
        }
        handleReadableListChange();
    }

    /**
     * 反转播报列表
     *
     * @param readableList
     */
    public void reverseReadableList(List<AbsReadable> readableList) {
        Logging.d(TAG, "reverseReadableList() readableList = " + readableList);
        if (ArrayUtils.isEmpty(readableList)) {
            Logging.d(TAG, "reverseReadableList() readableList is empty");
            return;
        }
        // The argument is only checked for emptiness; the internal list itself is reversed in
        // place.
        Collections.reverse(mPlayList);
        if (null != mCurrentReadable) {
            mCurrentReadableIndex = mPlayList.indexOf(mCurrentReadable);
        }

        handleReadableListChange();
    }

    /**
     * 处理播放列表发生变化
     */
    private void handleReadableListChange() {
        // Shared notification after any list change: the cache, READ-bus listeners, chapter
        // buttons and any open external session.
        PlayListCacheManager.getInstance().handlePlayListChanged(mPlayList, mCurrentType);
        PlayListCacheManager.getInstance().handleReadableChanged(mCurrentReadableIndex);
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadPlayListChangedEvent());
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadableChangedEvent());
        refreshChapterBtnState();
        if (!StringUtils.isEmpty(TtsPullManager.getInstance().getSessionId())) {
            TtsPullManager.getInstance().sendStateFinished();
        }
    }

    /**
     * 初始化指定资源的状态
     *
     * @param readable
     */
    private void resolveAsCurrentReadable(AbsReadable readable) {
        Logging.d(TAG, "resolveAsCurrentReadable() readable = " + readable);
        if (null == readable) {
            Logging.d(TAG, "resolveAsCurrentReadable() readable is null, return");
            return;
        }
        // An active session is torn down first, so callbacks from the old item cannot touch the
        // new one.
        if (!mIsIdle) {
            // 根据当前位置重置状态
            mParallelSynthesizer.finishSynthesize();
            destroyMediaPlayer();
        }
        // Per-item fields and the highlight are reset while the play flags are kept, so callers
        // can still tell whether to continue playing.
        resetState(false, true, true);
        mCurrentReadable = readable;
        mCurrentReadableIndex = mPlayList.indexOf(mCurrentReadable);
        mCurrentSpeaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        // A non-empty read URL marks an audio item; the speaker and speed controls are disabled
        // for it.
        mIsAudio = !TextUtils.isEmpty(mCurrentReadable.getReadUrl());
        getBroadcastControlView().switchContentPanel(!mIsAudio);
        getBroadcastControlView().switchChangeSpeakerState(!mIsAudio);
        getBroadcastControlView().switchChangeSpeedState(!mIsAudio);
        getBroadcastControlView().setTitle(mCurrentReadable.getTitle());
        getBroadcastControlView().setChapterTitle(mCurrentReadable.getSubtitle());
        getBroadcastControlView().onBufferUpdate(0);
        // History is added once here for text items that are not chapters; dispatchReadProgress
        // updates it afterwards.
        if (!(readable instanceof ChapterReadable) && !mIsAudio) {
            PlayListItem history = readable.asHistory();
            if (history != null) {
                ReadHistoryManager.getInstance().addHistory(history);
            }
        }
        // Audio needs no loading state. A fully read item has its progress put back to the start.
        if (mIsAudio) {
            mLoadingState= LoadingState.HIDE;
            if (mCurrentReadable.getReadPercent() == 1) {
                dispatchReadProgress(0, 1);
            }
        } else if (mCurrentReadable.isReadContentPrepared()) {
            mLoadingState= LoadingState.HIDE;
            mReadContent = mCurrentReadable.getReadContent();
            // An empty item skips ahead, with a toast, while the run of empties is below the limit
            // and there is a next item.
            if (TextUtils.isEmpty(mReadContent)) {
                mEmptyContentCount++;
                if (mEmptyContentCount < MAX_EMPTY_COUNT && hasNext()) {
                    next();
                    getBroadcastControlView().showToast("文本为空，已自动切换到下一篇");
                    return;
                }
                mReadContent = "";
            } else {
                mEmptyContentCount = 0;
            }
            mContentLength = mReadContent.length();
            getBroadcastControlView().onDurationGet(mContentLength, true);
            mPlayTotalSize = mContentLength / 400.0F * 90000.0F;//默认倍速的时长;
            savePlayTotalTime(mPlayTotalSize);
            // Start position from the saved percent. For example, 1000 characters at 0.25 gives
            // 250, and a fully read item (1) starts at 0.
            double readPercent = mCurrentReadable.getReadPercent();
            int readPos;
            if (readPercent == 1) {
                readPos = 0;
            } else {
                readPos = (int) Math.round(mContentLength * readPercent);
            }
            dispatchReadProgress(readPos, mContentLength);
            getBroadcastControlView().setChapterContent(mReadContent);
        } else {
            // Unprepared text asks for its content; handleContentPrepared handles the
            // ReadPreparedEvent with the result.
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadPrepareEvent());
            getBroadcastControlView().setChapterContent(null);
            // The loading state shows loading or no network, and handlePlayOrPause uses it to
            // ignore or retry taps.
            if (IflyEnviroment.isNetworkAvailable()) {
                mLoadingState= LoadingState.LOADING;
            } else {
                mLoadingState= LoadingState.NO_NETWORK;
            }
        }
        getBroadcastControlView().switchLoadingState(mLoadingState);
        refreshChapterBtnState();
        // The readable is told it has been resolved, after the views have been updated.
        mCurrentReadable.onResolved();
        //判断试听时长
        if(checkTTsListenTime())
            return;
    }

    /*********** 继续播放时是否重新播放 ***************/
    void markNeedRebroadcastWhenResume() {
        mNeedRebroadcastWhenResume = true;
    }

    boolean isNeedRebroadcastWhenResume() {
        return mNeedRebroadcastWhenResume;
    }

    /**
     * 尝试播放当前资源
     */
    /*package*/ void tryBroadcastCurrentReadable() {
        Logging.d(TAG, "tryBroadcastCurrentReadable()");
        // Any running VIP countdown is cancelled and then armed again for the current speaker's
        // VIP level.
        cancelTimeTask();//重新播放时清除计时任务
        checkUserVipRight();
        if(checkTTsListenTime())
            return;

        // The speaker is refreshed on every start, so a speaker change takes effect here.
        mCurrentSpeaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        if (null == mCurrentReadable) {
            return;
        }
        // Without network, only text read by an offline speaker can start. Otherwise the item is
        // paused and flagged to restart later.
        if (!IflyEnviroment.isNetworkAvailable() && (mIsAudio || !OfflineSpeakerUtils.isCurrentSpeakerOffline())) {
            // 无网且音频或无网且非离线，暂停，标记无网状态下的可播报意图
            pause();
            onPause();
            mNeedRebroadcastWhenResume = true;
            return;
        }
        //无论音频还是非音频 只要设置了 背景音乐就要先播放背景音乐，意图音频和意图文本都要播放
        if (BgMusicManager.getInstance().hasChosenMusic() && !getBgMusicMediaPlayer().isPlaying()) {
            // Background music starts before the introduction or the item, but only if it is
            // chosen and not already playing.
            playBackgroundMusicData();
        }
        // An introduction takes precedence over the current item. An audio introduction ends
        // through mMediaListener.onCompleted or onError. A text introduction has its title
        // synthesized and ends through handleFinish. Both then start the current item.
        if (mIntroductionReadable != null) {
            // 播放意图
            Logging.d(TAG, "tryBroadcastCurrentReadable() has introduction, play it");
            // Set before playback so media callbacks and loading updates treat what follows as the
            // introduction.
            mIsPlayingIntroduction = true;
            // An audio introduction goes through the media player; its prepared callback calls
            // onPlay.
            if (!TextUtils.isEmpty(mIntroductionReadable.getReadUrl())) {
                // 播放音频意图
                Uri uri = Uri.parse(mIntroductionReadable.getReadUrl());
                UriPlayable p = new UriPlayable(uri);
                getMediaPlayer().play(p);
            } else {
                // 播放文本意图
                String content = mIntroductionReadable.getTitle();
                // A text introduction synthesizes only its title, with the same speaker rules as
                // body text.
                SynthesizeParams params = new SynthesizeParams();
                params.setContent(content);
                params.setSpeed(BroadcastConfigHelper.getSpeed());
                SpeakerInfo speaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
                // 离线合成设置引擎类型为离线
                if (OfflineSpeakerUtils.isOfflineVoice(speaker)) {
                    params.setEngineType("purextts");
                }
                if (UserTrainVoiceUtils.isTrainVoice(speaker)) {
                    params.setEngineType("ptts");
                    params.setAuthId(speaker.getAuthId());
                    params.setServerUrl("http://ptts.tts-server.example:1028/msp.do");
                }else{
                    params.setServerUrl("http://x2.tts-server.example:1028/msp.do");
                }
                params.setRole(speaker.getName());
                params.setEngine(speaker.getEngine());
                params.setVolume(speaker.getVolume());
                // 终端用户听书流量记录
                HashMap<String, String> map = new HashMap<>();
                String d_speaker = OfflineSpeakerUtils.getDistinctSpeakerName(speaker);
                map.put("d_speaker", d_speaker);
                DataStatisticsHelper.recordOpEventWithParams("FT06011", map);
                mNeedSendBeginEvent = true;
                mParallelSynthesizer.startSynthesize(params);
            }
            // The current item waits until the introduction has ended.
            return;
        }
        // An empty URL becomes Uri.EMPTY, so the player still gets a playable object.
        if (mIsAudio) {
            Logging.d(TAG, "tryBroadcastCurrentReadable() play media readable");
            Uri uri = Uri.EMPTY;
            if (!TextUtils.isEmpty(mCurrentReadable.getReadUrl())) {
                uri = Uri.parse(mCurrentReadable.getReadUrl());
            }
            // 播放媒体类型内容
            UriPlayable p = new UriPlayable(uri);
            // 已读完则从头开始
            if (mCurrentReadable.getReadPercent() == 1) {
                // A fully read audio item has its progress put back to the start before playing.
                dispatchReadProgress(0, 1);
            }
            HashMap<String, String> custom = new HashMap<>();
            custom.put("d_playmode", "" + BroadcastModeManager.getInstance().getBroadcastMode().ordinal());
            getMediaPlayer().play(p);
        } else {
            Logging.d(TAG, "tryBroadcastCurrentReadable() synthesize text readable");
            // Without content yet, the item is marked active and playing so handleContentPrepared
            // continues it when content arrives.
            if (!mCurrentReadable.isReadContentPrepared()) {
                Logging.d(TAG, "tryBroadcastCurrentReadable() readable content not prepared, wait");
                mIsIdle = false;
                mIsPlaying = true;
                return;
            }

            // 非章节内容记录播放模式
            if (!(mCurrentReadable instanceof ChapterReadable)) {
                HashMap<String, String> custom = new HashMap<>();
                custom.put("d_playmode", "" + BroadcastModeManager.getInstance().getBroadcastMode().ordinal());
            }

            // A fully read item restarts: progress is set to zero and reading goes from percent 0.
            double readPercent = mCurrentReadable.getReadPercent();
            if (readPercent == 1) {
                dispatchReadProgress(0, mContentLength);
                readPercent = 0;
            }
            Logging.d(TAG, "tryBroadcastCurrentReadable() read from percent " + readPercent);
            // The title is read only from the start, only for readables that ask for it, and only
            // once per pass through the item.
            if (mCurrentReadable.isReadTitle() && readPercent == 0 && !mIsTitlePlayed) {
                Logging.d(TAG, "tryBroadcastCurrentReadable() need read title, read title now");
                mIsPlayingTitle = true;
                // 合成标题
                String title = mCurrentReadable.getTitle();
                SynthesizeParams params = new SynthesizeParams();
                params.setContent(title);
                params.setSpeed(BroadcastConfigHelper.getSpeed());
                SpeakerInfo speaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
                // 离线合成设置引擎类型为离线
                if (OfflineSpeakerUtils.isOfflineVoice(speaker)) {
                    params.setEngineType("purextts");
                }
                if (UserTrainVoiceUtils.isTrainVoice(speaker)) {
                    params.setEngineType("ptts");
                    params.setAuthId(speaker.getAuthId());
                    params.setServerUrl("http://ptts.tts-server.example:1028/msp.do");
                }else{
                    params.setServerUrl("http://x2.tts-server.example:1028/msp.do");
                }
                params.setRole(speaker.getName());
                params.setEngine(speaker.getEngine());
                params.setVolume(speaker.getVolume());
                mNeedSendBeginEvent = true;
                mParallelSynthesizer.startSynthesize(params);
            } else {
                Logging.d(TAG, "tryBroadcastCurrentReadable() don't need read title, read content now");
                // 读取正文
                mReadOffset = (int) Math.round(mContentLength * readPercent);
                broadcastFromOffset();
            }

        }

    }

    private void checkUserVipRight(){//检查普通用户以下的会员是否有权听取超级会员的内容
        SpeakerInfo speakerInfo = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        VipInfo mVipInfo = VipInfoManager.getInstance().getUserInfo();
        // A check needs both VIP types. If either is missing, any running countdown is cancelled.
        if(mVipInfo != null && mVipInfo.vipType != null && speakerInfo.getVip() != null) {
            int vipTypeUser = Integer.parseInt(mVipInfo.vipType);
            int vipTypeSpeaker = TextUtils.isEmpty(speakerInfo.getVip()) ? 0 : Integer.parseInt(speakerInfo.getVip());
            //检查普通用户以下的会员是否有权听取超级会员的内容
            if (vipTypeUser < vipTypeSpeaker && vipTypeSpeaker > 0 && mCountDownTimer == null) {
                // Runs for mStopTimeTask if that is above 1000, otherwise for mStopCountTime
                // (30000), ticking every 1000 ms with nothing done per tick.
                mCountDownTimer = new CountDownTimer((mStopTimeTask > 1000 ? mStopTimeTask : mStopCountTime), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    /**
                     * 倒计时结束时执行
                     */
                    @Override
                    public void onFinish() {
                        // On expiry, only a session that is still playing gets the VIP event and
                        // is stopped.
                        if (mIsPlaying) {
                            EventUserVipRightChange detailEvent = new EventUserVipRightChange();
                            RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("1");
                            if (rightInfo != null) {
                                String ttsListenerFormat = mContext.getResources().getString(R.string.vip_ttslisten_content);
                                String deadLineString = TimeSimpleUtils.getGapTime(rightInfo.listenTime);
                                detailEvent.setTip(String.format(ttsListenerFormat, mContext.getResources().getString(R.string.vip_title), deadLineString));
                            }
                            detailEvent.setCode("200");
                            EventBusManager.getEventBus(EventBusType.SYNTHESIZE).post(detailEvent);
                            stop();
                        }
                    }
                };
                // Offline speakers get the timer object but it is not started. Because the field
                // is still set, no new timer is created until cancelTimeTask clears it.
                if (!OfflineSpeakerUtils.isCurrentSpeakerOffline()) {
                    mCountDownTimer.start();
                }
            }
        }else{
            cancelTimeTask();
        }
    }

    public void setStopTimeTask(long stopTimeTask){
        // Affects only timers created after this call.
        mStopTimeTask = stopTimeTask;
    }
    /**
     * 停止计时任务
     */
    private void cancelTimeTask(){
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void broadcast(AbsReadable readable, boolean autoPlay) {
        Logging.d(TAG, "broadcast() readable = " + readable + ", broadcastNow = " + autoPlay);
        if (null == readable) {
            return;
        }
        // Choosing the same item with no restart flag only updates the index. An active session
        // resumes if paused and returns; an idle one falls through to a full start.
        if (readable.equals(mCurrentReadable) && !mNeedRebroadcastWhenResume) {
            mCurrentReadable = readable;
            mCurrentReadableIndex = mPlayList.indexOf(mCurrentReadable);
            if (!mIsIdle) {
                // 列表之内的资源点击跳转
                if (!mIsPlaying) {
                    resume();
                }
                return;
            }
        }
        removeDelayJumpRunnable();
        removeDelayPlayContentRunnable();
        resolveAsCurrentReadable(readable);
        // Without autoPlay the item is staged as paused and flagged, so the next play starts it
        // from its saved percent.
        if (autoPlay) {
            tryBroadcastCurrentReadable();
        } else {
            mIsIdle = false;
            mIsPlaying = false;
            mNeedRebroadcastWhenResume = true;
        }
    }

    public void setBroadcastView(IDocumentBroadcastView broadcastView) {
        if (null == broadcastView) {
            return;
        }
        // The view joins the fan-out, and all the state below is replayed to every attached view,
        // not only the new one.
        mBroadcastViews.addView(broadcastView);
        if (null != mCurrentReadable) {
            getBroadcastControlView().setTitle(mCurrentReadable.getTitle());
            getBroadcastControlView().setChapterTitle(mCurrentReadable.getSubtitle());
            getBroadcastControlView().setChapterContent(mReadContent);
            getBroadcastControlView().setHighlight(mHighlightLastPos, mHighlightCurrentPos);
        }
        // For text the duration estimate is recomputed from the current length; for audio the
        // existing value is stored again.
        if(!mIsAudio) {
            mPlayTotalSize = mContentLength / 400.0F * 90000.0F;//默认倍速的时长;
            savePlayTotalTime(mPlayTotalSize);
        }else{
            savePlayTotalTime(mPlayTotalSize);
        }
        getBroadcastControlView().onDurationGet(mContentLength, !mIsAudio);
        getBroadcastControlView().onProgress(mProgress, mContentLength, !mIsAudio);
        getBroadcastControlView().onBufferUpdate(mBufferUpdate);
        getBroadcastControlView().switchContentPanel(!mIsAudio);
        getBroadcastControlView().switchChangeSpeakerState(!mIsAudio);
        getBroadcastControlView().switchChangeSpeedState(!mIsAudio);
        // The play button shows playing only for an active session that is currently playing.
        if (!mIsIdle && mIsPlaying) {
            getBroadcastControlView().switchPlayButtonState(true);
        } else {
            getBroadcastControlView().switchPlayButtonState(false);
        }
        getBroadcastControlView().switchLoadingState(mLoadingState);
        refreshChapterBtnState();
    }

    public void unsetBroadcastView(IDocumentBroadcastView broadcastView) {
        mBroadcastViews.removeView(broadcastView);
    }

    public AbsReadable getCurrentReadable() {
        return mCurrentReadable;
    }

    /**
     * 获取文档 ID
     */
    public String getMetaOriginId() {
        // Empty when there is no current readable, history item or metadata. Callers compare the
        // result with TtsPullManager's session id.
        if (null == mCurrentReadable || null == mCurrentReadable.asHistory()) {
            return "";
        }
        PlayListItem item = mCurrentReadable.asHistory();
        MetaData metaData = item.getMetaData();
        return metaData == null ? "" : metaData.getOriginId();
    }

    public BroadcastType getCurrentBroadcastType() {
        return mCurrentType;
    }

    @Override
    public void onPrepare() {
        Logging.d(TAG, "onPrepare()");
    }

    @Override
    public void onBegin() {
        // The synthesizer has started speaking, so the session becomes active and playing and any
        // restart flag is cleared.
        Logging.d(TAG, "onBegin()");
        mIsIdle = false;
        mIsPlaying = true;
        mNeedRebroadcastWhenResume = false;
        getBroadcastControlView().switchPlayButtonState(true);
        HeadsetControlManager.getInstance(mContext).onMediaAlive();
        // The read service and audio focus are requested on every synthesis start, including
        // titles and introductions.
        startReadService();
        mAutoResumeHelper.requestFocus();

        // When a begin event is posted, the matching external session, if any, is told the state
        // changed.
        if (mNeedSendBeginEvent) {
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadBeginEvent());
            // 开始口袋阅读返回结果分发
            if (getMetaOriginId().equals(TtsPullManager.getInstance().getSessionId())) {
                TtsPullManager.getInstance().sendStateChanged();
            }
        } else {
            mNeedSendBeginEvent = true;
        }
        // If the remembered countdown selection is "after current article", that countdown is set
        // again at each start, so handleFinish stops after this item.
        if (CountdownManager.getInstance().isRememberSelection()&& IflySetting.getInstance().getInt("com.iflytek.readassistant.KEY_SELECT_COUNT_DOWN", 0) == CountdownType.AFTER_CURRENT_ARTICLE.getDurationMillis()) {
            CountdownManager.getInstance().setCountdown(CountdownType.AFTER_CURRENT_ARTICLE);
        }

    }

    @Override
    public void onResume() {
        Logging.d(TAG, "onResume()");
        // Resumed synthesis: the play flag and the UI are restored, without touching the restart
        // flag.
        mIsPlaying = true;
        getBroadcastControlView().switchPlayButtonState(true);
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadResumeEvent());
        HeadsetControlManager.getInstance(mContext).onMediaAlive();
        startReadService();
    }

    @Override
    public void onPause() {
        onPause(false, null);
    }

    /*package*/
    void onPause(boolean handleRetry, String errorCode) {
        Logging.d(TAG, "onPause()");
        // Only flags, views and events change here; the synthesizer is not touched.
        mIsPlaying = false;
        getBroadcastControlView().switchPlayButtonState(false);
        ReadPauseEvent readPauseEvent = new ReadPauseEvent();
        readPauseEvent.setText(errorCode);
        // Interruptions pass true and errors pass false, so listeners can tell them apart; errors
        // also carry their code as text.
        readPauseEvent.setPaused(handleRetry);
        EventBusManager.getEventBus(EventBusType.READ).post(readPauseEvent);
        // A title cut off mid-way must be read again, so it is marked unread and the item is
        // flagged to restart.
        if (mIsPlayingTitle) {
            // 标题播放也是一次合成，标题合成被打断也需要处理，否则无法再次合成
            Logging.d(TAG, "onPause() read title interrupted");
            mIsTitlePlayed = false;
            mNeedRebroadcastWhenResume = true;
        }
        // Background music pauses with the speech.
        getBgMusicMediaPlayer().pause();
        // 结束口袋阅读返回结果分发
        if (getMetaOriginId().equals(TtsPullManager.getInstance().getSessionId())) {
            TtsPullManager.getInstance().sendStateFinished();
        }
    }

    private void removeDelayPlayContentRunnable() {
        TaskRunner.getUIHandler().removeCallbacks(mDelayPlayContentRunnable);
    }

    @Override
    public void onFinish() {
        handleFinish();
    }

    private void handleFinish() {
        Logging.d(TAG, "handleFinish() synthesize finish");
        // The end of a text introduction starts the current item. mIntroductionReadable is
        // non-null here because the flag is set only together with it.
        if (mIsPlayingIntroduction && TextUtils.isEmpty(mIntroductionReadable.getReadUrl())) {
            // 文本意图合成结束，播放当前内容
            Logging.d(TAG, "weibo news introduction play complete, play current readable");
            clearIntroduction();
            tryBroadcastCurrentReadable();
            return;
        }
        // The end of the title marks it read and schedules the body after a short delay, but only
        // while still playing.
        if (mIsPlayingTitle) {
            Logging.d(TAG, "handleFinish() title synthesize finish");
            mIsPlayingTitle = false;
            mIsTitlePlayed = true;
            resetRetryState();
            // 标题播放结束，延迟播放正文
            if (mIsPlaying) {
                Logging.d(TAG, "handleFinish() delay to play content");
                TaskRunner.getUIHandler().postDelayed(mDelayPlayContentRunnable, DELAY_PLAY_CONTENT_TIME);
            } else {
                Logging.d(TAG, "handleFinish() title play finished and mIsPlaying = false, don't delay to play content");
            }
        } else {
            // 内容播放结束，进度补齐
            mIsTitlePlayed = false;
            // Progress is filled to the end, because the last reported position may fall short of
            // the full length.
            dispatchReadProgress(mContentLength, mContentLength);
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadCompleteEvent());
            // 播完之前定时选择文章结束播放
            if (CountdownManager.getInstance().isAfterCurrentArticle()) {
                // A countdown set to "after current article" stops here instead of moving on.
                stopAfterPlayCurrentArticle();
                return;
            }

            // The broadcast mode chooses what follows, and -1 means the list is finished.
            int next = BroadcastModeManager.getInstance().getBroadcastMode().autoNext();
            if (next != -1) {
                UserActionDataManager.getInstance().init();
                // The listen time is checked again before scheduling the next item.
                if (!checkTTsListenTime()) {
                    // 延迟跳转音
                    mJumpIndex = next;
                    // The tone plays after 500 ms and the jump happens after 4000 ms;
                    // removeDelayJumpRunnable cancels both.
                    TaskRunner.getUIHandler().postDelayed(mDelayPlayToneRunnable, DELAY_PLAY_TONE_TIME);
                    // 播放下一章
                    TaskRunner.getUIHandler().postDelayed(mDelayPlayRunnable, DELAY_JUMP_TIME);
                }
            } else {
                // 播放完毕
                handleListPlayFinish();
            }
        }
    }

    @Override
    public void onInterrupt() {
        Logging.d(TAG, "onInterrupt()");
        // Interrupts are reported as pauses with the retry marker set.
        onPause(true, null);
    }

    @Override
    public void onError(String message, int errorCode) {
        Logging.d(TAG, "onError() msg = " + message + ", errorCode = " + errorCode);
        // Every error flags a restart, so even without a retry the next play starts over.
        mNeedRebroadcastWhenResume = true;
        onPause(false, "" + errorCode);

        boolean shouldRetry = false;
        // Retries happen only with network. Example: the first error at 300 with last 0 retries
        // and records 300 with count 1; a second error at 300 shows the toast; an error at 500
        // resets the count and retries.
        if (IflyEnviroment.isNetworkAvailable()) {
            if (mLastRetryPos == mHighlightLastPos) {
                if (mRetryCount < MAX_RETRY_COUNT) {
                    shouldRetry = true;
                }
            } else {
                // 不同位置的错误，重试计数清零
                shouldRetry = true;
                mRetryCount = 0;
            }

            //错误时更新 引擎 保证最新
            ((BroadcastRoute) ModuleFactory.getModule(BroadcastRoute.class)).updateEngineConfig();
        }

        Logging.d(TAG, "onError() canRetry = " + shouldRetry + ", mRetryCount = " + mRetryCount + ", mLastRetryPos = " + mLastRetryPos + ", mHighlightLastPos = " + mHighlightLastPos);

        // A retry restarts the item from the readable's saved percent through
        // tryBroadcastCurrentReadable.
        if (shouldRetry) {
            mLastRetryPos = mHighlightLastPos;
            mRetryCount++;
            tryBroadcastCurrentReadable();
        } else {
            resetRetryState();
            getBroadcastControlView().showToast(message);
        }
    }

    public boolean isInRetryContext() {
        return mRetryCount > 0;
    }

    @Override
    public void onProgress(int startPos, int endPos) {
        Logging.d(TAG, "onProgress() startPos = " + startPos + ", endPos = " + endPos);
        // Title positions are not positions in the body text, so they are skipped.
        if (mIsPlayingTitle) {
            // 播放标题，忽略进度
            Logging.d(TAG, "onProgress() playing title, ignore progress");
            return;
        }
        // Relative positions become absolute ones. For example, offset 400 with span 10–25 gives
        // 410–425.
        startPos = startPos + mReadOffset;
        endPos = endPos + mReadOffset;
        getBroadcastControlView().setHighlight(startPos, endPos);
        dispatchReadProgress(startPos, mContentLength);
        mHighlightLastPos = startPos;
        mHighlightCurrentPos = endPos;
    }

    @Override
    public void onMscSessionEnd(String sessionIDMSC) {
        // Session codes other than "000000" and -1024 are posted as read errors.
        if (!"000000".equals(sessionIDMSC) && -1024 != Integer.valueOf(sessionIDMSC)) {
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadErrorEvent("" + sessionIDMSC, null));
        }
    }
    /******************** 延迟任务 ********************/

    /**
     * 延迟播放 runnable
     */
    private Runnable mDelayPlayRunnable = new Runnable() {
        @Override
        public void run() {
            Logging.d(TAG, "mDelayPlayRunnable.run()");
            // The list may have changed during the delay, so the index is checked again before
            // jumping.
            if (mJumpIndex < 0 || mJumpIndex >= mPlayList.size()) {
                return;
            }
            jumpTo(mJumpIndex);
        }
    };

    private Runnable mDelayPlayToneRunnable = new Runnable() {
        @Override
        public void run() {
            BroadcastToneManager.getInstance().playChapterSwitchTone();
        }
    };

    /******************** 计时器管理 ********************/

    private CountDownTimer mCountDownTimer = null;

    /**
     * 播完之前定时选择文章结束
     */
    private void stopAfterPlayCurrentArticle() {
        // Stops the session, clears the countdown and tells countdown listeners so their UI
        // updates.
        Logging.d(TAG, "pauseAfterPlayCurrentArticle() autoPause after current article");
        stop();
        CountdownManager.getInstance().cancelCountdown();
        EventBusManager.getEventBus(EventBusType.COUNTDOWN).post(new CountdownUpdateEvent());
    }

    /**************** 后台音乐************************/

    public boolean isBackgroundMusicPlaying(){
        return getBgMusicMediaPlayer().isPlaying();
    }

    /**
     * 后台音乐修改事件
     */
    private void handleBackgroundMusicChange(){
        // When music is chosen and nothing is playing, playback is requested first. If that fails
        // for lack of network, the flag set there makes the music stop instead of start.
        if (BgMusicManager.getInstance().hasChosenMusic()) {
            if (!mIsPlaying) {
                //在没有播放的时候如果是重新打开背景音乐 就先触发第一次播放
                mIsNeedStopBgMusic = false;
                handlePlayOrPause();
            }
            if (mIsNeedStopBgMusic) {
                if (getBgMusicMediaPlayer().isPlaying()) {
                    getBgMusicMediaPlayer().stop();
                }
            }else {
                playBackgroundMusicData();
            }
        } else {
            // Deselection stops the music and drops the player, so a later choice builds a new
            // one.
            getBgMusicMediaPlayer().stop();
            mBgMusicMediaPlayer = null;
        }
    }

    /**
     * 后台音乐音量修改事件
     */
    private void handleBackgroundMusicVolumeChange(){
        updateBgMusicVolume();
    }

    private void playBackgroundMusicData(){
        try {
            MusicInfo info = BgMusicManager.getInstance().getChosenMusic();
            if(info != null) {
                // Bundled music is opened from assets; other music plays from its path, and an
                // empty path stops the player. If an asset cannot be opened, nothing changes.
                if (info.isLocal()) {
                    AssetFileDescriptor afd = mContext.getAssets().openFd(info.getPath());
                    getBgMusicMediaPlayer().playByAssets(afd);
                } else {
                    String bgMusicPath = info.getPath();
                    Logging.d(TAG, "playBackgroundMusicData() bgMusicPath = " + bgMusicPath);
                    if (!StringUtils.isEmpty(bgMusicPath)) {
                        getBgMusicMediaPlayer().playByFile(info.getPath());
                    } else {
                        getBgMusicMediaPlayer().stop();
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    final void updateBgMusicVolume() {
        // The same volume is applied to both channels; errors from the player are only logged.
        float volume = BgMusicManager.getInstance().getVolume();
        Logging.d(TAG, "updateBgMusicVolume() | volume = " + volume);
        try {
            getBgMusicMediaPlayer().setVolume(volume, volume);
        } catch (Exception e) {
            Logging.d(TAG, "updateBgMusicVolume()", e);
        }
    }

    /******************** 媒体播放监听 ********************/

    private IMediaListener mMediaListener = new IMediaListener() {
        @Override
        public void onPrepared() {
            Logging.d(TAG, "onPrepared()");
            // While the introduction's player is preparing, the current item may still be loading,
            // so the loading state is left alone.
            if (mIsPlayingIntroduction) {
                // 意图准备好时当前内容仍在准备，不变化加载状态
                Logging.d(TAG, "onPrepared() introduction is prepared, current readable is preparing");
            } else {
                mLoadingState= LoadingState.HIDE;
                getBroadcastControlView().switchLoadingState(mLoadingState);
            }
            // The player starts playing as soon as it is prepared.
            onPlay();
        }

        @Override
        public void onPrepareStart() {
        }

        // Called when the player is prepared. It starts the session the same way onBegin does for
        // synthesis.
        public void onPlay() {
            Logging.d(TAG, "onPlay()");
            mIsIdle = false;
            mIsPlaying = true;
            mNeedRebroadcastWhenResume = false;
            getBroadcastControlView().switchPlayButtonState(true);

            HeadsetControlManager.getInstance(mContext).onMediaAlive();
            startReadService();
            mAutoResumeHelper.requestFocus();
            // Media playback posts ReadBeginEvent on every play, unlike synthesis, which depends
            // on mNeedSendBeginEvent.
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadBeginEvent());
        }

        @Override
        public void onResumed() {
            Logging.d(TAG, "onResume()");
            mIsPlaying = true;
            getBroadcastControlView().switchPlayButtonState(true);
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadResumeEvent());
            HeadsetControlManager.getInstance(mContext).onMediaAlive();
            startReadService();
            // The VIP countdown is armed again when the player resumes.
            checkUserVipRight();//添加定时停止检测
        }

        @Override
        public void onPaused() {
            Logging.d(TAG, "onPause()");
            mIsPlaying = false;
            getBroadcastControlView().switchPlayButtonState(false);
            EventBusManager.getEventBus(EventBusType.READ).post(new ReadPauseEvent());
            if (mIsPlayingTitle) {
                // 标题播放也是一次合成，标题合成被打断也需要处理，否则无法再次合成
                Logging.d(TAG, "onPause() read title interrupted");
                mIsTitlePlayed = false;
                mNeedRebroadcastWhenResume = true;
            }
            // Background music pauses only if some music has been chosen.
            if (BgMusicManager.getInstance().hasChosenMusic()) {
                getBgMusicMediaPlayer().pause();
            }
            // 口袋阅读返回结果分发
            if (getMetaOriginId().equals(TtsPullManager.getInstance().getSessionId())) {
                TtsPullManager.getInstance().sendStateFinished();
            }
        }

        @Override
        public void onCompleted() {
            Logging.d(TAG, "onStop()");
            // A completion that arrives after the session went idle, such as after stop, is
            // ignored.
            if (mIsIdle) {
                return;
            }
            // Focus is released and any background music stops before the next step is decided.
            mAutoResumeHelper.cancelFocus();

            if (BgMusicManager.getInstance().hasChosenMusic() && getBgMusicMediaPlayer().isPlaying()) {
                getBgMusicMediaPlayer().stop();
            }

            // The end of an audio introduction clears it and hands control back to broadcast for
            // the current item.
            if (mIsPlayingIntroduction) {
                Logging.d(TAG, "onStop() introduction play finish");
                clearIntroduction();
                broadcast(mCurrentReadable, true);
            } else {
                Logging.d(TAG, "onStop() play finish, enter idle status");
                // The end of an audio item puts the session into idle; no automatic move to
                // another item happens here.
                resetState(true, false, false);
                EventBusManager.getEventBus(EventBusType.READ).post(new ReadFinishEvent());
                // 重置底部按钮状态：取消播放动画
                getBroadcastControlView().switchPlayButtonState(false);
            }
            // 结束口袋阅读返回结果分发
            if (getMetaOriginId().equals(TtsPullManager.getInstance().getSessionId())) {
                TtsPullManager.getInstance().sendStateFinished();
            }
        }

        @Override
        public void onError(int extra) {
            Logging.d(TAG, "onPlayFail()");
            // A failed introduction is skipped and control goes to broadcast for the current item.
            if (mIsPlayingIntroduction) {
                Logging.d(TAG, "onPlayFail() can't play introduction");
                // 意图播放出错，继续播放当前内容
                clearIntroduction();
                broadcast(mCurrentReadable, true);
            } else {
                // Network failures flag the item to restart; the toast appears only when the
                // device reports network, since otherwise the cause is already obvious.
                if (extra == IflyMediaPlayer.MEDIA_PLAY_ERROR_NETWORK) {
                    // 网络错误，标记恢复时重新播报
                    mNeedRebroadcastWhenResume = true;
                    if (IflyEnviroment.isNetworkAvailable()) {
                        ToastUtils.toast(mContext, "网络不可用，请稍后再试");
                    }
                } else {
                    // 除网络问题外其他播放错误，跳转下一个资源
                    getBroadcastControlView().showToast("无法播放，即将跳转下一个");
                    // Any other failure moves on to the next item through next(), which starts
                    // it if this one was playing.
                    next();
                }
            }
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingEnd() {
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onProgress(int curTime, int totalTime) {
            // 音频内容的播放进度
            if (mIsAudio && !mIsPlayingIntroduction) {
                // For audio, the length becomes the player's total time, so seeking and progress
                // use the player's units.
                mContentLength = totalTime;
                dispatchReadProgress(curTime, totalTime);
            }
        }

        @Override
        public void onSeekComplete() {
        }
    };

    private Runnable mDelayPlayContentRunnable = new Runnable() {
        @Override
        public void run() {
            Logging.d(TAG, "mDelayPlayContentRunnable.run()");
            // After the title has finished, the body starts only if listen time remains.
            UserActionDataManager.getInstance().init();
            if(!checkTTsListenTime()) {
                tryBroadcastCurrentReadable();
            }
        }
    };

    private IMediaListener mBgMusicMediaListener = new IMediaListener() {
        @Override
        public void onPrepared() {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "mBgMusicMediaListener.onPrepared() | mIsIdle = " + mIsIdle + "|  mIsPlaying = " + mIsPlaying);
            }
            // Music prepared while main playback is paused or idle stays silent; it also needs a
            // non-empty chosen path to start.
            if (!mIsIdle && mIsPlaying) {
                MusicInfo info = BgMusicManager.getInstance().getChosenMusic();
                if(info != null && !StringUtils.isEmpty(info.getPath())){
                    getBgMusicMediaPlayer().start();
                }
            }
        }

        @Override
        public void onPrepareStart() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onResumed() {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "mBgMusicMediaListener.onResume()");
            }
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(int extra) {
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingEnd() {
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onProgress(int curTime, int totalTime) {
        }

        @Override
        public void onSeekComplete() {
        }
    };
}
