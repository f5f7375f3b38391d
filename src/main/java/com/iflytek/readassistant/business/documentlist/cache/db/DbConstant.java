/*
 * Holds the database name and version and the JSON keys DbParser uses inside the extra column.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

public final class DbConstant {
	/** 数据库版本号 **/
	public static final int DB_VERSION = 1;

	/** 数据库名称 **/
	public static final String DATABASE_NAME = "article_info.db";

	public static final String KEY_CHAPTERINFO = "key_chapterInfo";
	public static final String KEY_IMAGEURL = "key_imageurl";
	public static final String KEY_READ_PROGRESS_INFO = "key_read_progress";

}
