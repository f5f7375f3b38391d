/*
 * Carries one article record as twenty-two fields with paired getters and setters and no other
 * logic. Values pass through unchanged in both directions, so any parsing of String fields such as
 * middleImgs, largeImgs or subscribeInfo happens in callers. The numeric and flag fields are
 * wrapper types, so code reading them must check for null before unboxing.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Row object for MetaArticleDbInfoDao (table "meta_article_list"), keyed by the String originId; the other fields are boxed and may be null.
 */
public class MetaArticleDbInfo {

    private String originId;
    private String serverArticleId;
    private String title;
    private String contentUrl;
    private String author;
    /**
     * Long: a missing date reads back as null, and long d = getDate() then throws
     * NullPointerException.
     */
    private Long date;
    private String middleImgs;
    private String shareUrl;
    private String ctype;
    private String dtype;
    /**
     * Integer, so null is distinct from 0; a caller comparing status with == against an int
     * unboxes it and throws on null.
     */
    private Integer status;
    private String content;
    private String sourceUrl;
    private String subscribeInfo;
    private String audio;
    private String sourceName;
    private String largeImgs;
    /**
     * Boolean with three states, true, false or null; if (info.getIsSynthetic()) throws
     * NullPointerException when it is null, so Boolean.TRUE.equals is the null-tolerant test.
     */
    private Boolean isSynthetic;
    private Long duration;
    /**
     * Integer like status: null and 0 are different values, and unboxing null fails.
     */
    private Integer broadCount;
    /**
     * Long; a sort by this field must decide where null entries go, since Long.compareTo throws on
     * a null argument.
     */
    private Long sort;
    private String extra;

    /**
     * Leaves all twenty-two fields null; callers fill them through setters.
     */
    public MetaArticleDbInfo() {
    }

    /**
     * Sets only originId; the other twenty-one fields stay null until set.
     */
    public MetaArticleDbInfo(String originId) {
        this.originId = originId;
    }

    /**
     * Takes all twenty-two values in declaration order; sixteen parameters are String, so a
     * swapped pair such as ctype and dtype compiles silently and lands in the wrong fields.
     */
    public MetaArticleDbInfo(String originId, String serverArticleId, String title, String contentUrl, String author, Long date, String middleImgs, String shareUrl, String ctype, String dtype, Integer status, String content, String sourceUrl, String subscribeInfo, String audio, String sourceName, String largeImgs, Boolean isSynthetic, Long duration, Integer broadCount, Long sort, String extra) {
        this.originId = originId;
        this.serverArticleId = serverArticleId;
        this.title = title;
        this.contentUrl = contentUrl;
        this.author = author;
        this.date = date;
        this.middleImgs = middleImgs;
        this.shareUrl = shareUrl;
        this.ctype = ctype;
        this.dtype = dtype;
        this.status = status;
        this.content = content;
        this.sourceUrl = sourceUrl;
        this.subscribeInfo = subscribeInfo;
        this.audio = audio;
        this.sourceName = sourceName;
        this.largeImgs = largeImgs;
        this.isSynthetic = isSynthetic;
        this.duration = duration;
        this.broadCount = broadCount;
        this.sort = sort;
        this.extra = extra;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getServerArticleId() {
        return serverArticleId;
    }

    public void setServerArticleId(String serverArticleId) {
        this.serverArticleId = serverArticleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getMiddleImgs() {
        return middleImgs;
    }

    public void setMiddleImgs(String middleImgs) {
        this.middleImgs = middleImgs;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(String subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getLargeImgs() {
        return largeImgs;
    }

    public void setLargeImgs(String largeImgs) {
        this.largeImgs = largeImgs;
    }

    public Boolean getIsSynthetic() {
        return isSynthetic;
    }

    /**
     * Stores the Boolean as given; passing null puts the flag back in its unset state rather than
     * making it false.
     */
    public void setIsSynthetic(Boolean isSynthetic) {
        this.isSynthetic = isSynthetic;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Returns the boxed count; a caller adding to it, as in getBroadCount() + 1, throws on null.
     */
    public Integer getBroadCount() {
        return broadCount;
    }

    public void setBroadCount(Integer broadCount) {
        this.broadCount = broadCount;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
