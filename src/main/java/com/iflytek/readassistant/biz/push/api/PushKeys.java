/*
 * String constants shared by the push code: key names for reading message fields, three type
 * codes, and two keys for passing a notice's type and data.
 */
package com.iflytek.readassistant.biz.push.api;

public class PushKeys {
    public static final String msgId = "msgid";
    public static final String title = "title";
    public static final String content = "content";
    public static final String typeId = "typeid";
    public static final String actionId = "actionid";
    public static final String extras = "extras";

    public static final String newsId = "newsid";
    public static final String channelId = "channelid";
    public static final String showId = "showid";

    /**
     * Of these codes, NoticeType.fromCode maps only commonTypeCode to a type; for typeCodeA and
     * typeCodeB it returns null.
     */
    public static final String typeCodeA = "2000";
    public static final String typeCodeB = "3001";
    public static final String commonTypeCode = "1000";


    public static final String noticeTypeKey = "notice_type";
    public static final String noticeDataKey = "notice_data";
}
