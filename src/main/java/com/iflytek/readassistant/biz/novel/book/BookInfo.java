package com.iflytek.readassistant.biz.novel.book;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * Read-only view of a book's title, charset, cover and chapters, plus a destroy hook.
 */
public interface BookInfo {
    String getCharset();
    String getTitle();
    String getCoverUrl();

    List<ChapterInfo> getChapters();

    String readContent(ChapterInfo item);

    void destroy();
}
