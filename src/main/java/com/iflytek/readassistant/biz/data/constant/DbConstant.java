/*
 * Collects fixed names used by the data layer: two database names, schema version 1, string keys
 * such as source, order, set id, column id and reading progress, and the id of the default
 * document set. DATABASE_NAME and DB_NAME are separate names, so code that opens a database has to
 * pick the one it means.
 */
package com.iflytek.readassistant.biz.data.constant;

/**
 * Holds only static final compile-time constants, which are inlined into the code that uses them,
 * so a changed value takes effect there only after that code is rebuilt.
 */
public final class DbConstant {
	// -----------------------------------------------
	// 数据库设定
	// -----------------------------------------------
	/** 数据库名*/
	public static final String DATABASE_NAME = "article_info.db";
	/** 数据库版本号 */
	public static final int DB_VERSION = 1;

	/** 文档数据库名*/
	public final static String DB_NAME = "document_db";

	/** key:来源*/
	public static final String KEY_SOURCE = "key_source";
	/** key:文件排序位置*/
	public static final String KEY_ORDER = "key_order";
	/** key:从json中取出字段里面得数据*/
	public final static String KEY_FROM_JSON_DATA = "key_from_json_data";
	/** key:从json中取出指定字段里面得数据的类型*/
	public final static String KEY_FROM_JSON_DATA_TYPE = "key_from_json_data_type";
	/** 项目sid*/
	public static final String KEY_ITEM_SID = "key_item_sid";
	/** key:集合id*/
	public static final String KEY_SET_ID = "key_set_id";
	/** key:表栏目分享类型*/
	public static final String KEY_SHARE_TYPE = "key_share_type";
	/** key:表栏目ID*/
	public static final String KEY_COLUMN_ID = "key_column_id";
	/** 最后一次更新时间*/
	public static final String KEY_COLUMN_UPDATE_TIME = "key_column_update_time";

	// 小说相关的字段
	/** 小说章节信息**/
	public static final String KEY_CHAPTERINFO = "key_chapterInfo";
	/** 封面**/
	public static final String KEY_IMAGEURL = "key_imageurl";
	/** 阅读进度**/
	public static final String KEY_READ_PROGRESS_INFO = "key_read_progress";

	/** 默认文档集id*/
	public static final String ID_DEFAULT_DOCUMENT_SET = "1620F99D1181B863141EAC3B13FFC464";
}
