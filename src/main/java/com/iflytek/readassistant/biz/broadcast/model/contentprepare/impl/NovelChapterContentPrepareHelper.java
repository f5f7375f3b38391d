/*
 * Adapts the shared content-preparation flow to novel chapters. NovelContentRequestHelper fetches
 * chapter text as NovelChapterParseItem, isReadableMatch pairs a parsed item with a
 * ChapterReadable, and writeContentToReadable stores the text on that readable's chapter info.
 * Unlike the article helpers, content is written only into the chapter info in memory; nothing is
 * pushed to a stored list.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.AbsContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request.NovelContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.novel.model.urlparse.NovelChapterParseItem;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 小说章节内容处理 操作类
 */
public class NovelChapterContentPrepareHelper extends AbsContentPrepareHelper<NovelChapterParseItem> {

	private static final String TAG = "NovelChapterContentPrepareHelper";

	@Override
	protected IContentRequestHelper<NovelChapterParseItem> createRequestHelper() {
		return new NovelContentRequestHelper();
	}

	/**
	 * Matches by chapter resource URL alone. A ChapterReadable whose chapter info has a resUrl
	 * equal to the parsed item's chapter resUrl is treated as the same chapter. A missing item,
	 * missing chapter info or a non-chapter readable yields false.
	 */
	@Override
	protected boolean isReadableMatch(AbsReadable absReadable,
	        NovelChapterParseItem item) {
		/** 检查该章节的信息是否正常 */
		if (item == null || item.getChapterInfo() == null) {
			Logging.d(TAG, "isReadableMatch()| article info is null");
			return false;
		}
		if (!(absReadable instanceof ChapterReadable)) {
			return false;
		}
		ChapterReadable chapterReadable = (ChapterReadable) absReadable;
		if (chapterReadable.getChapterInfo() == null) {
			return false;
		}

		// 检查小说章节源码的url
		return StringUtils.isEqual(chapterReadable.getChapterInfo().getResUrl(), item.getChapterInfo()
		        .getResUrl());
	}

	@Override
	protected void writeContentToReadable(AbsReadable absReadable,
	        NovelChapterParseItem item) {

		Logging.d(TAG, "writeContentToReadable()| absReadable= " + absReadable + " parseItem= "
		        + item);
		if (!(absReadable instanceof ChapterReadable)) {
			return;
		}

		// Requires a novel item on the parsed result before writing; the content itself is taken
		// from the item as is.
		if (item == null || item.getNovelItem() == null) {
			return;
		}

		ChapterReadable chapterReadable = (ChapterReadable) absReadable;
		chapterReadable.getChapterInfo().setContent(item.getContent());
	}

	@Override
	protected String getTAG() {
		return TAG;
	}

}
