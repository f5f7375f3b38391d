package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Row object for MetaArticleDbInfoDao. It is keyed by a String articleId rather than a numeric id;
 * all other fields are boxed and may be null.
 */
public class MetaArticleDbInfo {

    private String articleId;

    private String title;

    private String author;

    private String source;

    private String digest;

    private Long publishTime;

    private String coverUrl;

    /**
     * tags holds one String; no list structure is kept here.
     */
    private String tags;

    private String category;

    private String subtitle;

    /**
     * readCount and sortOrder are Integer while the time fields are Long; mixing them needs an
     * explicit conversion.
     */
    private Integer readCount;

    private String shareUrl;

    private String commentUrl;

    private String editor;

    private String region;

    private String channel;

    private String thumbnail;

    /**
     * Boolean, not boolean: null is a third state distinct from false, and unboxing it throws.
     */
    private Boolean top;

    /**
     * updateTime, publishTime and expireTime share the Long type, so the constructor cannot catch
     * them being swapped.
     */
    private Long updateTime;

    private Integer sortOrder;

    private Long expireTime;

    private String extra;

    public MetaArticleDbInfo() {
    }

    /**
     * Builds a row with only the key set; every other field stays null.
     */
    public MetaArticleDbInfo(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Twenty-two arguments assigned in field order. Most are Strings with the Long and Integer
     * ones between them, so a shifted argument often still compiles; keep call sites in this exact
     * order.
     */
    public MetaArticleDbInfo(String articleId, String title, String author, String source, String digest, Long publishTime, String coverUrl, String tags, String category, String subtitle, Integer readCount, String shareUrl, String commentUrl, String editor, String region, String channel, String thumbnail, Boolean top, Long updateTime, Integer sortOrder, Long expireTime, String extra) {
        this.articleId = articleId;
        this.title = title;
        this.author = author;
        this.source = source;
        this.digest = digest;
        this.publishTime = publishTime;
        this.coverUrl = coverUrl;
        this.tags = tags;
        this.category = category;
        this.subtitle = subtitle;
        this.readCount = readCount;
        this.shareUrl = shareUrl;
        this.commentUrl = commentUrl;
        this.editor = editor;
        this.region = region;
        this.channel = channel;
        this.thumbnail = thumbnail;
        this.top = top;
        this.updateTime = updateTime;
        this.sortOrder = sortOrder;
        this.expireTime = expireTime;
        this.extra = extra;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
