/*
 * Mutable holder for two strings, a share id and a share page URL, with plain accessors and no
 * validation or defaults beyond null.
 */
package com.iflytek.readassistant.biz.share.entities;

/**
 * @description 上传分享文章给后台得到的返回结果
 */

public class ResponseShareArticleResult {
    private String mShareId;
    // 分享h5链接地址
    private String mShareUrl;


    public String getShareId() {
        return mShareId;
    }

    public void setShareId(String shareId) {
        this.mShareId = shareId;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }
}
