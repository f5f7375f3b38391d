/*
 * Holds one version-update result and converts it to and from a JSON object keyed by the KEY_
 * constants below. The string constructor parses that JSON, reads each field with the opt*
 * defaults, and maps the "needupdate" text onto VersionUpdateType through transferUpdateType.
 * toJson writes the same keys back. The update type survives a round trip because both directions
 * use the enum's toString. The type starts as noUpdate, and an empty, unknown or unparsable value
 * leaves it there. Any exception while parsing or writing is caught, leaving whatever was filled
 * in so far.
 */
package com.iflytek.readassistant.biz.version.model.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.blc.entities.OperationInfo;

import org.json.JSONObject;

/**
 * 版本更新
 * 
 *
 */
public final class VersionInfo extends OperationInfo {


    /**
     * 升级类型
     */
    private VersionUpdateType mVersionUpdateType = VersionUpdateType.noUpdate;
    /**
     * 版本信息
     */
    private String mUpdateInfo;
    /**
     * 更新版本名称 ，
     */
    private String mUpdateVersion;
    /**
     * 更新版本下载url
     */
    private String mDownloadUrl;
    /**
     * 版本详细信息
     */
    private String mUpdateDetail;
    /**
     * 文件大小
     */
    private long mFileSize;
    /**
     * 文件md5
     */
    private String mFileMd5;

    /**
     * The constructor and toJson share these keys, so renaming one stops data written under the
     * old key from being read. "needupdate" carries the update type's name, not a boolean.
     */
    private static final String KEY_VERSIONTYPE = "needupdate";
    private static final String KEY_UPDATEINFO = "updateinfo";
    private static final String KEY_UPDATEVERSION = "updateversion";
    private static final String KEY_DOWNLOADURL = "downloadurl";
    private static final String KEY_UPDATEDETAIL = "updatedetail";
    private static final String kEY_FILESIZE = "filesize";
    private static final String KEY_FILEMD5 = "filecheck";
    
	/**
	 * Leaves the text fields null, the size 0 and the type noUpdate, for filling through the
	 * setters.
	 */
	public VersionInfo() {

	}
	
