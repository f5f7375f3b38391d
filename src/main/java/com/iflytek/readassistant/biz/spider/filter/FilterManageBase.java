/*
 * Plain bean naming what a filter configuration targets, by site name, source name and url. Any
 * field may be null, and toString then prints null inside the quotes.
 */
package com.iflytek.readassistant.biz.spider.filter;

public class FilterManageBase {

    /**
     * 站点名称
     */
    private String siteName;
    /**
     * 源名称
     */
    private String sourceName;
    /**
     * url
     */
    private String url;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored exactly as given; no check or normalisation of the url happens here.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "FilterManageBase{" +
                "siteName='" + siteName + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
