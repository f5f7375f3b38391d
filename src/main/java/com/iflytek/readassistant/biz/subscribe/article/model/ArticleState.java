/*
 * Serializable record of one article's reading state: whether it was read, how far, when it was
 * updated, and a free extra string. Two states are equal when their article ids are equal or both
 * null, whatever the other fields hold, and hashCode uses the same id. In a set or as a map key, a
 * newer state for an article therefore counts as a duplicate of the older one.
 */
package com.iflytek.readassistant.biz.subscribe.article.model;

import java.io.Serializable;

/**
 * 文章状态，包括是否已阅读和阅读百分比
 */
public class ArticleState implements Serializable {

    /**
     * 文章id
     */
    private String articleId;
    /**
     * 是否已阅读
     */
    private boolean readed;
    /**
     * 阅读百分比
     */
    private double readPercent;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 扩展字段
     */
    private String extra;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    /**
     * The primitive field is boxed on return, so the result is never null; a state whose percent
     * was never set gives 0.0.
     */
    public Double getReadPercent() {
        return readPercent;
    }

    public void setReadPercent(double readPercent) {
        this.readPercent = readPercent;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ArticleState that = (ArticleState) o;

        return articleId != null ? articleId.equals(that.articleId) : that.articleId == null;

    }

    @Override
    public int hashCode() {
        return articleId != null ? articleId.hashCode() : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ArticleState{");
        // The labels use m-prefixed names and quote the boolean, so output looks like
        // mIsReaded='true'.
        sb.append("mArticleId='").append(articleId).append('\'');
        sb.append(", mIsReaded='").append(readed).append('\'');
        sb.append(", mReadPercent=").append(readPercent);
        sb.append(", mUpdateTime=").append(updateTime);
        sb.append(", mExtra='").append(extra).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
