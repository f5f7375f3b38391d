/*
 * Plain mutable holder for one row of the table linking a document item to a document set. The
 * String id is the primary key and is set by the caller, while setId and itemId are stored in the
 * SET_ID and ITEM_ID columns.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * One row of the document_category_item_relation table: a document item inside a document set,
 * keyed by id. The fields are boxed, so order is null when unset.
 */
public class DocumentSetItemRelationDbInfo {

    private String id;
    /**
     * getSetId and setSetId read and write this field, not the row key id.
     */
    private String setId;
    private String itemId;
    private String serverId;
    /**
     * Boxed Long, so null means unset rather than zero.
     */
    private Long order;
    private String extra;

    public DocumentSetItemRelationDbInfo() {
    }

    public DocumentSetItemRelationDbInfo(String id) {
        this.id = id;
    }

    /**
     * DocumentSetItemRelationDbInfoDao.readEntity fills these six parameters from cursor columns 0
     * to 5 in this order; the first four are all String, so swapping any of them still compiles
     * and silently misplaces values.
     */
    public DocumentSetItemRelationDbInfo(String id, String setId, String itemId, String serverId, Long order, String extra) {
        this.id = id;
        this.setId = setId;
        this.itemId = itemId;
        this.serverId = serverId;
        this.order = order;
        this.extra = extra;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSetId() {
        return this.setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Long getOrder() {
        return this.order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
