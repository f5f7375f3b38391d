/*
 * Holds one row of the historydocument table as nine nullable fields, with a getter and setter for
 * each. HistoryDocumentDbInfoDao builds it through the nine-argument constructor when reading a
 * cursor, and reads it through the getters when binding a statement. The constructor's parameter
 * order is therefore the table's column order. The schema requires only historyid and
 * historydoctype; any other field may stay null and is then stored as NULL.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

public class HistoryDocumentDbInfo {

	/** 条目id */
	private String historyid;

	/** 条目类型 */
	private String historydoctype;

	/** 标题 */
	private String title;

	/** meta信息，json格式 */
	private String jsondata;

	/** 文章docid */
	private String docid;

	/** meta信息 */
	private String extra;

	/** 更新时间 */
	private Long updatetime;

	/** 播放者信息 */
	private String speakerinfo;

	/** 读进度 */
	private String readprogressinfo;

	/**
	 * Leaves every field null, which suits filling the fields afterwards through the setters, as
	 * the DAO's in-place readEntity does.
	 */
	public HistoryDocumentDbInfo() {
	}

	/**
	 * Sets only historyid. historydoctype must still be set before the entity is written, because
	 * the DAO binds it without a null check into a NOT NULL column.
	 */
	public HistoryDocumentDbInfo(String historyid) {
		this.historyid = historyid;
	}

	/** constructor with all parameters */
	public HistoryDocumentDbInfo(String historyid, String historydoctype,
			String title, String jsondata, String docid, String extra,
			Long updatetime, String speakerinfo, String readprogressinfo) {
		// Arguments arrive in column order, historyid first and readprogressinfo last, matching
		// the cursor positions offset+0 to offset+8 that the DAO passes in.
		this.historyid = historyid;
		this.historydoctype = historydoctype;
		this.title = title;
		this.jsondata = jsondata;
		this.docid = docid;
		this.extra = extra;
		this.updatetime = updatetime;
		this.speakerinfo = speakerinfo;
		this.readprogressinfo = readprogressinfo;
	}

	/** 条目id */
	public String getHistoryid() {
		return historyid;
	}

	/** 条目id */
	public void setHistoryid(String historyid) {
		this.historyid = historyid;
	}

	/** 条目类型 */
	public String getHistorydoctype() {
		return historydoctype;
	}

	/** 条目类型 */
	public void setHistorydoctype(String historydoctype) {
		this.historydoctype = historydoctype;
	}

	/** 标题 */
	public String getTitle() {
		return title;
	}

	/** 标题 */
	public void setTitle(String title) {
		this.title = title;
	}

	/** meta信息，json格式 */
	public String getJsondata() {
		return jsondata;
	}

	/** meta信息，json格式 */
	public void setJsondata(String jsondata) {
		this.jsondata = jsondata;
	}

	/** 文章docid */
	public String getDocid() {
		return docid;
	}

	/** 文章docid */
	public void setDocid(String docid) {
		this.docid = docid;
	}

	/** meta信息 */
	public String getExtra() {
		return extra;
	}

	/** meta信息 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/** 更新时间 */
	public Long getUpdatetime() {
		return updatetime;
	}

	/** 更新时间 */
	public void setUpdatetime(Long updatetime) {
		// A null here is written as NULL in the INTEGER column rather than as 0, and is read back
		// as null.
		this.updatetime = updatetime;
	}

	/** 播放者信息 */
	public String getSpeakerinfo() {
		return speakerinfo;
	}

	/** 播放者信息 */
	public void setSpeakerinfo(String speakerinfo) {
		this.speakerinfo = speakerinfo;
	}

	/** 读进度 */
	public String getReadprogressinfo() {
		return readprogressinfo;
	}

	/** 读进度 */
	public void setReadprogressinfo(String readprogressinfo) {
		this.readprogressinfo = readprogressinfo;
	}

}
