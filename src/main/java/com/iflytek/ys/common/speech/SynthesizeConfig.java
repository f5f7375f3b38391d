/*
 * Mutable holder of the settings handed to each engine the factory builds: app ids and server URLs
 * for the MSC and DRIP engines, a download source, a timeout, a uid, an engine path and two extra
 * MSC URLs. SynthesizerImplWrapper copies one of the two extra URLs into the MSC server URL each
 * time it selects MSC. As a result, getMSCServerUrl reflects the type of the most recent MSC
 * request.
 */
package com.iflytek.ys.common.speech;

public class SynthesizeConfig {
	
	private String mMscAppId;
	
	/**
	 * Overwritten by SynthesizerImplWrapper before each MSC engine selection, so any value set
	 * here directly is replaced on the next MSC request.
	 */
	private String mMscServerUrl;
	
	private String mDripMscAppId;
	
	private String mDripMscServerUrl;
	
	private String mDownloadFrom;
	
	private int mTimeout;
	
	private String mUid;
	
	private String mEnginePath;
	
	/**
	 * Copied into the MSC server URL for every MSC request whose engine type is not ptts.
	 */
	private String mExtraMscUrl;
	
	/**
	 * Copied into the MSC server URL for MSC requests whose engine type is ptts.
	 */
	private String mExtraMscPTTSUrl;

	public String getMscAppId() {
		return mMscAppId;
	}

	public void setMscAppId(String mMscAppId) {
		this.mMscAppId = mMscAppId;
	}

	public String getMSCServerUrl() {
		return mMscServerUrl;
	}

	public void setMSCServerUrl(String mMscServerUrl) {
		this.mMscServerUrl = mMscServerUrl;
	}

	public String getDripMscAppId() {
		return mDripMscAppId;
	}

	public void setDripMscAppId(String mDripMscAppId) {
		this.mDripMscAppId = mDripMscAppId;
	}

	public String getDripMscServerUrl() {
		return mDripMscServerUrl;
	}

	public void setDripMscServerUrl(String mDripMscServerUrl) {
		this.mDripMscServerUrl = mDripMscServerUrl;
	}

	public String getDownloadFrom() {
		return mDownloadFrom;
	}

	public void setDownloadFrom(String mDownloadFrom) {
		this.mDownloadFrom = mDownloadFrom;
	}

	public String getEnginePath() {
		return mEnginePath;
	}

	public void setEnginePath(String mEnginePath) {
		this.mEnginePath = mEnginePath;
	}

	public int getTimeout() {
		return mTimeout;
	}

	public void setTimeout(int mTimeout) {
		this.mTimeout = mTimeout;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String mUid) {
		this.mUid = mUid;
	}

	public String getExtraMscUrl() {
		return mExtraMscUrl;
	}

	public void setExtraMscUrl(String mExtraMscUrl) {
		this.mExtraMscUrl = mExtraMscUrl;
	}

	public String getExtraMscPTTSUrl() {
		return mExtraMscPTTSUrl;
	}

	public void setExtraMscPTTSUrl(String mExtraMscPTTSUrl) {
		this.mExtraMscPTTSUrl = mExtraMscPTTSUrl;
	}

	@Override
	public String toString() {
		// The two extra MSC URLs do not appear in this string, although they decide the server URL
		// that does.
		return "SynthesizeConfig{" + "mMscAppId='" + mMscAppId + '\''
				+ ", mMscServerUrl='" + mMscServerUrl + '\''
				+ ", mDripMscAppId='" + mDripMscAppId + '\''
				+ ", mDripMscServerUrl='" + mDripMscServerUrl + '\''
				+ ", mDownloadFrom='" + mDownloadFrom + '\'' + ", mTimeout="
				+ mTimeout + ", mUid='" + mUid + '\'' + ", mEnginePath='"
				+ mEnginePath + '\'' + '}';
	}
}
