/*
 * Holds the parameters of an ad request: ad type, count, package name, type, user agent and OS
 * version. Each value is stored as given with a plain getter and setter, and toString prints them
 * all.
 */
package com.iflytek.readassistant.biz.ads.entities;

public class ReqAdInfo {

    /**
     * adType and the type field below are independent strings, and nothing here links or checks
     * the two.
     */
    private String         adType;
    /**
     * 单次请求/预下载广告个数
     */
    private int         count;
    //	包名
    private		String	    pkgName;
    private     String     type;
    private String userAgent;
    private String osVersion;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getCount() {
        return count;
    }

    /**
     * Any int is accepted. The count stays 0 until it is set, and zero or negative values are not
     * rejected.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Each string is wrapped in single quotes, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ReqAdInfo{" +
                "adType='" + adType + '\'' +
                ", count=" + count +
                ", pkgName='" + pkgName + '\'' +
                ", type='" + type + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", osVersion='" + osVersion + '\'' +
                '}';
    }
}
