/*
 * Builds lists of Readable objects for the broadcaster from two kinds of input. Each server
 * document item becomes a CommonReadable around a new PlayListItem copied from the item's fields.
 * A novel document becomes one ArticleReadable per chapter, and all of them share the document and
 * its chapter handler. The class also finds the chapter index to resume from, using the document's
 * saved broadcast progress.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.model;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 文档实体转换辅助类, 将响应实体转换成本地定义的Readable实体
 * @see ArticleReadable
 * @see CommonReadable
 *
 */
public class DocumentInfoConvertHelper {
    private final static String  TAG = "DocumentInfoConvertHelper";
    /**
     * 解析文章列表
     * @param broadcastPageType 源
     * @param items 文章
     * @return list
     */
    public static List<Readable> parseArticleList(String broadcastPageType, List<DocumentItem> items) {
        // Null or empty input gives null rather than an empty list, so callers must handle null.
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<Readable> articleList = new ArrayList<>();
        Readable article;
        int count = items.size();
        for (int i = 0; i < count; ++i) {
            article =   parseArticleItem(broadcastPageType, items.get(i));
            // Null results are skipped, so the output can be shorter than the input and indices
            // need not line up.
            if (article != null) {
                articleList.add(article);
            }
        }

        return articleList;
    }

    /**
     * 解析文章列表项
     *
     * @param source 源
     * @param item   DocumentItem
     * @return Readable
     */
    public static Readable parseArticleItem(String source, DocumentItem item) {
        if (null == item) {
            SdkLog.debug(TAG, "parseArticleItem()| param is null");
            return null;
        }

        // Only the origin id, source, metadata and update time are carried over to the new
        // PlayListItem.
        PlayListItem playListItem = new PlayListItem();
        playListItem.setOriginId(item.getOriginId());
        playListItem.setSource(item.getSource());
        playListItem.setMetaData(item.getMetaData());
        playListItem.setUpdateTime(item.getUpdateTime());

        return new CommonReadable(playListItem);
    }

    /**
     * 获取文档的可朗读实体列表
     * @param document 文档
     * @param recorder DocumentChapterHandler
     * @return List</Readable>
     */
    public static List<Readable> createReadables(NovelItem document
            , DocumentChapterHandler recorder) {
        if (document == null) {
            return null;
        }

        // The handler is dereferenced here, so it must be non-null whenever the document is.
        return createChapterReadables(document, recorder.getChapters(),
                recorder);
    }

    /**
     * 生成可读实体列表
     * @param document NovelItem
     * @param chapters 章节列表
     * @param recorder DocumentChapterHandler
     * @return List</Readable>
     */
    public static List<Readable> createChapterReadables(NovelItem
                                document, List<ChapterInfo> chapters,
                                   DocumentChapterHandler recorder) {

        // A null document or no chapters gives null; otherwise the list follows chapter order, and
        // every element shares one document and one handler, so progress written through one
        // chapter is seen by all.
        if (document == null  || CollectionUtils.isEmpty((Collection) chapters)) {
            return null;
        }

        List<Readable> readableList = new ArrayList<>();
        ChapterInfo chapter;
        ArticleReadable readable;
        final int SIZE = chapters.size();

        for (int i = 0; i < SIZE; ++i) {
            chapter = chapters.get(i);

            readable = new ArticleReadable(document);
            readable.setChapter(chapter);
            readable.setLoader(recorder);

            readableList.add(readable);
        }

        return readableList;
    }

    /**
     * 根据阅读进度获取上次阅读的章节索引
     *
     * @param document Document
     * @param recorder  DocumentChapterHandler
     * @return int
     */
    public static int getReadIndex(NovelItem document, DocumentChapterHandler recorder) {
        if (document == null) {
            return 0;
        }

        int lastReadPos = 0;

        ReadProgress lastProgress = document.getBroadcastProgressInfo();

        // The saved page index is a chapter index, and a ratio of exactly 1.0 restarts at 0.
        // Example: page index 4 at ratio 0.3 returns 4, at ratio 1.0 returns 0, and no saved
        // progress returns 0.
        if (lastProgress != null && lastProgress.getProgressRatio() != 1.0) {
            lastReadPos = lastProgress.getPageIndex();
        }

        return lastReadPos;
    }

}
