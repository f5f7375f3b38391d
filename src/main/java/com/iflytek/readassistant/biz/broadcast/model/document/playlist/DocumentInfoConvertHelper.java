/*
 * Converts document lists and novel chapter lists into `AbsReadable` entries for the playlist, and
 * finds where a novel's playback should resume. Articles become `CommonReadable` entries wrapping
 * a fresh `PlayListItem`. Chapters become `ChapterReadable` entries that share one `NovelItem` and
 * one chapter handler. Every method returns null or 0 on null or empty input instead of throwing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.novel.model.chapter.DocumentChapterHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.subentities.BroadcastProgressInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 对列表数据进行转化的辅助类
 */
public class DocumentInfoConvertHelper {

    private static final String TAG = "DocumentInfoConvertHelper";

    /**
     * 将文档列表转化为播放单元列表
     */
    public static List<AbsReadable> parseArticleList(String documentId, List<DocumentItem> listArticle) {
        // A null or empty input list gives null, not an empty list, so callers must check for
        // null.
        if (listArticle == null || listArticle.isEmpty()) {
            return null;
        }
        List<AbsReadable> playableArticleList = new ArrayList<>();
        int n = listArticle.size();
        for (int i = 0; i < n; i++) {
            AbsReadable readable = parseArticleItem(documentId, listArticle.get(i));
            // Null elements are skipped, so the result can be shorter than the input and indexes
            // may not line up.
            if (readable != null) {
                playableArticleList.add(readable);
            }
        }
        return playableArticleList;
    }

    /**
     * 将文档项转化为播放单元
     */
    public static AbsReadable parseArticleItem(String documentId, DocumentItem item) {
        if (item == null) {
            Logging.d(TAG, "parseArticleItem()| param is null");
            return null;
        }

        // 先转化为播放列表内容，作为数据的一部分
        PlayListItem playListItem = new PlayListItem();
        playListItem.setOriginId(item.getOriginId());
        playListItem.setMetaData(item.getMetaData());
        playListItem.setUpdateTime(item.getUpdateTime());
        playListItem.setSource(item.getSource());
        return new CommonReadable(playListItem);
    }

    /**
     * The handler must be non-null whenever the novel is non-null, because its chapter list is
     * read without a check.
     */
    public static List<AbsReadable> parseFile(NovelItem novelItem, DocumentChapterHandler
            documentChapterHandler) {
        if (novelItem == null) {
            return null;
        }
        return parseChapterList(novelItem, documentChapterHandler.getChapterList(),
                documentChapterHandler);
    }

    public static List<AbsReadable> parseChapterList(NovelItem novelItem,
                                                     List<ChapterInfo> chapters, DocumentChapterHandler documentChapterHandler) {
        if (novelItem == null || ArrayUtils.isEmpty(chapters)) {
            return null;
        }
        List<AbsReadable> playableChapterList = new ArrayList<>();
        int n = chapters.size();
        for (int i = 0; i < n; i++) {
            ChapterInfo chapterInfo = chapters.get(i);
            // Each entry gets the same novel and handler instances, which lets one chapter's
            // progress write drive every chapter's `getReadPercent`.
            ChapterReadable chapterReadable = new ChapterReadable(novelItem);
            chapterReadable.setChapterInfo(chapterInfo);
            chapterReadable.setDocumentChapterHandler(documentChapterHandler);
            playableChapterList.add(chapterReadable);
        }
        return playableChapterList;
    }

    public static int getFileLastReadIndex(NovelItem novelItem, DocumentChapterHandler chapterHandler) {
        if (novelItem == null) {
            return 0;
        }
        BroadcastProgressInfo progressInfo = novelItem.getBroadcastProgressInfo();
        // A novel whose stored progress is exactly 1 (fully read), or that has no progress,
        // restarts at chapter 0; otherwise playback resumes at the stored page index.
        if (progressInfo != null
                && progressInfo.calculateReadPercent() != 1d) {
            return progressInfo.getCurrentPageIndex();
        }
        return 0;
    }
}
