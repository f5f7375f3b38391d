/*
 * Loads and holds the chapter list of one novel, choosing how by its storage source. Local files
 * are parsed by an extractor in a background ChapterLoadTask, and callers that arrive during a
 * parse wait in ChapterAnalyzingListenerManager, so one parse runs per docId; public online novels
 * use the list cached by NovelChapterListManager and fetch it when empty; plain online novels are
 * refused. Whatever list is found is copied into chapters, which the read methods serve. Chapter
 * text comes from the chapter itself or from chapterSource, which destroy releases.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.biz.novel.book.ChapterList;
import com.iflytek.readassistant.biz.novel.extract.EntityContentExtractor;
import com.iflytek.readassistant.biz.novel.extract.ExtractorFactory;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档章节列表加载（网络小说和本地小说）
 */
public class DocumentChapterHandler implements ChapterList {
    private static final String TAG = "DocumentChapterHandler";
    final NovelItem docInfo;

    final String docId;

    BookInfo chapterSource;

    ChapterAnalyzingListenerManager analyzingManager;

    private final ArrayList<ChapterInfo> chapters = new ArrayList<ChapterInfo>();

    /**
     * chapterSource stays null for a file_system novel whose path is empty or whose file is
     * missing; any other source gets an EntityContentExtractor built on the item itself.
     */
    public DocumentChapterHandler(NovelItem docInfo) {
        if (docInfo == null) {
            throw new RuntimeException("document info is null");
        }
        this.docInfo = docInfo;
        docId = docInfo.getNovelId();
        analyzingManager = ChapterAnalyzingListenerManager.getInstance();
        if (StorageType.file_system == this.docInfo.getSource()) {
            if (!StringUtils2.isEmpty(this.docInfo.getFilePath())) {
                String filePath = this.docInfo.getFilePath();
                if (FileUtils.isFileExists(filePath)) {
                    chapterSource = ExtractorFactory.create(filePath);
                }
            }
        } else {
            chapterSource = new EntityContentExtractor(this.docInfo);
        }
    }

    public static DocumentChapterHandler create(NovelItem record) {

        return new DocumentChapterHandler(record);
    }

    /**
     * online reports error code "-1" at once; every source other than online_public and online,
     * file_system included, goes through local analysis.
     */
    @Override
    public void analyze(ActionListener listener) {
        if (StorageType.online_public == docInfo.getSource()) {
            loadOnlinePublic(listener);
        } else if (StorageType.online == docInfo.getSource()) {
            if (listener != null) {
                listener.onError("-1", "novel not support");
            }
        } else {
            analyzeAndLoad(listener);
        }
    }

    /**
     * File-system novels return without calling the listener at all.
     */
    @Override
    public void updateChapters(ActionListener listener) {

        if (StorageType.file_system == docInfo.getSource()) {
            return;
        }
        loadChapters(listener);
    }

    @Override
    public String getCharset() {
        // Null when there is no source, either because the file was missing or because destroy() has
        // already released it.
        if (chapterSource == null) {
            return null;
        }
        return this.chapterSource.getCharset();
    }

    @Override
    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    @Override
    public int getChapterCount() {
        return chapters.size();
    }

    /**
     * An empty list gives null rather than an index error.
     */
    @Override
    public ChapterInfo getChapter(int position) {
        if (CollectionUtils.isEmpty(chapters)) {
            return null;
        }
        return this.chapters.get(position);
    }

    /**
     * Total length is the end position of the last chapter, so chapters must be in order: chapters
     * ending at 1200 and 5400 give 5400; no chapters give 0.
     */
    @Override
    public int getSize() {

        if (CollectionUtils.isEmpty(chapters)) {
            return 0;
        }
        return chapters.get(chapters.size() - 1).getPosChapterEnd();
    }

    /**
     * Text already stored on the chapter wins; the source reads it only when that is empty, and
     * without a source the result is null.
     */
    @Override
    public String getChapterContent(ChapterInfo chapterInfo) {
        if (chapterInfo == null) {
            return null;
        }
        final String name = chapterInfo.getContent();
        if (!StringUtils2.isEmpty(name)) {
            return name;
        }
        if (chapterSource != null) {
            return chapterSource.readContent(chapterInfo);
        }
        return null;
    }

