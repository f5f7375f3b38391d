/*
 * Holds shared string constants: database names and a version number, plus key names used to store
 * model fields in maps or records. The class is final and has only static members.
 */
package com.iflytek.readassistant.biz.data.constants;

public final class DataKeys {
    //数据库相关key
    public static final String DOCUMENT_DB_NAME = "document_db";
    public static final String ARTICLE_DB_NAME = "article_info.db" ;
    public static final int DB_VERSION = 1;
    public static final String KEY_IMAGE_URL = "key_imageurl";
    public static final String KEY_CHAPTER_INFO = "key_chapterInfo";
    public static final String KEY_READ_PROGRESS = "key_read_progress";
    public static final String KEY_SOURCE = "key_source";
    public static final String KEY_ORDER = "key_order";
    /**
     * PlayListItem stores its share type in its extra parameter map under this key, and stores its
     * content type there under KEY_CONTENT_TYPE below.
     */
    public static final String KEY_SHARE_TYPE = "key_share_type";
    public static final String KEY_CONTENT_TYPE = "key_content_type";
    public static final String KEY_COLUMN_ID = "key_column_id";
    public static final String KEY_COLUMN_UPDATE_TIME = "key_column_update_time";

    public static final String KEY_SET_ID = "key_set_id";
    public static final String KEY_ITEM_SID = "key_item_sid";
    public static final String SECRET_TOKEN="YOUR_SECRET_TOKEN";

    public static final String KEY_FROM_JSON_DATA_TYPE = "key_from_json_data_type";
    public static final String KEY_FROM_JSON_DATA = "key_from_json_data";
}
