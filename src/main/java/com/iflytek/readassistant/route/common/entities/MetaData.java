/*
 * Holds one content item's fields (title, body, URL, media, speaker, broadcast percent, creation
 * time) plus a string map of extras that is created on first write. The viewed flag is not a field
 * of its own: setViewed stores "1" or "0" in that map under a fixed key, and isViewed reads it
 * back through getValue. The class is Serializable, but tag is transient, so it is lost when an
 * instance is serialized.
 */
package com.iflytek.readassistant.route.common.entities;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.model.MediaInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MetaData implements Serializable {
	private String originId;
	private String title;
	private String content;
	private String contentUrl;
	private MediaInfo mediaInfo;
	private double broadcastPercent;
	private long createTime;
	private SpeakerInfo speaker;

	private boolean isReaded;

	private String originData;
	private String extra;
	/**
	 * Transient, so serialization drops it; it is also left out of toString.
	 */
	private transient Object tag;

	/**
	 * Fixed extras key shared by isViewed and setViewed.
	 */
	private static final String keyIsViewed = "key_is_viewed";

	/**
	 * Stays null until the first putExtra with a non-empty key, so readers must handle null.
	 */
	private Map<String, String> extras;

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	public void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public double getBroadcastPercent() {
		return broadcastPercent;
	}

	public void setBroadcastPercent(double broadcastPercent) {
		this.broadcastPercent = broadcastPercent;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public SpeakerInfo getSpeaker() {
		return speaker;
	}

	public void setSpeaker(SpeakerInfo speaker) {
		this.speaker = speaker;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setReaded(boolean readed) {
		isReaded = readed;
	}

	public String getOriginData() {
		return originData;
	}

	public void setOriginData(String originData) {
		this.originData = originData;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * 添加新的附加信息
	 * @param key 附加信息key
	 * @param value 附加信息value
	 */
	public void putExtra(String key, String value) {
		// A null or empty key is ignored silently, and the map is not created.
		if (TextUtils.isEmpty(key)) {
			return;
		}

		if (extras == null) {
			extras = new HashMap<>();
		}
		// A duplicate key overwrites the earlier value; a null value is stored as a mapping.
		extras.put(key, value);
	}

	/**
	 * 获取某一附加信息
	 *
	 * @param key 附加信息key
	 * @return 附加信息的value
	 */
	public String getValue(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		// No extras were ever added, so every lookup misses.
		if (extras == null) {
			return null;
		}
		return extras.get(key);
	}

	/**
	 * item是否被查看过
	 *
	 * @return true：表示已被查看过；false：表示未被查看过
	 */
	public boolean isViewed() {
		// Only the exact string "1" counts as viewed; a missing key or "0" gives false.
		return "1".equals(getValue(keyIsViewed));
	}

	/**
	 * 更新item的是否被查看过
	 *
	 * @param isViewed true：表示已被查看过；false：表示未被查看过
	 */
	public void setViewed(boolean isViewed) {
		// Goes through putExtra, so the first call also creates the extras map.
		putExtra(keyIsViewed, isViewed ? "1" : "0");
	}

    /**
     * Returns the live map, not a copy, so caller changes alter this item; null when nothing was
     * put.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

	@Override
	public String toString() {
		// Leaves out extras and tag, so the viewed flag does not appear in the output.
		return "MetaData{" +
				"originId='" + originId + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", contentUrl='" + contentUrl + '\'' +
				", mediaInfo=" + mediaInfo +
				", broadcastPercent=" + broadcastPercent +
				", createTime=" + createTime +
				", speaker=" + speaker +
				", isReaded=" + isReaded +
				", originData='" + originData + '\'' +
				", extra='" + extra + '\'' +
				'}';
	}
}
