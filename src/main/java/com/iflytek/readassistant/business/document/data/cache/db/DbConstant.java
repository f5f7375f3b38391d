/*
 * Constants for the article cache database: its file name and version, and string keys for article
 * fields such as source, image URL, order, chapter info, read progress, and JSON data with its
 * type.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

/**
 * 缓存DB - 常量
 */
public final class DbConstant {

    /** 数据库名字 */
    public static final String DATABASE_NAME = "article_info.db";

    /** DB版本 */
    public static final int DB_VERSION = 1;

    /**
     * 文章RD字段名称
     */
    public static final String KEY_SOURCE = "key_source";
    public static final String KEY_IMAGEURL = "key_imageurl";
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_CHAPTERINFO = "key_chapterInfo";
    public static final String KEY_READ_PROGRESS_INFO = "key_read_progress";
    public static final String KEY_FROM_JSON_DATA = "key_from_json_data";
    public static final String KEY_FROM_JSON_DATA_TYPE = "key_from_json_data_type";

}
