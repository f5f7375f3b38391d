/*
 * Builds origin ids by joining a DataModule's value with a suffix that depends on the module.
 * Server modules use the article id, URL_PARSE uses the MD5 of the detail-page URL, and USER_EDIT
 * uses the MD5 of the content. Every entry point funnels into generateOriginId(DataModule,
 * String), which owns the empty-suffix and null-module rules.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 原文id 相关的工具类
 */
public class OriginIdGenerator {
    /**
     * A null module counts as USER_EDIT, so the id comes from the content hash. Any module not
     * listed gives an empty string, not null.
     */
    public static String generateOriginId(ArticleInfo articleInfo, DataModule module) {
        if (articleInfo == null) {
            return null;
        }
        if (module == null) {
            module = DataModule.USER_EDIT;
        }
        switch (module) {
            case SERVER_TTS:
            case SERVER_AUDIO:
                return generateOriginId(module, articleInfo.getArticleId());

            case URL_PARSE:
                return generateOriginId(module, MD5Utils.md5Encode(
                        DetailPageUtils.getDetailUrl(articleInfo)));

            case USER_EDIT:
                return generateOriginId(module, MD5Utils.md5Encode(
                        articleInfo.getContent()));

            default:
                return "";
        }
    }

    ////////////////////////////////分支方法////////////////////////////////

    public static String generateUrlParseOriginId(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        return generateUrlParseOriginId(DetailPageUtils.getDetailUrl(articleInfo));
    }

    /**
     * Only null is rejected here. An empty URL is still hashed.
     */
    public static String generateUrlParseOriginId(String detailUrl) {
        if (detailUrl == null) {
            return null;
        }
        return generateOriginId(DataModule.URL_PARSE, MD5Utils.md5Encode(detailUrl));
    }

    /**
     * Null content gives null. Other text is hashed, so identical content always gives the same
     * id.
     */
    public static String generateUserEditOriginId(String articleContent) {
        if (articleContent == null) {
            return null;
        }
        return generateOriginId(DataModule.USER_EDIT, MD5Utils.md5Encode(articleContent));
    }

    public static String generateServerTtsArticleOriginId(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        return generateOriginId(DataModule.SERVER_TTS, articleInfo.getArticleId());
    }

    public static String generateServerAudioArticleOriginId(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        return generateOriginId(DataModule.SERVER_AUDIO, articleInfo.getArticleId());
    }

    ////////////////////////////////基础方法////////////////////////////////

    public static String generateOriginId(DataModule module, String suffix) {
        // An empty suffix gives null. A null module gives the bare suffix. Otherwise the module's
        // value is prepended with no separator added here.
        if (StringUtils.isEmpty(suffix)) {
            return null;
        }
        if (module == null) {
            return suffix;
        }
        return module.getValue() + suffix;
    }
}
