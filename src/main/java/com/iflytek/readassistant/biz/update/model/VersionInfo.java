/*
 * Holds the result of an update check: download link, target version, prompt and detail text, file
 * size, file MD5 and how the update should be applied. It can be built from a JSON string and
 * written back with toJson using the same keys. The update type is written as its enum name and
 * read back by parseUpdateType, so an object keeps its values through a round trip as JSON text.
 */
package com.iflytek.readassistant.biz.update.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.resource.entity.OperationInfo;

import org.json.JSONObject;

/**
 * 阅读助手查询更新返回结果实体类
 *
 */
public final class VersionInfo extends OperationInfo {
    /**
     * JSON keys shared by the parsing constructor and toJson; changing one changes both the format
     * that is read and the format that is written.
     */
    private static final String KEY_DOWNLOAD_URL = "downloadurl";
    private static final String KEY_UPDATE_VERSION = "updateversion";
    private static final String KEY_UPDATE_INFO = "updateinfo";
    private static final String KEY_UPDATE_DETAIL = "updatedetail";
    /**
     * The package MD5 is stored under this key rather than under an md5-named one.
     */
    private static final String KEY_FILE_CHECK = "filecheck";
    private static final String KEY_FILE_SIZE = "filesize";
    private static final String KEY_NEED_UPDATE = "needupdate";
    /**
     * 下载地址
     */
    private String downloadUrl;
    /**
     * 更新版本号
     */
    private String updateVersion;
    /**
     * 是否需要更新
     */
    private VersionUpdateType updateType = VersionUpdateType.noUpdate;
    /**
     * 升级提示信息
     */
    private String updateInfo;
    /**
     * 升级说明详细信息
     */
    private String updateDetail;
    /**
     * 文件大小
     */
    private long fileSize;
    /**
     * 文件MD5
     */
    private String fileMd5;

    /**
     * 构造方法，默认为不升级
     */
    public VersionInfo() {}

    /**
     * Parses a JSON object string. Any exception, such as malformed text or a null argument, is
     * swallowed and leaves every field at its default: null strings, size 0 and noUpdate. Because
     * optString returns an empty string for a missing key, a parsed object has empty rather than
     * null text fields, and a missing or non-numeric filesize gives 0.
     */
    public VersionInfo(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject != null) {
                downloadUrl = jsonObject.optString(KEY_DOWNLOAD_URL);
                updateVersion = jsonObject.optString(KEY_UPDATE_VERSION);
                updateInfo = jsonObject.optString(KEY_UPDATE_INFO);
                updateDetail = jsonObject.optString(KEY_UPDATE_DETAIL);
                fileMd5 = jsonObject.optString(KEY_FILE_CHECK);
                fileSize = jsonObject.optLong(KEY_FILE_SIZE,0);

                // 获取是否需要更新信息
                String versionInfoUpdateType = jsonObject.optString(KEY_NEED_UPDATE);
                // For example "needupdate":"forceUpdate" yields forceUpdate, while an absent key
                // yields noUpdate.
                updateType = parseUpdateType(versionInfoUpdateType);
            }
        } catch (Exception e) {
        }
    }

    public VersionUpdateType getUpdateType() {
        return updateType;
    }

    public void setUpdateType(VersionUpdateType updateType) {
        this.updateType = updateType;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateDetail() {
        return updateDetail;
    }

    public void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "mVersionUpdateType=" + updateType +
                ", mUpdateInfo='" + updateInfo + '\'' +
                ", mUpdateVersion='" + updateVersion + '\'' +
                ", mDownloadUrl='" + downloadUrl + '\'' +
                ", mUpdateDetail='" + updateDetail + '\'' +
                ", mFileSize=" + fileSize +
                ", mFileMd5='" + fileMd5 + '\'' + '}';
    }

    /**
     * 把VersionInfo转化成Json Object
     */
    public JSONObject toJson() {
        // putOpt skips null values, so unset text fields are left out rather than written as JSON
        // null; an object from the no-argument constructor gives only filesize 0 and needupdate
        // "noUpdate".
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt(KEY_DOWNLOAD_URL, downloadUrl);
            jsonObject.putOpt(KEY_UPDATE_VERSION, updateVersion);
            jsonObject.putOpt(KEY_UPDATE_INFO, updateInfo);
            jsonObject.putOpt(KEY_UPDATE_DETAIL, updateDetail);
            jsonObject.putOpt(KEY_FILE_SIZE,fileSize);
            jsonObject.putOpt(KEY_FILE_CHECK, fileMd5);
            // parseUpdateType compares against the enum name written here, so renaming an enum
            // constant changes the value in the JSON.
            if (updateType != null)
                jsonObject.putOpt(KEY_NEED_UPDATE, updateType.toString());
        } catch (Exception ex) {
        }
        return jsonObject;
    }

    /**
     * 解析是否需要更新
     */
    private VersionUpdateType parseUpdateType(String updateType) {
        // Matching is exact and case-sensitive on enum names: an empty string and an unknown value
        // such as "FORCEUPDATE" both fall back to noUpdate.
        if (TextUtils.isEmpty(updateType) || updateType.equals(VersionUpdateType.noUpdate.toString())) {
            return VersionUpdateType.noUpdate;
        } else if (updateType.equals(VersionUpdateType.chooseUpdate.toString())) {
            return VersionUpdateType.chooseUpdate;
        } else if (updateType.equals(VersionUpdateType.forceUpdate.toString())) {
            return VersionUpdateType.forceUpdate;
        } else if (updateType.equals(VersionUpdateType.backgroundUpdate.toString())) {
            return VersionUpdateType.backgroundUpdate;
        } else {
            return VersionUpdateType.noUpdate;
        }
    }
}
