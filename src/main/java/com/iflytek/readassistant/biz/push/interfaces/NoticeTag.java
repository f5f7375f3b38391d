/*
 * Field names read from push data, such as the message, news, show, action, channel and type ids,
 * the title, content and extras, plus code values for the default notice type, showing in the
 * notification bar and opening a detail view.
 */
package com.iflytek.readassistant.biz.push.interfaces;

public class NoticeTag {


    // 推送数据字段
    public static final String MSG_ID = "msgid";

    public static final String MSG_NEWSID = "newsid";

    public static final String MSG_SHOWID = "showid";

    public static final String MSG_ACTIONID = "actionid";

    public static final String MSG_CHANNELID = "channelid";

    public static final String MSG_TYPEID = "typeid";

    // 通知类型
    public static final String NOTICE_TYPE_DEFAULT = "1000";

    // 通知动作
    public static final String SHOW_IN_NOTIFYBAR = "2000";

    // 通知动作
    public static final String ACTION_OPEN_DETAIL = "3001";

    public static final String MSG_TITLE = "title";

    public static final String MSG_CONTENT = "content";

    public static final String MSG_EXTRAS = "extras";

    public static final String NOTICE_DATA = "notice_data";

    public static final String NOTICE_TYPE = "notice_type";
}
