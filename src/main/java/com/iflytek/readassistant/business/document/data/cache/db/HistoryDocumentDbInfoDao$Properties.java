/*
 * Lists the nine columns of the historydocument table as greenDAO Property constants. Each carries
 * its position, Java type, field name, primary-key flag and column name, in the order
 * HistoryDocumentDbInfoDao uses to create, bind and read rows.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import org.greenrobot.greendao.Property;

public class HistoryDocumentDbInfoDao$Properties {

	/**
	 * Historyid is the only property flagged as primary key; Docid, at position 4, is an ordinary
	 * nullable column in this table.
	 */
	public final static Property Historyid = new Property(0,
			String.class, "historyid", true, "HISTORYID");

	public final static Property Historydoctype = new Property(1,
			String.class, "historydoctype", false, "HISTORYDOCTYPE");

	public final static Property Title = new Property(2, String.class,
			"title", false, "TITLE");

	public final static Property Jsondata = new Property(3, String.class,
			"jsondata", false, "JSONDATA");

	public final static Property Docid = new Property(4, String.class,
			"docid", false, "DOCID");

	public final static Property Extra = new Property(5, String.class,
			"extra", false, "EXTRA");

	public final static Property Updatetime = new Property(6, Long.class,
			"updatetime", false, "UPDATETIME");

	public final static Property Speakerinfo = new Property(7,
			String.class, "speakerinfo", false, "SPEAKERINFO");

	public final static Property Readprogressinfo = new Property(8,
			String.class, "readprogressinfo", false, "READPROGRESSINFO");
}
