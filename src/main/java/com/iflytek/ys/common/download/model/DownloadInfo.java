/*
 * Mutable, serializable record of one download: source and redirect URLs, target paths, byte
 * counts, status, error code, visibility and free-form JSON data. The constructor is private, so
 * instances come from create or copyOf. Every setter returns this so calls can be chained, and
 * none of them validates its input. A second set of method names near the end forwards to the main
 * ones, so both spellings behave the same.
 */
package com.iflytek.ys.common.download.model;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * A fixed serial id keeps serialized instances, such as those attached to download broadcasts,
     * readable after compatible class changes. Changing it makes older serialized forms fail to
     * load.
     */
    private static final long serialVersionUID = 2535052746043793746L;

    private String mTitle;

    /**
     * Starts at -1 from the constructor, and copyOf(null) keeps that value.
     */
    private long mId;
    private long mCurrentBytes;
    private long mTotalBytes;

    private String mErrorCode;
    private String mETag;
    private String mSpecifiedPath;
    private String mFilePath;
    private String mMimeType;
    private boolean mRange;
    private boolean mCover;
    /**
     * Starts at 3, and setRetryCount stores any int unchanged.
     */
    private int mRetryCount;
    /**
     * Starts as DownloadStatus.unknown and becomes null only through setStatus(null).
     */
    private DownloadStatus mStatus;

    private int mType;
    private String mUrl;
    private String mRedirectUrl;
    /**
     * Checked against the DownloadConstants VISIBILITY_ values by the two visibility methods;
     * starts at 1.
     */
    private int mVisibility;
    private boolean mViewFlag;
    private boolean mDeleteDB;

    private String mEntry;
    /**
     * Opaque string, also exposed through getExtra and setExtra; this class never parses it.
     */
    private String mJsonData;

    /**
     * Fields not set here keep Java defaults: 0 for counts and type, null for strings, and false
     * for the view and delete flags.
     */
    private DownloadInfo() {
        this.mId = -1;
        this.mRange = true;
        this.mCover = false;
        this.mRetryCount = 3;
        this.mStatus = DownloadStatus.unknown;
        this.mVisibility = DownloadConstants.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
    }

    public static DownloadInfo create() {
        return new DownloadInfo();
    }

    public static DownloadInfo copyOf(DownloadInfo downloadInfo) {
        DownloadInfo result = new DownloadInfo();
        // A null source gives a fresh default instance rather than null.
        if (downloadInfo == null) {
            return result;
        }

        // All 21 fields are copied. Each is a primitive, a String or an enum constant, so changing
        // the copy never changes the source. A field added to the class must also be copied here,
        // or copies reset it to its default.
        result.mId = downloadInfo.getId();
        result.mType = downloadInfo.getType();
        result.mEntry = downloadInfo.getEntry();
        result.mTitle = downloadInfo.getTitle();
        result.mUrl = downloadInfo.getUrl();

        result.mFilePath = downloadInfo.getFilePath();
        result.mMimeType = downloadInfo.getMimeType();
        result.mStatus = downloadInfo.getStatus();

        result.mTotalBytes = downloadInfo.getTotalBytes();
        result.mCurrentBytes = downloadInfo.getCurrentBytes();
        result.mVisibility = downloadInfo.getVisibility();
        result.mErrorCode = downloadInfo.getErrorCode();
        result.mSpecifiedPath = downloadInfo.getSpecifiedPath();
        result.mETag = downloadInfo.getETag();
        result.mCover = downloadInfo.isCover();
        result.mRange = downloadInfo.isRange();

        result.mDeleteDB = downloadInfo.isDeleteDb();
        result.mRetryCount = downloadInfo.getRetryCount();
        result.mRedirectUrl = downloadInfo.getRedirectUrl();
        result.mViewFlag = downloadInfo.isViewFlag();
        result.mJsonData = downloadInfo.getJsonData();

        return result;
    }

    /**
     * Stored as given; nothing checks it against mTotalBytes or keeps it non-negative.
     */
    public DownloadInfo setCurrentBytes(long currentBytes) {
        this.mCurrentBytes = currentBytes;
        return this;
    }

    public long getCurrentBytes() {
        return this.mCurrentBytes;
    }

    public DownloadInfo setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
        return this;
    }

    public String getErrorCode() {
        return this.mErrorCode;
    }

    public DownloadInfo setETag(String ETag) {
        this.mETag = ETag;
        return this;
    }

    public String getETag() {
        return this.mETag;
    }

    public DownloadInfo setFilePath(String filePath) {
        this.mFilePath = filePath;
        return this;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    public String getSpecifiedPath() {
        return this.mSpecifiedPath;
    }

    public DownloadInfo setSpecifiedPath(String path) {
        this.mSpecifiedPath = path;
        return this;
    }

    public DownloadInfo setId(long id) {
        this.mId = id;
        return this;
    }

    public long getId() {
        return this.mId;
    }

    public DownloadInfo setMimeType(String mimeType) {
        this.mMimeType = mimeType;
        return this;
    }

    public String getMimeType() {
        return this.mMimeType;
    }

    public DownloadInfo setRange(boolean range) {
        this.mRange = range;
        return this;
    }

    public boolean isRange() {
        return this.mRange;
    }

    public DownloadInfo setCover(boolean cover) {
        this.mCover = cover;
        return this;
    }

    public boolean isCover() {
        return this.mCover;
    }

    public DownloadInfo setRetryCount(int retryCount) {
        this.mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return this.mRetryCount;
    }

    /**
     * Accepts null, in which case getStatus returns null and toString prints mStatus=null.
     */
    public DownloadInfo setStatus(DownloadStatus status) {
        this.mStatus = status;
        return this;
    }

    public DownloadStatus getStatus() {
        return this.mStatus;
    }

    public DownloadInfo setTotalBytes(long totalBytes) {
        this.mTotalBytes = totalBytes;
        return this;
    }

    public long getTotalBytes() {
        return this.mTotalBytes;
    }

    public DownloadInfo setType(int type) {
        this.mType = type;
        return this;
    }

    public int getType() {
        return this.mType;
    }

    public DownloadInfo setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public String getUrl() {
        return this.mUrl;
    }

    /**
     * Any int is stored, and a value outside 0 to 3 makes both visibility checks return false.
     */
    public DownloadInfo setVisibility(int visibility) {
        this.mVisibility = visibility;
        return this;
    }

    public int getVisibility() {
        return this.mVisibility;
    }

    public DownloadInfo setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public DownloadInfo setDeleteDb(boolean deleteDB) {
        this.mDeleteDB = deleteDB;
        return this;
    }

    public boolean isDeleteDb() {
        return this.mDeleteDB;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public DownloadInfo setRedirectUrl(String mRedirectUrl) {
        this.mRedirectUrl = mRedirectUrl;
        return this;
    }

    public boolean isViewFlag() {
        return mViewFlag;
    }

    public DownloadInfo setViewFlag(boolean viewFlag) {
        this.mViewFlag = viewFlag;
        return this;
    }

    /**
     * True for 1 (VISIBILITY_VISIBLE_NOTIFY_COMPLETED) or 3
     * (VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION), so the default of 1 gives true.
     */
    public boolean isVisibleInNotification() {
        return mVisibility == DownloadConstants.VISIBILITY_VISIBLE_NOTIFY_COMPLETED || mVisibility == DownloadConstants.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION;
    }

    /**
     * True for 1 or 2, so VISIBILITY_HIDDEN (2) shows in the list but not in notifications, and
     * VISIBILITY_VISIBLE (0) shows in neither.
     */
    public boolean isVisibleInList() {
        return mVisibility == DownloadConstants.VISIBILITY_VISIBLE_NOTIFY_COMPLETED || mVisibility == DownloadConstants.VISIBILITY_HIDDEN;
    }

    public String getEntry() {
        return mEntry;
    }

    public DownloadInfo setEntry(String entry) {
        this.mEntry = entry;
        return this;
    }

	public String getJsonData() {
		return mJsonData;
	}

	public DownloadInfo setJsonData(String mJsonData) {
		this.mJsonData = mJsonData;
		return this;
	}
	
    // The names other callers use for the members above.
    public static DownloadInfo newInstance() {
        return create();
    }

    /**
     * Static helper, not Object.clone: it delegates to copyOf, so a null argument also yields a
     * default instance.
     */
    public static DownloadInfo clone(DownloadInfo downloadInfo) {
        return copyOf(downloadInfo);
    }

    /**
     * Returns the same value as getTotalBytes.
     */
    public long getTotleBytes() {
        return getTotalBytes();
    }

    public boolean isView() {
        return isViewFlag();
    }

    public boolean isDeleteDB() {
        return isDeleteDb();
    }

    public DownloadInfo setDeleteDB(boolean deleteDB) {
        return setDeleteDb(deleteDB);
    }

    public boolean isNotificationVisibility() {
        return isVisibleInNotification();
    }

    public boolean isDownloadListVisibility() {
        return isVisibleInList();
    }

    /**
     * Extra and JSON data are one field, so setExtra and setJsonData overwrite each other.
     */
    public String getExtra() {
        return getJsonData();
    }

    public DownloadInfo setExtra(String jsonData) {
        return setJsonData(jsonData);
    }

	@Override
	public String toString() {
		// Lists every field. String fields are quoted except mErrorCode, and null values print as
		// null.
		return "DownloadInfo{" +
				"mTitle='" + mTitle + '\'' +
				", mId=" + mId +
				", mCurrentBytes=" + mCurrentBytes +
				", mTotalBytes=" + mTotalBytes +
				", mErrorCode=" + mErrorCode +
				", mETag='" + mETag + '\'' +
				", mSpecifiedPath='" + mSpecifiedPath + '\'' +
				", mFilePath='" + mFilePath + '\'' +
				", mMimeType='" + mMimeType + '\'' +
				", mRange=" + mRange +
				", mCover=" + mCover +
				", mRetryCount=" + mRetryCount +
				", mStatus=" + mStatus +
				", mType=" + mType +
				", mUrl='" + mUrl + '\'' +
				", mRedirectUrl='" + mRedirectUrl + '\'' +
				", mVisibility=" + mVisibility +
				", mViewFlag=" + mViewFlag +
				", mDeleteDB=" + mDeleteDB +
				", mEntry='" + mEntry + '\'' +
				", mJsonData='" + mJsonData + '\'' +
				'}';
	}
}
