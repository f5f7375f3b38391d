/*
 * Keeps one novel's chapter list in memory and resolves it in a way chosen by its source.
 * online_public novels use chapters saved by NovelChapterListManager or request them from the
 * server. Online novels are reported as unsupported. Other sources, such as file_system, are
 * parsed on a pool thread by an extractor picked for the file path. readChapterList copies each
 * resolved list into mChapterList, which the getters serve. Chapter text comes from memory or from
 * the extractor. Analyses of the same local file share one run through
 * ChapterAnalyzingListenerManager, and every waiting listener is called back on the UI thread.
 */
package com.iflytek.readassistant.biz.novel.model.chapter;

import com.iflytek.readassistant.biz.novel.model.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.model.NovelListController;
import com.iflytek.readassistant.biz.novel.model.chapter.extractor.ChapterExtractorFactory;
import com.iflytek.readassistant.biz.novel.model.chapter.extractor.NovelContentExtractor;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IChapterResolveListener;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IDocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.model.utils.FileDescriptionHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * an util to handle chapters: analyze, read chapter info, read content of a chapter
 */

public class DocumentChapterHandler implements IDocumentChapterHandler {
    private static final String TAG = "DocumentChapterHandler";

    /**
     * Each call builds a new handler; handlers share only the listener manager singleton.
     */
    public static DocumentChapterHandler createHandler(NovelItem novelItem) {
        return new DocumentChapterHandler(novelItem);
    }

    /** basic info of the document */
    final NovelItem mNovelItem;
    /**
     * The novel id is also the key used in the listener manager.
     */
    final String mFileId;

    ChapterAnalyzingListenerManager mListenerManager;

    /** chapter list of the document, may be empty */
    private final ArrayList<ChapterInfo> mChapterList = new ArrayList<ChapterInfo>();

    /**
     * content extractor for the document
     */
    IContentExtractor mContentExtractor;

    /**
     * Throws on a null item. For a local file whose path is empty or does not exist, no extractor
     * is created, so analysis later reports success with no chapters.
     */
    public DocumentChapterHandler(NovelItem novelItem) {
        if (null == novelItem) {
            throw new RuntimeException("document info is null");
        }
        mNovelItem = novelItem;
        mFileId = mNovelItem.getNovelId();
        mListenerManager = ChapterAnalyzingListenerManager.getInstance();

        if (NovelSource.file_system == mNovelItem.getSource()) {
            // local file, then resolve the file content
            if (!StringUtils.isEmpty(mNovelItem.getFilePath())){
                String filePath = mNovelItem.getFilePath();
                if (FileUtils.isExist(filePath)) {
                    mContentExtractor = ChapterExtractorFactory.getExtractor(filePath);
                }
            }
        } else {
            mContentExtractor = new NovelContentExtractor(mNovelItem);
        }
    }

    /**
     * analyze document from start
     */
    @Override
    public void analyze(final IChapterResolveListener listener) {
        // Any source other than online_public and online goes down the local-file path.
        if (NovelSource.online_public == mNovelItem.getSource()) {
            // request from server
            handleAnalyzeServerNovel(listener);
        } else if (NovelSource.online ==
                mNovelItem.getSource()) {
            // not supported
            if (null != listener) {
                // Reported at once with code "-1"; nothing is read or requested.
                listener.onError("-1", "novel not support");
            }
        } else {
            // handle local document
            handleAnalyzeLocalFile(listener);
        }
    }

    @Override
    public void updateChapter(final IChapterResolveListener listener) {
        // file_system novels return without calling the listener at all.
        if (NovelSource.file_system == mNovelItem.getSource()) {
            // only for online
            return;
        }

        // Reached for online and online_public sources alike.
        handleUpdateServerNovelChapter(listener);
    }

    @Override
    public String getCharSet() {
        if (null == mContentExtractor) {
            return null;
        }
        return mContentExtractor.getCharset();
    }

    /**
     * get chapter list of the document
     */
    @Override
    public List<ChapterInfo> getChapterList() {
        // Returns the live list, which readChapterList clears and refills in place, so callers see
        // later changes.
        return mChapterList;
    }

