/*
 * Maps an article's source, its info and the requested ShareType to a numeric share-type code held
 * as a string. The fallback is "3" for a null source or a source that matches no branch.
 */
package com.iflytek.readassistant.biz.share.helper;

import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.readassistant.route.share.model.ShareType;

/**
 * 分享类型解析类
 */
public class ShareTypeResolver {

	public static String resolveShareType(ArticleSource source, ArticleInfo articleInfo,
			ShareType type) {
		// Article shares return "0" before the source is looked at, even when the source is null.
		if (type == ShareType.SHARE_SHARE_ARTICLE) {
			return "0";
		}
		String shareType = "3";
		if (source != null) {
			if (source.equals(ArticleSource.url_parse)) {
				//网页网址
				shareType = "1";
			} else if (source.equals(ArticleSource.column)) {
				//专栏
				shareType = "4";
			} else if (ContentTypeUtils.isPlayableType(source)) {
				if (articleInfo == null) {
					shareType = "3";
				} else {
					if (articleInfo.getType() == NewsSourceType.uc_news) {
						//资讯
						shareType = "5";
					} else {
						shareType = "2";
					}
				}
			} else if (source == ArticleSource.unknown) {
				if (articleInfo == null) {
					shareType = "3";
				} else {
					if (articleInfo.getType() == NewsSourceType.uc_news) {
						//资讯
						shareType = "5";
					}
				}
			}
		}
		return shareType;
	}
}
