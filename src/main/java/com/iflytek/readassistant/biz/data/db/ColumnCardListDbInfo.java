/*
 * Plain mutable holder for one column-card row. It has a no-argument constructor, an id-only
 * constructor and one taking every field in declaration order; the accessors do no validation or
 * copying, and every setter accepts null.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * One row of the column_list table (a column card). id is assigned by SQLite on insert.
 */
public class ColumnCardListDbInfo {

    /**
     * Boxed so that null can mark a row that has no id yet.
     */
    private Long id;
    private String cardId;
    private String type;
    private String template;
    private String title;
    private String originIds;
    private String columnInfo;
    /**
     * Boxed Long, so null means unset rather than zero.
     */
    private Long updateTime;
    /**
     * Free-form String carried as is; nothing in this class reads or parses it.
     */
    private String extra;

    public ColumnCardListDbInfo() {
    }

    public ColumnCardListDbInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field order, and six of them are String, so a call that swaps two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public ColumnCardListDbInfo(Long id, String cardId, String type, String template, String title, String originIds, String columnInfo, Long updateTime, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.type = type;
        this.template = template;
        this.title = title;
        this.originIds = originIds;
        this.columnInfo = columnInfo;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return this.template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginIds() {
        return this.originIds;
    }

    public void setOriginIds(String originIds) {
        this.originIds = originIds;
    }

    public String getColumnInfo() {
        return this.columnInfo;
    }

    public void setColumnInfo(String columnInfo) {
        this.columnInfo = columnInfo;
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
