/*
 * Plain holder for one row of the article listening-state table: the article id key, a finished
 * flag, the percent listened, the last update time and a spare text field. Every field is boxed,
 * so null can stand for a NULL column, and ArticleStateDbInfoDao builds and reads it only through
 * the constructors and accessors.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

/**
 * 文章状态库信息，记录文章聆听的进度信息。
 * 注意：字段名、属性或根本就不要开启混淆
 */

public class ArticleStateDbInfo {

	/** 文章id */
	private String articleid; // not-null
	/** 是否读完 */
	private Boolean isreaded;
	/** 聆听百分比 */
	private Double readpercent;
	/** 上次更新时间 */
	private Long updatetime;
	/** 预留字段 */
	private String extra;

	public ArticleStateDbInfo() {
	}

	/**
	 * Sets only the key; the other four fields stay null and are stored as SQL NULL.
	 */
	public ArticleStateDbInfo(String articleid) {
		this.articleid = articleid;
	}

	/**
	 * Parameters follow column order 0 to 4, which readEntity relies on when it builds an entity
	 * from a cursor.
	 */
	public ArticleStateDbInfo(String articleid, Boolean isreaded, Double readpercent, Long updatetime, String extra) {
		this.articleid = articleid;
		this.isreaded = isreaded;
		this.readpercent = readpercent;
		this.updatetime = updatetime;
		this.extra = extra;
	}

	public String getArticleid() {
		return articleid;
	}

	public void setArticleid(String articleid) {
		this.articleid = articleid;
	}

	public Boolean getIsreaded() {
		return isreaded;
	}

	public void setIsreaded(Boolean isreaded) {
		this.isreaded = isreaded;
	}

	public Double getReadpercent() {
		return readpercent;
	}

	public void setReadpercent(Double readpercent) {
		this.readpercent = readpercent;
	}

	public Long getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Long updatetime) {
		this.updatetime = updatetime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
