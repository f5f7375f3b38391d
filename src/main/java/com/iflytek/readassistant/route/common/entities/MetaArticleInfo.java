/*
 * Pairs an article's origin id with its ArticleInfo content and a free-form extra string. It is a
 * plain mutable holder with no JSON conversion, equality or checks.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 具体文章，包括原始ID，文章内容
 */

public class MetaArticleInfo {

    /**
     * 原始ID
     */
    private String originId;

    /**
     * 文章内容
     */
    private ArticleInfo articleInfo;

    /**
     * 额外信息
     */
    private String extra;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Debug text of all three fields, using the nested ArticleInfo's own toString.
        return "MetaArticleInfo{" +
                "originId='" + originId + '\'' +
                ", articleInfo=" + articleInfo +
                ", extra='" + extra + '\'' +
                '}';
    }
}