    /**
     * get the count of the chapter list
     */
    @Override
    public int getChapterCount() {
        return mChapterList.size();
    }

    /**
     * get a chapter info
     */
    @Override
    public ChapterInfo getChapter(int index) {
        // An empty list gives null, while an index out of range on a non-empty list throws from
        // ArrayList.get.
        if (ArrayUtils.isEmpty(mChapterList)) {
            return null;
        }
        return mChapterList.get(index);
    }

    @Override
    public int getDocumentSize() {
        if (ArrayUtils.isEmpty(mChapterList)) {
            return 0;
        }

        // The size is the end position of the last chapter, so this relies on the list being in
        // document order.
        return mChapterList.get(mChapterList.size() - 1).getPosChapterEnd();
    }

    /**
     * read the content of the chapter
     */
    @Override
    public String getChapterContent(final ChapterInfo chapterInfo) {
        if (chapterInfo == null) {
            return null;
        }

        // read from memory
        String content = chapterInfo.getContent();
        // Text already held in the chapter wins over reading through the extractor.
        if (!StringUtils.isEmpty(content)) {
            // content in memory
            return content;
        }

        if (mContentExtractor != null) {
            // read through the content extractor
            return mContentExtractor.readContent(chapterInfo);
        }
        return null;
    }

    @Override
    public void destroy() {
        // Nulling the field makes a second destroy a no-op; after this, chapters without text in
        // memory return null.
        if (mContentExtractor != null) {
            mContentExtractor.destroy();
            mContentExtractor = null;
        }
    }

    /**
     * read chapter list into the local cache
     * @return whether a non-empty chapter list was read
     */
    final boolean readChapterList(final NovelItem item) {
        // For online sources, and for any empty result, the existing mChapterList is kept, not
        // cleared.
        List<ChapterInfo> chapterInfos = null;

        if (NovelSource.online_public ==
                item.getSource()) {
            chapterInfos = NovelChapterListManager.getInstance().readNovelChapter(item);
        } else if (NovelSource.online ==
                item.getSource()) {
            // not support
            return false;
        } else {
            chapterInfos = item.getChapterList();
        }

        if (!ArrayUtils.isEmpty(chapterInfos)) {
            mChapterList.clear();
            mChapterList.addAll(chapterInfos);
            return true;
        }

        return false;
    }

    /**
     * handle analyze online novel (from server)
     */
    private void handleAnalyzeServerNovel(final IChapterResolveListener listener) {
        // read local chapter list first
        readChapterList(mNovelItem);
        // Saved chapters end the call with no server request.
        if (!ArrayUtils.isEmpty(mChapterList)) {
            if (null != listener) {
                listener.onChapterResolved();
            }
            return;
        }

        // start download chapter info
        mNovelItem.setBroadcastProgressInfo(null);
        // The cleared progress info is saved before the download starts.
        NovelListController.getInstance().updateItem(mNovelItem);

        startDownloadServerChapter(listener);
    }

    private void startDownloadServerChapter(final IChapterResolveListener listener) {
        // start analyzing, notify outside
        if (null != listener) {
            listener.onStartChapterResolved();
        }

        // send request to server
        final NovelChapterListManager instance
                = NovelChapterListManager.getInstance();
        // The manager is shared, so this listener receives results for every novel; the id checks
        // below drop the others.
        instance.addNovelChapterRequestListener(new NovelChapterListManager.INovelChapterRequestListener() {
            @Override
            public void onSuccess(NovelItem item, List<ChapterInfo> chapterInfos) {
                if (null == item || null == mNovelItem) {
                    return;
                }
                // getNovelId is called on both items, so the received item must have a non-null
                // id.
                if (!item.getNovelId().equals(mNovelItem.getNovelId())) {
                    return;
                }

                // reset update flag
                NovelListController.getInstance().setUpdate(item, false);

                // update cache
                readChapterList(mNovelItem);
                if (null != listener) {
                    listener.onChapterResolved();
                }

                // Removed only after handling a matching novel, so results for other novels leave
                // it in place.
                instance.removeNovelChapterRequestListener(this);
            }

            @Override
            public void onError(NovelItem item, String s, String s1) {
                if (null == item || null == mNovelItem) {
                    return;
                }
                if (!item.getNovelId().equals(mNovelItem.getNovelId())) {
                    return;
                }
                if (null != listener) {
                    listener.onError(s, s1);
                }
                instance.removeNovelChapterRequestListener(this);
            }
        });

        // The listener is registered first, so a response that arrives right after the request
        // still reaches it.
        instance.requestNovelChapterList(mNovelItem);
    }

