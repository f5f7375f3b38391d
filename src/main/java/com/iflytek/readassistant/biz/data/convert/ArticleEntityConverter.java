/*
 * Turns MetaData records into ArticleInfo objects and answers simple questions about them. Each
 * meta-based check first converts through MetaDataUtils.toArticle and then applies the matching
 * entity check, so both forms follow the same rules.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;

/**
 * 给出MetaData得到ArticleInfo的工具类
 */
public class ArticleEntityConverter {

    /**
     * Returns null for null input. Otherwise it prefers the converted article and builds a minimal
     * one only when conversion gives null: title, content, URL and media info, marked as having no
     * server content.
     */
    public static ArticleInfo toArticleDetail(MetaData meta) {
        if (meta == null) {
            return null;
        }

        ArticleInfo entity = MetaDataUtils.toArticle(meta);
        if (entity != null) {
            return entity;
        }

        // 没有获取到ArticleInfo对象，则使用Meta的字段转化一个ArticleInfo。
        entity = new ArticleInfo();
        entity.setTitle(meta.getTitle());
        entity.setContent(meta.getContent());
        entity.setContentUrl(meta.getContentUrl());
        entity.setMediaInfo(meta.getMediaInfo());
        entity.setHasServerContent(false);

        return entity;
    }

    public static boolean isMetaEmpty(MetaData meta) {
        ArticleInfo entity = MetaDataUtils.toArticle(meta);
        return isEntityEmpty(entity);
    }

    public static boolean isEntityEmpty(ArticleInfo entity) {
        // entity为null, 没有媒体信息, 或isSynthetic()为true时视作空对象
        if (entity == null) {
            return true;
        }

        if (entity.getMediaInfo() == null) {
            return true;
        }

        if (entity.isSynthetic()) {
            return true;
        }

        return false;
    }

    /**
     * True only when the converted article has its read-title flag set; a null conversion gives
     * false.
     */
    public static boolean isMetaFlagged(MetaData meta) {
        ArticleInfo entity = MetaDataUtils.toArticle(meta);
        return isEntityFlagged(entity);
    }

    public static boolean isEntityFlagged(ArticleInfo entity) {
        if (entity == null) {
            return false;
        }

        // 该文章读过标题
        if (entity.isReadTitle()) {
            return true;
        }

        return false;
    }

    /**
     * Entities that isEntityEmpty treats as empty get a server TTS id and all others get a server
     * audio id, both built by SourceIdUtils.
     */
    public static String getEntityText(ArticleInfo entity) {
        if (entity == null) {
            return null;
        }

        return isEntityEmpty(entity) ?
                SourceIdUtils.buildServerTtsId(entity) :
                SourceIdUtils.buildServerAudioId(entity);
    }
}
