/*
 * Matches and writes exactly as ArticleContentPrepareHelper does. Only the loader differs: it
 * fetches through UrlParseContentRequestHelper, and getTag returns this class's own TAG.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentrequest.UrlParseContentRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * url解析文章预下载工具类
 */
public class UrlParseContentPrepareHelper extends ArticleContentPrepareHelper {

	private static final String TAG = "UrlParseContentPrepareHelper";

	@Override
	protected ContentRequestHelper<ArticleInfo> createLoader() {
		return new UrlParseContentRequestHelper();
	}

	@Override
	protected String getTag() {
		return TAG;
	}
}
