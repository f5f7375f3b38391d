/*
 * Holds one row of the documentinfo table, with one field per column and no logic.
 * DocumentDbInfoDao fills it from cursors and binds its fields into statements, and DbParser
 * converts it to and from DocumentItem. All fields are object types, so a NULL column stays null
 * instead of becoming 0.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

/**
 * Entity mapped to table "documentinfo".
 */
public class DocumentDbInfo {

    /**
     * String form of the document type from DocumentType.toValue; the column is NOT NULL, so it
     * must be set before saving.
     */
    private String ctype;
    /** Not-null value. */
    private String docid;
    private String title;
    private Double readpercent;
    private String content;
    private String actionurl;
    private String action;
    /**
     * DbHelper sorts its ordered queries by this value.
     */
    private Long updatetime;
    /**
     * VoiceInfo serialized as JSON by DbParser.transferDbInfo.
     */
    private String speaker;
    /**
     * JSON object with optional chapter info, image URL and read progress under the DbConstant
     * keys.
     */
    private String extra;

    public DocumentDbInfo() {
    }

    public DocumentDbInfo(String docid) {
        this.docid = docid;
    }

    /**
     * Argument order follows the column order, which readEntity relies on when it passes cursor
     * values by position.
     */
    public DocumentDbInfo(String ctype, String docid, String title, Double readpercent, String content, String actionurl, String action, Long updatetime, String speaker, String extra) {
        this.ctype = ctype;
        this.docid = docid;
        this.title = title;
        this.readpercent = readpercent;
        this.content = content;
        this.actionurl = actionurl;
        this.action = action;
        this.updatetime = updatetime;
        this.speaker = speaker;
        this.extra = extra;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    /** Not-null value. */
    public String getDocid() {
        return docid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getReadpercent() {
        return readpercent;
    }

    public void setReadpercent(Double readpercent) {
        this.readpercent = readpercent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
