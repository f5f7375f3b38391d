/*
 * Chooses which of an article's two URLs a detail page opens. It prefers the one named by the
 * article's link policy and falls back to the other when the preferred one is empty.
 */
package com.iflytek.readassistant.biz.detailpage.util;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class DetailPageUtils {
    private static final String TAG = "DetailPageUtils";

    /**
     * 根据链接策略获取详情url，首选url为空时返回另一个url。
     */
    public static String getDetailUrl(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }

        // 未指定时使用默认链接策略
        LinkType policy = articleInfo.getUrlPolicy();
        if (policy == null) {
            policy = LinkType.CONTENT_URL;
        }

        // Only SOURCE_URL prefers the source URL; every other policy, including the CONTENT_URL
        // default, prefers the content URL. If both are empty the fallback value is returned as
        // is, so the result can still be empty or null.
        switch (policy) {
            case SOURCE_URL:
                String url = articleInfo.getSourceUrl();
                if (StringUtils2.isEmpty(url)) {
                    SdkLog.debug(TAG, "getDetailUrl()| source url empty, return content url");
                    return articleInfo.getContentUrl();
                }
                SdkLog.debug(TAG, "getDetailUrl()| source url not empty, return it");
                return url;
            default:
                String url1 = articleInfo.getContentUrl();
                if (StringUtils2.isEmpty(url1)) {
                    SdkLog.debug(TAG, "getDetailUrl()| content url empty, return source url");
                    return articleInfo.getSourceUrl();
                }
                SdkLog.debug(TAG, "getDetailUrl()| content url not empty, return it");
                return url1;
        }
    }

    public static String getDetailUrlForItem(MetaData metaData) {
        if (metaData == null) {
            return null;
        }

        // When conversion yields null, the item's own content URL is used and no link policy
        // applies.
        ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
        if (articleInfo == null) {
            return metaData.getContentUrl();
        }

        return getDetailUrl(articleInfo);
    }
}
