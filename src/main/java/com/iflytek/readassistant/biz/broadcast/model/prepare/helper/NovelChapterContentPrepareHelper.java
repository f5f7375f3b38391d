/*
 * Fills novel chapter text into playlist readables for ContentPreparer. NovelContentRequestHelper
 * fetches a ChapterParseItem, and isReadableMatch pairs it with the ArticleReadable whose chapter
 * has the same resource URL. writeContent then sets that chapter's content.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.prepare.ContentPreparer;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentrequest.NovelContentRequestHelper;
import com.iflytek.readassistant.biz.novel.chapterparse.ChapterParseItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 小说章节内容预下载工具类
 */
public class NovelChapterContentPrepareHelper extends ContentPreparer<ChapterParseItem> {

	private static final String TAG = "NovelChapterContentPrepareHelper";

	@Override
	protected ContentRequestHelper<ChapterParseItem> createLoader() {
		return new NovelContentRequestHelper();
	}

	@Override
	protected boolean isReadableMatch(Readable absReadable, ChapterParseItem t) {
		// A null parse item or one without chapter info never matches.
		if(t == null || t.getChapterInfo() == null) {
			SdkLog.debug(TAG, "isReadableMatch()| article info is null");
			return false;
		}
		if (!(absReadable instanceof ArticleReadable)) {
			return false;
		}
		ArticleReadable articleReadable = (ArticleReadable) absReadable;
		// A readable with no chapter cannot match, since its chapter's resource URL is the only
		// key.
		if (articleReadable.getChapter() == null) {
			return false;
		}
		// The resource URL is the chapter's identity: two chapters with equal URLs are treated as
		// the same one.
		return StringUtils2.isEqual(
				articleReadable.getChapter().getResUrl(), t.getChapterInfo().getResUrl());
	}

	@Override
	protected void writeContent(Readable absReadable, ChapterParseItem t) {
		SdkLog.debug(TAG, "writeContentToReadable()| absReadable= " + absReadable + " parseItem= "
				+ t);
		if (!(absReadable instanceof ArticleReadable)) {
			return;
		}
		// The parse item must carry a novel, although only its content is written.
		if(t == null || t.getNovelItem() == null) {
			return;
		}
		
		ArticleReadable articleReadable = (ArticleReadable) absReadable;
		articleReadable.getChapter().setContent(t.getContent());
	}

	@Override
	protected String getTag() {
		return TAG;
	}
}
