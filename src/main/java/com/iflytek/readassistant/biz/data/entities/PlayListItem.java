/*
 * Represents one entry in the play list: the id it was added under, an update time, its document
 * source, its metadata and a string map of extra parameters. Identity rests on mOriginId alone, so
 * equals and hashCode ignore every other field. The read percentage is not stored here; it is
 * looked up from MetaDataUpdateHelper by that same origin id.
 */
package com.iflytek.readassistant.biz.data.entities;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放列表项
 */
public class PlayListItem implements Serializable{
	/** 写入播放列表的原始ID */
	private String mOriginId;
	
	/** 列表项更新时间 */
	private long mUpdateTime;
	
	/** 文档来源 */
	private DocumentSource mSource;

	/** 文档元数据信息 */
	private MetaData mMetaData;

	/** 扩展参数 */
	private Map<String, String> mExtraParamMap;

	/**
	 * 获取原始ID
	 * 
	 * @return 原始ID
	 */
	public String getOriginId() {
		return mOriginId;
	}

	/**
	 * 设置原始ID
	 * 
	 * @param originId
	 */
	public void setOriginId(String originId) {
		this.mOriginId = originId;
	}
	
	public MetaData getMetaData() {
		return mMetaData;
	}

	public void setMetaData(MetaData metaData) {
		this.mMetaData = metaData;
	}

	public long getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.mUpdateTime = updateTime;
	}

	/**
	 * 设置扩展参数，键值对形式
	 * 
	 * @param key
	 *            扩展参数key
	 * @param value
	 *            扩展参数value
	 */
	public void setExtra(String key, String value) {
		// Null or empty keys are ignored. The map is created on first use, so it stays null until
		// a value is stored, and a repeated key overwrites the earlier value.
		if (TextUtils.isEmpty(key)) {
			return;
		}

		if (mExtraParamMap == null) {
			mExtraParamMap = new HashMap<String, String>();
		}
		mExtraParamMap.put(key, value);
	}

	/**
	 * 读取扩展参数
	 * 
	 * @param key
	 *            扩展参数key
	 * @return 扩展参数值
	 */
	public String getExtra(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		// No map yet means nothing was ever stored, so any key yields null.
		if (mExtraParamMap == null) {
			return null;
		}
		return mExtraParamMap.get(key);
	}

	/**
	 * 分享媒体类型
	 * @return
     */
	public String getShareType(){
		// The share type lives in the extra map under the fixed key key_share_type.
		return getExtra("key_share_type");
	}

	public void setShareType(String sharetype){
		setExtra("key_share_type",sharetype);
	}
	
	public DocumentSource getSource() {
		return mSource;
	}

	public void setSource(DocumentSource source) {
		this.mSource = source;
	}

	/**
	 * 获取文档标题
	 * 
	 * @return 标题，找不到时返回空
	 */
	public String getTitle() {
		return mMetaData == null ? null : mMetaData.getTitle();
	}

	
	/**
	 * 获取播报百分比
	 * 
	 * @return 播报百分比
	 */
	public double getBroadcastPercent() {
		// Each call asks the helper singleton by mOriginId, passing a null origin id through
		// unchanged.
		return MetaDataUpdateHelper.getInstance().getReadPercent(mOriginId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PlayListItem that = (PlayListItem) o;

		return mOriginId != null ? mOriginId.equals(that.mOriginId) : that.mOriginId == null;

	}

	@Override
	public int hashCode() {
		return mOriginId != null ? mOriginId.hashCode() : 0;
	}

	public Map<String, String> getExtraParamMap() {
		// Returns the live map rather than a copy, and null before the first setExtra.
		return mExtraParamMap;
	}

	@Override
	public String toString() {
		return "PlayListItem{" +
				"mOriginId='" + mOriginId + '\'' +
				", mUpdateTime=" + mUpdateTime +
				", mSource=" + mSource +
				", mMetaData=" + mMetaData +
				", mExtraParamMap=" + mExtraParamMap +
				'}';
	}
}
