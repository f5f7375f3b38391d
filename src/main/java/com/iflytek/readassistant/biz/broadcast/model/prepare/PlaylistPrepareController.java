/*
 * Keeps a public online novel's playlist supplied with chapters as playback moves on. The single
 * lazily created instance listens to NovelChapterListManager from construction, and receives
 * READ-bus events only after register(). Each ReadableChangedEvent runs a check: if the current
 * readable is such a novel, the playlist is shorter than the book and playback is near its end,
 * more chapters are requested. Results arrive in onChaptersLoaded, are analyzed by a
 * DocumentChapterHandler and appended by PlaylistAppendCallback.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 播放列表准备工具类
 */
public class PlaylistPrepareController implements NovelChapterListManager.ChapterListListener {

    private static final String TAG = "PlaylistPrepareController";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile PlaylistPrepareController instance;

    /**
     * Items left from the current index that count as near the end. With 30 items and index 20, 30
     * - 20 = 10 meets the limit and a request is made; at index 19 the gap is 11 and nothing is
     * requested.
     */
    private static final int PRELOAD_THRESHOLD = 10;

    private PlaylistPrepareController() {
        // Chapter results are wired up when the instance is created; event-bus delivery is
        // separate and needs register().
        NovelChapterListManager.getInstance().addListener(this);
    }

    public void register() {
        // Must be called before onEventBackgroundThread receives anything; the IfNotRegistered
        // form lets repeat calls pass without a second registration.
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ);
    }

    public static PlaylistPrepareController getInstance() {
        if (instance == null) {
            synchronized (PlaylistPrepareController.class) {
                if (instance == null) {
                    instance = new PlaylistPrepareController();
                }
            }
        }
        return instance;
    }

    /**
     * Only ReadableChangedEvent leads to a check; other event types are ignored.
     */
    public void onEventBackgroundThread(EventBaseParam event) {
        if (event instanceof ReadableChangedEvent) {
            // 播放列表已发生变化，需要确认列表长度是否足够
            preparePlaylistData();
        }
    }

    /**
     * Package-private because PlaylistAppendCallback appends loaded chapters through it.
     */
    DocumentManager document = DocumentManager.getInstance();

    private void preparePlaylistData() {
        NovelItem novelItem = getCurrentNovel();
        if (novelItem == null) {
            SdkLog.debug(TAG, "preparePlaylistData() not a server novel, return");
            return;
        }

        int chapterNum = NovelUtils.toNovel(novelItem).getChapterNum();

        int listSize = document.getPlaylistSize();
        int curIndex = document.getCurrentIndex();
        SdkLog.debug(TAG, "preparePlaylistData() playlistSize = " + listSize + ", currentIndex = "
                + curIndex + ", chapterNum = " + chapterNum);

        // Both conditions must hold. With chapterNum 50 and a playlist of 50, no request is made
        // even at the last item, because the book is already fully listed.
        if (listSize < chapterNum && listSize - curIndex <= PRELOAD_THRESHOLD) {
            // 已经播到播放列表结尾附近了，但章节数不足，所以去请求更多章节
            SdkLog.debug(TAG, "preparePlaylistData() request more chapter");
            NovelChapterListManager.getInstance().requestChapterList(novelItem);
        }
    }

    /**
     * Returns null unless the current readable is an ArticleReadable whose novel source is
     * online_public; callers treat null as nothing to prepare.
     */
    private NovelItem getCurrentNovel() {
        Readable absReadable = document.getCurrentReadable();
        if (!(absReadable instanceof ArticleReadable)) {
            return null;
        }
        NovelItem novelItem = ((ArticleReadable) absReadable).getDocument();
        if (novelItem.getSource() != StorageType.online_public) {
            return null;
        }
        return novelItem;
    }

    @Override
    public void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapterInfoList) {
        SdkLog.debug(TAG, "onSuccess() novelItem = " + novelItem + ", chapterInfoList = "
                + chapterInfoList);

        NovelItem curNovel = getCurrentNovel();
        // Called on the loaded novel, so a null current novel simply fails to match. Results for a
        // novel that is no longer playing are dropped.
        if (novelItem.equals(curNovel)) {
            SdkLog.debug(TAG, "onSuccess() append playlist");
            DocumentChapterHandler chapterHandler = new DocumentChapterHandler(novelItem);
            // 解析完成后再追加到播放列表
            chapterHandler.analyze(new PlaylistAppendCallback(this, novelItem, chapterInfoList, chapterHandler));
        } else {
            SdkLog.debug(TAG, "onSuccess() novel changed, ignore");
        }
    }

    @Override
    public void onError(NovelItem novelItem, String errorCode, String errorDesc) {
        // Failures are only logged; the next ReadableChangedEvent is what can request the chapters
        // again.
        SdkLog.debug(TAG, "onError() novelItem = " + novelItem + ", errorCode = " + errorCode);
    }

}
