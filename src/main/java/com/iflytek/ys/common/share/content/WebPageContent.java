/*
 * Adds the page URL and two flags whose setters return this, so calls can be chained, e.g. new
 * WebPageContent().setShareApp(true).setCustomShare(false).
 */
package com.iflytek.ys.common.share.content;

public class WebPageContent extends AbsShareContent {

	private String url;
	private boolean isCustomShare;
	private boolean isShareApp; // 是否分享应用

	public boolean isShareApp() {
		return isShareApp;
	}

	public WebPageContent setShareApp(boolean shareApp) {
		isShareApp = shareApp;
		return this;
	}

	public boolean isCustomShare() {
		return isCustomShare;
	}

	public WebPageContent setCustomShare(boolean customShare) {
		isCustomShare = customShare;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Prints only this class's three fields, not the inherited title or description, so
		// WeChat's debug log of the content leaves them out.
		return "WebPageContent{" +
				"mIsShareApp=" + isShareApp +
				", mIsCustomShare=" + isCustomShare +
				", mUrl='" + url + '\'' +
				'}';
	}
}
