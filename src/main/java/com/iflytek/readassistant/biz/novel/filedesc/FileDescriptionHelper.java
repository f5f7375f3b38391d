/*
 * Reads a title and cover from local novel files and copies any new values onto each NovelItem.
 * extractDescriptions hands the whole batch to one task on a shared bounded executor, which calls
 * extractDescription for each item in order. An item is skipped if it is null, if its file is
 * missing, or if the extractor returns nothing.
 */
package com.iflytek.readassistant.biz.novel.filedesc;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.biz.novel.extract.ExtractorFactory;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 本地文件的描述信息提取工具类
 */
public class FileDescriptionHelper {
	
	private static final String TAG = "FileDescriptionHelper";
	
	/**
	 * 提取content文件的描述信息，如标题、封面等
	 */
	public static void extractDescriptions(NovelItem... novelItems) {
		if (CollectionUtils.isEmpty(novelItems)) {
			return;
		}
		BoundedExecutor.EXECUTOR.execute(new FileDescriptionTask(novelItems));
	}
	
	/**
	 * 提取一个文件的描述信息 ，如标题、封面等
	 */
	static void extractDescription(NovelItem novelItem) {
		if (novelItem == null) {
			return;
		}
		try {
			String filePath = novelItem.getFilePath();
			if (!FileUtils.exists(filePath)) {
				return ;
			}
			BookInfo bi = ExtractorFactory.create(filePath);

			if (bi==null) {
				return;
			}
			
			boolean needUpdate = false;
			String title = bi.getTitle();
			SdkLog.debug(TAG, "extractDesc()| title= " +  title);
			// A title replaces the stored one only if it is non-empty and different, so an empty
			// extracted title never clears the current one.
			if (!StringUtils.isEmpty(title) && !title.equals(novelItem.getTitle())) {//重新设置标题
				needUpdate = true;
				novelItem.setTitle(title);
				SdkLog.debug(TAG, "extractDocumentTitle()| update title to = " + title);
			}
			
			String coverUrl = bi.getCoverUrl();
			SdkLog.debug(TAG, "extractDesc()| coverUrl= " +  coverUrl);
			if (!StringUtils.isEmpty(coverUrl) && !coverUrl.equals(novelItem.getCoverUrl())) {//重新设置封面
				needUpdate = true;
				novelItem.setCoverUrl(coverUrl);
			}
			// 提取的信息有修改，刷新列表界面
			if (needUpdate) {
				// The list is refreshed once per item, even when both title and cover changed.
				NovelListController.getInstance().refreshNovel(novelItem);
			}
		} catch (RuntimeException e) {
			SdkLog.error(TAG, e.getMessage());
		}
	}
	
}
