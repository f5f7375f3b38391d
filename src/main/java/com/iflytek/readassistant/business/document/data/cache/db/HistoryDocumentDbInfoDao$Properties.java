package com.iflytek.readassistant.business.document.data.cache.db;

import org.a.a.f;

/**
 * Column descriptors for historydocument. The first argument is the column position in
 * createTable, and only Historyid is marked true, matching its PRIMARY KEY.
 */
public class HistoryDocumentDbInfoDao$Properties {

	public final static f Historyid = new f(0,
			String.class, "historyid", true, "HISTORYID");

	public final static f Historydoctype = new f(1,
			String.class, "historydoctype", false, "HISTORYDOCTYPE");

	public final static f Title = new f(2, String.class,
			"title", false, "TITLE");

	public final static f Jsondata = new f(3, String.class,
			"jsondata", false, "JSONDATA");

	public final static f Docid = new f(4, String.class,
			"docid", false, "DOCID");

	public final static f Extra = new f(5, String.class,
			"extra", false, "EXTRA");

	public final static f Updatetime = new f(6, Long.class,
			"updatetime", false, "UPDATETIME");

	public final static f Speakerinfo = new f(7,
			String.class, "speakerinfo", false, "SPEAKERINFO");

	public final static f Readprogressinfo = new f(8,
			String.class, "readprogressinfo", false, "READPROGRESSINFO");
}
