/*
 * Turns a MetaData record into an ArticleInfo and answers questions about it: whether it is
 * synthetic, whether it reads its title, and which origin id it gets. The boolean queries accept
 * either a MetaData, which is parsed first, or an ArticleInfo that is already parsed. A missing
 * article gets fixed defaults.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;

/**
 * 文章工具类
 * */
public class ArticleUtils {

    public static ArticleInfo generateArticleInfo(MetaData metaData){
        if(metaData == null){
            return null;
        }

        // When parsing yields an article it is returned as is; otherwise a minimal article is
        // built from the MetaData's own fields and marked as having no server content.
        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
        if(articleInfo != null){
            return articleInfo;
        }else{
            // 解析失败时，用metaData中的基本信息构造文章信息
            articleInfo = new ArticleInfo();
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
            articleInfo.setMediaInfo(metaData.getMediaInfo());
            articleInfo.setHasServerContent(false);
            return articleInfo;
        }
    }

    public static boolean isSynthetic(MetaData metaData){
        return isSynthetic(MetaDataUtils.parseArticleInfo(metaData));
    }

    /**
     * A null article, or one without media info, counts as synthetic, so only an article that has
     * media info can report false.
     */
    public static boolean isSynthetic(ArticleInfo articleInfo){
        if(articleInfo == null){
            return true;
        }

        if(articleInfo.getMediaInfo() == null){
            return true;
        }

        return articleInfo.isSynthetic();
    }

    public static boolean isReadTitle(MetaData metaData){
        return isReadTitle(MetaDataUtils.parseArticleInfo(metaData));
    }

    public static boolean isReadTitle(ArticleInfo articleInfo){
        if(articleInfo == null){
            return false;
        }

        return articleInfo.isReadTitle();
    }

    public static String generateOriginId(ArticleInfo articleInfo){
        if(articleInfo == null){
            return null;
        }

        // Synthetic articles, including those with no media info, get the server TTS origin id;
        // all others get the server audio one.
        return isSynthetic(articleInfo)
                ? OriginIdGenerator.generateServerTtsArticleOriginId(articleInfo)
                : OriginIdGenerator.generateServerAudioArticleOriginId(articleInfo);
    }
}
