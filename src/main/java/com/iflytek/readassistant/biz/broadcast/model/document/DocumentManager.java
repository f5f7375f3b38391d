/*
 * Fronts the singleton DocumentBroadcastControllerImpl. It converts Readable lists into new
 * AbsReadable lists and DocumentType into BroadcastType by constant name, then forwards each call.
 * Many public methods are aliases that end in the same controller call; for example, the eight
 * list-play variants all reach broadcast(list, index, type). Registered DocumentViews are kept in
 * a CompositeReadListener. The private ViewBridge is attached to the controller only while at
 * least one view is registered. It writes controller callbacks into the package-private state
 * fields before passing them to the views.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.ys.common.player.IflyMediaPlayer;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文档朗读管理器
 * <p>
 * 页面、通知栏、锁屏和各列表通过它控制朗读。播放列表、合成与播放交给
 * {@link DocumentBroadcastControllerImpl}；以{@link DocumentView}注册的界面通过
 * {@link ViewBridge}收到控制器的界面回调。
 */
public class DocumentManager {
    public static final String LOG_TAG = "DocumentManager";

    private static volatile DocumentManager sInstance;

    /**
     * Taken once in the constructor, so every forwarded call goes to the same controller object.
     */
    private final DocumentBroadcastControllerImpl mController;

    /**
     * 注册的播放界面
     */
    private final CompositeReadListener mViews = new CompositeReadListener();

    /**
     * 把控制器的界面回调转给{@link #mViews}，只在有界面注册时挂到控制器上：
     * 控制器在没有界面时停止播放会清空列表。
     */
    private final ViewBridge mBridge = new ViewBridge();

    /******************** 界面状态（由控制器回调更新） ********************/

    DocumentState state = DocumentState.HIDE;

    /**
     * The package-private fields below are written by the ViewBridge callbacks and by a few helper
     * methods; only state has a public getter.
     */
    boolean preparing;

    boolean playingIntro;

    boolean introSkipped;

    boolean seekPending;

    boolean hasError;

    boolean resetting;

    int duration;

    int readableDuration;

    /**
     * 缓冲进度
     */
    int position;

    int pendingRestore;

    long countdownRemaining;

    ReadProgress readHistory;

    private DocumentManager() {
        mController = DocumentBroadcastControllerImpl.getInstance();
    }

    public static DocumentManager getInstance() {
        if (sInstance == null) {
            synchronized (DocumentManager.class) {
                if (sInstance == null) {
                    sInstance = new DocumentManager();
                }
            }
        }
        return sInstance;
    }

    /******************** 类型转换 ********************/

    private static BroadcastType toBroadcastType(DocumentType type) {
        // 两个枚举的常量一一同名
        return type == null ? null : BroadcastType.valueOf(type.name());
    }

    private static DocumentType toDocumentType(BroadcastType type) {
        // valueOf throws IllegalArgumentException if a constant has no same-named counterpart; a
        // null type maps to null.
        return type == null ? null : DocumentType.valueOf(type.name());
    }

    private static List<AbsReadable> toAbsList(List<? extends Readable> readables) {
        // Copies into a new list typed as AbsReadable for the controller, so later edits to the
        // caller's list don't reach the copy; null is passed on as null.
        return readables == null ? null : new ArrayList<AbsReadable>(readables);
    }

    /******************** 播放列表 ********************/

    public void play(List<Readable> readables, int index, DocumentType type) {
        SdkLog.debug(LOG_TAG, "play() index = " + index + ", type = " + type);
        // The type is converted by name, so a null type reaches the controller as null.
        mController.broadcast(toAbsList(readables), index, toBroadcastType(type));
    }

    /**
     * 单篇播放
     */
    public void play(CommonReadable readable) {
        // Wraps the single item in a mutable one-element list and plays it from index 0 as
        // ARTICLE_DOC.
        play(new ArrayList<Readable>(Collections.singletonList(readable)), 0, DocumentType.ARTICLE_DOC);
    }

