package com.iflytek.readassistant.biz.data.db;

/**
 * 小说列表对象
 */
public class NovelListDbInfo {

	/**
	 * Every field stays null.
	 */
	public NovelListDbInfo() {

	}

	/**
	 * Only id is set. Every other field stays null.
	 */
	public NovelListDbInfo(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are positional: id, title, author, cover, summary, source, updateTime, extra.
	 * Callers must keep this order.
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

	/**
	 * All fields are reference types, so any of them may be null.
	 */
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

}
