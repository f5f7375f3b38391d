/*
 * Plain holder for where a chapter file is fetched from: a site id, a download URL and a resolve
 * rule. All three are strings with getters, setters and a debug toString, and nothing here checks
 * or uses them.
 */
package com.iflytek.readassistant.biz.data.voice;

/**
 * 描述: 章节文件的下载信息
 */

public class ChapterFileInfo {
    private String siteId;
    private String downloadUrl;
    /**
     * Kept here as an uninterpreted string.
     */
    private String resolveRule;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getResolveRule() {
        return resolveRule;
    }

    public void setResolveRule(String resolveRule) {
        this.resolveRule = resolveRule;
    }

    @Override
    public String toString() {
        return "ChapterFileInfo{" +
                "siteId='" + siteId + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", resolveRule='" + resolveRule + '\'' +
                '}';
    }
}
