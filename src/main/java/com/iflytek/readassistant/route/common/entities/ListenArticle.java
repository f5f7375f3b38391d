/*
 * Holds one listen item: its sid, cid, source string, ArticleInfo, order and update time. It is a
 * serializable bean with no JSON conversion or checks.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 文档
 */
public class ListenArticle implements Serializable {

    /**
     * 资源id
     */
    private String itemSid;

    /**
     * 资源cid
     */
    private String itemCid;

    /**
     * 文档来源
     */
    private String source;

    /**
     * metadata元数据
     */
    private ArticleInfo articleInfo;

    /**
     * 排序值
     */
    private long order = -1;

    /**
     * 更新时间
     */
    private long updateTime;

    public String getItemSid() {
        return itemSid;
    }

    public void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * Order starts at -1 rather than 0 until setOrder is called, so a fresh item can be told apart
     * from one given order 0.
     */
    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Debug text of all six fields, using the nested article's own toString.
        return "ListenItem{" +
                "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                ", mOrder=" + order +
                ", mUpdateTime=" + updateTime +
                '}';
    }
}
