/*
 * A predicate for CollectionUtils.find that matches a NovelSourceSite whose site id equals the
 * given string; handleQueryUrlResult uses it to pick a site from the novel's list.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 章节源匹配
 */
class ChapterSourceMatcher implements
		CollectionUtils.Predicate<NovelSourceSite, String> {

	final ChapterDownloadManager manager;

	ChapterSourceMatcher(ChapterDownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean test(NovelSourceSite sourceSite, String arg) {
		return StringUtils.isEqual(sourceSite.getSiteId(), arg);
	}
}
