/*
 * Holds the string keys and type values of the push json. The type values pick the action class in
 * PushActionFactory, and the field keys are what the actions' parse methods read.
 */
package com.iflytek.readassistant.biz.push.notice;

public class PushNoticeKeys {
    // 通知类型
    public static final String NOTICE_TYPE_KEY = "notice_type";
    // 通知内容
    public static final String NOTICE_DATA_KEY = "notice_data";

    // 通知类型：文章详情
    public static final String TYPE_ARTICLE_DETAIL = "article_detail";
    // 通知类型：栏目历史
    public static final String TYPE_COLUMN_HISTORY = "column_history";
    // 通知类型：排行榜
    public static final String TYPE_COLUMN_RANK = "column_rank";
    // 通知类型：打开网页
    public static final String TYPE_OPEN_URL = "open_url";
    // 推送热点文章消息
    public static final String TYPE_HOT_EXPRESS_ARTICLE = "hot_express_article";

    // 通知的大图标的url地址
    public static final String LARGE_ICON_KEY = "largeIcon";
    // 通知打开的文章id
    public static final String ARTICLE_ID_KEY = "articleId";
    // 通知打开的频道id
    public static final String COLUMN_ID_KEY = "columnId";
    // 通知打开的网页链接
    public static final String URL_KEY = "url";
    // 通知标题
    public static final String TITLE_KEY = "title";
    // 通知内容
    public static final String TEXT_KEY = "text";

    public static final String ANDROID_UID_KEY = "haitunvoice_android_uid";
    public static final String USER_ID_KEY = "haitunvoice_user_id";
    public static final String DUMMY_USER_ID_KEY = "haitunvoice_android_dummy_user_id";
    public static final String DUMMY_USER_ID_ALT_KEY = "haitunvoice_android_dummy_user_id";

}
