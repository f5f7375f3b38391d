package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Row object for BannerDbInfoDao; all fields are boxed and nullable.
 */
public class BannerDbInfo {

    private Long id;

    private String name;

    private String imageUrl;

    private String linkUrl;

    private String position;

    private String description;

    private String actionType;

    /**
     * sortOrder is a Long here but an Integer in MetaArticleDbInfo.
     */
    private Long sortOrder;

    /**
     * startTime and endTime are kept as Strings, unlike the Long times in the other tables, so any
     * ordering or range check on them has to parse or compare text.
     */
    private String startTime;

    private String endTime;

    public BannerDbInfo() {
    }

    public BannerDbInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the fields; name through endTime are mostly Strings, so a swap still
     * compiles.
     */
    public BannerDbInfo(Long id, String name, String imageUrl, String linkUrl,
                        String position, String description, String actionType,
                        Long sortOrder, String startTime, String endTime) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.position = position;
        this.description = description;
        this.actionType = actionType;
        this.sortOrder = sortOrder;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

}
