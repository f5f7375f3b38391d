/*
 * Carries one news card record as ten fields with paired getters and setters; nothing is
 * validated, and the articles, originData and extra Strings are stored as given, so callers that
 * need structure must parse them.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Row object for NewsCardsDbInfoDao (table "news_card_list"); the fields follow the table columns, all boxed, so null stands for a column with no value.
 */
public class NewsCardsDbInfo {

    /**
     * Long rather than long, so a new object has a null cardId until one is set, which is distinct
     * from 0.
     */
    private Long cardId;
    private String channelId;
    private String serverCardId;
    private String title;
    private String type;
    private String template;
    private String articles;
    /**
     * Long: unboxing a null updateTime, for example in a comparison with another time, throws
     * NullPointerException.
     */
    private Long updateTime;
    private String originData;
    private String extra;

    public NewsCardsDbInfo() {
    }

    /**
     * Sets only cardId; the other nine fields stay null.
     */
    public NewsCardsDbInfo(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * Positional arguments in field order; eight of the ten are String, so swapped arguments such
     * as title and type compile and are stored silently in the wrong fields.
     */
    public NewsCardsDbInfo(Long cardId, String channelId, String serverCardId, String title, String type, String template, String articles, Long updateTime, String originData, String extra) {
        this.cardId = cardId;
        this.channelId = channelId;
        this.serverCardId = serverCardId;
        this.title = title;
        this.type = type;
        this.template = template;
        this.articles = articles;
        this.updateTime = updateTime;
        this.originData = originData;
        this.extra = extra;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    /**
     * Returns null when never set; check it before arithmetic such as now - getUpdateTime().
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
