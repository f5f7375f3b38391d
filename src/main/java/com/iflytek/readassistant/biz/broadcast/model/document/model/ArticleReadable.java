/*
 * Represents one chapter of a novel document as a readable broadcast item. Each instance pairs the
 * shared NovelItem with one ChapterInfo and a DocumentChapterHandler, which supplies the chapter
 * text and the ordered chapter list. Progress is kept on the document as a ReadProgress whose page
 * index is this chapter's position in that list. Every chapter of one document therefore reads and
 * writes the same record, and each update is passed on to NovelListController.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.model;

import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;

/**
 * 朗读文章的实体实现类，Readable的子类
 *
 */
public class ArticleReadable extends Readable{
    /**
     * 文档实体
     */
    private NovelItem document;

    /**
     *
     * 该实体表示的文档
     * 根据章节信息获取文档内容
     */
    private DocumentChapterHandler loader;

    /**
     * 章节信息
     */
    private ChapterInfo chapter;

    /**
     *  朗读文章的实体实现类构造函数
     *
     * @param documentEntity 文档内容
     */
    public ArticleReadable(NovelItem documentEntity) {
        // The chapter and loader stay null until setChapter and setLoader run, and getReadPercent,
        // getContent and updateProgress dereference both, so both must be set first, as
        // createChapterReadables does.
        document = documentEntity;
    }

    /**
     *
     * 设置章节信息
     *
     * @param chapterInfo
     */
    public void setChapter(ChapterInfo chapterInfo) {
        chapter = chapterInfo;
    }

    /**
     * 设置章节加载器
     * @param recorder
     */
    public void setLoader(DocumentChapterHandler recorder) {
        this.loader = recorder;
    }

    /**
     * 获取文档
     * @return NovelItem
     */
    public NovelItem getDocument() {
        return document;
    }

    /**
     * 设置文档
     * @param document
     */
    public void setDocument(NovelItem document) {
        this.document = document;
    }

    /**
     * 获取章节
     * @return
     */
    public ChapterInfo getChapter() {
        return chapter;
    }

    /**
     * 获取阅读进度百分比
     * @return
     */
    @Override
    public double getReadPercent() {
        double percent = 0.0;
        ReadProgress readProgress = document.getBroadcastProgressInfo();
        if (readProgress != null) {
            int pageIndex = readProgress.getPageIndex();
            // The chapter's position is found through ChapterInfo equality; it is -1 when the
            // chapter is absent, which falls into the finished branch whenever the saved index is
            // zero or more.
            int chapterIndex = loader.getChapters().indexOf(chapter);
            // Example: a saved index of 3 gives 1.0 for chapter 2 and 0.0 for chapter 4; for
            // chapter 3, an offset of 500 in a length of 2000 gives 0.25.
            if (chapterIndex < pageIndex) {
                // 该章节已读完
                percent = 1.0;
            } else if (chapterIndex > pageIndex) {
                // 上次阅读位置在更前面
                percent = 0.0;
            } else {
                // Multiplying by 1.0 forces floating-point division; a zero length yields
                // Infinity, or NaN when the offset is also zero.
                percent = readProgress.getOffsetInPage()
                        * 1.0 / readProgress.getCurrentPageLength();
            }

        }
        return percent;
    }

    /**
     * 获取标题
     * @return String
     */
    @Override
    public String getTitle() {
        return document.getTitle();
    }

    /**
     * 获取来源
     * @return String
     */
    @Override
    public String getSourceName() {
        return chapter.getChapterName();
    }

    /**
     * 获取内容
     * @return String
     */
    @Override
    public String getContent() {
        return loader.getChapterContent(chapter);
    }

    /**
     * 更新阅读进度
     * @param pageIndex
     * @param totalCount
     */
    @Override
    public void updateProgress(int pageIndex, int totalCount) {
        // The pageIndex argument is stored as the offset inside this chapter and totalCount as the
        // chapter length, while the page index field receives the chapter's position, matching how
        // getReadPercent reads it.
        ReadProgress readProgress = new ReadProgress();
        readProgress.setCurrentPageLength(totalCount);
        readProgress.setOffsetInPage(pageIndex);
        int size = loader.getChapterCount();
        // For online public novels, the server's chapter number replaces the loader's count when
        // NovelUtils yields server info.
        if(document.getSource() == StorageType.online_public) {
            ServerNovelInfo serverInfo = NovelUtils.toNovel(document);
            if (serverInfo != null) {
                size = serverInfo.getChapterNum();
            }
        }

        readProgress.setTotalPageCount(size);
        readProgress.setPageIndex(loader.getChapters()
                .indexOf(chapter));
        document.setBroadcastProgressInfo(readProgress);
        // 更新小说列表进度信息
        NovelListController.getInstance().updateNovel(document, false);
    }

    /**
     * 文档是否可读
     * @return
     */
    @Override
    public boolean isReadable() {
        // Online public novels need this chapter's content already stored for the default source
        // site, online novels are never readable here, and any other storage type is.
        if (document == null || chapter == null) {
            return false;
        }

        StorageType storageType = document.getSource();
        if (StorageType.online_public == storageType) {
            // 联网书籍
            NovelSourceSite defaultSite = NovelUtils.createDefaultType();
            return NovelChapterStorage.hasChapterContent(
                    document, defaultSite, chapter);
        } else if (StorageType.online == storageType) {
                return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof ArticleReadable) {
            ArticleReadable another = (ArticleReadable) o;

            // Equality is by novel id plus chapter equality, so instances built for the same
            // chapter match even when their NovelItem objects differ.
            return this.document.getNovelId().equals(another.document.getNovelId())
                    && this.chapter.equals(another.chapter);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = document != null ? document.hashCode() : 0;
        result = 31 * result + (chapter != null ? chapter.hashCode() : 0);
        return result;
    }

    @Override
    public PlayListItem getPlayListItem() {
        // Chapters carry no play list item, so asHistory yields null for them.
        return null;
    }

    @Override
    public boolean isUnavailable() {
        return false;
    }

    /**
     * 章节不朗读标题
     */
    @Override
    public boolean isReadTitle() {
        return false;
    }
}
