/*
 * Holds the broadcaster's current play list in memory and saves enough in FlySettings to rebuild
 * it: the file flag, the document id, the latest index and the broadcast type. The list is rebuilt
 * by init, which runs when a SwitchState event reports enabled. File-document lists are re-derived
 * asynchronously through FileDocumentLoadListener, and other lists are rebuilt as CommonReadables
 * from PlayListManager storage. Both paths end in publishPlayList, which posts a PlayListSyncTask
 * to the main thread, and those two helpers share the package-visible playList,
 * latestReadableIndex and broadcastType.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.cache;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl.PlayListFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.PlayListManager;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.selection.SwitchState;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PlayListCacheManager
 *
 */
public class PlayListCacheManager {
    private static volatile PlayListCacheManager sInstance;

    private static final String TAG = "PlayListCacheManager";
    private static final String KEY_LATEST_READABLE_INDEX =
            "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX";
    private static final String KEY_IS_FILE =
            "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_IS_FILE";
    private static final String KEY_FILE_DOC_ID =
            "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID";

    public static final String KEY_BROADCAST_TYPE =
            "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE";

    /**
     * Created and reloaded in init and null before that, which is why every use checks for null.
     */
    private PlayListManager playListStorage;

    /**
     * True when the list holds the chapters of one document; it is saved together with fileDocId.
     */
    private boolean isFile;
    private String fileDocId;
    private NovelListController novelManager;
    /**
     * Copy-on-write, so any iteration works on a snapshot that is unaffected by concurrent clear
     * and addAll calls; getPlayList hands out this same instance.
     */
    List<Readable> playList = new CopyOnWriteArrayList<>();
    /**
     * Not range-checked when set; publishPlayList and getLatestReadable reset an out-of-range
     * value to 0.
     */
    int latestReadableIndex;
    DocumentType broadcastType;


