package com.iflytek.readassistant.biz.novel.book;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * Chapters of one book, addressed by position, with analyze, updateChapters and destroy.
 */
public interface ChapterList {
    String getCharset();

    ChapterInfo getChapter(int pos);

    List<ChapterInfo> getChapters();

    String getChapterContent(ChapterInfo item);

    int getChapterCount();

    int getSize();

    void destroy();

    void analyze(ActionListener l);

    void updateChapters(ActionListener l);
}
