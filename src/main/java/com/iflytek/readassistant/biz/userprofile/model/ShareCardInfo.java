/*
 * Represents one card in a share list: an article, a type string, the ShareInfo records behind it,
 * UI state flags, and aggregate figures for last share time, page views, visitors and share count.
 * It is a plain Serializable bean with void setters and no logic, so each value is exactly what
 * the last caller set.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 分享信息卡片实体
 */
public class ShareCardInfo implements Serializable {

    private ArticleInfo articleInfo;

    private String type;

    /**
     * Holds the caller's list reference, returned as is; null until set.
     */
    private List<ShareInfo> shareInfoList;

    /**
     * enabled, selected, deleted and hidden are independent booleans, all false on a new card;
     * nothing here keeps them consistent with one another, so a deleted card can still be
     * selected.
     */
    private boolean enabled;

    private boolean selected;

    private boolean deleted;

    private boolean hidden;

    /**
     * 最后一次分享时间
     */
    private long lastShareTime;
    /**
     * 总访问量
     */
    private int pv;
    /**
     * 总访客数
     */
    private int uv;
    /**
     * 分享次数
     */
    private int shareCount;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hiden) {
        this.hidden = hiden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public List<ShareInfo> getShareInfoList() {
        return shareInfoList;
    }

    public void setShareInfoList(List<ShareInfo> shareInfoList) {
        this.shareInfoList = shareInfoList;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Zero until set; its time unit is whatever the caller stores.
     */
    public long getLastShareTime() {
        return lastShareTime;
    }

    public void setLastShareTime(long lastShareTime) {
        this.lastShareTime = lastShareTime;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * Prints the article, type and statistics, but none of the four flags and not the share list.
     */
    @Override
    public String toString() {
        return "ShareCardInfo{" +
                "mArticleInfo=" + articleInfo +
                ", mType='" + type + '\'' +
                ", mLastShareTime=" + lastShareTime +
                ", mPv=" + pv +
                ", mUv=" + uv +
                ", mShareCount=" + shareCount +
                '}';
    }
}
