package com.iflytek.readassistant.biz.novel.book;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * Chapters of one book, addressed by position, with load() and ActionListener registration.
 */
public interface ChapterList {
    String getBookId();

    ChapterInfo getChapter(int pos);

    List<ChapterInfo> getChapters();

    String getChapterName(ChapterInfo item);

    int getChapterCount();

    int getSize();

    void load();

    void addListener(ActionListener l);

    void removeListener(ActionListener l);
}
