/*
 * Reuses the article matching and content writing of ArticleContentPrepareHelper for articles
 * imported from shared links. Only the request helper, ShareArticleContentRequestHelper, and the
 * log tag are swapped.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request.ShareArticleContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 分享链接导入的文章的正文准备工作实现类
 * 
 */
public class ShareArticleContentPrepareHelper extends ArticleContentPrepareHelper {
	private static final String TAG = "ShareArticleContentPrepareHelper";

	@Override
	protected IContentRequestHelper<ArticleInfo> createRequestHelper() {
		return new ShareArticleContentRequestHelper();
	}

	@Override
	protected String getTAG() {
		return TAG;
	}

}