    /**
     * 获取单例
     *
     * @return r PlayListCacheManager
     */
    public static PlayListCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (PlayListCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new PlayListCacheManager();
                }
            }
        }
        return sInstance;
    }

    private PlayListCacheManager() {
        // Registers for read, document and novel events, which are handled by
        // onEventBackgroundThread; nothing is loaded until a SwitchState event turns the switch
        // on.
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ,
                EventBusType.DOCUMENT, EventBusType.NOVEL);
    }

    private void init() {
        SdkLog.debug(TAG, "init()");

        playListStorage = PlayListFactory.create();
        // Storage is reloaded before the saved state is read, because the non-file branch reads
        // its item list.
        playListStorage.reload();

        isFile = FlySettings.getSettings().getBoolean(KEY_IS_FILE);
        fileDocId = FlySettings.getSettings().getString(KEY_FILE_DOC_ID);
        latestReadableIndex = FlySettings.getSettings().getInt(KEY_LATEST_READABLE_INDEX);
        String broadcastTypeName = FlySettings.getSettings().getString(KEY_BROADCAST_TYPE);
        // The type name read here is the lowercase enum name written by saveBroadcastType.
        broadcastType = DocumentType.fromName(broadcastTypeName);

        novelManager = NovelListController.getInstance();

        // File mode rebuilds chapters from the saved document id; if the id is empty or the novel
        // is missing, nothing is published and the in-memory list is left as it was.
        if (isFile) {
            SdkLog.debug(TAG, "init() isFile = true, mFileDocId = " + fileDocId);
            if (!TextUtils.isEmpty(fileDocId)) {
                NovelItem fileDocument = novelManager.getNovel(fileDocId);
                if (fileDocument != null) {
                    SdkLog.debug(TAG, "init() fileDocument is not empty");
                    DocumentChapterHandler loader = new DocumentChapterHandler(fileDocument);
                    // Analysis completes later: the listener resets the index to 0 on start, then
                    // fills and publishes the list on finish.
                    loader.analyze(new FileDocumentLoadListener(this,fileDocument, loader));
                } else {
                    SdkLog.debug(TAG, "init() fileDocument is empty");
                }
            }
        } else {
            SdkLog.debug(TAG, "init() not File");
            List<PlayListItem> playListItemList = playListStorage.getPlayList();
            playList.clear();
            // Null items and items without metadata are dropped, so list positions can differ from
            // those in storage.
            for (PlayListItem playItem : playListItemList) {
                if (playItem != null && playItem.getMetaData() != null) {
                    playList.add(new CommonReadable(playItem));
                }
            }
            publishPlayList();
        }
    }

    final void publishPlayList() {
        // Example: a saved index of 7 with 5 items becomes 0; an empty list leaves the index at 0
        // and posts nothing.
        if (latestReadableIndex < 0 || latestReadableIndex >= playList.size()) {
            latestReadableIndex = 0;
        }
        SdkLog.debug(TAG, "init() mLatestReadableIndex = " + latestReadableIndex);
        if (!playList.isEmpty()) {
            TaskRunner.getMainHandler().post(new PlayListSyncTask(this));
        }
    }

    private void saveLatestIndex() {
        FlySettings.getSettings().putInt(KEY_LATEST_READABLE_INDEX, latestReadableIndex);
    }

    private void saveFileState() {
        FlySettings.getSettings().putBoolean(KEY_IS_FILE, isFile);
        FlySettings.getSettings().putString(KEY_FILE_DOC_ID, fileDocId);
    }

    private void saveBroadcastType() {
        // Stored as the lowercase enum name, or as null after a clear.
        String broadcastTypeName = broadcastType != null ? broadcastType.name().toLowerCase() : null;
        FlySettings.getSettings().putString(KEY_BROADCAST_TYPE, broadcastTypeName);
    }

    public void onEventBackgroundThread(EventBaseParam event) {
        if (event instanceof ReadProgressUpdateEvent) {
            // 文档朗读进度更新
            if (isFile) {
                // 朗读文档时不更新全局播放列表
                return;
            }
            // The current readable's play list item is written back to storage; a null item stores
            // nothing.
            PlayListItem cuurentPlayItem = DocumentManager.getInstance().
                    getCurrentReadable().getPlayListItem();
            if (null != playListStorage && cuurentPlayItem != null) {
                playListStorage.updateItem(cuurentPlayItem);
            }
        } else if(event instanceof SwitchState) {
            // Only enabling reloads, and each reload creates a fresh storage object and re-reads
            // every saved value.
            if (((SwitchState)event).isEnabled()) {
                init();
            }
        }

    }

    /**
     * PlayListCacheManager
     *
     * @param readableList readableList
     * @param type         type
     */
    public void handlePlayListChanged(List<Readable> readableList, DocumentType type) {
        int listSize = readableList == null ? 0 : readableList.size();
        SdkLog.debug(TAG, "handlePlayListChanged() readableList size = " + listSize);
        if (readableList != null && !readableList.isEmpty()) {
            broadcastType = type;
            saveBroadcastType();

            // The first element alone decides the mode, so a list is treated as file chapters when
            // it starts with an ArticleReadable.
            Readable readable = readableList.get(0);
            if (readable instanceof ArticleReadable) {
                fileDocId = ((ArticleReadable) readable).getDocument().getNovelId();
                isFile = true;
                playList.clear();
                playList.addAll(readableList);
                saveFileState();
                if (null != playListStorage) {
                    // Chapters are not kept as stored items, since init rebuilds them from
                    // fileDocId, so the global storage is cleared.
                    playListStorage.clearPlayList();
                }
            } else {
                fileDocId = null;
                isFile = false;
                saveFileState();
                playList.clear();
                playList.addAll(readableList);
                // Only non-null play list items are persisted, so readables without one stay in
                // memory but are not restored by init.
                List<PlayListItem> globalPlayItemList = new ArrayList<>();
                for (Readable comonrReadable : readableList) {
                    PlayListItem playListItem =
                              comonrReadable.getPlayListItem();
                    if (null != playListItem) {
                        globalPlayItemList.add(playListItem);
                    }
                }
                if (null != playListStorage) {
                    playListStorage.savePlayList(globalPlayItemList);
                }
            }
        } else {
            // A null or empty list clears memory, storage and every saved key.
            clearPlayListCache();
        }
    }

    /**
     * 播报控制器的列表变化：只缓存{@link Readable}项
     */
    public void handlePlayListChanged(List<AbsReadable> readableList, BroadcastType type) {
        List<Readable> readables = new ArrayList<>();
        if (readableList != null) {
            for (AbsReadable readable : readableList) {
                if (readable instanceof Readable) {
                    readables.add((Readable) readable);
                }
            }
        }
        // Non-Readable entries are dropped, so a null list clears the cache. The type is mapped by
        // identical constant name, and Enum.valueOf throws IllegalArgumentException if
        // DocumentType has no such constant.
        handlePlayListChanged(readables, type == null ? null : DocumentType.valueOf(type.name()));
    }

    /**
     * handleReadableChanged
     *
     * @param currentReadableIndex currentReadableIndex
     */
    public void handleReadableChanged(int currentReadableIndex) {
        SdkLog.debug(TAG, "handleReadableChanged() currentReadableIndex = " + currentReadableIndex);
        // Saved at once without a range check; readers clamp the value later.
        latestReadableIndex = currentReadableIndex;
        FlySettings.getSettings().putInt(KEY_LATEST_READABLE_INDEX, latestReadableIndex);
    }

    /**
     * getPlayList
     *
     * @return r List<Readable>
     */
    public List<Readable> getPlayList() {
        SdkLog.debug(TAG, "getPlayList()");
        // Returns the live list rather than a copy, so callers see later changes.
        return playList;
    }

    /**
     * getLatestReadable
     *
     * @return r Readable
     */
    public Readable getLatestReadable() {
        SdkLog.debug(TAG, "getLatestReadable()");
        if (playList.isEmpty()) {
            return null;
        }

        if (latestReadableIndex < 0 || latestReadableIndex >= playList.size()) {
            // This reset stays in memory only; the saved index changes only at the next save.
            latestReadableIndex = 0;
        }

        return playList.get(latestReadableIndex);
    }

    /**
     * clearPlayListCache
     */
    public void clearPlayListCache() {
        SdkLog.debug(TAG, "clearPlayListCache()");
        if (null != playListStorage) {
            playListStorage.clearPlayList();
        }
        // Every field is reset and all saved keys are rewritten, so a later init starts empty in
        // non-file mode.
        latestReadableIndex = 0;
        playList.clear();
        fileDocId = null;
        isFile = false;

        broadcastType = null;
        saveBroadcastType();

        saveFileState();
        saveLatestIndex();
    }
}
