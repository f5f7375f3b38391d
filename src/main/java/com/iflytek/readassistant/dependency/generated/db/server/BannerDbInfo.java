/*
 * Carries one banner record between the DAO and callers as nine fields with paired getters and
 * setters; no method checks or converts a value.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Row object for BannerDbInfoDao (table "banner_list"); the fields follow the table columns, all boxed and nullable.
 */
public class BannerDbInfo {

    private String channelId;
    private String bannerUUId;
    private String bannerId;
    /**
     * Long, not long: an unset order comes back as null from getOrder, and unboxing it, as in long
     * o = getOrder(), throws NullPointerException.
     */
    private Long order;
    private String name;
    private String desc;
    private String imgData;
    private String actionInfo;
    private String extra;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public BannerDbInfo() {
    }

    /**
     * Sets only bannerUUId; the other eight fields stay null until set.
     */
    public BannerDbInfo(String bannerUUId) {
        this.bannerUUId = bannerUUId;
    }

    /**
     * Arguments are positional and seven of the nine are String, so swapping two of them, such as
     * name and desc, still compiles but stores each value in the other field.
     */
    public BannerDbInfo(String channelId, String bannerUUId, String bannerId, Long order, String name, String desc, String imgData, String actionInfo, String extra) {
        this.channelId = channelId;
        this.bannerUUId = bannerUUId;
        this.bannerId = bannerId;
        this.order = order;
        this.name = name;
        this.desc = desc;
        this.imgData = imgData;
        this.actionInfo = actionInfo;
        this.extra = extra;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getBannerUUId() {
        return bannerUUId;
    }

    public void setBannerUUId(String bannerUUId) {
        this.bannerUUId = bannerUUId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
