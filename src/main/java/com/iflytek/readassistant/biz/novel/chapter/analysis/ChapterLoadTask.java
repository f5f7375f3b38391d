/*
 * Background job queued by DocumentChapterHandler.analyzeAndLoad: it reads the chapters from the
 * handler's source into the novel, refreshes the novel, loads them into the handler, and only then
 * posts the waiting listeners' callbacks to the main thread.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.filedesc.FileDescriptionHelper;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * 解析文档的章节目录，完成后通知监听者
 */
class ChapterLoadTask implements Runnable {
    final DocumentChapterHandler handler;

    ChapterLoadTask(DocumentChapterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        FileDescriptionHelper.extractDescriptions(handler.docInfo);

        List<ChapterInfo> chapterList = handler.chapterSource.getChapters();
        handler.docInfo.setChapterList(chapterList);
        handler.updateNovel(handler.docInfo);
        handler.loadChapterList(handler.docInfo);
        handler.notifyListenersReady();
    }
}