    @Override
    public void destroy() {
        // After this, chapterSource is null: getCharset returns null and analyzeAndLoad finishes
        // without starting a task.
        if (chapterSource != null) {
            chapterSource.destroy();
            chapterSource = null;
        }
    }

    /**
     * 加载章节目录
     */
    boolean loadChapterList(NovelItem record) {
        // A null or empty list returns false and keeps the current chapters; otherwise they are
        // replaced as a whole, not merged. online always returns false.
        List<ChapterInfo> chapterList = null;
        if (StorageType.online_public == record.getSource()) {
            chapterList = NovelChapterListManager.getInstance().getChapterList(record);
        } else if (StorageType.online == record.getSource()) {
            return false;
        } else {
            chapterList = record.getChapterList();
        }
        if (CollectionUtils.isEmpty(chapterList)) {
            return false;
        }
        chapters.clear();
        chapters.addAll(chapterList);
        return true;
    }

    /**
     * 加载公有化的在线小说
     * @param listener
     */
    private void loadOnlinePublic(ActionListener listener) {
        // Cached chapters finish at once; otherwise the fetch result arrives later through
        // ChapterLoadCallbackAdapter.
        loadChapterList(docInfo);
        if (!CollectionUtils.isEmpty(chapters)) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // 没有目录数据，清空播报进度并从服务器拉取目录
            docInfo.setBroadcastProgressInfo((ReadProgress) null);
            NovelListController.getInstance().refreshNovel(docInfo);
            fetchOnlineChapters(listener);
        }
    }

    /**
     * 到网络去拉取
     * @param listener
     */
    private void fetchOnlineChapters(ActionListener listener) {
        // onStart only means the request has started. onFinish or onError arrives later through
        // the adapter.
        if (listener != null) {
            listener.onStart();
        }
        NovelChapterListManager reqCallback = NovelChapterListManager.getInstance();
        // The adapter is added before the request so a result delivered during requestChapterList
        // still finds it.
        reqCallback.addListener(new ChapterLoadCallbackAdapter(this, listener, reqCallback));
        reqCallback.requestChapterList(docInfo);
    }

    /**
     * 分析合并
     * 通过加载文件进行分析
     *
     */
    private void analyzeAndLoad(ActionListener listener) {
        // Chapters already on the record finish at once. Otherwise the first caller for this docId
        // registers its listener, which marks the parse as running, and starts a ChapterLoadTask;
        // callers arriving while it runs only join the list and are finished when it completes.
        // With no source the caller finishes with no chapters.
        loadChapterList(docInfo);
        if (!CollectionUtils.isEmpty(chapters)) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (!analyzingManager.isAnalyzing(docId)) {
            if (chapterSource == null) {
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            // Registering before execute matters: a second caller checking isAnalyzing meanwhile
            // will not start a second parse.
            analyzingManager.addListener(docId, listener);

            BoundedExecutor.EXECUTOR.execute(new ChapterLoadTask(this));
        } else {
            analyzingManager.addListener(docId, listener);
        }
    }

    public void loadChapters(ActionListener listener) {
        // A missing source site or an empty list ends in onError with a null code; otherwise
        // notifyLoaded sends onStart and a refresh request.
        if (docInfo.getCurrentSourceSite() == null) {
            if (listener != null) {
                listener.onError(null, "sourceSite is null");
            }
            return;
        }
        loadChapterList(docInfo);

        if (CollectionUtils.isEmpty(chapters)) {
            if (listener != null) {
                listener.onError(null, "chapterList is null");
            }
            return;
        }
        notifyLoaded(listener);
    }

    /**
     * Reports the start to the listener, then asks for a fresh list. No listener is attached
     * here for that result.
     */
    private void notifyLoaded(ActionListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        NovelChapterListManager requester = NovelChapterListManager.getInstance();
        requester.requestChapterList(docInfo);
    }

    void updateNovel(NovelItem record) {
        NovelListController.getInstance().refreshNovel(record);
    }


    /**
     * 章节加载完成，通知监听者
     */
    final void notifyListenersReady() {
        // Posted to the main handler so listener callbacks run on the main thread instead of the
        // executor thread running ChapterLoadTask.
        TaskRunner.getMainHandler().post(new ListenerNotifyTask(this));
    }
}
