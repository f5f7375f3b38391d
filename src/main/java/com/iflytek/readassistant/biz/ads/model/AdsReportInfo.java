/*
 * Mutable record of which reporting events have already been sent for one ad: shown, clicked,
 * ignored, wake success and wake failure. AdsUtils keeps one instance per ad id and only ever sets
 * these flags to true. A set flag therefore marks an event that must not be reported again.
 */
package com.iflytek.readassistant.biz.ads.model;

/**
 *
 * 页面内的相关上报广告信息
 *
 */
public class AdsReportInfo {

	/**
	 * Every flag starts false through Java's field default, which means that event has not been
	 * reported yet.
	 */
	private boolean isShowed;

	private boolean isClicked;

	private boolean isIgnored;

	private boolean isWakeSuccess;

	private boolean isWakeFail;

	public boolean isShowed() {
		return isShowed;
	}

	public void setShowed(boolean isShowed) {
		this.isShowed = isShowed;
	}

	public boolean isClicked() {
		return isClicked;
	}

	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}

	public boolean isIgnored() {
		return isIgnored;
	}

	public void setIgnored(boolean isIgnored) {
		this.isIgnored = isIgnored;
	}

	public boolean isWakeSuccess() {
		return isWakeSuccess;
	}

	public void setWakeSuccess(boolean isWakeSuccess) {
		this.isWakeSuccess = isWakeSuccess;
	}

	public boolean isWakeFail() {
		return isWakeFail;
	}

	public void setWakeFail(boolean isWakeFail) {
		this.isWakeFail = isWakeFail;
	}

	@Override
	public String toString() {
		return "AdsReportInfo{" +
				"isShowed=" + isShowed +
				", isClicked=" + isClicked +
				", isIgnored=" + isIgnored +
				", isWakeSuccess=" + isWakeSuccess +
				", isWakeFail=" + isWakeFail +
				'}';
	}
}
