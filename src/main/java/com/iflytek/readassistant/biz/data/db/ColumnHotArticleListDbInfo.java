/*
 * Plain mutable holder for one hot-article row of a column, shaped like ColumnCardListDbInfo but
 * without columnInfo; accessors neither validate nor copy, and every setter accepts null.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * One row of the cl_hot_article_list table (a column's hot articles). id is assigned by SQLite
 * on insert.
 */
public class ColumnHotArticleListDbInfo {

    /**
     * Boxed so that null can mark a row that has no id yet.
     */
    private Long id;
    private String cardId;
    private String type;
    private String template;
    private String title;
    private String originIds;
    /**
     * Boxed Long, so null means unset rather than zero.
     */
    private Long updateTime;
    private String extra;

    public ColumnHotArticleListDbInfo() {
    }

    public ColumnHotArticleListDbInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field order, and five of them are String, so swapped arguments compile and
     * silently land in the wrong fields.
     */
    public ColumnHotArticleListDbInfo(Long id, String cardId, String type, String template, String title, String originIds, Long updateTime, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.type = type;
        this.template = template;
        this.title = title;
        this.originIds = originIds;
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