    /**
     * handle analyze local file
     */
    private void handleAnalyzeLocalFile(final IChapterResolveListener listener) {
        // read local cache first
        readChapterList(mNovelItem);
        if (!ArrayUtils.isEmpty(mChapterList)) {
            // have cache
            if (null != listener) {
                listener.onChapterResolved();
            }
            return;
        }

        // no cache in memory, start analyzing
        if (!mListenerManager.isAnalyzing(mFileId)) {
            // With no extractor, the listener is told the chapters are resolved even though the
            // list stays empty; callers should check getChapterCount.
            if (mContentExtractor == null) {
                if (null != listener) {
                    listener.onChapterResolved();
                }
                return;
            }

            // register listener
            mListenerManager.addAnalyzingListener(mFileId, listener);
            // Registering before execute marks the file as analyzing, so another handler for the
            // same file only appends its listener and waits.
            ThreadPoolManager.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // A local copy, because destroy can null the field while this task runs.
                    final IContentExtractor extractor = mContentExtractor;
                    if (null == extractor) {
                        notifyAnalyzingFinish();
                        return;
                    }

                    // let the novel item handle the desc
                    FileDescriptionHelper.extractDescFromFile(mNovelItem);

                    // analyze
                    List<ChapterInfo> chapterInfoList = extractor.resolveChapter();

                    // The item is saved through updateDocumentInfo and then copied in; if
                    // resolveChapter returns nothing, mChapterList is unchanged but listeners are
                    // still notified.
                    mNovelItem.setChapterList(chapterInfoList);
                    // update data
                    updateDocumentInfo(mNovelItem);

                    // update local chapter list
                    readChapterList(mNovelItem);

                    // stop analyzing, notify outside
                    notifyAnalyzingFinish();
                }
            });
        } else {
            // register listener (analyzingListener)
            mListenerManager.addAnalyzingListener(mFileId, listener);
        }
    }

    /**
     * handle update online novel chapter
     */
    public void handleUpdateServerNovelChapter(final IChapterResolveListener listener) {
        //check source sites
        if (null == mNovelItem.getCurrentSourceSite()) {
            // Errors from this method carry a null code.
            if (null != listener) {
                listener.onError(null, "sourceSite is null");
            }
            return;
        }

        // read local chapter list before start updating
        readChapterList(mNovelItem);
        if (ArrayUtils.isEmpty(mChapterList)) {
            if (null != listener) {
                listener.onError(null, "chapterList is null");
            }
            return;
        }

        // start updating
        startUpdateServerNovelChapter(listener);
    }

    /**
     * Unlike startDownloadServerChapter, no request listener is registered here, so the caller's
     * listener only receives onStartChapterResolved from this path.
     */
    private void startUpdateServerNovelChapter(final IChapterResolveListener listener) {
        if (null != listener) {
            listener.onStartChapterResolved();
        }

        // send request to server
        NovelChapterListManager.getInstance().requestNovelChapterList(mNovelItem);
    }

    final void updateDocumentInfo(NovelItem novelItem) {
        NovelListController.getInstance().updateItem(novelItem);
    }

    /**
     * update analyzing listeners and perform after-analyzing task
     */
    final void notifyAnalyzingFinish() {
        // notify listeners on the UI thread
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                // The key is removed before the callbacks run, so a listener that starts a new
                // analysis begins a new run; iterating a copy keeps the loop apart from later map
                // changes.
                List<IChapterResolveListener> listeners
                        = mListenerManager.getListeners(mFileId);
                mListenerManager.removeListeners(mFileId);
                for (IChapterResolveListener l : new ArrayList<IChapterResolveListener>(listeners)) {
                    if (l != null) {
                        l.onChapterResolved();
                    }
                }
            }
        });
    }
}
