/*
 * Holds one document row as a plain entity with an origin id, source, order, update time and a
 * free-form extra string, read and written through getters and setters. The Long fields are boxed,
 * so null stands for an unset value rather than zero.
 */
package com.iflytek.readassistant.biz.data.db;

public class DocumentItemDbInfo {

    private String originId;
    private String source;
    private Long order;
    private Long updateTime;
    private String extra;

    public DocumentItemDbInfo() {
    }

    /**
     * Sets only originId; every other field stays null.
     */
    public DocumentItemDbInfo(String originId) {
        this.originId = originId;
    }

    /**
     * Assigns all five fields in one call, in the order originId, source, order, updateTime,
     * extra.
     */
    public DocumentItemDbInfo(String originId, String source, Long order, Long updateTime, String extra) {
        this.originId = originId;
        this.source = source;
        this.order = order;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public String getOriginId() {
        return this.originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getOrder() {
        return this.order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
