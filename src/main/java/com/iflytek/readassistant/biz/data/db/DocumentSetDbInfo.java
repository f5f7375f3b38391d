/*
 * Plain mutable holder for one document-set row. The String id is the primary key and is set by
 * the caller, not generated on insert.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * One row of the document_category table (a document set), keyed by id. The fields are boxed,
 * so updateTime and order are null when unset.
 */
public class DocumentSetDbInfo {

    /**
     * DocumentSetDbInfoDao treats a null id as no key, and the table rejects a row whose ID is
     * null.
     */
    private String id;
    private String name;
    private String imageUrl;
    private String serverId;
    private Long updateTime;
    private Long order;

    public DocumentSetDbInfo() {
    }

    public DocumentSetDbInfo(String id) {
        this.id = id;
    }

    /**
     * DocumentSetDbInfoDao.readEntity passes cursor columns 0 to 5 to this constructor in exactly
     * this parameter order, so reordering the parameters would swap values without a compile
     * error; updateTime and order are both Long.
     */
    public DocumentSetDbInfo(String id, String name, String imageUrl, String serverId, Long updateTime, Long order) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.serverId = serverId;
        this.updateTime = updateTime;
        this.order = order;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getOrder() {
        return this.order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

}
