/*
 * Holds the result of running a site script on the client: a status code, the extracted title,
 * body text and subscription name, and the raw parameters to upload. WebAnalysisRequestHelper
 * switches on the status. On success it builds an article and uploads originalParam with its
 * content field blanked. On a load error or a failure it falls back to local resolving.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * 解析实体类
 * 
 */
public class ClientResolveInfo {

    /**
     * These are the status values the switch in WebAnalysisRequestHelper checks; any other value
     * matches none of its cases.
     */
    public static final int STATUS_SUCCESS = 1;

    public static final int STATUS_LOAD_ERROR = 2;

    public static final int STATUS_FAIL = 3;

    /**
     * 解析状态: 1成功，2脚本加载失败，3解析失败
     */
    private int status;

    private String title;

    private String content;

    private String subName;

    /**
     * 上传服务器的原始参数
     */
    private String originalParam;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getOriginalParam() {
        return originalParam;
    }

    public void setOriginalParam(String originalParam) {
        this.originalParam = originalParam;
    }

    @Override
    public String toString() {
        // Used in the debug log written when client resolving finishes.
        return "ClientResolveInfo{" +
                "mStatus=" + status +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mSubName='" + subName + '\'' +
                ", mOriginalParam='" + originalParam + '\'' +
                '}';
    }

}