	public VersionInfo(String versionInfo) {
    	
        try {
            // A null or malformed string throws here, and the catch below leaves every field at
            // its default.
            JSONObject dataJson = new JSONObject(versionInfo);
            if (null != dataJson) {
                // optString returns an empty string for a missing key, so absent text fields come
                // out as "" rather than null.
                this.mDownloadUrl = dataJson.optString(KEY_DOWNLOADURL);
                this.mUpdateVersion = dataJson.optString(KEY_UPDATEVERSION); // 更新版本
                this.mUpdateInfo = dataJson.optString(KEY_UPDATEINFO);  // 版本信息
                this.mUpdateDetail = dataJson.optString(KEY_UPDATEDETAIL);
                this.mFileMd5 = dataJson.optString(KEY_FILEMD5);
                // A missing or non-numeric filesize gives 0.
                this.mFileSize = dataJson.optLong(kEY_FILESIZE, 0);
                // For example, "forceUpdate" becomes forceUpdate, while a missing key or "1"
                // becomes noUpdate.
                this.mVersionUpdateType = transferUpdateType(dataJson.optString(KEY_VERSIONTYPE));
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 根据服务器返回更新类型，经过转换返回当前的更新类型
     * 
     * @param serverUpdateType
     * @return
     */
    private VersionUpdateType transferUpdateType(String serverUpdateType) {
        // Matching is exact and case-sensitive against the enum names. "chooseUpdate" gives
        // chooseUpdate, while "ChooseUpdate" or "choose" falls through to noUpdate like an empty
        // string does.
        if (TextUtils.isEmpty(serverUpdateType)) {
            return VersionUpdateType.noUpdate;
        } else {
        	if (serverUpdateType.equals(VersionUpdateType.noUpdate.toString())) {
        		return VersionUpdateType.noUpdate;
            } else if (serverUpdateType.equals(VersionUpdateType.chooseUpdate.toString())) {
            	return VersionUpdateType.chooseUpdate;
            } else if (serverUpdateType.equals(VersionUpdateType.forceUpdate.toString())) {
            	return VersionUpdateType.forceUpdate;
            } else if (serverUpdateType.equals(VersionUpdateType.backgroundUpdate.toString())) {
            	return VersionUpdateType.backgroundUpdate;
            } else {
            	return VersionUpdateType.noUpdate;
            }
		}
    }

    /**
     * @return the versionUpdateType
     */
    public VersionUpdateType getVersionUpdateType() {
        return mVersionUpdateType;
    }

    /**
     * @param versionUpdateType
     *            the versionUpdateType to set
     */
    public void setVersionUpdateType(VersionUpdateType versionUpdateType) {
        // Null is accepted here. toJson then omits the type key, and parsing that JSON again
        // yields noUpdate.
        this.mVersionUpdateType = versionUpdateType;
    }

    /**
     * @return the updateInfo
     */
    public String getUpdateInfo() {
        return mUpdateInfo;
    }

    /**
     * @param updateInfo
     *            the updateInfo to set
     */
    public void setUpdateInfo(String updateInfo) {
        this.mUpdateInfo = updateInfo;
    }

    /**
     * @return the versionUpdate
     */
    public String getUpdateVersion() {
        return mUpdateVersion;
    }

    /**
     * @param versionUpdate
     *            the versionUpdate to set
     */
    public void setUpdateVersion(String versionUpdate) {
        this.mUpdateVersion = versionUpdate;
    }

    /**
     * @return the downLoadUrl
     */
    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /**
     * @param downLoadUrl
     *            the downLoadUrl to set
     */
    public void setDownloadUrl(String downLoadUrl) {
        this.mDownloadUrl = downLoadUrl;
    }

    /**
     * @return the updateDetail
     */
    public String getUpdateDetail() {
        return mUpdateDetail;
    }

    /**
     * @param updateDetail
     *            the updateDetail to set
     */
    public void setUpdateDetail(String updateDetail) {
        this.mUpdateDetail = updateDetail;
    }

    /**
     * @return the fileSize
     */
    public long getFileSize() {
        return mFileSize;
    }

    /**
     * @param fileSize
     *            the fileSize to set
     */
    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    /**
     * @return the fileMd5
     */
    public String getFileMd5() {
        return mFileMd5;
    }

    /**
     * @param fileMd5
     *            the fileMd5 to set
     */
    public void setFileMd5(String fileMd5) {
        this.mFileMd5 = fileMd5;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "mVersionUpdateType=" + mVersionUpdateType +
                ", mUpdateInfo='" + mUpdateInfo + '\'' +
                ", mUpdateVersion='" + mUpdateVersion + '\'' +
                ", mDownloadUrl='" + mDownloadUrl + '\'' +
                ", mUpdateDetail='" + mUpdateDetail + '\'' +
                ", mFileSize=" + mFileSize +
                ", mFileMd5='" + mFileMd5 + '\'' +
                '}';
    }

    /**
     * Returns a new object on each call. Parsing it with the string constructor restores the type,
     * size and any non-null text fields.
     */
    public JSONObject toJson() {
    	JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            // putOpt skips null values, so a field never set is left out. Reading it back gives ""
            // instead of null.
            jsonObj.putOpt(KEY_DOWNLOADURL, this.mDownloadUrl);
            jsonObj.putOpt(KEY_UPDATEVERSION, this.mUpdateVersion);
            jsonObj.putOpt(KEY_UPDATEINFO, this.mUpdateInfo);
            jsonObj.putOpt(KEY_UPDATEDETAIL, this.mUpdateDetail);
            // The size is always written, even when it is 0.
            jsonObj.putOpt(kEY_FILESIZE, this.mFileSize);
            jsonObj.putOpt(KEY_FILEMD5, this.mFileMd5);
            // The guard is needed because the setter allows null, and calling toString on null
            // would throw.
            if (null != mVersionUpdateType) {
                jsonObj.putOpt(KEY_VERSIONTYPE, this.mVersionUpdateType.toString());
            }
            
        } catch (Exception e) {
        }
        // Can hold only some keys if a put threw part way.
        return jsonObj;
    }
}
