/*
 * An extractor that does nothing, returned for files without a supported extension. Every query
 * returns null, so callers must check for null, and not for an empty list, before using a result.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.extractor;

import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

class EmptyContentExtractor implements IContentExtractor {

	@Override
    public String getCharset() {
		return null;
	}

	@Override
    public List<ChapterInfo> resolveChapter() {
		return null;
	}

	@Override
    public String readContent(ChapterInfo chapter) {
		return null;
	}

	@Override
    public String resolveCover() {
		return null;
	}

	@Override
    public String resolveTitle() {
		return null;
	}
	
	/**
	 * Holds no resources, so there is nothing to release.
	 */
	@Override
	public void destroy() {
		
	}
}
