/*
 * Models one entry of a play queue, identified by originId alone for equals and hashCode. Besides
 * its source, metadata and update time, it keeps a lazily created string map of extra parameters.
 * Share type has no field of its own and is stored in that map under DataKeys.KEY_SHARE_TYPE, so
 * it also shows up in getExtraParamMap. Score lookup is delegated to MetaDataUpdateHelper by
 * originId.
 */
package com.iflytek.readassistant.biz.data.voice;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.constants.DataKeys;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 播放队列条目
 */

public class PlayListItem implements Serializable {
    private String originId;

    private long updateTime;

    private ArticleSource source;

    private MetaData metaData;

    /**
     * Stays null until the first putExtraParam call with a non-empty key, so getExtraParamMap can
     * return null.
     */
    private Map<String, String> extraParamMap;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getShareType() {
        return getExtraParam(DataKeys.KEY_SHARE_TYPE);
    }

    public void setShareType(String shareType) {
        putExtraParam(DataKeys.KEY_SHARE_TYPE, shareType);
    }

    /**
     * Content type has no field of its own either and lives in extraParamMap under
     * DataKeys.KEY_CONTENT_TYPE.
     */
    public String getContentType() {
        return getExtraParam(DataKeys.KEY_CONTENT_TYPE);
    }

    public void setContentType(String contentType) {
        putExtraParam(DataKeys.KEY_CONTENT_TYPE, contentType);
    }

    public ArticleSource getSource() {
        return source;
    }

    public void setSource(ArticleSource source) {
        this.source = source;
    }

    public void putExtraParam(String key, String value) {
        // Null or empty keys are ignored silently. A null value is stored as a mapping to null,
        // which getExtraParam cannot tell apart from an absent key.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (this.extraParamMap == null) {
            this.extraParamMap = new HashMap<>();
        }

        extraParamMap.put(key, value);
    }

    /**
     * Returns null for an empty key, when no map exists yet, or when the key is unmapped.
     */
    public String getExtraParam(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (this.extraParamMap == null) {
            return null;
        }

        return extraParamMap.get(key);
    }

    public String getMetaDataValue() {
        return metaData == null ? null : metaData.getTitle();
    }

    public double getOriginValue() {
        // Asks the MetaDataUpdateHelper singleton for the score of this item's originId.
        return MetaDataUpdateHelper.getInstance().getScore(this.originId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlayListItem other = (PlayListItem) obj;
        // Only originId decides equality. Two items with different metadata but the same originId
        // are equal, and so are two items whose originId is null.
        return originId != null ? originId.equals(other.originId) : other.originId == null;
    }

    @Override
    public int hashCode() {
        return originId != null ? originId.hashCode() : 0;
    }

    public Map<String, String> getExtraParamMap() {
        // Returns the map itself, not a copy, so changes made through it are seen by getExtraParam
        // and by the share and content type accessors.
        return extraParamMap;
    }

    @Override
    public String toString() {
        return "PlayListItem{" +
                "mOriginId='" + originId + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mSource=" + source +
                ", mMetaData=" + metaData +
                ", mExtraParamMap=" + extraParamMap +
                '}';
    }
}
