package com.iflytek.readassistant.biz.novel.book;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * Read-only view of a book's name, id, cover and chapters, plus a refresh hook.
 */
public interface BookInfo {
    String getBookName();
    String getBookId();
    String getCoverUrl();

    List<ChapterInfo> getChapters();

    String getChapterName(ChapterInfo item);

    void refresh();
}
