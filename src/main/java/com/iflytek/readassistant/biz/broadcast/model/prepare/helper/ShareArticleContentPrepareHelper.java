/*
 * Matches and writes exactly as ArticleContentPrepareHelper does. Only the loader differs: it
 * fetches through ProfileContentRequestHelper, and getTag returns this class's own TAG.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentrequest.ProfileContentRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 分享文章内容预下载工具类
 */
public class ShareArticleContentPrepareHelper extends ArticleContentPrepareHelper {

	private static final String TAG = "ShareArticleContentPrepareHelper";

	@Override
	protected ContentRequestHelper<ArticleInfo> createLoader() {
		return new ProfileContentRequestHelper();
	}

	@Override
	protected String getTag() {
		return TAG;
	}
}
