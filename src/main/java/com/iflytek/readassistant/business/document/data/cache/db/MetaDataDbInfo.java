/*
 * Holds one document's data as eleven fields, each a reference type so that any may be null, with
 * a getter and setter per field and no further logic. The eleven-argument constructor takes the
 * fields in declaration order. The one-argument constructor sets only originId and leaves the rest
 * null. Boxed types for broadcastPercent, createTime and isReaded let null stand apart from 0.0, 0
 * and false.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

public class MetaDataDbInfo {

	/** 文档原始id */
	private String originId;

	/** 标题 */
	private String title;

	/** 文章内容 */
	private String content;

	/** 文章内容URL */
	private String contentUrl;

	/** 附属媒体信息，json结构 */
	private String mediaInfo;

	/** 播放进度 */
	private Double broadcastPercent;

	/** 创建时间 */
	private Long createTime;

	/** 播音人(播放者)信息 */
	private String speaker;

	/** 播读状态 */
	private Boolean isReaded;

	/** 文档原始数据 */
	private String originData;

	/** 文档存储信息 */
	private String extra;

	/**
	 * Every field starts null and is filled only through the setters.
	 */
	public MetaDataDbInfo() {
	}

	/**
	 * Only originId is set; every other getter returns null until its setter is called.
	 */
	public MetaDataDbInfo(String originId) {
		this.originId = originId;
	}

	/** constructor with all parameters */
	public MetaDataDbInfo(String originId, String title, String content,
			String contentUrl, String mediaInfo, Double broadcastPercent,
			Long createTime, String speaker, Boolean isReaded,
			String originData, String extra) {
		// Each argument is stored as given, with no null, range or format check, so for example a
		// broadcastPercent of 150.0 or an empty title is kept unchanged.
		this.originId = originId;
		this.title = title;
		this.content = content;
		this.contentUrl = contentUrl;
		this.mediaInfo = mediaInfo;
		this.broadcastPercent = broadcastPercent;
		this.createTime = createTime;
		this.speaker = speaker;
		this.isReaded = isReaded;
		this.originData = originData;
		this.extra = extra;
	}

	/** 文档原始id */
	public String getOriginId() {
		return originId;
	}

	/** 文档原始id */
	public void setOriginId(String originId) {
		this.originId = originId;
	}

	/** 标题 */
	public String getTitle() {
		return title;
	}

	/** 标题 */
	public void setTitle(String title) {
		this.title = title;
	}

	/** 文章内容 */
	public String getContent() {
		return content;
	}

	/** 文章内容 */
	public void setContent(String content) {
		this.content = content;
	}

	/** 文章内容URL */
	public String getContentUrl() {
		return contentUrl;
	}

	/** 文章内容URL */
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	/** 附属媒体信息，json结构 */
	public String getMediaInfo() {
		return mediaInfo;
	}

	/** 附属媒体信息，json结构 */
	public void setMediaInfo(String mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	/** 播放进度 */
	public Double getBroadcastPercent() {
		// Returns the boxed value; unboxing it into a double throws NullPointerException when it
		// was never set.
		return broadcastPercent;
	}

	/** 播放进度 */
	public void setBroadcastPercent(Double broadcastPercent) {
		this.broadcastPercent = broadcastPercent;
	}

	/** 创建时间 */
	public Long getCreateTime() {
		return createTime;
	}

	/** 创建时间 */
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	/** 播音人(播放者)信息 */
	public String getSpeaker() {
		return speaker;
	}

	/** 播音人(播放者)信息 */
	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	/** 播读状态 */
	public Boolean getIsReaded() {
		// Returns the boxed value, which can be null; unboxing it into a boolean throws
		// NullPointerException when it was never set.
		return isReaded;
	}

	/** 播读状态 */
	public void setIsReaded(Boolean isReaded) {
		this.isReaded = isReaded;
	}

	/** 文档原始数据 */
	public String getOriginData() {
		return originData;
	}

	/** 文档原始数据 */
	public void setOriginData(String originData) {
		this.originData = originData;
	}

	/** 文档存储信息 */
	public String getExtra() {
		return extra;
	}

	/** 文档存储信息 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

}
