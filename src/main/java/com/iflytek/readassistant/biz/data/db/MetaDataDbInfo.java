/*
 * Plain data holder for a metadata record. Its constructors set nothing, the id alone, or the id
 * plus descriptive text fields and an update time. Each field has a getter and setter with no
 * checks. A second group of fields, from originId onward, is reachable only through setters
 * because no constructor takes them. All fields are boxed types or String, so any of them can be
 * null.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * 元数据对象
 */
public class MetaDataDbInfo {

	/**
	 * Leaves every field null; callers fill values through the setters afterwards.
	 */
	public MetaDataDbInfo() {

	}

	public MetaDataDbInfo(Long id) {
		this.id = id;
	}

	/**
	 * Argument order is id, title, author, cover, summary, source, link, updateTime, extra.
	 * Swapping two String arguments still compiles but stores the values in the wrong fields. The
	 * fields from originId onward stay null.
	 */
	public MetaDataDbInfo(Long id, String title, String author, String cover,
			String summary, String source, String link, Long updateTime,
			String extra) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.cover = cover;
		this.summary = summary;
		this.source = source;
		this.link = link;
		this.updateTime = updateTime;
		this.extra = extra;
	}

	/**
	 * Boxed, so it can hold null, which the one-argument constructor also accepts.
	 */
	private Long id;

	/** 名称 */
	private String title;

	private String author;

	private String cover;

	/** 简介 */
	private String summary;

	/** 来源描述 */
	private String source;

	/** 参考链接地址 */
	private String link;

	/**
	 * A plain Long with no unit or range enforced here.
	 */
	private Long updateTime;

	/** 额外信息 */
	private String extra;
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Columns of the meta_data table (MetaDataDbInfoDao), keyed by originId, together with title and
	 * extra above. mediaInfo and speaker hold JSON.
	 */
	private String originId;
	private String content;
	private String contentUrl;
	private String mediaInfo;
	/**
	 * No range check: any value, including a negative one or null, is stored as given.
	 */
	private Double broadcastPercent;
	private Long createTime;
	private String speaker;
	/**
	 * Boxed Boolean, so getIsReaded can return null. Unboxing that result into a boolean without a
	 * null check throws NullPointerException.
	 */
	private Boolean isReaded;
	private String originData;

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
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

	public String getMediaInfo() {
		return mediaInfo;
	}

	public void setMediaInfo(String mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public Double getBroadcastPercent() {
		return broadcastPercent;
	}

	public void setBroadcastPercent(Double broadcastPercent) {
		this.broadcastPercent = broadcastPercent;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getSpeaker() {
		return speaker;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public Boolean getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(Boolean isReaded) {
		this.isReaded = isReaded;
	}

	public String getOriginData() {
		return originData;
	}

	public void setOriginData(String originData) {
		this.originData = originData;
	}

}
