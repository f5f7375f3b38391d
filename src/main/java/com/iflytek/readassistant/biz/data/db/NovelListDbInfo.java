/*
 * Plain data holder for a novel list record with the same shape as the metadata holder, minus the
 * link field. Its constructors set nothing, the id alone, or the id plus descriptive fields, and
 * each field has an unchecked getter and setter. A second block of fields carries identifiers, a
 * file path, serialized text and an ordering value, and it is filled only through setters. All
 * fields are boxed types or String, so any of them may be null.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * 小说列表对象
 */
public class NovelListDbInfo {

	public NovelListDbInfo() {

	}

	public NovelListDbInfo(Long id) {
		this.id = id;
	}

	/**
	 * Argument order is id, title, author, cover, summary, source, updateTime, extra. There is no
	 * link parameter, unlike the metadata holder's long constructor. All fields from novelId
	 * onward remain null.
	 */
	public NovelListDbInfo(Long id, String title, String author, String cover,
			String summary, String source, Long updateTime, String extra) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.cover = cover;
		this.summary = summary;
		this.source = source;
		this.updateTime = updateTime;
		this.extra = extra;
	}

	private Long id;
	private String title;
	private String author;
	private String cover;
	private String summary;
	private String source;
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

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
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

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

	/**
	 * Columns of the novel_list table (NovelListDbInfoDao), keyed by novelId, together with title,
	 * author, source, updateTime and extra above. chapterList, speaker, broadcastProgressInfo and
	 * site hold JSON.
	 */
	private String novelId;
	/**
	 * desc is independent of summary, and coverUrl is independent of cover. Setting one of a pair
	 * never updates the other.
	 */
	private String desc;
	private String coverUrl;
	private String filePath;
	private String chapterList;
	private String speaker;
	private String broadcastProgressInfo;
	private String originData;
	private String site;
	/**
	 * Boxed Long with no default, so a record built by any constructor has a null order until
	 * setOrder is called.
	 */
	private Long order;

	public String getNovelId() {
		return novelId;
	}

	public void setNovelId(String novelId) {
		this.novelId = novelId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getChapterList() {
		return chapterList;
	}

	public void setChapterList(String chapterList) {
		this.chapterList = chapterList;
	}

	public String getSpeaker() {
		return speaker;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public String getBroadcastProgressInfo() {
		return broadcastProgressInfo;
	}

	public void setBroadcastProgressInfo(String broadcastProgressInfo) {
		this.broadcastProgressInfo = broadcastProgressInfo;
	}

	public String getOriginData() {
		return originData;
	}

	public void setOriginData(String originData) {
		this.originData = originData;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public Long getOrder() {
		return order;
	}

	public void setOrder(Long order) {
		this.order = order;
	}

}
