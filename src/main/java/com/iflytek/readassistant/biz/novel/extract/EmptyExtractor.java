/*
 * Null-object BookInfo: each query returns null and destroy does nothing; ExtractorFactory returns
 * it for paths with no suffix or an unknown one.
 */
package com.iflytek.readassistant.biz.novel.extract;

import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * 空操作模式
 * 
 */
class EmptyExtractor implements BookInfo {

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getCharset() {
		return null;
	}

	@Override
	public String getCoverUrl() {
		return null;
	}

	@Override
	public List<ChapterInfo> getChapters() {
		// Null, not an empty list, so callers still need a null check.
		return null;
	}

	@Override
	public String readContent(ChapterInfo chapter) {
		return null;
	}

	@Override
	public void destroy() {

	}

}
