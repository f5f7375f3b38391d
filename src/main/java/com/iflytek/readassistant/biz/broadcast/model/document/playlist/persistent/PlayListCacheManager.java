/*
 * Keeps the broadcast playlist in memory and saves enough of it to restore playback later. There
 * are two modes: file mode, where IflySetting stores only a novel id and the readables are rebuilt
 * by resolving that novel's chapters, and common mode, where each readable's history item is saved
 * through an IPlayList store. The broadcast side reports changes through handlePlayListChanged and
 * handleReadableChanged. Loading happens in init, which runs only when an EventNovelListChange
 * with isInit arrives, and ends in restorePlayList handing the list and saved index to
 * DocumentBroadcastControllerImpl on the UI thread.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.abs.IPlayList;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.impl.PlayListFactory;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.novel.model.NovelListController;
import com.iflytek.readassistant.biz.novel.model.chapter.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IChapterResolveListener;
import com.iflytek.readassistant.biz.novel.model.event.EventNovelListChange;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayListCacheManager {
    /**
     * IflySetting keys that hold the persisted mode flag, novel id, last index and broadcast type;
     * init reads them and the save methods write them.
     */
    private static final String KEY_FILE_DOC_ID = "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID";
    private static final String KEY_LATEST_READABLE_INDEX = "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX";
    private static final String KEY_IS_FILE = "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_IS_FILE";
    public static final String KEY_BROADCAST_TYPE = "com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE";

    private static final String TAG = "PlayListCacheManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PlayListCacheManager sInstance;
    /**
     * True when the playlist is built from one novel's chapters; it decides which restore path
     * init takes and makes progress events skip the IPlayList update.
     */
    private boolean mIsFile;
    BroadcastType mBroadcastType;
    private String mFileDocId;
    private NovelListController mFileDocumentList;
    int mLatestReadableIndex;
    /**
     * A copy-on-write list, so it can be cleared and refilled from event callbacks while a posted
     * UI runnable iterates a snapshot of it.
     */
    List<AbsReadable> mReadableList = new CopyOnWriteArrayList<>();

    private IPlayList mIPlayList;

    /**
     * Registration happens once, in the constructor, so events reach the singleton as soon as
     * getInstance first creates it.
     */
    private PlayListCacheManager() {
        EventBusManager.registerSafe(this, EventBusType.READ, EventBusType.DOCUMENT,
                EventBusType.NOVEL);
    }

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

    /**
     * 初始化播放列表数据
     */
    private void init() {
        Logging.d(TAG, "init()");
        // A fresh IPlayList store is created and initialised on every init, before any cached
        // items are read from it.
        mIPlayList = PlayListFactory.create();
        mIPlayList.init();
        mIsFile = IflySetting.getInstance().getBoolean(KEY_IS_FILE);
        mFileDocId = IflySetting.getInstance().getString(KEY_FILE_DOC_ID);
        mLatestReadableIndex = IflySetting.getInstance().getInt(KEY_LATEST_READABLE_INDEX);
        mBroadcastType = BroadcastType.parseFrom(IflySetting.getInstance().getString(KEY_BROADCAST_TYPE));
        mFileDocumentList = NovelListController.getInstance();
        if (mIsFile) {
            Logging.d(TAG, "init() isFile = true, mFileDocId = " + mFileDocId);
            // An empty saved id leaves the list unchanged and restores nothing.
            if(!TextUtils.isEmpty(mFileDocId)){
                NovelItem item = mFileDocumentList.queryItem(mFileDocId);
                if (item != null) {
                    Logging.d(TAG, "init() fileDocument is not empty");
                    final DocumentChapterHandler handler = new DocumentChapterHandler(item);
                    // Chapter resolution runs through callbacks, so in file mode the list is
                    // filled and restored later, from onChapterResolved, not before init returns.
                    handler.analyze(new IChapterResolveListener() {
                        @Override
                        public void onError(String id, String errMsg) {
                            // analyze errors are ignored
                        }

                        @Override
                        public void onStartChapterResolved() {
                            // Resetting here means a file playlist always restores from its first
                            // readable, whatever index was saved.
                            mLatestReadableIndex = 0;
                        }

                        @Override
                        public void onChapterResolved() {
                            // Replaces the list only when parsing returns a result; a null result
                            // keeps whatever list was there.
                            List<AbsReadable> readableList = DocumentInfoConvertHelper.parseFile(item, handler);
                            if (readableList != null) {
                                Logging.d(TAG, "init() readableList size = " + readableList.size());
                                mReadableList.clear();
                                mReadableList.addAll(readableList);
                                restorePlayList();
                            } else {
                                Logging.d(TAG, "init() readableList is empty");
                            }
                        }
                    });
                } else {
                    Logging.d(TAG, "init() fileDocument is empty");
                }
            }
        } else {
            Logging.d(TAG, "init() not File");
            List<PlayListItem> tempList = mIPlayList.getPlayList();
            mReadableList.clear();
            for (PlayListItem item : tempList) {
                // Items without metadata are dropped, so the rebuilt list can be shorter than the
                // stored one and the saved index may then point past its end.
                if (item != null && item.getMetaData() != null) {
                    CommonReadable readable = new CommonReadable(item);
                    mReadableList.add(readable);
                }
            }
            restorePlayList();
        }
    }

    /**
     * 恢复当前播放列表到播控内
     */
    final void restorePlayList() {
        // todo 优化判断条件
        if (mLatestReadableIndex < 0 || mLatestReadableIndex >= mReadableList.size()) {
            // Clamps a saved index that no longer fits, e.g. index 5 with 3 readables becomes 0.
            mLatestReadableIndex = 0;
        }
        Logging.d(TAG, "init() mLatestReadableIndex = " + mLatestReadableIndex);
        if (!mReadableList.isEmpty()) {
            // Nothing is posted for an empty list; otherwise the live list and the index are read
            // only when the runnable runs on the UI thread.
            TaskRunner.getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    Logging.d(TAG, "run() set playlist to broadcast controller");
                    DocumentBroadcastControllerImpl.getInstance().broadcast(mReadableList, mLatestReadableIndex, mBroadcastType, false,
                            false, false);
                }
            });
        }
    }

    /**
     * 保存最新阅读页
     */
    private void saveLatestReadableIndex() {
        IflySetting.getInstance().setSetting(KEY_LATEST_READABLE_INDEX, mLatestReadableIndex);
    }

    /**
     * 保存是否是文档播放列表
     */
    private void saveFileDocPlaylist() {
        // Mode flag and novel id are always written together, so a restore never pairs one mode's
        // flag with the other's id.
        IflySetting.getInstance().setSetting(KEY_IS_FILE, mIsFile);
        IflySetting.getInstance().setSetting(KEY_FILE_DOC_ID, mFileDocId);
    }

    private void saveBroadcastType() {
        String broadcastType = null;
        if (mBroadcastType != null) {
            // Stored as the lower-cased enum name and read back in init through
            // BroadcastType.parseFrom; a null type is saved as null.
            broadcastType = mBroadcastType.name().toLowerCase();
        }
        IflySetting.getInstance().setSetting(KEY_BROADCAST_TYPE, broadcastType);
    }

    /**
     * Handles events from the READ, DOCUMENT and NOVEL buses registered in the constructor.
     */
    public void onEventBackgroundThread(EventBase event) {
        if (event instanceof ReadProgressUpdateEvent) {
            // File playlists are rebuilt from the novel, so per-item progress is not written to
            // the IPlayList store.
            if (mIsFile) {
                return;
            }

            // Saves the controller's current readable as a history item so the stored common
            // playlist keeps its latest progress.
            PlayListItem item = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable().asHistory();
            if ((mIPlayList != null) && (null != item)) {
                mIPlayList.update(item);
            }
        } else if (event instanceof EventNovelListChange && ((EventNovelListChange) event).isInit()) {
            // This is the only call of init, so cached playlists load only after the novel list
            // reports its initialisation.
            init();
        }
    }

    /**
     * 获取最新readableList进行缓存或者更新操作
     */
    public void handlePlayListChanged(List<AbsReadable> readableList, BroadcastType broadcastType) {
        Logging.d(TAG, "handlePlayListChanged() readableList size = " + (readableList == null ? 0 : readableList.size()));
        // A null or empty list takes the else branch and wipes all cached state through
        // clearPlayListCache.
        if(readableList != null && !readableList.isEmpty()) {
            mBroadcastType = broadcastType;
            saveBroadcastType();
            // Only the first element is checked: a list starting with a ChapterReadable is treated
            // as a whole file playlist.
            if (readableList.get(0) instanceof ChapterReadable) {
                // 清空playlist列表的缓存数据信息
                mFileDocId = ((ChapterReadable) readableList.get(0)).getNovelItem().getNovelId();
                mIsFile = true;
                mReadableList.clear();
                mReadableList.addAll(readableList);
                saveFileDocPlaylist();
                if (mIPlayList != null) {
                    mIPlayList.clearPlayList();
                }
            } else {
                mFileDocId = null;
                mIsFile = false;
                saveFileDocPlaylist();
                mReadableList.clear();
                mReadableList.addAll(readableList);
                // Readables whose asHistory returns null stay in memory but are not saved, so the
                // stored list can be shorter than mReadableList.
                List<PlayListItem> cacheList = new ArrayList<>();
                for (AbsReadable absReadable : readableList) {
                    PlayListItem item = absReadable.asHistory();
                    if (item != null) {
                        cacheList.add(item);
                    }
                }
                if (mIPlayList != null) {
                    mIPlayList.savePlayList(cacheList);
                }
            }
        }else{
            clearPlayListCache();
        }
    }

    /**
     * 更新最新读到的Readable
     */
    public void handleReadableChanged(int currentReadableIndex) {
        Logging.d(TAG, "handleReadableChanged() currentReadableIndex = " + currentReadableIndex);
        // No range check here; getLatestReadable and restorePlayList clamp an out-of-range index
        // to 0 when they use it.
        mLatestReadableIndex = currentReadableIndex;
        IflySetting.getInstance().setSetting(KEY_LATEST_READABLE_INDEX, mLatestReadableIndex);
    }

    /**
     * 获取当前的播放列表信息
     */
    public List<AbsReadable> getPlayList() {
        Logging.d(TAG, "getPlayList()");
        // Returns the live list, so callers see later clears and refills.
        return mReadableList;
    }

    /**
     * 获取最后一次读到的内容
     */
    public AbsReadable getLatestReadable() {
        Logging.d(TAG, "getLatestReadable()");
        if (mReadableList.isEmpty()) {
            return null;
        }
        // Also writes the clamped 0 back to the field, though not to settings.
        if (mLatestReadableIndex < 0 || mLatestReadableIndex >= mReadableList.size()) {
            mLatestReadableIndex = 0;
        }
        return mReadableList.get(mLatestReadableIndex);
    }


    /**
     * 清空playList数据
     */
    public void clearPlayListCache() {
        Logging.d(TAG, "clearPlayListCache()");
        // Resets memory and every persisted key, so a following init restores nothing.
        if (mIPlayList != null) {
            mIPlayList.clearPlayList();
        }
        mLatestReadableIndex = 0;
        mReadableList.clear();
        mFileDocId = null;
        mIsFile = false;
        mBroadcastType = null;
        saveBroadcastType();
        saveFileDocPlaylist();
        saveLatestReadableIndex();
    }
}
