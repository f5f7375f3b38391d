/*
 * Holds one stored document row: plain fields for id, title, content, links, read percent and
 * update time, plus speaker and extra kept as JSON strings that DbParser writes and reads. It has
 * no behavior beyond its constructors and accessors.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

public class DocumentDbInfo {
	/** 文章ID */
	private String docid;
	/** 文章标题 */
	private String title;
	/** 阅读百分比 */
	private Double readpercent;
	/** 文章文本内容 */
	private String content;
	/** 文章内容url */
	private String actionurl;
	/** 文章动作url */
	private String action;
	/** 更新时间 */
	private Long updatetime;
	/** 文章音色信息json */
	private String speaker;
	/** 文章扩展信息 */
	private String extra;
	/** 文档类型 */
	private String ctype;

	/**
	 * Parameters start with ctype, unlike the field order, so positional callers must put the type
	 * name first; readpercent and updatetime are boxed and may be null.
	 */
	public DocumentDbInfo(String ctype, String docid, String title, Double readpercent, String content,
			String actionurl, String action, Long updatetime, String speaker, String extra) {
		this.docid = docid;
		this.title = title;
		this.readpercent = readpercent;
		this.content = content;
		this.actionurl = actionurl;
		this.action = action;
		this.updatetime = updatetime;
		this.speaker = speaker;
		this.extra = extra;
		this.ctype = ctype;
	}

	/**
	 * Used by DbParser.transferDbInfo, which then fills each field through the setters.
	 */
	public DocumentDbInfo(){
		
	}

	/**
	 * Sets only the id; every other field stays null.
	 */
	public DocumentDbInfo(String docid) {
		super();
		this.docid = docid;
	}

	public String getCtype() {
		return ctype;
	}
	public void setCtype(String ctype) {
		this.ctype = ctype;
	}
	public String getDocid() {
		return this.docid;
	}
	public void setDocid(String docid) {
		this.docid = docid;
	}
	public String getTitle() {
		return this.title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Double getReadpercent() {
		return this.readpercent;
	}
	public void setReadpercent(Double readpercent) {
		this.readpercent = readpercent;
	}
	public String getContent() {
		return this.content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getActionurl() {
		return this.actionurl;
	}
	public void setActionurl(String actionurl) {
		this.actionurl = actionurl;
	}
	public String getAction() {
		return this.action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public Long getUpdatetime() {
		return this.updatetime;
	}
	public void setUpdatetime(Long updatetime) {
		this.updatetime = updatetime;
	}
	public String getSpeaker() {
		return this.speaker;
	}
	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}
	public String getExtra() {
		return this.extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
}
