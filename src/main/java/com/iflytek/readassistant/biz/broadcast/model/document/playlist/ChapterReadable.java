/*
 * Wraps one chapter of a novel as a playlist entry. `DocumentInfoConvertHelper` builds it with the
 * constructor and both setters. Title, content and progress then come from the shared `NovelItem`,
 * the `ChapterInfo` and the `DocumentChapterHandler`. Progress is stored on the novel as a single
 * page index plus offset, so each chapter works out its own percent by comparing its position in
 * the handler's chapter list with that stored index.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;

/**
 * 播放的章节单元数据
 */
public class ChapterReadable extends AbsReadable {

    /**
     * Shared by every chapter entry built for the same novel, so a progress write from one chapter
     * is seen by the others.
     */
    private NovelItem mNovelItem;
    private ChapterInfo mChapterInfo;
    /**
     * Must be set before `getReadPercent`, `getReadContent` or `onReadProgressUpdate` is called;
     * each of these uses it without a null check.
     */
    private DocumentChapterHandler mDocumentChapterHandler;

    public ChapterReadable(NovelItem novelItem) {
        mNovelItem = novelItem;
    }

    public void setChapterInfo(ChapterInfo chapterInfo) {
        mChapterInfo = chapterInfo;
    }

    public void setDocumentChapterHandler(DocumentChapterHandler documentChapterHandler) {
        mDocumentChapterHandler = documentChapterHandler;
    }

    public NovelItem getNovelItem() {
        return mNovelItem;
    }

    public void setNovelItem(NovelItem novelItem) {
        mNovelItem = novelItem;
    }

    public ChapterInfo getChapterInfo() {
        return mChapterInfo;
    }

    @Override
    public double getReadPercent() {
        // Chapters before the stored index count as fully read and chapters after it as unread.
        // For example, with stored index 3, chapter 2 gives 1.0, chapter 4 gives 0.0, and chapter
        // 3 at offset 500 of 2000 gives 0.25.
        ReadProgress progressInfo = mNovelItem.getBroadcastProgressInfo();
        if (progressInfo != null) {
            int pageIndex = progressInfo.getPageIndex();
            int itemIndex = mDocumentChapterHandler.getChapters().indexOf(mChapterInfo);
            if (itemIndex < pageIndex) {
                return 1.0;
            } else if (itemIndex > pageIndex) {
                return 0.0;
            } else {
                // This is double division, so a stored page length of 0 yields NaN or infinity
                // rather than an exception.
                return progressInfo.getOffsetInPage() * 1.0 / progressInfo.getCurrentPageLength();
            }
        }
        return 0.0;
    }

    @Override
    public String getTitle() {
        return mNovelItem.getTitle();
    }

    @Override
    public String getSubtitle() {
        return mChapterInfo.getChapterName();
    }

    @Override
    public String getReadContent() {
        return mDocumentChapterHandler.getChapterContent(mChapterInfo);
    }

    @Override
    public boolean isReadTitle() {
        return false;
    }

    @Override
    public void onReadProgressUpdate(int offsetInPage, int pageLength) {
        // Rebuilds the progress record on each update: offset and length within this chapter, a
        // total chapter count, and this chapter's index.
        ReadProgress progressInfo = new ReadProgress();
        progressInfo.setCurrentPageLength(pageLength);
        progressInfo.setOffsetInPage(offsetInPage);
        int totalPage = mDocumentChapterHandler.getChapterCount();
        // For `online_public` novels the total comes from the server-side chapter count when the
        // conversion succeeds; otherwise the locally parsed chapter count is used.
        if (mNovelItem.getSource() == StorageType.online_public) {
            ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(mNovelItem);
            if (serverNovelInfo != null) {
                totalPage = serverNovelInfo.getChapterNum();
            }
        }
        progressInfo.setTotalPageCount(totalPage);
        // `List.indexOf` gives -1 when this chapter is not in the handler's list.
        progressInfo.setPageIndex(mDocumentChapterHandler.getChapters().indexOf
                (mChapterInfo));
        mNovelItem.setBroadcastProgressInfo(progressInfo);
        // 直接更新阅读进度
        NovelListController.getInstance().updateNovel(mNovelItem, false);
    }

    @Override
    public boolean isReadContentPrepared() {
        if (mNovelItem == null || mChapterInfo == null) {
            return false;
        }
        StorageType source = mNovelItem.getSource();
        // Public online novels count as ready only once the chapter file exists locally for the
        // default source site. Any other source except `online` is treated as already available.
        if (StorageType.online_public == source) {
            NovelSourceSite novelSourceSite = NovelUtils.createDefaultType();
            return NovelFileUtils.hasNovelContentFile(mNovelItem, novelSourceSite, mChapterInfo);
        } else {
            return StorageType.online != source;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ChapterReadable) {
            ChapterReadable tar = (ChapterReadable) o;
            // Two chapter entries are equal when they share the novel id and the chapter.
            return mNovelItem.getNovelId().equals(tar.mNovelItem.getNovelId()) && mChapterInfo.equals(tar
                    .mChapterInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = mNovelItem != null ? mNovelItem.hashCode() : 0;
        result = 31 * result + (mChapterInfo != null ? mChapterInfo.hashCode() : 0);
        return result;
    }

    @Override
    public PlayListItem asHistory() {
        return null;
    }
}
