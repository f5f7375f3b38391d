/*
 * Holds the string keys and values a push message is read with: alias types for binding a device
 * or user, the notice type values a message may carry, and the field names for its type, JSON
 * data, title, text, icon, link, column and article.
 */
package com.iflytek.readassistant.biz.push.custom.constant;

public class PushConstant {

    /**
     * 【别名】通过UID推送时，使用的别名类型
     */
    public static final String UID_ALIAS_TYPE = "haitunvoice_android_uid";

    /**
     * 【别名】通过MSId推送时，使用的别名类型
     */
    public static final String USER_ID_ALIAS_TYPE = "haitunvoice_user_id";

    /**
     * 【别名】haitunvoice_android_dummy_user_id
     */
    public static final String DUMMY_USER_ID = "haitunvoice_android_dummy_user_id";

    /**
     * 【通知类型】-【打开URL】
     */
    public static final String NOTICE_TYPE_OPEN_URL = "open_url";

    /**
     * 【通知类型】【快讯】
     */
    public static final String NOTICE_TYPE_FAST_NEWS = "hot_express_article";

    /**
     * 【通知类型】-【访问爱排行】
     */
    public static final String NOTICE_TYPE_COLUMN_RANK = "column_rank";

    /**
     * 【通知类型】-【访问爱收藏】
     */
    public static final String NOTICE_TYPE_COLUMN_HISTORY = "column_history";

    /**
     * 【通知类型】-【文章详情】
     */
    public static final String NOTICE_TYPE_ARTICLE_DETAIL = "article_detail";

    /**
     * 【数据项】通知类型
     */
    public static final String NOTICE_TYPE = "notice_type";

    /**
     * 【数据项】消息数据（JSON）
     */
    public static final String NOTICE_DATA = "notice_data";

    /**
     * 通知标题
     */
    public static final String PARAM_TITLE = "title";

    /**
     * 通知内容
     */
    public static final String PARAM_CONTENT = "text";

    /**
     * 图标名称
     */
    public static final String PARAM_LARGE_ICON = "largeIcon";

    /**
     * Field name for a link in the notice data.
     */
    public static final String PARAM_URL = "url";

    /**
     * Field name for a column id in the notice data.
     */
    public static final String PARAM_COLUMN_ID = "columnId";

    /**
     * Field name for an article id in the notice data.
     */
    public static final String PARAM_ARTICLE_ID = "articleId";

    /**
     * Holds the same string as DUMMY_USER_ID, so a comparison against either constant matches the
     * same value.
     */
    public static final String PUSH = "haitunvoice_android_dummy_user_id";

}
