/*
 * Describes the ten columns of the documentinfo table, one static constant per column, in the
 * order that DocumentDbInfoDao.createTable declares them. Each constant passes an index matching
 * that position and the column name used in the SQL.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import org.a.a.f;

public class DocumentDbInfoDao$Properties {

	public final static f Ctype = new f(0, String.class,
			"ctype", false, "CTYPE");

	/**
	 * Docid is the only constant that passes true as its fourth argument, and it is the column
	 * declared PRIMARY KEY in createTable.
	 */
	public final static f Docid = new f(1, String.class,
			"docid", true, "DOCID");

	public final static f Title = new f(2, String.class,
			"title", false, "TITLE");

	public final static f Readpercent = new f(3, Double.class,
			"readpercent", false, "READPERCENT");

	public final static f Content = new f(4, String.class,
			"content", false, "CONTENT");

	public final static f Actionurl = new f(5, String.class,
			"actionurl", false, "ACTIONURL");

	public final static f Action = new f(6, String.class,
			"action", false, "ACTION");

	public final static f Updatetime = new f(7, Long.class,
			"updatetime", false, "UPDATETIME");

	public final static f Speaker = new f(8, String.class,
			"speaker", false, "SPEAKER");

	public final static f Extra = new f(9, String.class, "extra", false,
			"EXTRA");
}
