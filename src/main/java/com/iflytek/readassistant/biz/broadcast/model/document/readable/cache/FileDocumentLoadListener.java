/*
 * Receives the result of analyzing a file document's chapters, loads the resulting chapter
 * readables into PlayListCacheManager's shared list and index, then publishes them to the
 * broadcaster. Load errors are ignored, and a null chapter list leaves the cached list as it was.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.cache;

import com.iflytek.readassistant.biz.broadcast.model.document.model.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class FileDocumentLoadListener implements ActionListener {

    final NovelItem document;

    final DocumentChapterHandler loader;
    final PlayListCacheManager cacheManager;

    FileDocumentLoadListener(PlayListCacheManager manager, NovelItem fileDocument
            , DocumentChapterHandler chapterHandler) {
        cacheManager = manager;
        document = fileDocument;
        loader = chapterHandler;
    }


    @Override
    public void onStart() {
        // Starting a load discards the saved index and starts at the first chapter.
        cacheManager.latestReadableIndex = 0;
    }

    @Override
    public void onError(String code, String msg) {
        // 暂不处理
    }

    @Override
    public void onFinish() {
        // createReadables yields one ArticleReadable per chapter known to the handler, or null
        // when there is no document or no chapters.
        List<Readable> readableList = DocumentInfoConvertHelper.createReadables(document, loader);

        int listSize = readableList == null ? 0 : readableList.size();
        if (readableList != null) {
            SdkLog.debug("PlayListCacheManager", "init() readableList size = " + listSize);
            // Chapters replace whatever the list already holds.
            cacheManager.playList.clear();
            cacheManager.playList.addAll(readableList);
            // Publishing clamps the index, which onStart set to 0, and posts the list to the main
            // thread.
            cacheManager.publishPlayList();
        } else {
            SdkLog.debug("PlayListCacheManager", "init() readableList is empty");
        }
    }


}
