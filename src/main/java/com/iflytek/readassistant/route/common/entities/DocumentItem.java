/*
 * Represents one article entry: an origin id that identifies it, its ArticleSource, a MetaData
 * object, and server ids, time and order values. Identity depends on the origin id alone, through
 * equals and hashCode. Copies made by copy or clone are shallow. setMetaData keeps metaData
 * non-null, so callers can read metadata without a null check.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 文章
 */
public class DocumentItem implements Serializable, Cloneable {
    /**
     * 原始id，用于标志唯一文章
     */
    private String originId;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which catches clone failures itself, so this never actually throws
        // CloneNotSupportedException.
        return copy();
    }

    /**
     * 来源
     */
    private ArticleSource source = ArticleSource.unknown;

    /**
     * 元数据
     */
    private MetaData metaData = new MetaData();

    /**
     * 服务器ID
     */
    private String serverId;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 顺序
     */
    private long order;

    /**
     * 额外serverId
     */
    private String extraServerId;

    /**
     * 来源值
     */
    private String sourceValue;

    public void setMetaData(MetaData metaData){
        // Null is replaced by an empty MetaData, and the field starts with one, so getMetaData
        // never returns null.
        if (metaData == null){
            this.metaData = new MetaData();
        } else {
            this.metaData = metaData;
        }
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getExtraServerId() {
        return extraServerId;
    }

    public void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    public ArticleSource getSource() {
        return source;
    }

    public void setSource(ArticleSource source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getMetaDataId() {
        return getMetaData().getTitle();
    }

    public String getMetaDataType() {
        return getMetaData().getContentUrl();
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public DocumentItem copy() {
        try {
            // Object.clone copies each field by reference. The copy and this item therefore share
            // one MetaData object, and changing its contents through either is visible through
            // both.
            return (DocumentItem) super.clone();
        } catch (Exception e) {
            //构造一个新的节点
            DocumentItem documentItem = new DocumentItem();
            // Fallback that copies the same eight fields by hand, also sharing metaData. A field
            // added to this class must be added here too, or this path will leave it at its
            // default.
            documentItem.originId = originId;
            documentItem.source = source;
            documentItem.metaData = metaData;
            documentItem.serverId = serverId;
            documentItem.updateTime = updateTime;
            documentItem.order = order;
            documentItem.extraServerId = extraServerId;
            documentItem.sourceValue = sourceValue;
            return documentItem;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal when their origin ids are equal or both null. Source, metadata, server
        // ids, times and order are ignored. For example, two items with origin id "a" but
        // different server ids compare equal and collapse to one entry in a HashSet.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DocumentItem that = (DocumentItem) o;

        return originId != null ? originId.equals(that.originId) : that.originId == null;

    }

    @Override
    public int hashCode() {
        // Hashes only the origin id, with 0 for null, which matches equals, so equal items always
        // share a hash.
        return originId != null ? originId.hashCode() : 0;
    }


    @Override
    public String toString() {
        return "DocumentItem{" +
                "mOriginId='" + originId + '\'' +
                ", mSource=" + source +
                ", mMetaData=" + metaData +
                ", mServerId='" + serverId + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mOrder=" + order +
                ", mExtraServerId='" + extraServerId + '\'' +
                ", mSourceValue='" + sourceValue + '\'' +
                '}';
    }
}
