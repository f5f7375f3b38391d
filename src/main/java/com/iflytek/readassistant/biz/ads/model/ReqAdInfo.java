/*
 * Plain holder for the parameters of an ad request: the slot type, how many ads to ask for, the
 * package name, the ad type, the user agent and the OS version. It has no validation and no
 * defaults. Until a setter runs, count is 0 and every string is null.
 */
package com.iflytek.readassistant.biz.ads.model;

/**
 * 请求广告的信息，包括adType和count
 *
 */
public class ReqAdInfo {

	/**
     * 广告位类型
	 */
	private String adType;

	/**
     * 数量
	 */
	private int count;

    /**
     * 包名
     */
    private String pkgName;

    /**
     * 广告类型
	 */
    private String type;
    
    /** 设备 User-Agent */
    private String userAgent;
    
    /** 系统版本 */
    private String osVersion;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * No range is enforced, so a caller may set a count of zero or a negative count.
     */
    public int getCount() {
        return count;
    }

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

	/**
	 * The user agent is stored as given, with no fallback; a null value prints as null in
	 * toString.
	 */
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
