/*
 * Holds one fast-news row as plain fields that FastNewsDbInfoDao, registered for this class in
 * DaoSession, reads and writes. All fields are boxed or String types, so any column value can be
 * null. The no-argument constructor leaves every field null, the single-argument one sets only the
 * key, and the full constructor takes the values in the order the fields are declared. Getters and
 * setters do nothing beyond reading or assigning the field.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

public class FastNewsDbInfo {
    /**
     * Boxed Long rather than long, so an instance can exist with no key set; the one-argument
     * constructor and setCardId are the ways to assign it.
     */
    private Long cardId;
    private String serverCardId;
    private String title;
    private String type;
    private String template;
    /**
     * Kept as a single String; this class neither parses nor checks its contents.
     */
    private String articles;
    private String originData;
    /**
     * Boxed Long, so an unset update time stays null rather than zero.
     */
    private Long updateTime;
    private String extra;

    public FastNewsDbInfo() {
    }

    public FastNewsDbInfo(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * Argument order must match the field order here, since every parameter of types String or
     * Long could be swapped silently with a neighbour of the same type.
     */
    public FastNewsDbInfo(Long cardId, String serverCardId, String title, String type, String template, String articles, String originData, Long updateTime, String extra) {
        this.cardId = cardId;
        this.serverCardId = serverCardId;
        this.title = title;
        this.type = type;
        this.template = template;
        this.articles = articles;
        this.originData = originData;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getServerCardId() {
        return serverCardId;
    }

    public void setServerCardId(String serverCardId) {
        this.serverCardId = serverCardId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
