/*
 * Supplies the article-specific steps for the shared content-preparation flow in
 * AbsContentPrepareHelper: a request helper that fetches article bodies, a test that pairs a
 * fetched ArticleInfo with a playlist readable, and a writer that stores the fetched body.
 * Matching and writing act only on CommonReadable entries, whose playlist item metadata is parsed
 * back into an ArticleInfo for comparison. Written content goes to the in-memory playlist item
 * and, through MetaDataUpdateHelper, to the stored list entry with the same originId.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.AbsContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request.ArticleContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 文章相关的正文准备工作实现类
 * 
 */
public class ArticleContentPrepareHelper extends AbsContentPrepareHelper<ArticleInfo> {
	private static final String TAG = "ArticleContentPrepareHelper";

	@Override
	protected IContentRequestHelper<ArticleInfo> createRequestHelper() {
		return new ArticleContentRequestHelper();
	}

	/**
	 * Compares by articleId by default. A readable imported by link parsing that has no articleId
	 * falls back to the content URL, so an item with an empty id and source url_parse matches a
	 * fetched article whose contentUrl equals its own.
	 */
	@Override
	protected boolean isReadableMatch(AbsReadable absReadable, ArticleInfo articleInfo) {
		if (articleInfo == null) {
			Logging.d(TAG, "isReadableMatch()| article info is null");
			return false;
		}
		if (!(absReadable instanceof CommonReadable)) {
			return false;
		}
		CommonReadable commonReadable = (CommonReadable) absReadable;
		ArticleInfo parseArticleInfo = MetaDataUtils.parseArticleInfo(
		        commonReadable.getPlayListItem().getMetaData());
		if (parseArticleInfo == null) {
			return false;
		}
		// 链接解析导入且没有articleId时按正文链接匹配
		if (StringUtils.isEmpty(parseArticleInfo.getArticleId())
		        && commonReadable.getPlayListItem().getSource() == ArticleSource.url_parse) {
			return StringUtils.isEqual(articleInfo.getContentUrl(), parseArticleInfo.getContentUrl());
		}
		return StringUtils.isEqual(articleInfo.getArticleId(), parseArticleInfo.getArticleId());
	}

	@Override
	protected void writeContentToReadable(AbsReadable absReadable, ArticleInfo articleInfo) {
		if (!(absReadable instanceof CommonReadable)) {
			return;
		}
		PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
		// There is no empty-content check here: whatever body the ArticleInfo holds, even null,
		// overwrites the readable's content and the stored copy.
		playListItem.getMetaData().setContent(articleInfo.getContent());
		// 将正文更新到原始列表里
		String originId = playListItem.getOriginId();
		MetaDataUpdateHelper.getInstance().setContent(originId, articleInfo.getContent());
	}

	@Override
	protected String getTAG() {
		return TAG;
	}

}
