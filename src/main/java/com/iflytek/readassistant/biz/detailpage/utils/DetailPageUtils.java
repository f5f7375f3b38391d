/*
 * Picks the web address to show on a detail page. The ArticleInfo overload reads the article's
 * UrlPolicy and returns the address that policy prefers. If that address is empty it returns the
 * other one instead. The MetaData overload first parses an ArticleInfo through MetaDataUtils and
 * hands it to the first overload. When parsing yields null, it returns the metadata's own content
 * address.
 */
package com.iflytek.readassistant.biz.detailpage.utils;

import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.UrlPolicy;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 详情页工具类
 */

public class DetailPageUtils {

    private static final String TAG = "DetailPageUtils";

    /**
     * 获取用于展示的网页详情页地址
     * @param articleInfo {@link ArticleInfo}对象
     * @return 网页详情页地址
     */
	public static String getDetailUrl(ArticleInfo articleInfo) {
        // A null article gives null rather than an exception.
        if (articleInfo == null) {
            return null;
        }

        // 如果用户指定要使用原文地址，则尝试获取并返回
        // 如果没有拿到原文地址，则使用内容地址
        // 如果用户没有指定地址类型，则使用内容地址
        UrlPolicy urlPolicy = articleInfo.getUrlPolicy();
        if (urlPolicy == null) {
            urlPolicy = UrlPolicy.CONTENT_URL;
        }
        switch (urlPolicy) {
            case SOURCE_URL: {
                String sourceUrl = articleInfo.getSourceUrl();
                // The fallback address is returned without an emptiness check, so it can itself be
                // empty or null. For example, an empty source and an empty content address give
                // back the empty content address.
                if (StringUtils.isEmpty(sourceUrl)) {
                    Logging.d(TAG, "getDetailUrl()| source url empty, return content url");
                    return articleInfo.getContentUrl();
                }
                Logging.d(TAG, "getDetailUrl()| source url not empty, return it");
                return sourceUrl;
            }
            case CONTENT_URL:
            // Any UrlPolicy other than SOURCE_URL also lands here and gets the content-first
            // order. For example, an empty content address and a source of "a" return "a".
            default: {
                String contentUrl = articleInfo.getContentUrl();
                if (StringUtils.isEmpty(contentUrl)) {
                    Logging.d(TAG, "getDetailUrl()| content url empty, return source url");
                    return articleInfo.getSourceUrl();
                }
                Logging.d(TAG, "getDetailUrl()| content url not empty, return it");
                return contentUrl;
            }
        }
    }

	/**
     * 获取用于展示的网页详情页地址
     * @param metaData {@link MetaData}对象
     * @return 网页详情页地址
     */
    public static String getDetailUrl(MetaData metaData) {
        if (metaData == null) {
            return null;
        }

        // When parsing returns null, no policy is consulted and the metadata's content URL is
        // returned as is.
        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
        if (articleInfo == null) {
            return metaData.getContentUrl();
        }

        return getDetailUrl(articleInfo);
    }
}
