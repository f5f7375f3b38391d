/*
 * Holds the reading state of one article: its id, whether it was read, how far it was read, an
 * update time and a free-form extra string. Equality and hash code use only the article id, so two
 * states with the same id but different progress are equal and collide as set entries or map keys.
 */
package com.iflytek.readassistant.biz.subscribe.model.article.entities;

import java.io.Serializable;

/**
 * 文章状态
 *
 */

public class ArticleState implements Serializable {

    private String mArticleId; // 文章唯一标识
    private boolean mIsReaded; // 是否已读
    private double mReadPercent; // 已读百分比
    private long mUpdateTime; // 更新时间
    private String mExtra; // 扩展信息

    public String getArticleId() {
        return mArticleId;
    }

    public void setArticleId(String articleId) {
        this.mArticleId = articleId;
    }

    public boolean isReaded() {
        return mIsReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.mIsReaded = isReaded;
    }

    /**
     * The primitive field is autoboxed on return, so the result is never null and is 0.0 until a
     * value is set.
     */
    public Double getReadPercent() {
        return mReadPercent;
    }

    public void setReadPercent(double readPercent) {
        this.mReadPercent = readPercent;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArticleState that = (ArticleState) o;

        // Only the id takes part. Two states whose ids are both null count as equal.
        return mArticleId != null ?
                mArticleId.equals(that.mArticleId) :
                that.mArticleId == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals; a null id hashes to 0, which keeps hashCode
        // consistent with equals.
        return mArticleId != null ? mArticleId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ArticleState{" +
                "mArticleId='" + mArticleId + '\'' +
                ", mIsReaded='" + mIsReaded + '\'' +
                ", mReadPercent=" + mReadPercent +
                ", mUpdateTime=" + mUpdateTime +
                ", mExtra='" + mExtra + '\'' +
                '}';
    }
}
