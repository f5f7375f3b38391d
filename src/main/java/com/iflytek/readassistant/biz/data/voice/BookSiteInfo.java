/*
 * Plain holder pairing a book with one site it is listed on: the site's id and name, plus that
 * site's last chapter, chapter count, word count and finished flag. It has only accessors and a
 * debug toString, with no parsing, equality or validation, so any field may be null or zero until
 * set.
 */
package com.iflytek.readassistant.biz.data.voice;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

/**
 * 描述: 小说的相关源信息
 */

public class BookSiteInfo {
    private String bookId;
    private String siteId;
    private String siteName;
    /**
     * This uses ChapterInfo, a different type from the BookChapter that BookInfo holds for its
     * last chapter.
     */
    private ChapterInfo lastChapter;
    private int chapterCount;
    private long words;
    private boolean finished;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public ChapterInfo getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(ChapterInfo lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public long getWords() {
        return words;
    }

    public void setWords(long words) {
        this.words = words;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public String toString() {
        // Debug string only. equals and hashCode are not overridden, so two instances with the
        // same fields are still distinct.
        return "BookSiteInfo{" +
                "bookId='" + bookId + '\'' +
                ", siteId='" + siteId + '\'' +
                ", siteName='" + siteName + '\'' +
                ", lastChapter=" + lastChapter +
                ", chapterCount=" + chapterCount +
                ", words=" + words +
                ", finished=" + finished +
                '}';
    }
}
