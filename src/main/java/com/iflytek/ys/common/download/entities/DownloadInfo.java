/*
 * Describes one download task as a mutable bean that travels between the download code and its
 * listeners, for example inside the Intents that DownloadBroadcast sends. The constructor is
 * private, so instances come only from newInstance or clone. Callers then fill fields through
 * setters that return the same object, which lets calls chain. clone copies every field from
 * another instance, and the two visibility checks compare the flag against the constants in
 * DownloadConstants.
 */
package com.iflytek.ys.common.download.entities;

import java.io.Serializable;

/**
 * 下载信息
 */
public class DownloadInfo implements Serializable {
	/**
	 * A fixed serial ID keeps serialized instances readable after compatible field changes;
	 * otherwise such changes would alter the computed ID and make deserialization fail.
	 */
	private static final long serialVersionUID = 2535052746043793746L;
	/**
	 * Starts at -1 and keeps that value until setId is called.
	 */
	private long mId = -1;
	private long mCurrentBytes;
	private long mTotalBytes;
	private String mErrorCode;
	private String mETag;
	private String mSpecifiedPath;
	private String mFilePath;
	private String mMimeType;
	private boolean mRange = true;
	private boolean mCover = false;
	/**
	 * Starts at MAX_RETRY_COUNT, which is 3, rather than 0.
	 */
	private int mRetryCount = DownloadConstants.MAX_RETRY_COUNT;
	/**
	 * Begins as unknown, the status whose int value is 0.
	 */
	private DownloadStatus mStatus = DownloadStatus.unknown;
	private int mType;
	private String mUrl;
	private String mRedirectUrl;
	/**
	 * Defaults to ALL_VISIBILITY (1), so a new task passes both visibility checks.
	 */
	private int mVisibility = DownloadConstants.ALL_VISIBILITY;
	private String mTitle;
	private boolean mViewFlag;
	private boolean mDeleteDB;
	private String mEntry;
	private String mExtra;

	/**
	 * Private so that every instance goes through newInstance or clone and starts from the field
	 * defaults.
	 */
	private DownloadInfo() {
	}

	public static DownloadInfo newInstance() {
		return new DownloadInfo();
	}

	/**
	 * 复制另外的DownloadInfo对象
	 * 
	 * @param src
	 *            要复制的对象，若src为空则返回一个新的对象
	 */
	public static DownloadInfo clone(DownloadInfo src) {
		// A null source yields this fresh instance with all default values, never null.
		DownloadInfo result = new DownloadInfo();
		if (src == null) {
			return result;
		}
		// Copies field by field through the getters. Every field is a primitive, a String or an
		// enum constant, so the copy shares no mutable state with src. A new field must be added
		// here and in toString, or clone will reset it to its default.
		result.mId = src.getId();
		result.mType = src.getType();
		result.mEntry = src.getEntry();
		result.mTitle = src.getTitle();
		result.mUrl = src.getUrl();
		result.mFilePath = src.getFilePath();
		result.mMimeType = src.getMimeType();
		result.mStatus = src.getStatus();
		result.mTotalBytes = src.getTotleBytes();
		result.mCurrentBytes = src.getCurrentBytes();
		result.mVisibility = src.getVisibility();
		result.mErrorCode = src.getErrorCode();
		result.mSpecifiedPath = src.getSpecifiedPath();
		result.mETag = src.getETag();
		result.mCover = src.isCover();
		result.mRange = src.isRange();
		result.mDeleteDB = src.isDeleteDB();
		result.mRetryCount = src.getRetryCount();
		result.mRedirectUrl = src.getRedirectUrl();
		result.mViewFlag = src.isView();
		result.mExtra = src.getExtra();
		return result;
	}

	/**
	 * Each setter returns this, so a call such as newInstance().setUrl(u).setTitle(t).setId(5)
	 * builds and fills one object in a single expression.
	 */
	public DownloadInfo setCurrentBytes(long currentBytes) {
		this.mCurrentBytes = currentBytes;
		return this;
	}

	public long getCurrentBytes() {
		return mCurrentBytes;
	}

