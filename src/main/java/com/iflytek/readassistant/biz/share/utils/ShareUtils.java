/*
 * Reduces a share's source type, article source and article info to a code string from "0" to "5",
 * with no state kept between calls.
 */
package com.iflytek.readassistant.biz.share.utils;

import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.readassistant.route.share.entities.ShareSourceType;

/**
 * 分享工具类
 */
public class ShareUtils {

    public static String getShareType(ArticleSource documentSource, ArticleInfo articleInfo,
                                      ShareSourceType sourceType){

        // SHARE_SHARE_ARTICLE takes precedence over every other argument, so it yields "0" even
        // when documentSource is null.
        if(sourceType == ShareSourceType.SHARE_SHARE_ARTICLE){
            return "0";

        }else {

            if (documentSource == null) {
                return "3";
            } else if (documentSource.equals(ArticleSource.url_parse)) {
                return "1";
            } else if (documentSource.equals(ArticleSource.column)) {
                return "4";
            } else if (DocumentSourceUtils.isServerArticle(documentSource)) {
                if (articleInfo == null) {
                    return "3";
                } else if (articleInfo.getType() == NewsSourceType.uc_news) {// 自媒体
                    return "5";
                } else {// 在线
                    return "2";
                }
            } else if (documentSource == ArticleSource.unknown) {
                if (articleInfo == null) {
                    return "3";
                } else if (articleInfo.getType() == NewsSourceType.uc_news) {// 自媒体
                    return "5";
                }
            }

            return "3";
        }
    }
}