    public void playDocument(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    public void playDocuments(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    public void startPlay(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    public void playList(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    /**
     * Same call as play(): it goes to broadcast(list, index, type) with no append step.
     */
    public void addReadables(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    public void addDocuments(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    public void setReadables(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    public void setDocumentList(List<Readable> readables, int index, DocumentType type) {
        play(readables, index, type);
    }

    /**
     * @param autoPlay          是否立即播放
     * @param clearIntroduction 是否作为新的播放（锁屏、统计、缓存）
     */
    public void setReadableList(List<Readable> readables, int index, DocumentType type, boolean autoPlay, boolean clearIntroduction) {
        // Unlike play(), this passes autoPlay and clearIntroduction through to the controller
        // unchanged.
        mController.broadcast(toAbsList(readables), index, toBroadcastType(type), autoPlay, clearIntroduction);
    }

    public void saveDocuments(List<Readable> readables, int index, DocumentType type, boolean autoPlay, boolean clearIntroduction) {
        setReadableList(readables, index, type, autoPlay, clearIntroduction);
    }

    /**
     * @param resetOrder 是否重置排序
     */
    public void setPlayList(List<Readable> readables, int index, DocumentType type, boolean autoPlay, boolean clearIntroduction, boolean resetOrder) {
        // The six-argument form adds resetOrder; the list is converted the same way as in play().
        mController.broadcast(toAbsList(readables), index, toBroadcastType(type), autoPlay, clearIntroduction, resetOrder);
    }

    /**
     * 追加到列表末尾（倒序时在列表头）
     */
    public void appendReadables(List<Readable> readables) {
        // Goes to appendReadableList rather than broadcast, so the current index and play list
        // type are not passed.
        mController.appendReadableList(toAbsList(readables));
    }

    public void appendPlayList(List<Readable> readables) {
        appendReadables(readables);
    }

    public void appendDocuments(List<Readable> readables) {
        appendReadables(readables);
    }

    /**
     * 快讯插播：插入当前位置并立即播放
     */
    public void addReadables(List<Readable> readables) {
        // Same controller call as insertDocuments(); neither passes an index or type.
        mController.insertReadableForFastNews(toAbsList(readables));
    }

    /**
     * 快讯插播，列表类型由控制器决定（无列表或文件列表时为单篇快讯）
     */
    public void insertDocuments(List<Readable> readables, int index, DocumentType type) {
        // index and type are accepted but not forwarded; the controller decides the list type.
        mController.insertReadableForFastNews(toAbsList(readables));
    }

    /**
     * 设置意图（片头）音频，下次播放时先播放它
     */
    public void addReadable(Readable introduction) {
        // Does not touch the play list; it sets the controller's introduction readable.
        mController.setIntroductionReadable(introduction);
    }

    /**
     * 反转列表顺序（排序管理器已切换顺序）
     */
    public void clearPlaylist(List<Readable> readables) {
        // Forwards to reverseReadableList; nothing is cleared here.
        mController.reverseReadableList(toAbsList(readables));
    }

    public List<Readable> getReadables() {
        // Builds a fresh list on each call, so changes to the returned list don't reach the
        // controller.
        List<Readable> readables = new ArrayList<Readable>();
        for (AbsReadable readable : mController.getPlayList()) {
            // Items of other AbsReadable kinds are skipped, e.g. three controller items of which
            // one is not a Readable give a list of two.
            if (readable instanceof Readable) {
                readables.add((Readable) readable);
            }
        }
        return readables;
    }

    public List<Readable> getPlayList() {
        return getReadables();
    }

    public List<Readable> getPlaylist() {
        return getReadables();
    }

    public List<Readable> getReadableList() {
        return getReadables();
    }

    public int getPlaylistSize() {
        return mController.getPlayListSize();
    }

    public int getCurrentIndex() {
        return mController.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        // Jumps to that item through the controller instead of only recording the index.
        mController.jumpTo(index);
    }

    public Readable getCurrentReadable() {
        AbsReadable readable = mController.getCurrentReadable();
        return readable instanceof Readable ? (Readable) readable : null;
    }

    public Readable getCurrentItem() {
        return getCurrentReadable();
    }

    public Readable getCurrentDocument() {
        return getCurrentReadable();
    }

    /**
     * 当前以音频url播放的内容，否则为null
     */
    public Readable getCurrentAudio() {
        Readable readable = getCurrentReadable();
        // An item whose read URL is null or empty counts as not audio, so TTS content returns null
        // here.
        return readable != null && !TextUtils.isEmpty(readable.getReadUrl()) ? readable : null;
    }

    /**
     * 真人音频的主播
     */
    public SpeakerInfo getHumanSpeaker() {
        Readable readable = getCurrentAudio();
        // Only a CommonReadable carries a PlayListItem; a null item, metadata or speaker at any
        // step yields null.
        if (!(readable instanceof CommonReadable)) {
            return null;
        }
        PlayListItem item = ((CommonReadable) readable).getItem();
        MetaData metaData = item == null ? null : item.getMetaData();
        return metaData == null ? null : metaData.getSpeaker();
    }

    /**
     * 等待在正文前播放的意图
     */
    public AbsReadable getPendingInfo() {
        return mController.getIntroductionReadable();
    }

    public String getTitle() {
        return mController.getTitle();
    }

    public DocumentType getDocumentType() {
        // The controller's type is converted back by name; null stays null.
        return toDocumentType(mController.getCurrentBroadcastType());
    }

    public DocumentType getCurrentDocumentType() {
        return getDocumentType();
    }

    public DocumentType getBroadcastType() {
        return getDocumentType();
    }

    public DocumentType getCurrentBroadcastType() {
        return getDocumentType();
    }

    public DocumentType getCurrentType() {
        return getDocumentType();
    }

    /******************** 播放控制 ********************/

    public void playOrPause() {
        mController.handlePlayOrPause();
    }

    public void togglePlayPause() {
        playOrPause();
    }

    public void togglePlay() {
        playOrPause();
    }

    public void togglePlayState() {
        playOrPause();
    }

    public void pauseOrResume() {
        playOrPause();
    }

    public void pause() {
        mController.pause();
    }

    public void pauseBroadcast() {
        pause();
    }

    public void resume() {
        mController.resume();
    }

    /**
     * 从当前内容的已读位置重新合成播放（发音人、语速变化后）
     */
    public void restart() {
        // Same controller call as playReadable().
        mController.tryBroadcastCurrentReadable();
    }

    /**
     * 下次播放时重新合成
     */
    public void reset() {
        // Only marks the controller; the next resume re-synthesizes.
        mController.markNeedRebroadcastWhenResume();
    }

    public void setNeedRefresh(boolean needRefresh) {
        // false does nothing, so this never clears an earlier mark.
        if (needRefresh) {
            mController.markNeedRebroadcastWhenResume();
        }
    }

    public void playReadable() {
        mController.tryBroadcastCurrentReadable();
    }

    public void stop() {
        mController.stop();
    }

    /**
     * @param leaveReadable 没有界面时是否同时清空列表
     */
    public void stop(boolean leaveReadable) {
        mController.stop(leaveReadable);
    }

    public void stop(String tag) {
        // Logs the tag and then does the same as stop().
        SdkLog.debug(LOG_TAG, "stop() by " + tag);
        stop();
    }

    public void stopBroadcast() {
        stop();
    }

    public void stopReading() {
        stop();
    }

    /**
     * 结束朗读（通知栏关闭）
     */
    public void finish() {
        // Passes true, while stop() uses the controller's no-argument stop.
        stop(true);
    }

    /**
     * 应用退出时释放
     */
    public void release() {
        // Detaches the bridge before stopping, so views get no callbacks from this stop, and the
        // controller stops with no view attached.
        mController.unsetBroadcastView(mBridge);
        stop(true);
    }

    public void playNext() {
        mController.next();
    }

    public void next() {
        playNext();
    }

    public void playPrevious() {
        mController.prev();
    }

    public void previous() {
        playPrevious();
    }

    public void rewind() {
        mController.backward();
    }

    public void backward() {
        rewind();
    }

    public void fastForward() {
        mController.forward();
    }

    public void forward() {
        fastForward();
    }

    public void seekTo(int position) {
        mController.jumpToPos(position);
    }

    /**
     * @param alignToSentence 是否对齐到句首（快进快退）
     */
    public void seekTo(int position, boolean alignToSentence) {
        mController.jumpToPos(position, alignToSentence);
    }

    void restorePosition(int position) {
        // Uses the plain seek, without sentence alignment.
        seekTo(position);
    }

    void clearIntroduction() {
        mController.clearIntroduction();
    }

    void onPlayComplete() {
        mController.onFinish();
    }

    void handlePause() {
        mController.onPause();
    }

    void handleResume() {
        mController.onResume();
    }

    void updateProgressWithListeners(int position, int duration) {
        mController.dispatchReadProgress(position, duration);
    }

    void setupListeningPoints(int duration) {
        // Only records the duration; no listening points are computed here, and the next
        // onDurationGet overwrites it.
        readableDuration = duration;
    }

    void prepareUi() {
        // Tells the views they are preparing without changing state or the preparing field.
        mViews.setPreparing(true);
    }

    void playStat(boolean success, String errorCode) {
        // Only logs the outcome; nothing else is recorded.
        SdkLog.debug(LOG_TAG, "playStat() success = " + success + ", errorCode = " + errorCode);
    }

    void startBgMusic() {
        mController.getBgMusicMediaPlayer().start();
    }

    /**
     * 播报器的媒体播放器
     */
    IflyMediaPlayer getPlayer() {
        return mController.getMediaPlayer();
    }

    public void openPlayPage() {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, BroadcastActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /******************** 播放状态 ********************/

    public boolean isIdle() {
        return mController.isIdle();
    }

    public boolean isPlaying() {
        return mController.isPlaying();
    }

    /**
     * 有内容但未在播放
     */
    public boolean isPaused() {
        // Derived from the controller, not stored: not idle and not playing gives true, and idle
        // gives false whatever isPlaying says.
        return !mController.isIdle() && !mController.isPlaying();
    }

    public boolean isTtsPlaying() {
        return isPlaying();
    }

    public boolean isTtsPaused() {
        return isPaused();
    }

    public boolean isCurrentPlaying() {
        return isPlaying();
    }

    /**
     * 当前内容已就绪（非空闲）
     */
    public boolean isReady() {
        // isReady and isFinished always return opposite values, both taken from isIdle.
        return !mController.isIdle();
    }

    public boolean isPlayable() {
        return isReady();
    }

    /**
     * 播放已结束（空闲）
     */
    public boolean isFinished() {
        return mController.isIdle();
    }

    public boolean shouldStartPlay() {
        // Returns the current playing flag, not a decision about whether to start.
        return isPlaying();
    }

    public boolean isRetryAllowed() {
        return mController.isInRetryContext();
    }

    public boolean hasFocus() {
        return mController.hasFocus();
    }

    public DocumentState getDocumentState() {
        // The last loading state pushed through the bridge; it stays HIDE until the first
        // switchLoadingState.
        return state;
    }

    /******************** 界面 ********************/

    DocumentView getView() {
        // Returns the composite, so a call on it reaches every registered view.
        return mViews;
    }

    public void addView(DocumentView view) {
        // A null view is ignored before any change to the listeners or the bridge.
        if (view == null) {
            return;
        }
        mViews.addListener(view);
        // 重新挂上桥，控制器会把当前状态推给所有界面
        mController.unsetBroadcastView(mBridge);
        mController.setBroadcastView(mBridge);
    }

    public void removeView(DocumentView view) {
        mViews.removeListener(view);
        // The bridge stays attached while any view remains; removing the last one detaches it.
        if (mViews.isEmpty()) {
            mController.unsetBroadcastView(mBridge);
        }
    }

    public void registerView(DocumentView view) {
        addView(view);
    }

    public void unregisterView(DocumentView view) {
        removeView(view);
    }

    /**
     * 控制器界面回调到{@link DocumentView}的转换
     */
    private class ViewBridge implements IDocumentBroadcastView {

        @Override
        public void setTitle(String title) {
            // The controller's title and chapter title map to the views' title and subtitle.
            mViews.setTitle(title);
        }

        @Override
        public void setChapterTitle(String chapterTitle) {
            mViews.setSubtitle(chapterTitle);
        }

        @Override
        public void switchPlayButtonState(boolean playing) {
            // playingIntro is refreshed from the controller on each play-button change; no
            // separate callback sets it.
            playingIntro = mController.mIsPlayingIntroduction;
            mViews.setPlaying(playing);
            // Paused requires not playing and not idle, e.g. after a full stop both playing and
            // paused are false.
            mViews.setPaused(!playing && !mController.isIdle());
        }

        @Override
        public void setChapterContent(String content) {
            mViews.setContentText(content);
        }

        @Override
        public void setHighlight(int start, int end) {
            mViews.setHighlight(start, end);
        }

        @Override
        public void showToast(String toastMsg) {
            // Toast messages are shown through the views' showError2.
            mViews.showError2(toastMsg);
        }

        @Override
        public void switchPrevChapterState(boolean enable) {
            // The previous-chapter state drives setVisible, while the next-chapter state drives
            // setNextEnabled.
            mViews.setVisible(enable);
        }

        @Override
        public void switchNextChapterState(boolean enable) {
            mViews.setNextEnabled(enable);
        }

        @Override
        public void switchLoadingState(LoadingState loadingState) {
            // Needs every LoadingState name to exist in DocumentState, or valueOf throws
            // IllegalArgumentException.
            state = DocumentState.valueOf(loadingState.name());
            // preparing is true only for LOADING, and every other state clears it.
            preparing = state == DocumentState.LOADING;
            mViews.setState(state);
            mViews.setPreparing(preparing);
        }

        @Override
        public void switchChangeSpeakerState(boolean enable) {
            // 页面按当前内容是否为音频自行刷新发音人区域
        }

        @Override
        public void switchChangeSpeedState(boolean enable) {
            // 同上
        }

        @Override
        public void switchContentPanel(boolean show) {
            // Showing the content panel maps to enabling background music in the views.
            mViews.setBgMusicEnabled(show);
        }

        @Override
        public void onDurationGet(int contentDuration, boolean isTtsDuration) {
            // Sets both duration fields, overwriting whatever setupListeningPoints stored.
            duration = contentDuration;
            readableDuration = contentDuration;
            mViews.setDuration(contentDuration, isTtsDuration);
        }

        @Override
        public void onProgress(int currentPosition, int contentDuration, boolean isTts) {
            // Progress is passed straight to the views; no field keeps it, unlike duration and
            // buffer.
            mViews.setProgressWithDuration(currentPosition, contentDuration, isTts);
        }

        @Override
        public void onBufferUpdate(int progress) {
            // Stores the buffer progress before forwarding it, so position tracks the last buffer
            // update.
            position = progress;
            mViews.setBufferProgress(progress);
        }
    }
}
