/*
 * Reads a title and a cover from local novel files off the calling thread and stores any changed
 * values. extractDescFromFile queues one task on ThreadPoolManager.EXECUTOR that passes each item
 * in turn to extractDesc. extractDesc uses the file's content extractor, updates the NovelItem in
 * place, and calls NovelListController.updateItem only when the title or cover actually changed.
 */
package com.iflytek.readassistant.biz.novel.model.utils;

import com.iflytek.readassistant.biz.novel.model.NovelListController;
import com.iflytek.readassistant.biz.novel.model.chapter.extractor.ChapterExtractorFactory;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 文件描述帮助类
 */
public class FileDescriptionHelper {
	private final static String TAG = "FileDescriptionHelper";

	/**
	 * 解析文件的名称和描述
	 * 
	 * @param items 书籍条目信息
	 */
	public static void extractDescFromFile(final NovelItem... items) {
        // An empty or absent array returns before any task is queued.
        if (ArrayUtils.isEmpty(items)) {
            return;
        }

        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // All items are handled one after another inside a single task, so a slow file
                // delays the items after it. A null entry is skipped by extractDesc.
                for (NovelItem novelItem : items) {
                    extractDesc(novelItem);
                }
            }
        });
    }

	/**
	 * 具体的描述解析执行方法
	 * @param item 书籍条目信息
     */
	static void extractDesc(NovelItem item) {
		if (item == null) {
			return;
		}

        // RuntimeExceptions are caught and logged here, so one failing file does not stop the loop
        // from handling later items.
        try {
            String novelPath = item.getFilePath();
            // If the file is missing, the item is left untouched and nothing is saved.
            if (!FileUtils.isExist(novelPath)) {
                return;
            }

            // 抽取文件信息
            IContentExtractor extractor = ChapterExtractorFactory.getExtractor(novelPath);
            // A path with no matching extractor is skipped without changes.
            if (extractor == null) {
                return;
            }

            boolean needUpdate = false;
            // 书名
            String bookTitle = extractor.resolveTitle();
            Logging.d(TAG, "extractDesc()| title= " + bookTitle);
            // The title is overwritten only when the extracted value is non-empty and differs from
            // the current one. If the extracted title equals the stored title, needUpdate stays
            // false.
            if (!StringUtils.isEmpty(bookTitle) && !bookTitle.equals(item.getTitle())) {
                item.setTitle(bookTitle);
                needUpdate = true;
                Logging.d(TAG, "extractDocumentTitle()| update title to = "
                        + bookTitle);
            }

            // 封面
            String bookCover = extractor.resolveCover();
            Logging.d(TAG, "extractDesc()| coverUrl= " + bookCover);
            if (!StringUtils.isEmpty(bookCover) && !bookCover.equals(item.getCoverUrl())) {
                item.setCoverUrl(bookCover);
                needUpdate = true;
            }


            // Changes to the title, the cover or both lead to a single updateItem call.
            if (needUpdate) {
                NovelListController.getInstance()
                        .updateItem(item);
            }
        } catch (RuntimeException e) {
            Logging.e(TAG, e.getMessage());
        }
	}
}
