/*
 * Reuses ArticleContentPrepareHelper's matching and content writing for link-imported articles.
 * Only the request helper, UrlParseContentRequestHelper, and the log tag differ, so content-URL
 * matching for url_parse items still comes from the parent.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request.UrlParseContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 链接导入的正文准备工作实现类
 * 
 */
public class UrlParseContentPrepareHelper extends ArticleContentPrepareHelper {
	private static final String TAG = "UrlParseContentPrepareHelper";

	@Override
	protected IContentRequestHelper<ArticleInfo> createRequestHelper() {
		return new UrlParseContentRequestHelper();
	}

	@Override
	protected String getTAG() {
		return TAG;
	}

}