	/**
	 * 设置异常错误码
	 */
	public DownloadInfo setErrorCode(String errorCode) {
		this.mErrorCode = errorCode;
		return this;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

	public DownloadInfo setETag(String eTag) {
		this.mETag = eTag;
		return this;
	}

	public String getETag() {
		return mETag;
	}

	public DownloadInfo setFilePath(String filePath) {
		this.mFilePath = filePath;
		return this;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public String getSpecifiedPath() {
		return mSpecifiedPath;
	}

	public DownloadInfo setSpecifiedPath(String specifiedfilePath) {
		this.mSpecifiedPath = specifiedfilePath;
		return this;
	}

	public DownloadInfo setId(long id) {
		this.mId = id;
		return this;
	}

	public long getId() {
		return mId;
	}

	public DownloadInfo setMimeType(String mimeType) {
		this.mMimeType = mimeType;
		return this;
	}

	public String getMimeType() {
		return mMimeType;
	}

	/**
	 * 设置下载是否接着上次的位置继续下载
	 * 
	 * @param range
	 *            true：从上次的位置继续下载 false：重新下载
	 */
	public DownloadInfo setRange(boolean range) {
		this.mRange = range;
		return this;
	}

	/**
	 * 是否支持Range下载
	 */
	public boolean isRange() {
		return mRange;
	}

	/**
	 * 如果文件同名是否覆盖已有文件
	 */
	public DownloadInfo setCover(boolean cover) {
		this.mCover = cover;
		return this;
	}

	public boolean isCover() {
		return mCover;
	}

	public DownloadInfo setRetryCount(int retryCount) {
		this.mRetryCount = retryCount;
		return this;
	}

	public int getRetryCount() {
		return mRetryCount;
	}

	public DownloadInfo setStatus(DownloadStatus status) {
		this.mStatus = status;
		return this;
	}

	public DownloadStatus getStatus() {
		return mStatus;
	}

	public DownloadInfo setTotalBytes(long totalBytes) {
		this.mTotalBytes = totalBytes;
		return this;
	}

	public long getTotleBytes() {
		return mTotalBytes;
	}

	public DownloadInfo setType(int type) {
		this.mType = type;
		return this;
	}

	public int getType() {
		return mType;
	}

	public DownloadInfo setUrl(String url) {
		this.mUrl = url;
		return this;
	}

	public String getUrl() {
		return mUrl;
	}

	public DownloadInfo setVisibility(int visibility) {
		this.mVisibility = visibility;
		return this;
	}

	public int getVisibility() {
		return mVisibility;
	}

	public DownloadInfo setTitle(String title) {
		this.mTitle = title;
		return this;
	}

	public String getTitle() {
		return mTitle;
	}

	public DownloadInfo setDeleteDB(boolean deleteDB) {
		this.mDeleteDB = deleteDB;
		return this;
	}

	public boolean isDeleteDB() {
		return mDeleteDB;
	}

	public String getRedirectUrl() {
		return mRedirectUrl;
	}

	public DownloadInfo setRedirectUrl(String redirectUrl) {
		this.mRedirectUrl = redirectUrl;
		return this;
	}

	public boolean isView() {
		return mViewFlag;
	}

	public DownloadInfo setViewFlag(boolean view) {
		this.mViewFlag = view;
		return this;
	}

	/**
	 * True only for ALL_VISIBILITY (1) or NOTIFICATION_VISIBILITY (3). A task set to
	 * DOWNLOAD_LIST_VISIBILITY (2) returns false here, and so does any value outside the
	 * constants, such as 5.
	 */
	public boolean isNotificationVisibility() {
		return mVisibility == DownloadConstants.ALL_VISIBILITY
				|| mVisibility == DownloadConstants.NOTIFICATION_VISIBILITY;
	}

	/**
	 * Mirror of the notification check for the download list: values 1 and 2 pass, while 0, 3 and
	 * any other value fail.
	 */
	public boolean isDownloadListVisibility() {
		return mVisibility == DownloadConstants.ALL_VISIBILITY
				|| mVisibility == DownloadConstants.DOWNLOAD_LIST_VISIBILITY;
	}

	public String getEntry() {
		return mEntry;
	}

	public DownloadInfo setEntry(String mEntry) {
		this.mEntry = mEntry;
		return this;
	}

	public String getExtra() {
		return mExtra;
	}

	/**
	 * Stores the extra data as an opaque string; nothing in this class parses or checks it.
	 */
	public DownloadInfo setExtra(String jsonData) {
		this.mExtra = jsonData;
		return this;
	}

	@Override
	public String toString() {
		// Prints every field, with the extra value shown under the label mJsonData.
		return "DownloadInfo{" + "mTitle='" + mTitle + '\''
				+ ", mId=" + mId + ", mCurrentBytes=" + mCurrentBytes
				+ ", mTotalBytes=" + mTotalBytes + ", mErrorCode=" + mErrorCode
				+ ", mETag='" + mETag + '\'' + ", mSpecifiedPath='"
				+ mSpecifiedPath + '\'' + ", mFilePath='" + mFilePath + '\''
				+ ", mMimeType='" + mMimeType + '\'' + ", mRange=" + mRange
				+ ", mCover=" + mCover + ", mRetryCount=" + mRetryCount
				+ ", mStatus=" + mStatus + ", mType=" + mType + ", mUrl='"
				+ mUrl + '\'' + ", mRedirectUrl='" + mRedirectUrl + '\''
				+ ", mVisibility=" + mVisibility + ", mViewFlag=" + mViewFlag
				+ ", mDeleteDB=" + mDeleteDB + ", mEntry='" + mEntry + '\''
				+ ", mJsonData='" + mExtra + '\'' + '}';
	}
}
