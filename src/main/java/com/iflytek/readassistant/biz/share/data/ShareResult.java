/*
 * Plain holder for the link and id of a shared item, filled through setters; both stay null until
 * set.
 */
package com.iflytek.readassistant.biz.share.data;

/**
 * 分享链接和id实体
 *
 */

public class ShareResult {

    /** 分享链接*/
    private String shareUrl;
    private String shareId;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
