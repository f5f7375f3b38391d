/*
 * Holds one novel, one of its chapters and, once it has been set, that chapter's text, so they can
 * be passed around together. The novel and chapter are fixed at construction, while content stays
 * null until setContent is called.
 */
package com.iflytek.readassistant.biz.novel.model.urlparse;

import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

/**
 * 用来构造传递内容
 */
public class NovelChapterParseItem {
    private NovelItem novelItem;
    private ChapterInfo chapterInfo;
    private String content;

    public NovelChapterParseItem(NovelItem novelItem, ChapterInfo chapterInfo) {
        this.novelItem = novelItem;
        this.chapterInfo = chapterInfo;
    }

    public NovelItem getNovelItem() {
        return novelItem;
    }

    public ChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints identifiers and the content length rather than the text. A null novel or chapter
     * shows as null, and null content shows as length 0.
     */
    @Override
    public String toString() {
        return "NovelChapterParseItem{" +
                "novelItemId=" + (novelItem != null ? novelItem.getNovelId() : null) +
                ", chapterInfoName=" + (chapterInfo != null ? chapterInfo.getChapterName() : null) +
                ", chapterInfoUrl=" + (chapterInfo != null ? chapterInfo.getResUrl() : null) +
                ", content.size='" + (content != null ? content.length() : 0) + '\'' +
                '}';
    }
}
