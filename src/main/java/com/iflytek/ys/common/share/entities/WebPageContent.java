/*
 * Carries a web page share: its URL plus flags for sharing the app itself and for a custom share.
 * The two flag setters return this so calls can be chained, while setUrl returns nothing. toString
 * shows only these three fields and leaves out the base class's fields.
 */
package com.iflytek.ys.common.share.entities;

/**
 * 网页分享内容
 *
 */
public class WebPageContent extends AbsShareContent {
	/**
	 * 是否是分享应用程序
	 */
	private boolean mIsShareApp;
	/**
	 * 自定义分享
	 */
	private boolean mIsCustomShare;
	/**
	 * 网址
	 */
	private String mUrl;
	
	public String getUrl() {
		return mUrl;
	}
	public void setUrl(String url) {
		this.mUrl = url;
	}
	
	public boolean isCustomShare() {
		return mIsCustomShare;
	}
	public WebPageContent setIsCustomShare(boolean isCustomShare) {
		this.mIsCustomShare = isCustomShare;
		return this;
	}
	
	public boolean isShareApp() {
		return mIsShareApp;
	}
	public WebPageContent setShareApp(boolean isShareApp) {
		this.mIsShareApp = isShareApp;
		return this;
	}
	@Override
	public String toString() {
		return "WebPageContent{" +
				"mIsShareApp=" + mIsShareApp +
				", mIsCustomShare=" + mIsCustomShare +
				", mUrl='" + mUrl + '\'' +
				'}';
	}
}
